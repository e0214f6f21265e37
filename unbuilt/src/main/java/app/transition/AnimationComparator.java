/*
 * Orders AnimatedValue objects by the float returned from getValue, compared through v3.i_2.n.
 */
package app.transition;

import java.util.Comparator;

public final class AnimationComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        AnimatedValue aAnimatedValue = (AnimatedValue) a;
        float aResult = aAnimatedValue.getValue();
        // An AnimatedFloat with no source whose value is exactly 0 is compared as -1, which sets
        // it apart from zero values that have a source.
        if (aResult == 0.0f && aAnimatedValue instanceof AnimatedFloat && ((AnimatedFloat) aAnimatedValue).source == null)
            aResult = -1.0f;

        AnimatedValue bAnimatedValue = (AnimatedValue) b;
        float bResult = bAnimatedValue.getValue();
        if (bResult == 0.0f && bAnimatedValue instanceof AnimatedFloat && ((AnimatedFloat) bAnimatedValue).source == null)
            bResult = -1.0f;

        int result = v3.i_2.n(aResult, bResult);

        return result;
    }

}
