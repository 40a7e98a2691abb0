package de.miverix.android.login.rest;

import de.miverix.android.login.model.UserAccount;

/**
 * The outcome of the form login (AuthenticationExecutor.authenticateUser): the signed-in user with
 * its ticket, or none, and the string resource of the login message to show when it failed.
 */
public class AuthenticationResult {

    private final UserAccount userAccount;

    private final boolean success;

    private final int errorCode;

    public AuthenticationResult(UserAccount userAccount, boolean success, int errorCode) {
        this.userAccount = userAccount;
        this.success = success;
        this.errorCode = errorCode;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
