/*
 * Full-screen landing screen showing four auto-scrolling pages with a dots indicator, and changing
 * the headline text to match the selected page. The view fields must be bound before initViews
 * runs. initViews fills in the first page's texts, colors the try-out button, sets up the pager
 * and starts a referral lookup. Auto-scroll runs only between onResume and onPause. Login and
 * try-out open other screens, and a try-out that returns result code 333 goes on to login, passing
 * along any trial customer data.
 */
package de.miverix.android.landing;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.google.android.material.button.MaterialButton;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity;

import de.miverix.android.R;
import de.miverix.android.common.tracking.AnalyticsHelper;

import th.co.velravo.rest.client.Injection;
import th.co.velravo.rest.client.account.login.LoginActivity;
import th.co.velravo.rest.client.livetest.LiveTestSetupActivity;
import th.co.velravo.rest.model.livetest.FreeTrialRequest;

public class LandingPageActivity extends LocaleAwareCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Milliseconds between automatic page changes, passed to setInterval.
     */
    public final static int SCROLLING_DELAY = 5000;
    /**
     * Extra key under which login receives the current page index as a string.
     */
    private final static String WELCOME_BACKGROUND_INDEX = "WELCOME_BACKGROUND_INDEX";

    protected AutoScrollViewPager viewPager;

    protected MaterialButton tryoutButton;
    protected LinearLayout tryoutLayout;

    protected DotsIndicator pageIndicatorView;

    protected TextView headlineTextViewLeft;
    protected TextView headlineTextViewRight;
    protected LinearLayout headlineLayout;

    protected TextView subHeadlineTextView;
    protected TextView subHeadlineTextViewRight;
    protected LinearLayout subHeadlineLayout;

    private Handler handler;
    private int page = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the fullscreen flag are set before super.onCreate, because
        // window features must be requested before any content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Auto-scroll runs only while the screen is in the foreground; onPause stops it again.
        viewPager.startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewPager.stopAutoScroll();
    }

    protected void initViews() {
        // Sets the same texts as scrollToPage for page 0, so the first page is correct before any
        // page change event.
        subHeadlineLayout.setVisibility(View.VISIBLE);
        // The title is a format string that takes the app name; the description takes the app name
        // with " AG" appended.
        String headlineText1 = String.format(getString(R.string.landing_page_title_1), getString(R.string.app_name));
        String productName = getString(R.string.app_name) + " AG";
        String headlineText2 = String.format(getString(R.string.landing_page_description_1), productName);
        headlineTextViewLeft.setText(headlineText1);
        subHeadlineTextView.setText(headlineText2);


        SpannableString buttonText = new SpannableString(getString(R.string.landing_page_tryout_button_title_word_1));
        String boldText = getString(R.string.landing_page_tryout_button_title_word_2);
        // The span runs from 0 to the length of word 2 but is placed on the word 1 text, coloring
        // that many leading characters; word 2 must be no longer than word 1, because setSpan
        // rejects an end past the text.
        buttonText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary)), 0, boldText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tryoutButton.setText(buttonText);

        initActionBar();
        initViewPager();

        // Runs on every initViews call and passes the application context to the lookup.
        fetchReferralInfo();
    }

    private void initViewPager() {
        LandingPageAdapter adapter = new LandingPageAdapter(this);
        viewPager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it has pages to count.
        pageIndicatorView.setViewPager(viewPager);
        viewPager.setInterval(SCROLLING_DELAY);
        // Stretches each scroll animation to ten times its normal duration.
        viewPager.setScrollDurationFactor(10d);
        // RIGHT makes auto-scroll move on to the next page each interval.
        viewPager.setDirection(AutoScrollViewPager.RIGHT);
        // Each page change calls onPageSelected, which swaps the headline texts.
        viewPager.addOnPageChangeListener(this);
    }

    private void initActionBar() {
    }

    protected void home ()
    {
        finish ();
    }
    /**
     * Opens login with the page currently showing; CLEAR_TOP closes activities above an existing
     * login in the task instead of stacking a new one.
     */
    void loginClicked() {
        Intent intent =
                new Intent (this, LoginActivity.class);
        intent.putExtra(WELCOME_BACKGROUND_INDEX, Integer.toString(viewPager.getCurrentItem()));
        intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity (intent);
    }

    /**
     * Logs a try_out analytics event and opens the trial setup under request code 222, which
     * onActivityResult checks for.
     */
    void tryoutClicked() {
        AnalyticsHelper.trackEvent("try_out", null);
        Intent intent =
                new Intent (this, LiveTestSetupActivity.class);
        intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 222);
    }

    /**
     * Moves the pager one page by a fake drag over one second. The animator counts from 0 to the
     * width minus one side padding, and each update drags by the step since the last value. With a
     * width of 1080 and no padding, going forward drags -1080 in total.
     */
    private void animatePagerTransition(final boolean forward) {

        ValueAnimator animator = ValueAnimator.ofInt(0, viewPager.getWidth() - (forward ? viewPager.getPaddingLeft() : viewPager.getPaddingRight()));

        animator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                // A fake drag must be ended so the pager settles on a page; it is ended on both
                // completion and cancel.
                viewPager.endFakeDrag();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                viewPager.endFakeDrag();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.setInterpolator(new AccelerateInterpolator());

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Previous animated value, starting at 0 like the animator, so each update drags only
            // by the step since the last one.
            private int oldDragPosition = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int dragPosition = (int) animation.getAnimatedValue();
                int dragOffset = dragPosition - oldDragPosition;
                oldDragPosition = dragPosition;
                // Forward drags left with a negative offset to bring in the next page; backward
                // drags right.
                viewPager.fakeDragBy(dragOffset*(forward ? -1 : 1));
            }
        });

        animator.setDuration(1000);
        // The drag begins before the animator starts, because fakeDragBy needs an active fake
        // drag.
        viewPager.beginFakeDrag();
        animator.start();

    }

    /**
     * Sets the headline texts for pages 0 to 3. Page 0 shows its title and description, while the
     * other pages show only a title with the subheadline hidden. Any other page number leaves the
     * texts as they are.
     */
    private void scrollToPage(int page) {

        if (page == 0) {
            subHeadlineLayout.setVisibility(View.VISIBLE);
            String headlineText1 = String.format(getString(R.string.landing_page_title_1), getString(R.string.app_name));
            String productName = getString(R.string.app_name) + " AG";
            String headlineText2 = String.format(getString(R.string.landing_page_description_1), productName);
            headlineTextViewLeft.setText(headlineText1);
            subHeadlineTextView.setText(headlineText2);
        } else if (page == 1) {
            String headlineText1 = String.format(getString(R.string.landing_page_title_2), getString(R.string.app_name));
            subHeadlineLayout.setVisibility(View.GONE);
            headlineTextViewLeft.setText(headlineText1);
        } else if (page == 2) {
            subHeadlineLayout.setVisibility(View.GONE);
            String headlineText1 = getResources().getString(R.string.landing_page_title_3);
            headlineTextViewLeft.setText(headlineText1);

        } else if (page == 3) {
            subHeadlineLayout.setVisibility(View.GONE);
            String headlineText1 = String.format(getString(R.string.landing_page_title_4), getString(R.string.app_name));
            headlineTextViewLeft.setText(headlineText1);
        }

        // The right-hand headline stays hidden on every page; the right subheadline shows only on
        // page 0.
        if (page != 0) {
            headlineTextViewRight.setVisibility(View.GONE);
            subHeadlineTextViewRight.setVisibility(View.GONE);
        } else {
            headlineTextViewRight.setVisibility(View.GONE);
            subHeadlineTextViewRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits a weight between the left and right headline views. 1 gives the left all the space
     * and the right 0, while 0.7 gives left 0.7 and right 0.3.
     */
    private void setHeadlineTextWeight(float weight) {
        if (weight == 1) {
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) headlineTextViewLeft.getLayoutParams();
            leftParams.weight = weight;
            headlineTextViewLeft.setLayoutParams(leftParams);

            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) headlineTextViewRight.getLayoutParams();
            rightParams.weight = 0;
            headlineTextViewRight.setLayoutParams(rightParams);
        } else {
            LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) headlineTextViewLeft.getLayoutParams();
            leftParams.weight = weight;
            headlineTextViewLeft.setLayoutParams(leftParams);

            LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) headlineTextViewRight.getLayoutParams();
            rightParams.weight = 1 - weight;
            headlineTextViewRight.setLayoutParams(rightParams);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {

        // Runs once a page is selected, both by auto-scroll and by swiping.
        scrollToPage(page);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Wraps text in an HTML font tag, so ("Hi", "#FF0000") gives <font color=#FF0000>Hi</font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 222 is the request code from tryoutClicked; only a result code of 333 from that screen
        // goes on to login.
        if (requestCode == 222 && resultCode == 333) {

            Intent intent =
                    new Intent(this, LoginActivity.class);
            intent.putExtra(WELCOME_BACKGROUND_INDEX, Integer.toString(viewPager.getCurrentItem()));

            // The trial customer data, when present, is passed on to login under the same extra
            // key.
            if (data != null && data.hasExtra("extra_trial_customer")) {
                intent.putExtra("extra_trial_customer", (FreeTrialRequest) data.getParcelableExtra("extra_trial_customer"));
            }

            // CLEAR_TOP here behaves as in loginClicked, reusing a login already in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    private void fetchReferralInfo() {
        // The referral repository comes from the shared Injection instance and is given the
        // application context to find and update the referral info.
        Injection.INSTANCE.provideReferralRepository(this).findAndUpdateReferralInfo(getApplicationContext());
    }
}
