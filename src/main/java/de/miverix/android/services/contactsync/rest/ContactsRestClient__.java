/*
 * Wraps a ContactsRestClient so that every call first prepares the request through
 * IRestClientSupport and is retried on failures that the support object accepts. The two
 * operations recurse with a growing attempt number. The remaining methods pass straight through to
 * the wrapped client or the support object.
 */
package de.miverix.android.services.contactsync.rest;

import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.web.client.RestTemplate;

public class ContactsRestClient__ {

	private IRestClientSupport restSupport;

	private ContactsRestClient restClient;

	public ContactsRestClient__(ContactsRestClient restClient, IRestClientSupport restSupport) {
		this.restSupport = restSupport;
		this.restClient = restClient;
	}

	public void setUserId(int userId) {
		restSupport.setUserId(userId);
	}

	public void deleteAll(String accountType, String deviceId) throws DisplayableException {
		internalDeleteAll(accountType, deviceId, 0);
	}

	/**
	 * prepareRequest runs before every attempt. A failure is retried while attemptNumber is below
	 * 3 and handleException returns true, which allows up to four calls (attempts 0 to 3). Any
	 * other failure goes to throwException.
	 */
	private void internalDeleteAll(String accountType, String deviceId, final int attemptNumber) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.deleteAll(accountType, deviceId);
		} catch (Exception ex) {
			if (attemptNumber < 3 && restSupport.handleException(ex)) {
				internalDeleteAll(accountType, deviceId, attemptNumber + 1);
			} else {
				restSupport.throwException(ex);
			}
		}
	}

	public void change(de.miverix.android.services.contactsync.rest.ContactSynchronization contactSync) throws DisplayableException {
		internalChange(contactSync, 0);
	}

	/**
	 * Follows the same prepare-and-retry rule as internalDeleteAll, with the same limit of four
	 * calls.
	 */
	private void internalChange(de.miverix.android.services.contactsync.rest.ContactSynchronization contactSync,
                                final int attemptNumber) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.change(contactSync);
		} catch (Exception ex) {
			if (attemptNumber < 3 && restSupport.handleException(ex)) {
				internalChange(contactSync, attemptNumber + 1);
			} else {
				restSupport.throwException(ex);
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
