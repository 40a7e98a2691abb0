/*
 * Implements the recovery requests as HTTP GETs through a Spring RestTemplate. Each one builds its
 * URL from rootUrl plus a fixed path and query template. Caller values go into a map, and
 * RestTemplate substitutes them into the {name} placeholders, so they are URI-encoded rather than
 * concatenated raw. Every method returns the response body as a String.
 */
package de.miverix.android.accounts.rest;

import android.content.Context;

import java.util.HashMap;

import org.springframework.http.HttpMethod;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class AccountRecoveryRestClient_
    implements AccountRecoveryRestClient
{
    private RestTemplate restTemplate;

    private String rootUrl;

    /**
     * The default converters are replaced by a String converter, which reads the String.class
     * bodies these methods ask for, and a Jackson converter. rootUrl starts empty, so until
     * setRootUrl runs every request goes to a bare relative path.
     */
    public AccountRecoveryRestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
    }

	public RestTemplate getRestTemplate() {
		return restTemplate;
	}

	public void setRestTemplate(RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	public String resetPasswordWeb(String accountName, String targetURL) {
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("accountName", accountName);
        vars.put("targetURL", targetURL);
        // Uses the resetPassword path with method=email and passes targetURL along, while
        // resetPasswordEmail below uses the separate resetpassinapp path. With a null request
        // entity, no body or custom headers are sent.
        return restTemplate.exchange(rootUrl.concat("/rs/accountRecovery/resetPassword?method=email&username={accountName}&targetURL={targetURL}"), HttpMethod.GET, null, String.class, vars).getBody();
	}

	public String resetPasswordEmail(String accountName) {
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("accountName", accountName);
        return restTemplate.exchange(rootUrl.concat("/rs/accountRecovery/resetpassinapp?method=email&username={accountName}"), HttpMethod.GET, null, String.class, vars).getBody();
	}

	public String resetPasswordSms(String accountName) {
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("accountName", accountName);
        return restTemplate.exchange(rootUrl.concat("/rs/accountRecovery/resetPassword?method=sms&username={accountName}"), HttpMethod.GET, null, String.class, vars).getBody();
	}

	public String requestUsernameEmail(String email) {
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("email", email);
        return restTemplate.exchange(rootUrl.concat("/rs/accountRecovery/requestUsername?email={email}"), HttpMethod.GET, null, String.class, vars).getBody();
	}

	public String requestUsernameMobile(String number) {
        HashMap<String, String> vars = new HashMap<String, String>();
        vars.put("number", number);
        return restTemplate.exchange(rootUrl.concat("/rs/accountRecovery/requestUsername?mobile={number}"), HttpMethod.GET, null, String.class, vars).getBody();
	}

}
