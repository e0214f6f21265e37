/*
 * Abstract base that declares Selectable but adds no members.
 */
package payment.ui;

public abstract class BaseSelectionHolder implements Selectable {
}
