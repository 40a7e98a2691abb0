/*
 * Binds one contact to a list row that shows a salutation title, an optional company subtitle, a
 * photo or a placeholder icon, a VIP star and a stack of detail lines. The view and formatter
 * fields are not set here: the subclass assigns them after inflating the row layout, so
 * setVipContact only works on an instance built that way. Each call rewrites every child view,
 * including both visibility branches.
 */
package de.miverix.android.vip.list;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.miverix.android.R;
import de.miverix.android.calls.CallDataFormatter;
import de.miverix.android.common.controller.utils.StringUtils;
import de.miverix.android.services.contactsync.rest.Contact;

public class VipListItem extends LinearLayout {

    /**
     * Assigned by the subclass when the layout is inflated, and null before that.
     */
    protected TextView       title;
    protected TextView       subtitle;
    protected ImageView      icon;
    protected ImageView      thumbnail;
    protected ImageView      vipIcon;
    protected LinearLayout   details;

    /**
     * Formats the title and the detail labels. The subclass assigns it in its constructor.
     */
    protected CallDataFormatter callDataUtils;


    public VipListItem(final Context context) {
        super(context);
    }

    /**
     * Reusing a row is fine because every child gets a fresh value or visibility here.
     */
    public void setVipContact(final Contact contact, final VipAdapter.OnChangedListener listener, final boolean showDetails) {
        updateControls(contact, listener, showDetails);
    }

    /**
     * Empties and hides the detail container. updateControls refills it but never changes its
     * visibility, so after this call the details stay hidden.
     */
    public void cleanView() {
        details.removeAllViews();
        details.setVisibility(View.GONE);
    }

    private void updateControls(final Contact contact, final VipAdapter.OnChangedListener listener, final boolean showDetails) {


        setBackgroundResource(R.drawable.selector_listitem_unactive);

        // The title is built from salutation, first name, last name and company together. The
        // subtitle below repeats the company on its own.
        String line1 = callDataUtils.getFullCallerSalutation(contact.getSalutationText(), contact.getFirstname(), contact.getLastname(), contact.getCompany());
        title.setText(line1);


        final String line2 = contact.getCompany();
        // An empty company hides the subtitle line entirely rather than leaving a blank row.
        if(line2.equals("")) {
            subtitle.setVisibility(GONE);
        } else {
            subtitle.setVisibility(VISIBLE);
            subtitle.setText(line2);
        }

        // Without a photo URI the thumbnail is set to transparent before it is hidden, so a
        // recycled row cannot keep showing the previous contact's picture. The placeholder icon
        // takes its place.
        if (StringUtils.isEmptyString(contact.getPhotoUri())) {
            thumbnail.setImageResource(android.R.color.transparent);
            thumbnail.setVisibility(GONE);
            icon.setVisibility(VISIBLE);
        } else {
            thumbnail.setImageURI(Uri.parse(contact.getPhotoUri()));
            thumbnail.setVisibility(VISIBLE);
            icon.setVisibility(GONE);
        }

        if(contact.isVip()) {
            vipIcon.setImageResource(R.drawable.ic_vip_star_selected);
        } else {
            vipIcon.setImageResource(R.drawable.ic_vip_star_normal);
        }

        // The click flips the flag on the bound contact object itself and then reports it to the
        // listener, if there is one. The star image is not redrawn here and only changes when the
        // row is bound again.
        vipIcon.setOnClickListener((view) -> {
            contact.setVip(!contact.isVip());
            if(listener != null) {
                listener.onChanged(contact);
            }
        });

        details.removeAllViews();
        // Details are added from last to first. For details [phone, email] the rows read email
        // first, then phone, each as "readable type label: value".
        for (int i = contact.getDetails().size() - 1; i > -1; i--) {
            TextView newDetail = (TextView) View.inflate(getContext(), R.layout.vip_detail_item, null);
            newDetail.setText(callDataUtils.getReadableTypeLabel(contact.getDetails().get(i).getType(), getContext()) + ": " + contact.getDetails().get(i).getValue());
            details.addView(newDetail);
        }
    }
}
