/*
 * Implements PushRestClient directly on a Spring RestTemplate. Each call builds a map of URI
 * template variables and sends a PUT or DELETE to rootUrl plus a fixed path. Both calls share the
 * template and the root URL as mutable fields, so a value set through setRestTemplate or
 * setRootUrl applies to every later request.
 */
package de.miverix.android.services.push.rest;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class PushRestClient_ implements PushRestClient {
	private RestTemplate restTemplate;
	private String rootUrl;

	public PushRestClient_(Context context) {
		restTemplate = new RestTemplate();
		rootUrl = "";

		// Removes the default converters so that the Jackson JSON converter is the only one the
		// template uses.
		restTemplate.getMessageConverters().clear();
		restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
	}

	@Override
	public RestTemplate getRestTemplate() {
		return restTemplate;
	}

	@Override
	public void setRestTemplate(RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	@Override
	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	@Override
	public void register(String registrationId, Boolean faxAndVoice) {
		// The body is an empty multi-value map, so the server gets no form fields and only the URL
		// variables.
		LinkedMultiValueMap<String, Object> multipartRequest = new LinkedMultiValueMap<String, Object>();
		HttpEntity<Object> httpEntity = new HttpEntity<Object>(multipartRequest);
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("registrationId", registrationId);
		urlVariables.put("faxAndVoice", faxAndVoice);
		// RestTemplate expands {registrationId} and {faxAndVoice} from the map: id abc with true
		// gives rootUrl + /rs/push/a/abc?faxAndVoice=true. A null response type discards any
		// response body. rootUrl must not be null, or concat throws NullPointerException.
		restTemplate.exchange(rootUrl.concat("/rs/push/a/{registrationId}?faxAndVoice={faxAndVoice}"), HttpMethod.PUT, httpEntity, null, urlVariables);
	}

	@Override
	public void unregister(String registrationId) {
		Map<String, Object> urlVariables = new HashMap<String, Object>();
		urlVariables.put("registrationId", registrationId);
		// Sends a DELETE with no body and no response type, and the same non-null rootUrl rule
		// applies.
		restTemplate.exchange(rootUrl.concat("/rs/push/a/{registrationId}"), HttpMethod.DELETE, null, null, urlVariables);
	}

}
