/*
 * Contract for any object that can report its current Selection.
 */
package payment.ui;

public interface Selectable {
   Selection getSelection();
}
