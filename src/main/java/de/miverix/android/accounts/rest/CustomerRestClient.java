/*
 * Declares the customer data requests, account details and counters among them, plus accessors for
 * the RestTemplate and root URL they run on.
 */
package de.miverix.android.accounts.rest;

import java.util.List;

import org.springframework.web.client.RestTemplate;

public interface CustomerRestClient {

	List getSecretaryPhoneNumber();

	Long getAccountStartTimestamp();

	Integer countCallCenterNumbersInRav();

	AccountInformation getAccountInfo();

	RestTemplate getRestTemplate();

	void setRestTemplate(RestTemplate restTemplate);

	void setRootUrl(String rootUrl);

}
