/*
 * Wires a RestClientFactory for a given context by filling its protected fields from the matching
 * generated getInstance_ helpers and a new AuthenticationRestClient_, then running initialize().
 * Each getInstance_ call returns a new factory, and rebind swaps the context and rewires
 * everything.
 */
package de.miverix.android.common.rest;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.common.controller.android.ConnectionMonitor_;
import de.miverix.android.common.controller.exceptions.DisplayableExceptionThrower_;
import de.miverix.android.login.db.UserAccountDAO_;
import de.miverix.android.login.rest.AuthenticationExecutor_;
import de.miverix.android.login.rest.AuthenticationRestClient_;

public final class RestClientFactory_
    extends RestClientFactory
{

    private Context context_;
    private Object rootFragment_;

    private RestClientFactory_(Context context_) {
        this.context_ = context_;
        init_();
    }

    private RestClientFactory_(Context context_, Object rootFragment) {
        this.context_ = context_;
        this.rootFragment_ = rootFragment;
        init_();
    }

    public static RestClientFactory_ getInstance_(Context context_) {
        return new RestClientFactory_(context_);
    }

    public static RestClientFactory_ getInstance_(Context context_, Object rootFragment) {
        return new RestClientFactory_(context_, rootFragment);
    }

    /**
     * Every field must be assigned before initialize(), which reads them all. A new
     * AuthenticationRestClient_ is created on each call, so its template is prepared afresh.
     */
    private void init_() {
        userDao = UserAccountDAO_.getInstance_(context_, rootFragment_);
        authenticationInterceptor = AuthenticationInterceptor_.getInstance_(context_, rootFragment_);
        authenticator = AuthenticationExecutor_.getInstance_(context_, rootFragment_);
        applicationState = ApplicationState_.getInstance_(context_);
        exceptionThrower = DisplayableExceptionThrower_.getInstance_(context_, rootFragment_);
        restClientPreparator = RestClientPreparator_.getInstance_(context_);
        connectionMonitor = ConnectionMonitor_.getInstance_(context_, rootFragment_);
        context = context_;
        authClient = new AuthenticationRestClient_(context_);
        initialize();
    }

    /**
     * Keeps rootFragment_ and rereads the server URL, so only clients created afterwards use the
     * new context and URL; earlier clients keep theirs.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
