package de.miverix.android.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose compound drawables may be vector drawables.
 */
public class VectorTextView extends AppCompatTextView {

    public VectorTextView(Context context) {
        super(context);
    }

    public VectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
