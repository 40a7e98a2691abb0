/*
 * Stores the attached view and reads and writes the per-user contact sync flag through the
 * settings store. The generated subclass injects that store and moves writes to a background
 * thread.
 */
package de.miverix.android.sharecontact;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.settings.db.SettingsDAO;

/**
 * This presenter handles the events from ui
 *
 */

public class ShareContactPresenter implements ShareContactContract.Presenter {

    protected ApplicationState applicationState;
    protected ShareContactContract.View mShareContactView;

    protected SettingsDAO settingsDao;

    @Override
    public void start() {

    }

    @Override
    public void setUp(ShareContactContract.View view) {
        // The fragment calls this only once the contacts permission is granted.
        mShareContactView = view;
    }

    @Override
    public void enableContactSync(int userId, final boolean syncContacts) {
        settingsDao.setContactSyncActive(userId, syncContacts);

    }

    @Override
    public boolean getContactSyncCurrentState(int userId) {
        return settingsDao.isContactSyncActive(userId);
    }

}
