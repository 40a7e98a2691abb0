package th.co.velravo.rest.client.settings.richtext;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import de.miverix.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A small rich-text editor: a row of bold / italic / underline buttons over a text field. Its text
 * goes in and out as HTML (b, i, u and br tags; a line break is "&lt;br&gt;"). The text given by
 * setDefaultText is the saved state: the state listener hears true while the text differs from it.
 */
public class CustomRichText extends LinearLayout {

    private final AppCompatEditText editText;
    private final ToggleButton[] styleButtons = new ToggleButton[3];
    private String defaultHtml = "";
    private boolean textExceed = false;
    private Function1<? super Editable, Unit> onTextChange;
    private Function1<? super Boolean, Unit> onFocusChange;
    private Function1<? super Boolean, Unit> onStateEnableChange;

    public CustomRichText(Context context) {
        this(context, null);
    }

    public CustomRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setOrientation(HORIZONTAL);
        String[] labels = {"B", "I", "U"};
        for (int i = 0; i < 3; i++) {
            ToggleButton button = new ToggleButton(context);
            button.setText(labels[i]);
            button.setTextOn(labels[i]);
            button.setTextOff(labels[i]);
            final int style = i;
            button.setOnClickListener(v -> applyStyle(style, ((ToggleButton) v).isChecked()));
            styleButtons[i] = button;
            toolbar.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText = new AppCompatEditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (onTextChange != null) onTextChange.invoke(s);
                if (onStateEnableChange != null) onStateEnableChange.invoke(!getHtmlText().equals(defaultHtml));
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (onFocusChange != null) onFocusChange.invoke(hasFocus);
        });
    }

    /** Shows the saved text; the editor counts as unchanged until the text differs from it. */
    public void setDefaultText(String html) {
        editText.setText(fromHtml(html));
        defaultHtml = getHtmlText();
        if (onStateEnableChange != null) onStateEnableChange.invoke(false);
    }

    /** Replaces the text and puts the cursor at its end. */
    public void setText(String html) {
        editText.setText(fromHtml(html));
        Editable text = editText.getText();
        if (text != null) editText.setSelection(text.length());
    }

    public String getHtmlText() {
        return toHtml(editText.getText());
    }

    public CharSequence getHint() {
        return editText.getHint();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    /** The length of the plain text. */
    public int length() {
        return editText.length();
    }

    /** Marks the text as too long: the field turns red and checkCanSave refuses it. */
    public void setTextExceed(boolean exceed) {
        textExceed = exceed;
        editText.setTextColor(ContextCompat.getColor(getContext(), exceed ? R.color.red : R.color.active_text));
    }

    /** True when there is text to save and it is not too long. */
    public boolean checkCanSave() {
        Editable text = editText.getText();
        return !textExceed && text != null && text.toString().trim().length() > 0;
    }

    public void setOnTextChange(Function1<? super Editable, Unit> listener) {
        onTextChange = listener;
    }

    public void setOnFocusChange(Function1<? super Boolean, Unit> listener) {
        onFocusChange = listener;
    }

    public void setOnStateEnableChange(Function1<? super Boolean, Unit> listener) {
        onStateEnableChange = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
        for (ToggleButton button : styleButtons) button.setEnabled(enabled);
    }

    private void applyStyle(int style, boolean on) {
        Editable text = editText.getText();
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (text == null || start >= end) return;
        for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
            if (styleOf(span) != style) continue;
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            text.removeSpan(span);
            if (spanStart < start) text.setSpan(newSpan(style), spanStart, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (spanEnd > end) text.setSpan(newSpan(style), end, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (on) text.setSpan(newSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Spans alone do not reach the text watcher.
        if (onStateEnableChange != null) onStateEnableChange.invoke(!getHtmlText().equals(defaultHtml));
    }

    private static CharacterStyle newSpan(int style) {
        switch (style) {
            case 0: return new StyleSpan(Typeface.BOLD);
            case 1: return new StyleSpan(Typeface.ITALIC);
            default: return new UnderlineSpan();
        }
    }

    /** 0 bold, 1 italic, 2 underline, -1 any other span. */
    private static int styleOf(Object span) {
        if (span instanceof UnderlineSpan) return 2;
        if (span instanceof StyleSpan) {
            int style = ((StyleSpan) span).getStyle();
            if (style == Typeface.BOLD) return 0;
            if (style == Typeface.ITALIC) return 1;
        }
        return -1;
    }

    private static CharSequence fromHtml(String html) {
        Spanned spanned = Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
        int end = spanned.length();
        while (end > 0 && spanned.charAt(end - 1) == '\n') end--;
        return spanned.subSequence(0, end);
    }

    private static final String[] OPEN = {"<b>", "<i>", "<u>"};
    private static final String[] CLOSE = {"</b>", "</i>", "</u>"};

    /** Each run of equally styled characters gets its own tags; a line break is "<br>". */
    static String toHtml(Spanned text) {
        StringBuilder out = new StringBuilder();
        if (text == null) return "";
        int length = text.length();
        int start = 0;
        while (start < length) {
            int end = text.nextSpanTransition(start, length, CharacterStyle.class);
            boolean[] active = new boolean[3];
            for (CharacterStyle span : text.getSpans(start, end, CharacterStyle.class)) {
                int style = styleOf(span);
                if (style >= 0 && text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) active[style] = true;
            }
            for (int i = 0; i < 3; i++) if (active[i]) out.append(OPEN[i]);
            for (int i = start; i < end; i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '\n': out.append("<br>"); break;
                    case '<': out.append("&lt;"); break;
                    case '>': out.append("&gt;"); break;
                    case '&': out.append("&amp;"); break;
                    default: out.append(c);
                }
            }
            for (int i = 2; i >= 0; i--) if (active[i]) out.append(CLOSE[i]);
            start = end;
        }
        return out.toString();
    }
}
