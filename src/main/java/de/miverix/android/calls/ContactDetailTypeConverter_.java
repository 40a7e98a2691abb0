/*
 * Creates ContactDetailTypeConverter objects with their mappings ready: each getInstance_ call
 * builds a new converter and runs initialize at once. rebind replaces the stored context and runs
 * initialize again, which puts the same mappings a second time.
 */
package de.miverix.android.calls;

import android.content.Context;

public final class ContactDetailTypeConverter_
        extends ContactDetailTypeConverter {

    private Context context_;
    private Object rootFragment_;

    private ContactDetailTypeConverter_(Context context) {
        context_ = context;
        init_();
    }

    private ContactDetailTypeConverter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ContactDetailTypeConverter_ getInstance_(Context context) {
        return new ContactDetailTypeConverter_(context);
    }

    public static ContactDetailTypeConverter_ getInstance_(Context context, Object rootFragment) {
        return new ContactDetailTypeConverter_(context, rootFragment);
    }

    private void init_() {
        initialize();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
