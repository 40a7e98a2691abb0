package de.miverix.android.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button whose compound drawables may be vector drawables.
 */
public class VectorRadioButton extends AppCompatRadioButton {

    public VectorRadioButton(Context context) {
        super(context);
    }

    public VectorRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
