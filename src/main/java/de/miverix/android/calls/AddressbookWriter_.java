package de.miverix.android.calls;

import android.content.Context;

/**
 * Each getInstance_ call returns a new writer bound to the given context, with its own type
 * converter.
 */
public final class AddressbookWriter_
        extends AddressbookWriter {

    private Context context_;
    private Object rootFragment_;

    private AddressbookWriter_(Context context) {
        context_ = context;
        init_();
    }

    private AddressbookWriter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AddressbookWriter_ getInstance_(Context context) {
        return new AddressbookWriter_(context);
    }

    public static AddressbookWriter_ getInstance_(Context context, Object rootFragment) {
        return new AddressbookWriter_(context, rootFragment);
    }

    private void init_() {
        this.context = context_;
        this.typeConverter = ContactDetailTypeConverter_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
