/*
 * Sends HTTP requests for call-forwarding data through a Spring RestTemplate and maps JSON
 * responses into the model list classes. Each method builds a path under "/rs/phoneservice/v1",
 * fills its {placeholders} by name from a map of variables, and prefixes the shared rootUrl field.
 * Read methods send an Accept header for application/json and return the decoded body. Write
 * methods send a ReachabilityData or an empty map as the body, or no entity at all for deletes,
 * and read no response body. Nothing here catches or retries; failures surface as the exceptions
 * RestTemplate throws.
 */
package de.miverix.android.callforwardingnumber.rest;

import android.content.Context;

import de.miverix.android.callforwardingnumber.model.CallForwardingNumberList;
import de.miverix.android.callforwardingnumber.model.PhoneServiceList;
import de.miverix.android.callforwardingnumber.model.ReachabilityData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class CallForwardingNumberRestClient_ implements CallForwardingNumberRestClient {

	/**
	 * Replaced wholesale by setRestTemplate; a template set that way keeps its own converters, so
	 * the JSON-only setup done in the constructor does not carry over.
	 */
	private RestTemplate restTemplate;
	/**
	 * Prepended by plain string concatenation to every request path, so it must hold scheme, host
	 * and any context path, and a trailing slash would yield a double slash. Until setRootUrl is
	 * called the URL is only "/rs/..."; a null value makes every call throw NullPointerException
	 * from concat.
	 */
	private String rootUrl;
	
	public CallForwardingNumberRestClient_(Context context) {
		restTemplate = new RestTemplate();
		rootUrl = "";
        // Clearing before adding leaves the Jackson converter as the only one, so request bodies
        // are written and response bodies read as JSON only.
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

	public PhoneServiceList getPhoneServiceId() {
        final HttpHeaders headers = new HttpHeaders();
        // Asks the server for JSON, the only format the registered converter can decode into
        // PhoneServiceList.
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        // The entity carries headers only and no body, since a GET sends none.
        final HttpEntity<?> httpRequestAcceptJson = new HttpEntity<Object>(headers);
        ResponseEntity<PhoneServiceList> response = restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/accountinfo"), HttpMethod.GET, httpRequestAcceptJson, PhoneServiceList.class);
        // The body is null when the server answers without content, and the caller receives that
        // null unchanged.
        return response.getBody();
	}

	public CallForwardingNumberList getCallForwardingNumbers(String countryCode, String areaCode, String subscriberIds) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        final HttpEntity<?> httpRequestAcceptJson = new HttpEntity<Object>(headers);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("vorwahl", countryCode);
        urlVariables.put("prefix", areaCode);
        urlVariables.put("suffix", subscriberIds);
        // Placeholders are expanded by key from urlVariables, so countryCode "1", areaCode "2" and
        // subscriberIds "3" give rootUrl + "/rs/phoneservice/v1/forwarding/1/2/3?used=true";
        // getUnassignedReachabilities uses the same path with used=false.
        ResponseEntity<CallForwardingNumberList> response = restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/forwarding/{vorwahl}/{prefix}/{suffix}?used=true"), HttpMethod.GET, httpRequestAcceptJson, CallForwardingNumberList.class, urlVariables);
        return response.getBody();
	}

	public CallForwardingNumberList getUnassignedReachabilities(String countryCode, String areaCode, String subscriberIds) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        final HttpEntity<?> httpRequestAcceptJson = new HttpEntity<Object>(headers);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("vorwahl", countryCode);
        urlVariables.put("prefix", areaCode);
        urlVariables.put("suffix", subscriberIds);
        ResponseEntity<CallForwardingNumberList> response = restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/forwarding/{vorwahl}/{prefix}/{suffix}?used=false"), HttpMethod.GET, httpRequestAcceptJson, CallForwardingNumberList.class, urlVariables);
        return response.getBody();
	}

	public CallForwardingNumberList getAllReachabilities(Integer phoneServiceId) {
        final HttpHeaders headers = new HttpHeaders();
        headers.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        final HttpEntity<?> httpRequestAcceptJson = new HttpEntity<Object>(headers);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneServiceId", phoneServiceId);
        // For phoneServiceId 7 the URL ends in "/reachabilities/7".
        ResponseEntity<CallForwardingNumberList> response = restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/reachabilities/{phoneServiceId}"), HttpMethod.GET, httpRequestAcceptJson, CallForwardingNumberList.class, urlVariables);
        return response.getBody();
	}

	public void updateForwardingNumber(Integer phoneServiceId, ReachabilityData d) {
        // The ReachabilityData becomes the JSON request body through the Jackson converter; no
        // Accept or Content-Type header is set explicitly.
        final HttpEntity<?> httpEntity = new HttpEntity<Object>(d);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneServiceId", phoneServiceId);
        // A null response type means no response body is extracted, so only the status matters:
        // with the default error handler an error status raises the template's exception.
        restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/reachabilities/{phoneServiceId}"), HttpMethod.POST, httpEntity, null, urlVariables);
    }

	public void assignToForwardingNumber(String countryCode, String areaCode, String subscriberIds, ReachabilityData d) {
        final HttpEntity<?> httpEntity = new HttpEntity<Object>(d);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("vorwahl", countryCode);
        urlVariables.put("prefix", areaCode);
        urlVariables.put("suffix", subscriberIds);
        // POSTs d to the same forwarding path the list queries use, without the used query
        // parameter.
        restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/forwarding/{vorwahl}/{prefix}/{suffix}"), HttpMethod.POST, httpEntity, null, urlVariables);
	}

	public void updateForwardingNumber(Integer phoneServiceId, String forwardingNumber, ReachabilityData d) {
        final HttpEntity<?> httpEntity = new HttpEntity<Object>(d);
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneServiceId", phoneServiceId);
        urlVariables.put("name", forwardingNumber);
        // The PUT targets one named entry under the phone service, with forwardingNumber filling
        // {name}; deleteForwardingNumber uses the identical path with DELETE.
        restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/reachabilities/{phoneServiceId}/{name}"), HttpMethod.PUT, httpEntity, null, urlVariables);
	}

	public void moveUp(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId) {
        
		// An empty map is sent as the PUT body, so the request carries an entity instead of none;
		// moveDown builds it the same way.
		MultiValueMap nullObject = new LinkedMultiValueMap();
        final HttpEntity<?> httpEntity = new HttpEntity<Object>(nullObject);
        
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("vorwahl", countryCode);
        urlVariables.put("prefix", areaCode);
        // phoneServiceId fills the {count} segment, and insertion order is irrelevant because
        // expansion is by key: "1", "2", "3" and 5 give ".../forwarding/1/2/3/5/up".
        urlVariables.put("count", phoneServiceId);
        urlVariables.put("suffix", subscriberIds);
        restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/forwarding/{vorwahl}/{prefix}/{suffix}/{count}/up"), HttpMethod.PUT, httpEntity, null, urlVariables);
	}

	public void moveDown(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId) {
		MultiValueMap nullObject = new LinkedMultiValueMap();
        final HttpEntity<?> httpEntity = new HttpEntity<Object>(nullObject);
        
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("vorwahl", countryCode);
        urlVariables.put("prefix", areaCode);
        urlVariables.put("count", phoneServiceId);
        urlVariables.put("suffix", subscriberIds);
        // Differs from moveUp only in the final "/down" segment.
        restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/forwarding/{vorwahl}/{prefix}/{suffix}/{count}/down"), HttpMethod.PUT, httpEntity, null, urlVariables);
	}

	public void unassignFromForwardingNumber(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId) {
		
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("vorwahl", countryCode);
        urlVariables.put("prefix", areaCode);
        urlVariables.put("count", phoneServiceId);
        urlVariables.put("suffix", subscriberIds);
        // A null entity sends neither headers nor body; the path is the moveUp path without its
        // direction segment.
        restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/forwarding/{vorwahl}/{prefix}/{suffix}/{count}"), HttpMethod.DELETE, null, null, urlVariables);
	}

	public void deleteForwardingNumber(Integer phoneServiceId, String forwardingNumber) {
        Map<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneServiceId", phoneServiceId);
        urlVariables.put("name", forwardingNumber);
        // Like the unassign call, this sends no entity; only the phone service id and name select
        // what is removed.
        restTemplate.exchange(rootUrl.concat("/rs/phoneservice/v1/reachabilities/{phoneServiceId}/{name}"), HttpMethod.DELETE, null, null, urlVariables);
	}

}
