// Stand-in for com.denzcoskun.imageslider.ImageSlider (denzcoskun ImageSlideshow, not served here): the
// slider's frame, a ViewPager with a row for its page dots (layout image_slider, ImageSliderBinding). The
// app only places it in its dashboard layout and sets no pages on it.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import com.denzcoskun.imageslider.databinding.ImageSliderBinding;

public class ImageSlider extends RelativeLayout {
    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ImageSliderBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
