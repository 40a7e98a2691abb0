// Stand-in for com.fraggjkee.smsconfirmationview.SmsConfirmationView (sms-confirmation-view, not served here):
// a field for a numeric code of codeLength digits (the layout attribute scv_codeLength, 4 unless set) that
// reports the code typed so far and whether it is complete on every change.
package com.fraggjkee.smsconfirmationview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatEditText;
import de.miverix.android.R;

public class SmsConfirmationView extends LinearLayout {

    public interface OnChangeListener {
        void onCodeChange(String code, boolean isComplete);
    }

    private static final int DEFAULT_CODE_LENGTH = 4;

    private final AppCompatEditText input;
    private final int codeLength;
    private OnChangeListener onChangeListener;

    public SmsConfirmationView(Context context) {
        this(context, null);
    }

    public SmsConfirmationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsConfirmationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmsConfirmationView, defStyleAttr, 0);
        codeLength = a.getInt(R.styleable.SmsConfirmationView_scv_codeLength, DEFAULT_CODE_LENGTH);
        a.recycle();
        input = new AppCompatEditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(codeLength)});
        input.setGravity(Gravity.CENTER);
        input.setLetterSpacing(0.5f);
        input.setEms(codeLength);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onChangeListener != null) {
                    String code = s.toString();
                    onChangeListener.onCodeChange(code, code.length() == codeLength);
                }
            }
        });
        setGravity(Gravity.CENTER);
        addView(input, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnChangeListener(OnChangeListener listener) {
        onChangeListener = listener;
    }

    public String getEnteredCode() {
        return input.getText() == null ? "" : input.getText().toString();
    }

    /** Digits beyond codeLength are dropped. */
    public void setEnteredCode(String code) {
        input.setText(code);
    }
}
