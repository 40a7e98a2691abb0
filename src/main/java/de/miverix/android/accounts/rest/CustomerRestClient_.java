/*
 * Implements the customer requests as GETs on fixed paths under rootUrl. They go through a
 * RestTemplate whose only converter is Jackson, so every response body is parsed as JSON into the
 * requested type and returned through getBody.
 */
package de.miverix.android.accounts.rest;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class CustomerRestClient_
    implements CustomerRestClient
{
    private RestTemplate restTemplate;

    private String rootUrl;

    public CustomerRestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // Clearing first leaves Jackson as the sole converter; rootUrl stays empty until
        // setRootUrl runs.
        restTemplate.getMessageConverters().clear();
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

	public List getSecretaryPhoneNumber() {
        HttpHeaders httpHeaders_ = new HttpHeaders();
        // Only this call sets an explicit Accept header. With the raw List.class type, Jackson
        // yields a list of whatever the JSON elements are (maps, strings or numbers), not a typed
        // element class.
        httpHeaders_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity_ = new HttpEntity<Object>(httpHeaders_);
        return restTemplate.exchange(rootUrl.concat("/rs/customer/ccnumbers"), HttpMethod.GET, requestEntity_, List.class).getBody();
	}

	public Long getAccountStartTimestamp() {
        return restTemplate.exchange(rootUrl.concat("/rs/customer/accountstart"), HttpMethod.GET, null, Long.class).getBody();
	}

	public Integer countCallCenterNumbersInRav() {
        return restTemplate.exchange(rootUrl.concat("/rs/customer/ravccnumbers"), HttpMethod.GET, null, Integer.class).getBody();
	}

	public AccountInformation getAccountInfo() {
        return restTemplate.exchange(rootUrl.concat("/rs/customer/info"), HttpMethod.GET, null, AccountInformation.class).getBody();
	}

}
