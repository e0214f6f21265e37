/*
 * Exposes a float value and a draw call on a K0.H_2 scope.
 */
package app.transition;

public interface AnimatedValue {

    float getValue();

    void draw(K0.H_2 scope);

}
