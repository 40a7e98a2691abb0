// Stand-in for org.wordpress.aztec.source.SourceViewEditText (WordPress Aztec editor, not served here): the
// editor's HTML source field, an EditText. The app only lays it out.
package org.wordpress.aztec.source;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class SourceViewEditText extends AppCompatEditText {
    public SourceViewEditText(Context context) {
        super(context);
    }

    public SourceViewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SourceViewEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
