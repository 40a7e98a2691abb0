/*
 * A DatePicker that, on platforms below API 22, recolors the selection divider of its month, day
 * and year spinners when it is built from XML attributes. changeSelectorColor reads the
 * framework's internal view ids by reflection and finds the three NumberPicker children with them.
 * It then writes a drawable made from the app's primary color into NumberPicker's private divider
 * field on each one. Each reflective step catches its own checked exceptions and prints the stack
 * trace, so the picker is still constructed and keeps its default look.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import de.miverix.android.R;

import java.lang.reflect.Field;

public class MyDatePicker extends DatePicker {

    public MyDatePicker(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor, and it is the only one that applies the
     * recolor. The other constructors leave the default divider.
     */
    public MyDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(Build.VERSION.SDK_INT < 22)
            changeSelectorColor();
    }

    public MyDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void changeSelectorColor()
    {

        Class<?> idClass=null;

        Field fieldMonth = null;
        NumberPicker mMonthSpinner=null;

        Field fieldDay = null;
        NumberPicker mDaySpinner=null;

        Field fieldYear = null;
        NumberPicker mYearSpinner=null;

        Field selectionDivider =null;


        try {
            // Static int fields on the framework's internal id class hold the ids of the child
            // spinners inside the picker layout.
            idClass = Class.forName("com.android.internal.R$id");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            fieldMonth = idClass.getField("month");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            // getInt(null) reads a static field, so no instance of the id class is needed.
            mMonthSpinner = (NumberPicker) findViewById(fieldMonth.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        try {
            fieldDay = idClass.getField("day");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            mDaySpinner = (NumberPicker) findViewById(fieldDay.getInt(null));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        try {
            fieldYear = idClass.getField("year");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        try {
            mYearSpinner = (NumberPicker) findViewById(fieldYear.getInt(null));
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
            // getDeclaredField is required because the divider field is not public. setAccessible
            // below is what lets set() write it.
            selectionDivider = pickerClass.getDeclaredField("mSelectionDivider");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            selectionDivider.setAccessible(true);
            // A separate drawable is fetched for each spinner, all from the same color resource.
            selectionDivider.set(mMonthSpinner, getResources().getDrawable(R.color.colorPrimary));
            selectionDivider.set(mDaySpinner, getResources().getDrawable(R.color.colorPrimary));
            selectionDivider.set(mYearSpinner, getResources().getDrawable(R.color.colorPrimary));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }
}
