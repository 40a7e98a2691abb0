/*
 * Wraps a VipContactsRestClient and calls IRestClientSupport.prepareRequest before each request.
 * On failure it asks the support object whether to retry. Both list and change recurse with an
 * attempt counter that starts at 0 and stops at 3. After that, or when retry is refused,
 * throwException turns the error into a DisplayableException. The RestTemplate and root URL
 * accessors pass straight through to the wrapped client.
 */
package de.miverix.android.vip.rest;

import de.miverix.android.vip.model.VipContactsList;
import de.miverix.android.vip.model.VipContactsSynchronization;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.web.client.RestTemplate;

public class VipContactsRestClient__ {

	private IRestClientSupport restSupport;
	private VipContactsRestClient restClient;

	public VipContactsRestClient__(VipContactsRestClient restClient,
			IRestClientSupport restSupport) {
		this.restSupport = restSupport;
		this.restClient = restClient;
	}

	public void setUserId(int userId) {
		restSupport.setUserId(userId);
	}

	public VipContactsList list() throws DisplayableException {
		return internalList(0);
	}

	private VipContactsList internalList(int attempt)
			throws DisplayableException {

		// Runs before every attempt, retries included; it sits outside the try, so a
		// DisplayableException thrown here propagates without any retry.
		restSupport.prepareRequest();

		try {
			return restClient.list();

		} catch (Exception e) {

			// retry up to three times if the support class could handle the error
			if (attempt >= 3
					|| !restSupport.handleException(e)) {

				restSupport.throwException(e);
				// Reached only if throwException returns without throwing.
				return null;
			}
			// Trace: failures at attempts 0, 1 and 2 each recurse, and a failure at attempt 3 is
			// thrown, so the client is called at most four times.
			return internalList(++attempt);
		}
	}

	public void change(VipContactsSynchronization synchronization)
			throws DisplayableException {
		internalChange(synchronization, 0);
	}

	private void internalChange(VipContactsSynchronization synchronization,
			int attempt) throws DisplayableException {

		restSupport.prepareRequest();

		try {
			restClient.change(synchronization);

			return;

		} catch (Exception e) {

			if (attempt >= 3
					|| !restSupport.handleException(e)) {

				restSupport.throwException(e);

			} else {
				internalChange(synchronization, ++attempt);
			}
		}
	}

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
