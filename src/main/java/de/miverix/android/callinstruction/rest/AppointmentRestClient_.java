/*
 * Implements AppointmentRestClient as a thin JSON client over Spring's RestTemplate. Each call
 * sets an Accept header of application/json, fills the URI template variables from a map, and
 * calls exchange with rootUrl joined to a fixed path. It then returns the response body, which
 * Jackson has turned into the result type. The constructor limits the template to a single Jackson
 * converter, so request bodies and responses are both JSON. No retry or error translation happens
 * here: exchange's exceptions reach the caller, which is AppointmentRestClient__ when it wraps
 * this class.
 */
package de.miverix.android.callinstruction.rest;

import android.content.Context;

import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.callinstruction.rest.model.AppointmentListBean;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBean;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBeanList;
import de.miverix.android.callinstruction.rest.model.DeleteAppointmentResult;
import de.miverix.android.callinstruction.rest.model.SaveAppointmentResult;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public final class AppointmentRestClient_ implements AppointmentRestClient {

    /**
     * Used by every request method; setRestTemplate replaces it as a whole, so a template passed
     * in from outside keeps whatever converters it has, not the Jackson-only list built in the
     * constructor.
     */
    private RestTemplate restTemplate;
    private String rootUrl;

    public AppointmentRestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
        // Clearing the default converters leaves Jackson as the only one, so every body in and out
        // of this client is read or written as JSON.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(new org.springframework.http.converter.json.MappingJacksonHttpMessageConverter());
    }

    @Override
	public org.springframework.web.client.RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
	public void setRestTemplate(org.springframework.web.client.RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    @Override
	public void setRootUrl(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
	public AppointmentListBean findByPeriod(String start, String end) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);
        // The map keys must match the placeholder names in the URL template below; exchange
        // expands each placeholder from this map and encodes the value into the URI.
        java.util.HashMap<String, Object> uriVars = new java.util.HashMap<String, Object>();
        uriVars.put("start", start);
        uriVars.put("end", end);
        // For example, start "a" and end "b" expand to rootUrl +
        // "/rs/dp/findbyperiodobj?start=a&end=b".
        ResponseEntity<AppointmentListBean> response = restTemplate.exchange(rootUrl.concat("/rs/dp/findbyperiodobj?start={start}&end={end}"), HttpMethod.GET, requestEntity, AppointmentListBean.class, uriVars);
        return response.getBody();
    }

    @Override
	public AppointmentListBean findUpcomingEntries(Integer count) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);
        java.util.HashMap<String, Object> uriVars = new java.util.HashMap<String, Object>();
        // The Integer is converted to text when the template expands, so count 5 gives "?count=5".
        uriVars.put("count", count);
        ResponseEntity<AppointmentListBean> response = restTemplate.exchange(rootUrl.concat("/rs/dp/findupcoming?count={count}"), HttpMethod.GET, requestEntity, AppointmentListBean.class, uriVars);
        return response.getBody();
    }

    @Override
	public AppointmentWSBeanList findBeforeTimestamp(String timeStamp, Integer max) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);
        java.util.HashMap<String, Object> uriVars = new java.util.HashMap<String, Object>();
        // The map key is "timeStamp" to match the placeholder, while the query parameter sent to
        // the server is "timestamp".
        uriVars.put("timeStamp", timeStamp);
        uriVars.put("max", max);
        ResponseEntity<AppointmentWSBeanList> response = restTemplate.exchange(rootUrl.concat("/rs/dp/findbeforetimestamp?timestamp={timeStamp}&max={max}"), HttpMethod.GET, requestEntity, AppointmentWSBeanList.class, uriVars);
        return response.getBody();
    }

    @Override
	public AppointmentWSBeanList findAfterTimestamp(String timeStamp, Integer max) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);
        java.util.HashMap<String, Object> uriVars = new java.util.HashMap<String, Object>();
        uriVars.put("timeStamp", timeStamp);
        uriVars.put("max", max);
        ResponseEntity<AppointmentWSBeanList> response = restTemplate.exchange(rootUrl.concat("/rs/dp/findaftertimestamp?timestamp={timeStamp}&max={max}"), HttpMethod.GET, requestEntity, AppointmentWSBeanList.class, uriVars);
        return response.getBody();
    }

    @Override
	public Profile getDefaultCallHandling() {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(headers);
        // This path has no placeholders, so the exchange overload used here takes no URI variable
        // map.
        ResponseEntity<Profile> response = restTemplate.exchange(rootUrl.concat("/rs/dp/dch/find"), HttpMethod.GET, requestEntity, Profile.class);
        return response.getBody();
    }

    @Override
	public SaveAppointmentResult save(AppointmentWSBean wsBean) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        // The bean is the request body; with only the Jackson converter registered it is written
        // as JSON.
        HttpEntity<Object> requestEntity = new HttpEntity<Object>((Object)wsBean, headers);
        ResponseEntity<SaveAppointmentResult> response = restTemplate.exchange(rootUrl.concat("/rs/dp/saveorupdate"), HttpMethod.POST, requestEntity, SaveAppointmentResult.class);
        return response.getBody();
    }

    @Override
	public SaveAppointmentResult saveAndOverrideConflicts(AppointmentWSBean wsBean) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>((Object)wsBean, headers);
        // Same request as save, sent to the "/do" sub-path instead; the endpoint's name reads as
        // the conflict-overriding variant of save.
        ResponseEntity<SaveAppointmentResult> response = restTemplate.exchange(rootUrl.concat("/rs/dp/saveorupdate/do"), HttpMethod.POST, requestEntity, SaveAppointmentResult.class);
        return response.getBody();
    }

    @Override
	public DeleteAppointmentResult delete(String id) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        // The id travels in the URL path; the request body is just this empty map.
        org.springframework.util.LinkedMultiValueMap<String, Object> formParams = new org.springframework.util.LinkedMultiValueMap<String, Object>();
        HttpEntity<Object> requestEntity = new HttpEntity<Object>(formParams, headers);
        java.util.HashMap<String, Object> uriVars = new java.util.HashMap<String, Object>();
        uriVars.put("id", id);
        // Deletion is sent as a POST to "/rs/dp/delete/{id}", not as an HTTP DELETE, so the server
        // endpoint must accept POST.
        ResponseEntity<DeleteAppointmentResult> response = restTemplate.exchange(rootUrl.concat("/rs/dp/delete/{id}"), HttpMethod.POST, requestEntity, DeleteAppointmentResult.class, uriVars);
        return response.getBody();
    }

    @Override
	public SaveAppointmentResult saveDefaultCallHandling(Profile wsBean) {
        HttpHeaders headers = new HttpHeaders();
        headers.setAccept(java.util.Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<Object> requestEntity = new HttpEntity<Object>((Object)wsBean, headers);
        // Sends a Profile rather than an appointment bean but reads the reply as
        // SaveAppointmentResult, the same type save returns.
        ResponseEntity<SaveAppointmentResult> response = restTemplate.exchange(rootUrl.concat("/rs/dp/dch/saveorupdate"), HttpMethod.POST, requestEntity, SaveAppointmentResult.class);
        return response.getBody();
    }
}
