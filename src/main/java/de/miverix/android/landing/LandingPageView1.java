/*
 * FrameLayout subclass with no behavior of its own. Its four constructors pass straight to
 * FrameLayout, so it can be created in code or inflated from XML with attributes and styles.
 */
package de.miverix.android.landing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LandingPageView1 extends FrameLayout {


    public LandingPageView1(Context context) {
        super(context);
    }

    public LandingPageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingPageView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LandingPageView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
