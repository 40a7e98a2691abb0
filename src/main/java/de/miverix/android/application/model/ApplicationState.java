/*
 * Holds process-wide session state: the current user id and the server URL.
 */
package de.miverix.android.application.model;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class ApplicationState {
    public volatile int currentUserId = 0;

    public String serverUrl;
}
