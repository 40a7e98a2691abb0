// Stand-in for org.wordpress.aztec.toolbar.AztecToolbar (WordPress Aztec editor, not served here): the
// editor's formatting bar, a FrameLayout. The app only lays it out.
package org.wordpress.aztec.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AztecToolbar extends FrameLayout {
    public AztecToolbar(Context context) {
        super(context);
    }

    public AztecToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AztecToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
