/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served by any registry): a
 * banner of pages; members are added as the app's screens call them.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConvenientBanner<T> extends FrameLayout {

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
