/*
 * Assembles one string summarising app name, app version, device maker and model, OS release,
 * display language, and screen size with density. The two public forms differ only in layout:
 * getDeviceInformation starts each field on a new line, and getHeaderDeviceInformation keeps
 * everything on one line separated by semicolons. The context field must be set before use,
 * because both forms read resources and the window service through it.
 */
package de.miverix.android.common.controller;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import de.miverix.android.R;

import java.util.Locale;

public class DeviceInformationCollector {

    protected Context context;

    /**
     * Generate a string representing device related information.
     * This information is short and contains only some rudimentary characteristics.
     * @return device information string
     */
    public String getDeviceInformation() {
        return getDeviceInformation(null);
    }

    public String getHeaderDeviceInformation() {
        return getHeaderDeviceInformation(null);
    }

    /**
     * A 1080x1920 screen at 480 dpi ends the output with "Screen Resolution:
     * 1080x1920@480(xxhigh);".
     */
    public String getDeviceInformation(String user) {
        StringBuilder builder = new StringBuilder();
        builder.append("App Name: ").append(context.getResources().getString(R.string.app_name));
        builder.append(";\nApp Version: 6.7.10 (1022);");
        builder.append("\nDevice Model: ").append(Build.MANUFACTURER).append(" ").append(
                Build.MODEL).append(";");
        builder.append("\nAndroid Version: ").append(Build.VERSION.RELEASE).append(";");
        // Language is the name of the default locale's language, given in that same locale, for
        // example "Deutsch" on a German device.
        builder.append("\nLanguage: ").append(Locale.getDefault().getDisplayLanguage()).append(";");
        builder.append("\nScreen Resolution: ");
        Point screenResolution = getScreenSize();
        int screenDpi = context.getResources().getDisplayMetrics().densityDpi;
        builder.append(screenResolution.x).append("x").append(screenResolution.y).append("@").
                append(screenDpi);
        // Buckets: up to 120 is low, up to 160 medium, up to 240 high, up to 320 xhigh, anything above
        // xxhigh.
        String logicalDensityPixelRange; //DPI, following Android / Android Studio DPI class
        // Bounds are inclusive, so exactly 160 dpi counts as medium and 161 as high, while 480 and
        // 640 both fall into xxhigh.
        if (screenDpi <= 120)
            logicalDensityPixelRange = "low";
        else if (screenDpi <= 160)
            logicalDensityPixelRange = "medium";
        else if (screenDpi <= 240)
            logicalDensityPixelRange = "high";
        else if (screenDpi <= 320)
            logicalDensityPixelRange = "xhigh";
        else
            logicalDensityPixelRange = "xxhigh";
        builder.append("(").append(logicalDensityPixelRange).append(");");
        return builder.toString();
    }

    public String getHeaderDeviceInformation(String user) {
        StringBuilder builder = new StringBuilder();
        builder.append("App Name: ").append(context.getResources().getString(R.string.app_name));
        // Unlike the multiline form, fields here are joined only by ";" with no line breaks, which
        // gives a single header line.
        builder.append(";App Version: 6.7.10 (1022);");
        builder.append("Device Model: ").append(Build.MANUFACTURER).append(" ").append(
                Build.MODEL).append(";");
        builder.append("Android Version: ").append(Build.VERSION.RELEASE).append(";");
        builder.append("Language: ").append(Locale.getDefault().getDisplayLanguage()).
                append(";");
        builder.append("Screen Resolution: ");
        Point screenResolution = getScreenSize();
        int screenDpi = context.getResources().getDisplayMetrics().densityDpi;
        builder.append(screenResolution.x).append("x").append(screenResolution.y).append("@").
                append(screenDpi);
        String logicalDensityPixelRange; //DPI, following Android / Android Studio DPI class
        if (screenDpi <= 120)
            logicalDensityPixelRange = "low";
        else if (screenDpi <= 160)
            logicalDensityPixelRange = "medium";
        else if (screenDpi <= 240)
            logicalDensityPixelRange = "high";
        else if (screenDpi <= 320)
            logicalDensityPixelRange = "xhigh";
        else
            logicalDensityPixelRange = "xxhigh";
        builder.append("(").append(logicalDensityPixelRange).append(");");
        return builder.toString();
    }

    /**
     * Size comes from the window service's default display; on older platform versions
     * Display.getSize does not exist and raises NoSuchMethodError, so the deprecated getWidth and
     * getHeight act as a fallback.
     */
    private Point getScreenSize() {
        WindowManager winManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = winManager.getDefaultDisplay();
        Point screenResolution = new Point();
        try {
            display.getSize(screenResolution);
        } catch (NoSuchMethodError error) {
            screenResolution.x = display.getWidth();
            screenResolution.y = display.getHeight();
        }
        return screenResolution;
    }

}
