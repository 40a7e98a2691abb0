/*
 * Declares the REST calls that register and unregister a push registration id with the server,
 * sent through a Spring RestTemplate with a Jackson JSON converter. Paths are appended to a root
 * URL that starts empty, so setRootUrl must be given the server base before either request.
 */
package de.miverix.android.services.push.rest;

import org.androidannotations.rest.spring.annotations.Delete;
import org.androidannotations.rest.spring.annotations.Put;
import org.androidannotations.rest.spring.annotations.Rest;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Rest(rootUrl = "", converters = { MappingJacksonHttpMessageConverter.class })
public interface PushRestClient {
	
	RestTemplate getRestTemplate();

	void setRestTemplate(RestTemplate restTemplate);

	void setRootUrl(String rootUrl);

	@Put("/rs/push/a/{registrationId}?faxAndVoice={faxAndVoice}")
	void register(final String registrationId, final Boolean faxAndVoice);

	@Delete("/rs/push/a/{registrationId}")
	void unregister(final String registrationId);
}
