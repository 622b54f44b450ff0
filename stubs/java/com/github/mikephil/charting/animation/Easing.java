/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): the easing
 * curves the app passes to the charts' animations.
 */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public enum EasingOption implements TimeInterpolator {
        EaseInOutQuad {
            @Override
            public float getInterpolation(float t) {
                return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
            }
        },
        EaseInCubic {
            @Override
            public float getInterpolation(float t) {
                return t * t * t;
            }
        }
    }
}
