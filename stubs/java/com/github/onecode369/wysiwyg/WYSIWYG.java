// Stand-in for com.github.onecode369.wysiwyg.WYSIWYG (onecode369 WYSIWYG editor, not served here): the served
// RichEditor (jp.wasabeef:richeditor-android), whose editing calls it shares, with its own text-change listener.
package com.github.onecode369.wysiwyg;

import android.content.Context;
import android.util.AttributeSet;
import jp.wasabeef.richeditor.RichEditor;

public class WYSIWYG extends RichEditor {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public WYSIWYG(Context context) {
        super(context);
    }

    public WYSIWYG(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WYSIWYG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        super.setOnTextChangeListener(listener == null ? null : listener::onTextChange);
    }
}
