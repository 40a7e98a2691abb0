/*
 * Pairs the view and presenter interfaces of the VIP contact list screen in MVP: setup hands the
 * presenter its View, getLocalContacts takes a context, URI and ContentResolver, and the View
 * receives contact lists, VIP changes, messages and the loading state.
 */
package de.miverix.android.vip.list;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import de.miverix.android.common.mvp.BasePresenter;
import de.miverix.android.common.mvp.BaseView;
import de.miverix.android.services.contactsync.rest.Contact;

import java.util.List;

/**
 * Interface to represent the view and the presenter in MVP.
 */
public interface VipListContract {

    /**
     * The view methods
     *
     */
    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(final boolean active);

        void showContactEror();

        /**
         * VipFragment_ runs this and updateVipContacts on the UI thread, so they may be called
         * from a background thread.
         */
        void updateAllContacts(final List<Contact> vipContacts);

        void updateVipContacts(final List<Contact> vipContacts);

        void addVip(final Contact contact, boolean dublicate);

        void markVip(final Contact contact, final Boolean vip);

        void showMessage(final int message);

    }

    /**
     * The presenter methods
     *
     */
    interface Presenter extends BasePresenter {

        void getLocalContacts(final Context context, final Uri uri, final ContentResolver resolver);

        void prepareUpdate();

        void update();

        void onContactChanged(final Contact contact, final List<Contact> vipContacts);

        void refresh();

        void onStop();
        
        void finish();

        void setup(final View view);

    }

}
