package de.miverix.android.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Conversions between density-independent pixels and screen pixels of the context's display.
 */
public class ScreenUtil {

    public static float convertDpToPixel(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertDpToPixel(Context context, int dp) {
        return convertDpToPixel(context, (float) dp);
    }

    public static float convertPixelsToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static float convertPixelsToDp(Context context, int px) {
        return convertPixelsToDp(context, (float) px);
    }
}
