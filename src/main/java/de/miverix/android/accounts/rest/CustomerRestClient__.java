/*
 * Wraps a CustomerRestClient so each call gets preparation, retries and error conversion from an
 * IRestClientSupport. Every public request method starts a private internal method at retry count
 * 0. That method calls restSupport.prepareRequest, then the client, and on any Exception asks
 * handleException whether to try again, recursing with the count raised by one. When retries are
 * used up or refused, throwException gets the exception. The support object is shared state, and
 * setUserId changes it for later calls.
 */
package de.miverix.android.accounts.rest;

import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.web.client.RestTemplate;

public class CustomerRestClient__ {
    private IRestClientSupport restSupport;

    private CustomerRestClient restClient;

    public CustomerRestClient__(final CustomerRestClient restClient, IRestClientSupport restSupport) {
        this.restSupport = restSupport;
        this.restClient = restClient;
    }

    public void setUserId(final int userId) {
        restSupport.setUserId(userId);
    }

	public java.util.List getSecretaryPhoneNumber()
	throws DisplayableException, java.lang.RuntimeException {
        return internalGetSecretaryPhoneNumber(0);
    }

    /**
     * prepareRequest runs again on every retry, so anything it sets up is redone before each
     * attempt.
     */
    private java.util.List internalGetSecretaryPhoneNumber(final int numberOfRetries)
    throws DisplayableException, java.lang.RuntimeException {
        restSupport.prepareRequest();

        try {
		    return restClient.getSecretaryPhoneNumber();
        } catch (final Exception e) {
            // Counts 0, 1 and 2 pass, so the client is called at most four times. At count 3 the
            // check fails before handleException is asked, and the error goes straight to
            // throwException.
            if (numberOfRetries < 3 && restSupport.handleException(e)) {
                return internalGetSecretaryPhoneNumber(numberOfRetries + 1);
            }
            restSupport.throwException(e);
        }
        // Reached only if throwException returns without throwing, which makes the result null.
        return null;
    }
	public java.lang.Long getAccountStartTimestamp()
	throws DisplayableException, java.lang.RuntimeException {
        return internalGetAccountStartTimestamp(0);
    }

    private java.lang.Long internalGetAccountStartTimestamp(final int numberOfRetries)
    throws DisplayableException, java.lang.RuntimeException {
        restSupport.prepareRequest();

        try {
		    return restClient.getAccountStartTimestamp();
        } catch (final Exception e) {
            // Same retry limit and call order as internalGetSecretaryPhoneNumber.
            if (numberOfRetries < 3 && restSupport.handleException(e)) {
                return internalGetAccountStartTimestamp(numberOfRetries + 1);
            }
            restSupport.throwException(e);
        }
        return null;
    }
	public java.lang.Integer countCallCenterNumbersInRav()
	throws DisplayableException, java.lang.RuntimeException {
        return internalCountCallCenterNumbersInRav(0);
    }

    private java.lang.Integer internalCountCallCenterNumbersInRav(final int numberOfRetries)
    throws DisplayableException, java.lang.RuntimeException {
        restSupport.prepareRequest();

        try {
		    return restClient.countCallCenterNumbersInRav();
        } catch (final Exception e) {
            if (numberOfRetries < 3 && restSupport.handleException(e)) {
                return internalCountCallCenterNumbersInRav(numberOfRetries + 1);
            }
            restSupport.throwException(e);
        }
        return null;
    }
	public de.miverix.android.accounts.rest.AccountInformation getAccountInfo()
	throws DisplayableException, java.lang.RuntimeException {
        return internalGetAccountInfo(0);
    }

    private de.miverix.android.accounts.rest.AccountInformation internalGetAccountInfo(final int numberOfRetries)
    throws DisplayableException, java.lang.RuntimeException {
        restSupport.prepareRequest();

        try {
		    return restClient.getAccountInfo();
        } catch (final Exception e) {
            if (numberOfRetries < 3 && restSupport.handleException(e)) {
                return internalGetAccountInfo(numberOfRetries + 1);
            }
            restSupport.throwException(e);
        }
        return null;
    }

	/**
	 * These three accessors go straight to the wrapped client, with no prepareRequest and no
	 * retry.
	 */
	public RestTemplate getRestTemplate() {
        return this.restClient.getRestTemplate();
    }   

	public void setRestTemplate(RestTemplate given) {
        this.restClient.setRestTemplate(given);
    }   

	public void setRootUrl(String given) {
        this.restClient.setRootUrl(given);
    }   

}
