// Stand-in for org.wordpress.aztec.AztecText (WordPress Aztec editor, not served here): its rich text field,
// an EditText. The app only lays it out and tells it apart from other views.
package org.wordpress.aztec;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class AztecText extends AppCompatEditText {
    public AztecText(Context context) {
        super(context);
    }

    public AztecText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AztecText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
