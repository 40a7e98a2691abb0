package de.miverix.android.vip.rest;

import android.content.Context;

import de.miverix.android.vip.model.VipContactsList;
import de.miverix.android.vip.model.VipContactsSynchronization;

import java.util.Collections;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * The older VIP contacts client: the account's VIP contacts are read from, and changes sent to, the
 * older contact service under rootUrl + "/rs/contacts/...". Bodies are JSON (Jackson only).
 */
public final class VipContactsRestClient_
    implements VipContactsRestClient
{

    private RestTemplate restTemplate;
    private String rootUrl;

    public VipContactsRestClient_(Context context) {
        restTemplate = new RestTemplate();
        rootUrl = "";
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

    public VipContactsList list() {
        HttpHeaders httpHeaders_ = new HttpHeaders();
        httpHeaders_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<?> httpEntity_ = new HttpEntity<Object>(httpHeaders_);
        ResponseEntity<VipContactsList> response = restTemplate.exchange(rootUrl.concat("/rs/contacts/list"), HttpMethod.GET, httpEntity_, VipContactsList.class);
        return response.getBody();
    }

    public void change(VipContactsSynchronization synchronization) {
        HttpHeaders httpHeaders_ = new HttpHeaders();
        httpHeaders_.setAccept(Collections.singletonList(MediaType.parseMediaType("application/json")));
        HttpEntity<?> httpEntity_ = new HttpEntity<Object>(synchronization, httpHeaders_);
        restTemplate.exchange(rootUrl.concat("/rs/contacts/change"), HttpMethod.POST, httpEntity_, null);
    }

}
