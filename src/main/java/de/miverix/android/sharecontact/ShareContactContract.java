/*
 * Declares the two sides of the contact-sharing screen: a view that shows sync state and messages,
 * and a presenter that stores and reads per-user contact sync flags.
 */
package de.miverix.android.sharecontact;

import de.miverix.android.common.mvp.BasePresenter;
import de.miverix.android.common.mvp.BaseView;

public interface ShareContactContract {

    interface View extends BaseView<Presenter> {
        void setContactSyncState(boolean sync);

        void showMessage(int message);
    }

    interface Presenter extends BasePresenter {

        void setUp(ShareContactContract.View view);

        void enableContactSync(int userId, boolean syncContacts);

        boolean getContactSyncCurrentState(int userId);
    }
}
