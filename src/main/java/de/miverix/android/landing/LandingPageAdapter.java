/*
 * Pager adapter that builds one page per LandingPageModel constant, inflating its layout into the
 * pager and removing it when the pager discards it. The inflated view itself serves as the page
 * key, which isViewFromObject compares by identity.
 */
package de.miverix.android.landing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class LandingPageAdapter extends PagerAdapter {
    private Context mContext;

    public LandingPageAdapter(Context context) {
        mContext = context;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        // position indexes the enum in declaration order, so the pages run from FIRST to FOURTH.
        LandingPageModel modelObject = LandingPageModel.values()[position];
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated with attachToRoot false and then added by hand, so the attached view is also
        // the returned key.
        ViewGroup layout = (ViewGroup) inflater.inflate(modelObject.getLayoutResId(), collection, false);
        collection.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return LandingPageModel.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        LandingPageModel customPagerEnum = LandingPageModel.values()[position];
        return mContext.getString(customPagerEnum.getTitleResId());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
