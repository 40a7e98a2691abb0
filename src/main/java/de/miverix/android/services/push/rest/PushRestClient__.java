/*
 * Wraps a PushRestClient with the retry and error handling that an IRestClientSupport provides.
 * Each attempt first calls prepareRequest and then makes the REST call. A failure goes to
 * handleException: if that returns true, the attempt repeats with a higher count; otherwise
 * throwException turns the failure into the caller's DisplayableException.
 */
package de.miverix.android.services.push.rest;

import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.web.client.RestTemplate;

public class PushRestClient__ {

	private PushRestClient restClient;

	private IRestClientSupport restSupport;

	public PushRestClient__(PushRestClient restClient,
			IRestClientSupport restSupport) {
		this.restSupport = restSupport;
		this.restClient = restClient;
	}

	/**
	 * Forwards the user id to the support object, and the wrapped client never sees it.
	 */
	public void setUserId(int userId) {
		restSupport.setUserId(userId);
	}

	public void register(String registrationId, Boolean faxAndVoice)
			throws DisplayableException {
		internalRegister(registrationId, faxAndVoice, 0);
	}

	private void internalRegister(String registrationId, Boolean faxAndVoice,
			int tryCount) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.register(registrationId, faxAndVoice);
		} catch (Exception e) {
			// handleException is asked only while tryCount is below 3, so a call runs at most four
			// times, with counts 0, 1, 2 and 3. A failure at count 3 goes straight to
			// throwException.
			if (tryCount < 3 && restSupport.handleException(e)) {
				internalRegister(registrationId, faxAndVoice, tryCount + 1);
			} else {
				restSupport.throwException(e);
			}
		}
	}

	public void unregister(String registrationId) throws DisplayableException {
		internalUnregister(registrationId, 0);
	}

	private void internalUnregister(String registrationId, int tryCount)
			throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.unregister(registrationId);
		} catch (Exception e) {
			// Applies the same four-attempt limit as register, and prepareRequest runs again
			// before each retry.
			if (tryCount < 3 && restSupport.handleException(e)) {
				internalUnregister(registrationId, tryCount + 1);
			} else {
				restSupport.throwException(e);
			}
		}
	}

	/**
	 * The template and root-URL accessors pass straight through to the wrapped client.
	 */
	public RestTemplate getRestTemplate() {
		return restClient.getRestTemplate();
	}

	public void setRestTemplate(RestTemplate restTemplate) {
		restClient.setRestTemplate(restTemplate);
	}

	public void setRootUrl(String rootUrl) {
		restClient.setRootUrl(rootUrl);
	}

}
