/*
 * Builds AuthenticationExecutor instances from an Android Context, wiring a user DAO, the rest
 * client preparator and a new AuthenticationRestClient_ before calling init(), which configures
 * that client. Each getInstance_ call returns a new instance.
 */
package de.miverix.android.login.rest;

import android.content.Context;

import de.miverix.android.common.rest.RestClientPreparator_;
import de.miverix.android.login.db.UserAccountDAO_;

public final class AuthenticationExecutor_ extends AuthenticationExecutor {
    private Context context_;
    private Object rootFragment_;

    private AuthenticationExecutor_(Context context) {
        context_ = context;
        init_();
    }

    private AuthenticationExecutor_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static AuthenticationExecutor_ getInstance_(Context context) {
        return new AuthenticationExecutor_(context);
    }

    public static AuthenticationExecutor_ getInstance_(Context context, Object rootFragment) {
        return new AuthenticationExecutor_(context, rootFragment);
    }

    private void init_() {
        userDao = UserAccountDAO_.getInstance_(context_, rootFragment_);
        restClientPreparator = RestClientPreparator_.getInstance_(context_);
        context = context_;
        restClient = new AuthenticationRestClient_(context_);
        // Runs last because it reads restClient, restClientPreparator and context.
        init();
    }

    /**
     * Also creates a new rest client, so a root URL set earlier is lost and must be set again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
