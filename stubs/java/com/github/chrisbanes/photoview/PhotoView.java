// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView 2.x, not served here): the served 1.x
// PhotoView (com.github.chrisbanes.photoview:library:1.2.4, package uk.co.senab.photoview), the same zoomable
// ImageView, under the 2.x name.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
