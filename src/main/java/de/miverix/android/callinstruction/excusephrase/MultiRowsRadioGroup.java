package de.miverix.android.callinstruction.excusephrase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose radio buttons may sit in several rows (inside nested layouts): checking one of
 * them unchecks all the others, wherever they are, and the group reports it as its checked id.
 */
public class MultiRowsRadioGroup extends RadioGroup {

    private boolean changing = false;

    public MultiRowsRadioGroup(Context context) {
        super(context);
    }

    public MultiRowsRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        listenTo(child);
    }

    private void listenTo(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(this::onButtonChecked);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenTo(group.getChildAt(i));
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        if (!isChecked || changing) return;
        changing = true;
        uncheckOthers(this, button);
        changing = false;
        if (button.getParent() != this) {
            check(button.getId());
        }
    }

    private void uncheckOthers(ViewGroup group, CompoundButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != checked) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup && !(child instanceof RadioButton)) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
