package de.miverix.android.landing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import de.miverix.android.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LandingPageActivity_
    extends LandingPageActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The layout is set after LandingPageActivity.onCreate, which requests its window features
     * first. Setting it binds the views, wires the buttons and calls initViews().
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_landing);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        int itemId_ = item.getItemId();
        if (itemId_ == android.R.id.home) {
            home();
            return true;
        }
        return false;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Binds the ten views of activity_landing (null where the layout has no such id), wires the two
     * buttons, then runs initViews().
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        this.viewPager = hasViews.internalFindViewById(R.id.view_pager);
        this.tryoutButton = hasViews.internalFindViewById(R.id.tryout_button);
        this.tryoutLayout = hasViews.internalFindViewById(R.id.tryout_layout);
        this.pageIndicatorView = hasViews.internalFindViewById(R.id.pageindicatorview);
        this.headlineTextViewLeft = hasViews.internalFindViewById(R.id.headline_textview_left);
        this.headlineTextViewRight = hasViews.internalFindViewById(R.id.headline_textview_right);
        this.headlineLayout = hasViews.internalFindViewById(R.id.head_line_layout);
        this.subHeadlineTextView = hasViews.internalFindViewById(R.id.sub_headline_textview);
        this.subHeadlineTextViewRight = hasViews.internalFindViewById(R.id.sub_headline_textview_right);
        this.subHeadlineLayout = hasViews.internalFindViewById(R.id.sub_headline_layout);
        View view_login_button = hasViews.internalFindViewById(R.id.login_button);

        if (view_login_button != null) {
            view_login_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LandingPageActivity_.this.loginClicked();
                }
            });
        }
        if (this.tryoutButton != null) {
            this.tryoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LandingPageActivity_.this.tryoutClicked();
                }
            });
        }
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {
        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LandingPageActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), LandingPageActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LandingPageActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
