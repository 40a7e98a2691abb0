/*
 * Handles what happens around each generated REST client's calls. Before a request it checks the
 * network, loads the account and copies its ticket into the client's CasTicketRequestInterceptor.
 * After a failure caused by UnauthorizedException, it re-authenticates with the stored username
 * and password and copies the new ticket into the cached account. Other failures become
 * DisplayableException messages. The account is loaded lazily and cached, and the retry counter
 * lives in each instance, so every client wrapper keeps its own state.
 */
package de.miverix.android.common.rest;

import android.content.Context;

import de.miverix.android.R;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.common.controller.android.ConnectionMonitor;
import de.miverix.android.common.controller.exceptions.DisplayableExceptionThrower;
import de.miverix.android.common.tracking.AnalyticsHelper;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.android.login.db.UserAccountDAO;
import de.miverix.android.login.model.UserAccount;
import de.miverix.android.login.rest.AuthenticationExecutor;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.RestClientException;

public class RestClientSupport
    implements IRestClientSupport
{

    private CasTicketRequestInterceptor requestInterceptor;
    private AuthenticationExecutor authenticator;
    private de.miverix.android.login.db.UserAccountDAO userDAO;
    private UserAccount user;
    /**
     * Counts failed re-authentication attempts across loop iterations; reset to 0 on success and
     * when MAX_RETRIES is reached.
     */
    private int retry = 0;
    private DisplayableExceptionThrower exceptionThrower;
    private boolean isForceLogout = false;
    private static final int MAX_RETRIES = 3;
    private ConnectionMonitor connectionMonitor;
    private ApplicationState applicationState;
    private Context context;

    public RestClientSupport(CasTicketRequestInterceptor requestInterceptor, AuthenticationExecutor authenticator, UserAccountDAO userDAO, DisplayableExceptionThrower exceptionThrower,
            ConnectionMonitor connectionMonitor, ApplicationState applicationState, Context context) {
        super();
        this.requestInterceptor = requestInterceptor;
        this.authenticator = authenticator;
        this.userDAO = userDAO;
        this.exceptionThrower = exceptionThrower;
        this.connectionMonitor = connectionMonitor;
        this.applicationState = applicationState;
        this.context = context;
    }

    /**
     * Returns true only after a new ticket was stored in the cached account. Example:
     * reAuthenToken throws twice, then returns an account; retry goes to 1, then 2, then the
     * ticket is copied, retry becomes 0 and true is returned.
     */
    @Override
    public boolean handleException(Exception ex) {

        LogUtil.Companion.d("RestClientSupport", "handleException " + ex.getLocalizedMessage());
        if (ex.getCause() instanceof UnauthorizedException) {

            if (isForceLogout) {
                return false;
            }

            UserAccount loggedInAccount = getUser();
            if (loggedInAccount == null) {
                return false;
            }
            // Null and empty tickets both end here without any re-authentication call.
            if (loggedInAccount.getTicket() == null) {
                return false;
            }
            if (loggedInAccount.getTicket().length() == 0) {
                return false;
            }

            // Retry re-authentication until a new ticket is obtained or the retry limit is reached
            UserAccount authenUser = null;
            // Each failed reAuthenToken call counts once. On the third failure (MAX_RETRIES) it
            // returns false, and retry is reset on every exit.
            do {
                try {
                    authenUser = authenticator.reAuthenToken(getUser().getUsername(), getUser().getPassword());
                    // Because && short-circuits, the counter only increments on a null result.
                    // Null results and thrown exceptions share one counter, so one null followed
                    // by two exceptions also reaches 3.
                    if (authenUser == null && ++retry == MAX_RETRIES) {
                        retry = 0;
                        return false;
                    }

                }
                catch (Exception authenEx) {
                    authenEx.printStackTrace();
                    retry++;
                    if (retry == MAX_RETRIES) {
                        // Only a 401 on the final attempt triggers logout(); other errors on that
                        // attempt just return false.
                        if (authenEx instanceof HttpClientErrorException
                                && ((HttpClientErrorException) authenEx).getStatusCode() == HttpStatus.UNAUTHORIZED) {
                            isForceLogout = true;
                            logout();
                        }
                        retry = 0;
                        return false;
                    }
                }

                if (authenUser != null && user != null) {
                    user.setTicket(authenUser.getTicket());
                    retry = 0;
                    isForceLogout = false;
                    return true;
                }
            } while (authenUser == null);
        }
        return false;
    }

    private void logout() {
        AnalyticsHelper.trackEvent("force_logout", null);
        isForceLogout = false;
        retry = 0;
    }

    @Override
    public void setUserId(int id) {
        // Replaces the cached account; if the DAO finds none, getUser() later falls back to
        // applicationState.currentUserId.
        user = userDAO.getById(id);
    }

    @Override
    public void prepareRequest() throws DisplayableException {
        if (!connectionMonitor.isNetworkConnected()) {
            throw new DisplayableException(R.string.error, R.string.no_network);
        }
        UserAccount account = getUser();
        if (account == null) {
            throw new DisplayableException(R.string.error, R.string.http401);
        }
        requestInterceptor.setTicket(account.getTicket());
    }

    @Override
    public void throwException(Exception ex) throws DisplayableException {
        if (ex instanceof RestClientException) {
            exceptionThrower.throwDisplayableException((RestClientException) ex);
        }
        else if (ex.getCause() instanceof UnauthorizedException) {
            throw new DisplayableException(R.string.error, R.string.http401);
        }
        else {
            throwDefaultException();
        }
    }

    private void throwDefaultException() throws DisplayableException {
        throw new DisplayableException(R.string.error, R.string.http503);
    }

    private UserAccount getUser() {
        // A null lookup result is not cached, so the next call queries the DAO again.
        if (user == null) {
            this.user = userDAO.getById(applicationState.currentUserId);
        }
        return user;
    }

}
