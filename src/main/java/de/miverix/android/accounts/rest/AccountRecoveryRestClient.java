/*
 * Declares the account recovery requests, password reset and username lookup, each returning the
 * server's raw reply as a String, plus setters for the RestTemplate and root URL.
 */
package de.miverix.android.accounts.rest;

import org.springframework.web.client.RestTemplate;

public interface AccountRecoveryRestClient {

	RestTemplate getRestTemplate();

	void setRestTemplate(RestTemplate restTemplate);

	void setRootUrl(String rootUrl);
	
	String resetPasswordWeb(String accountName, String targetURL);
	
	String resetPasswordEmail(String accountName);
	
	String resetPasswordSms(String accountName);
	
	String requestUsernameEmail(String email);
	
	String requestUsernameMobile(String number);

}
