/*
 * Static view helpers: swap the on-screen positions of two views with an animation and report the
 * end through a listener, and convert between dp and px with the system display density.
 */
package de.miverix.android.common.ui;

import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import de.miverix.android.common.interfaces.OnFinishedListener;

public class ViewUtils {

    public static void switchViews(View mainView, View toReplaceMainView, OnFinishedListener onAnimateFinish) {
        Handler handler = new Handler();
        // Posting defers the position reads until queued layout work has run.
        handler.post(() -> {
            float x = getRelativeX(mainView);
            float y = getRelativeY(mainView);
            float mainX = getRelativeX(toReplaceMainView);
            float mainY = getRelativeY(toReplaceMainView);
            float xDiff = mainX - x;
            float yDiff = mainY - y;
            // For example, a view at y 100 and another at y 300 move by +200 and -200, trading
            // places.
            mainView.animate().xBy(xDiff).yBy(yDiff);
            toReplaceMainView.animate().xBy(-xDiff).yBy(-yDiff);
            long duration = mainView.animate().getDuration();
            // A single tick after the animation duration plus 10 ms calls the listener, acting as
            // an end-of-animation signal.
            new CountDownTimer(duration + 10, duration + 10) {

                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    onAnimateFinish.onFinished();
                }
            }.start();
        });
    }

    private static float getRelativeX(View view) {
        // Adds each ancestor's getX until the parent is the root view, giving a position in root
        // coordinates; getX includes translation.
        if (view.getParent() == view.getRootView()) return view.getX();
        return view.getX() + getRelativeX((View) view.getParent());
    }

    private static float getRelativeY(View view) {
        if (view.getParent() == view.getRootView()) return view.getY();
        return view.getY() + getRelativeY((View) view.getParent());
    }

    public static int dpToPx(int dp) {
        // Truncates: 10 dp at density 2.625 gives 26 px, and pxToDp(26) gives 9, so the round trip
        // can lose one.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
