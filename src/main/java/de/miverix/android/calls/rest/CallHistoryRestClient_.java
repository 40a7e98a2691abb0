/*
 * Calls a REST server through a Spring RestTemplate: each method appends a fixed path under /rs/ch
 * to the root URL and runs one synchronous exchange. Queries send an Accept header for JSON and
 * get a MessageList back through the Jackson converter. The list-bean methods POST their bean as
 * the JSON body and ignore the reply. setRootUrl must run first, since the default root is empty.
 */
package de.miverix.android.calls.rest;

import android.content.Context;

import de.miverix.android.calls.model.Feedback;
import de.miverix.android.calls.model.MessageList;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

public final class CallHistoryRestClient_ implements CallHistoryRestClient {

    /**
     * Built in the constructor and replaceable through setRestTemplate; every request method reads
     * this field at call time.
     */
    private RestTemplate restTemplate;
    /**
     * Empty until setRootUrl runs; concat then yields just the path, e.g. "/rs/ch/feedback", which
     * carries no host.
     */
    private String rootUrl = "";

    public CallHistoryRestClient_(final Context context) {
        restTemplate = new RestTemplate();
        // Clearing the defaults first leaves Jackson as the only converter, so bodies are written
        // and read as JSON, and a response in another media type cannot be converted.
        restTemplate.getMessageConverters().clear();
        	
        restTemplate.getMessageConverters().add(new MappingJacksonHttpMessageConverter());
    }

    @Override
    public RestTemplate getRestTemplate() {
        return restTemplate;
    }

    @Override
    public void setRestTemplate(final RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    @Override
    public void setRootUrl(final String rootUrl) {
        this.rootUrl = rootUrl;
    }
    
    @Override
    public MessageList findMessageEntryBeforeTimestamp(final String timestmap , final Integer max) {
        final HttpHeaders requestHeaders_ = new HttpHeaders();
        requestHeaders_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        final HttpEntity<?> requestEntity_ = new HttpEntity<Object>(requestHeaders_);
        // Placeholders are filled from this map by name, so max travels under the key count.
        // Timestamp "T" and max 50 give ...?timestamp=T&max=50, with values URL-encoded by the
        // template.
        final Map<String, Object> urlVariables_ = new HashMap<String, Object>();
        urlVariables_.put("count", max);
        urlVariables_.put("timestamp", timestmap);
        // With the default error handler, 4xx and 5xx replies and I/O failures throw, so a body is
        // returned only after success; it may be null when the reply is empty.
        final ResponseEntity<MessageList> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/findmessageentrybeforetimestamp?timestamp={timestamp}&max={count}"), HttpMethod.GET, requestEntity_, MessageList.class, urlVariables_);
        return responseEntity_.getBody();
    }

    @Override
    public MessageList findNewerMessageEntry(final String start) {
        final HttpHeaders requestHeaders_ = new HttpHeaders();
        requestHeaders_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        final HttpEntity<?> requestEntity_ = new HttpEntity<Object>(requestHeaders_);
        final Map<String, Object> urlVariables_ = new HashMap<String, Object>();
        urlVariables_.put("start", start);
        // The page size is fixed at 1000 in the path; only start is substituted.
        final ResponseEntity<MessageList> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/findnewermessageentry?start={start}&max=1000"), HttpMethod.GET, requestEntity_, MessageList.class, urlVariables_);
        return responseEntity_.getBody();
    }

    @Override
    public void markAllAsRead() {
        // No entity and no response type are given, so the GET carries no headers or body and the
        // reply body is not read; failures show only as exceptions.
        final ResponseEntity<Object> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/allmessageentryread"), HttpMethod.GET, null, null);    
        
    }

    @Override
    public MessageList findHiddenMessageEntryBeforeTimestamp(
    		final String timestmap , final Integer max) {
    	final HttpHeaders requestHeaders_ = new HttpHeaders();
        requestHeaders_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        final HttpEntity<?> requestEntity_ = new HttpEntity<Object>(requestHeaders_);
        final Map<String, Object> urlVariables_ = new HashMap<String, Object>();
        urlVariables_.put("count", max);
        urlVariables_.put("timestamp", timestmap);
        // Same query shape as findMessageEntryBeforeTimestamp, aimed at the path for hidden
        // entries.
        final ResponseEntity<MessageList> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/findhidemessageentrybeforetimestamp?timestamp={timestamp}&max={count}"), HttpMethod.GET, requestEntity_, MessageList.class, urlVariables_);
        return responseEntity_.getBody();
    }

    @Override
    public void emptyTrash() {
        // Like markAllAsRead, a body-less GET whose reply is not read.
        final ResponseEntity<Object> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/emptymessageentrytrash"), HttpMethod.GET, null, null);     
        
    }

    @Override
    public void updateReadState(UpdateReadList updateReadList) {
        // The bean becomes the request body, written as JSON by the Jackson converter; that
        // converter also sets the content type, since no headers are given here.
        final HttpEntity<?> requestEntity_ = new HttpEntity<Object>(updateReadList);
        final ResponseEntity<Object> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/updatemessageentryread"), HttpMethod.POST, requestEntity_, null);
        
    }

    @Override
    public void updateFlag(UpdateStateList updateStateList) {
        final HttpEntity<?> requestEntity_ = new HttpEntity<Object>(updateStateList);
        final ResponseEntity<Object> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/updatemessageentrystate"), HttpMethod.POST, requestEntity_, null);
        
        
    }

    @Override
    public void saveFeedback(Feedback feedback) {
        final HttpEntity<?> requestEntity_ = new HttpEntity<Object>(feedback);
        final ResponseEntity<Object> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/feedback"), HttpMethod.POST, requestEntity_, null);
        
    }
    
    @Override
	public void updateHiddenState(UpdateHideList updateHideList) {
    	final HttpEntity<?> requestEntity_ = new HttpEntity<Object>(updateHideList);
        // Hide and delete updates follow the same POST pattern, each to its own path, with no
        // response type, so any reply body is dropped.
        final ResponseEntity<Object> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/updatemessageentryhide"), HttpMethod.POST, requestEntity_, null);
	}

	@Override
	public void updateDeleteState(UpdateDeleteList updateDeleteList) {
		final HttpEntity<?> requestEntity_ = new HttpEntity<Object>(updateDeleteList);
        final ResponseEntity<Object> responseEntity_ = restTemplate.exchange(rootUrl.concat("/rs/ch/updatemessageentrydelete"), HttpMethod.POST, requestEntity_, null);
		
	}

}
