/*
 * A list row that shows one contact detail. The key is a readable label for a TelephoneType, the
 * value is a string, and an icon depends on whether the type counts as email or phone. The layout
 * and the CallDataFormatter are declared by annotations. The generated subclass fills in the view
 * fields and formatter and then calls afterViews, so setKeyValuePair can only be used once that
 * has happened.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.calls.CallDataFormatter;
import de.miverix.android.calls.model.TelephoneType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.callhistory_call_note_item)
public class PersonRelatedItem extends LinearLayout implements KeyValueListItem<TelephoneType, String> {

    @ViewById(R.id.tv_key)
    protected TextView tvKey;

    @ViewById(R.id.tv_value)
    protected TextView tvValue;

    @ViewById(R.id.iv_icon)
    protected ImageView ivIcon;

    @Bean
    protected CallDataFormatter dataFormatter;

    public PersonRelatedItem(final Context context) {
        super(context);
    }

    @AfterViews
    protected void afterViews() {
        // The icon is made visible as soon as the views are bound, before any pair is set.
        ivIcon.setVisibility(VISIBLE);
    }

    @Override
    public void setKeyValuePair(final KeyValuePair<TelephoneType, String> data) {
        tvKey.setText(dataFormatter.getReadableTypeLabel(data.key));
        tvValue.setText(data.value);
        // If the type is in neither set, setImageResource is not called. The icon keeps the image
        // it already had: the layout's default or the one from an earlier pair.
        if (TelephoneType.EMAIL_TYPES.contains(data.key)) {
            ivIcon.setImageResource(R.drawable.ic_ch_mail);
        } else if (TelephoneType.PHONE_TYPES.contains(data.key)) {
            ivIcon.setImageResource(R.drawable.ic_ch_phone);
        }
    }
}
