/*
 * Creates ready-to-use ContactsObserver objects. Each getInstance_ call builds a new object, and
 * init_ fills the inherited fields from the given Context and the optional rootFragment. Those
 * fields are the preferences wrapper, the user and phone DAOs, the forwarding-number manager and
 * the plain context. The object then registers itself with OnViewChangedNotifier, and
 * onViewChanged forwards to the empty init hook. rebind replaces the context and runs init_ again,
 * so every dependency is rebuilt from the new context.
 */
package de.miverix.android.services.callforwarding;

import android.content.Context;

import de.miverix.android.accounts.db.PhoneDAO_;
import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.callforwardingnumber.CallForwardingNumberManager_;
import de.miverix.android.login.db.UserAccountDAO_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsObserver_
    extends ContactsObserver
    implements OnViewChangedListener
{

    private Context context_;
    /**
     * Stays null when the one-argument factory is used; it is handed unchanged to the other
     * factories in init_.
     */
    private Object rootFragment_;

    private ContactsObserver_(Context context) {
        super();
        context_ = context;
        init_();
    }

    private ContactsObserver_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static ContactsObserver_ getInstance_(Context context) {
        return new ContactsObserver_(context);
    }

    public static ContactsObserver_ getInstance_(Context context, Object rootFragment) {
        return new ContactsObserver_(context,rootFragment);
    }

    private void init_() {
        mAppPreferences = new ApplicationPreferences_(context_);
        userDAO = UserAccountDAO_.getInstance_(context_, rootFragment_);
        callForwardingManager = CallForwardingNumberManager_.getInstance_(context_, rootFragment_);
        phoneDAO = PhoneDAO_.getInstance_(context_, rootFragment_);
        context = context_;
        // Registration is the last step, after all fields are set, so a notification never reaches
        // init on a half-built object; rebind runs this call again.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        init();
    }

}
