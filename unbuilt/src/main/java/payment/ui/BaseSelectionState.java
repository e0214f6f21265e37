/*
 * Abstract base that declares Selectable but adds no members.
 */
package payment.ui;

public abstract class BaseSelectionState implements Selectable {
}
