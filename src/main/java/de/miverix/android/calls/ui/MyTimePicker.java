/*
 * A TimePicker that keeps its parent from taking over touch gestures that start on it. On
 * platforms below API 22 it also recolors the selection divider of its hour, minute and AM/PM
 * spinners when built from XML attributes. setSelectorColor looks up the three spinners through
 * the framework's internal id fields by reflection. It then writes a primary-color drawable into
 * the private divider field of NumberPicker on each. Every reflective step catches its own checked
 * exceptions and prints a stack trace instead of failing construction.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import de.miverix.android.R;

import java.lang.reflect.Field;

public class MyTimePicker extends TimePicker {

    public MyTimePicker(Context context) {
        super(context);
    }

    /**
     * Only this constructor, which layout inflation uses, applies the recolor, and only below API
     * 22.
     */
    public MyTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(Build.VERSION.SDK_INT < 22)
            setSelectorColor();
    }

    public MyTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyTimePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The request is made only on ACTION_DOWN, and it lasts until the end of that gesture. A
     * scrolling parent therefore cannot steal the vertical drags the spinners need.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Disallow the parent to intercept touch events once we touch the Picker.
            ViewParent p = getParent();
            if (p != null) {
                p.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Handle our own events by returning false

        return false;
    }

    /**
     * Must run after super has built the child views, since it finds the spinners with
     * findViewById.
     */
    private void setSelectorColor()
    {
        Class<?> idClass=null;

        Field fieldHour=null;
        NumberPicker mSpinnerHour=null;

        Field fieldMin=null;
        NumberPicker mSpinnerMinute=null;

        Field fieldAmPm=null;
        NumberPicker mSpinnerAmPm=null;

        Field selectionDivider =null;
        try {
            // The static int fields named hour, minute and amPm on this class give the ids of the
            // spinners inside the picker's layout.
            idClass = Class.forName("com.android.internal.R$id");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        ///hour
        try {
            fieldHour = idClass.getField("hour");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads the static field without an instance. The id is then used to find
            // the child spinner of this picker.
            mSpinnerHour = (NumberPicker) findViewById(fieldHour.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        //minute
        try {
            fieldMin = idClass.getField("minute");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            mSpinnerMinute = (NumberPicker) findViewById(fieldMin.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        //am/pm
        try {
            fieldAmPm = idClass.getField("amPm");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            mSpinnerAmPm = (NumberPicker) findViewById(fieldAmPm.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        Class<?> pickerClass=null;
        try {
            pickerClass = Class.forName("android.widget.NumberPicker");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        try {
            // getDeclaredField reaches the non-public divider field. setAccessible(true) in the
            // next block is needed before it can be written.
            selectionDivider = pickerClass.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            selectionDivider.setAccessible(true);
            // Each spinner gets its own drawable instance built from the primary color resource.
            selectionDivider.set(mSpinnerHour, getResources().getDrawable(R.color.colorPrimary));
            selectionDivider.set(mSpinnerMinute, getResources().getDrawable(R.color.colorPrimary));
            selectionDivider.set(mSpinnerAmPm, getResources().getDrawable(R.color.colorPrimary));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
