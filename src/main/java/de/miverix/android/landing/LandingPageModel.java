/*
 * The four landing pages in display order, each pairing a title string resource with a layout
 * resource; the adapter uses the constant order as page positions.
 */
package de.miverix.android.landing;

import de.miverix.android.R;

public enum LandingPageModel {
    FIRST(R.string.landing_page_title_1, R.layout.landing_page_view_1),
    SECOND(R.string.landing_page_title_2, R.layout.landing_page_view_2),
    THIRD(R.string.landing_page_title_3, R.layout.landing_page_view_3),
    FOURTH(R.string.landing_page_title_4, R.layout.landing_page_view_4);

    private int mTitleResId;
    private int mLayoutResId;

    LandingPageModel(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
