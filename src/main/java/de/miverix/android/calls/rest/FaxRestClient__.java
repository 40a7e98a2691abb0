/*
 * Adds retries to the attachment download, in the same way as the call-history wrapper. The
 * support object prepares each attempt, a failure may be retried up to three times, and the raw
 * ResponseEntity is returned.
 */
package de.miverix.android.calls.rest;

import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class FaxRestClient__ {

	private IRestClientSupport restSupport;
	private FaxRestClient restClient;

	public FaxRestClient__(final FaxRestClient restClient,
			final IRestClientSupport restSupport) {
		this.restSupport = restSupport;
		this.restClient = restClient;
	}

	public void setUserId(final int userId) {
		restSupport.setUserId(userId);
	}

  	/**
  	 * The raw ResponseEntity type means getBody returns Object, so callers cast it to byte[]
  	 * themselves.
  	 */
  	public ResponseEntity downloadFaxAttachment(final String key)
			throws DisplayableException {
		return internalDownloadFaxAttachment(key, 0);
	}

	private ResponseEntity internalDownloadFaxAttachment(final String key,
			int repeatCount) throws DisplayableException {

		restSupport.prepareRequest();

		try {
			return restClient.downloadFaxAttachment(key);
		} catch (Exception e) {
			// Attempts run with repeatCount 0 to 3; a failure at 3 goes straight to
			// throwException.
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					return internalDownloadFaxAttachment(key, ++repeatCount);
				}
			}
			restSupport.throwException(e);
		}

		// Null only when throwException returns instead of throwing.
		return null;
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
