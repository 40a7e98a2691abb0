/*
 * Subclass of ContactsReader that gets its type converter from a Context. Each getInstance_ call
 * builds a new reader and gets the converter through ContactDetailTypeConverter_.
 */
package de.miverix.android.services.contactsync;

import android.content.Context;

import de.miverix.android.calls.ContactDetailTypeConverter_;

public final class ContactsReader_
    extends ContactsReader
{

    /**
     * Kept so init_ can fetch the converter again after rebind.
     */
    private Context context_;
    private Object rootFragment_;

    private ContactsReader_(Context context) {
        context_ = context;
        init_();
    }

    private ContactsReader_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Returns a new reader on each call; no instance is shared.
     */
    public static ContactsReader_ getInstance_(Context context) {
        return new ContactsReader_(context);
    }

    public static ContactsReader_ getInstance_(Context context, Object rootFragment) {
        return new ContactsReader_(context, rootFragment);
    }

    /**
     * Supplies the detailTypeConverter that ContactsReader needs before reading phone or email
     * rows.
     */
    private void init_() {
        detailTypeConverter = ContactDetailTypeConverter_.getInstance_(context_, rootFragment_);
    }

    /**
     * Swaps the context and fetches a new converter, keeping the earlier root fragment.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
