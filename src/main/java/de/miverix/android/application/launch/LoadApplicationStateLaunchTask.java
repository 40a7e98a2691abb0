/*
 * Fills the shared ApplicationState at start-up. It copies the main user account's id into
 * currentUserId when such an account exists, and reads the server URL from a string resource.
 */
package de.miverix.android.application.launch;

import android.content.Context;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.login.model.UserAccount;

@EBean
public class LoadApplicationStateLaunchTask implements Runnable {
    @Bean
    protected UserAccountDAO userDao;
    @Bean
    protected ApplicationState applicationState;

    protected Context context;

    @Override
    public void run() {
        UserAccount user = userDao.getMainUserAccount();
        // Without a main account, currentUserId keeps its earlier value, which is 0 on a fresh
        // state.
        if(user != null) {
            applicationState.currentUserId = user.getId();
        }

        // Looked up through the context's resources each run, so the URL follows the resources of
        // the bound context.
        int res = R.string.server_live_url;
        applicationState.serverUrl = context.getResources().getString(res);
    }
}
