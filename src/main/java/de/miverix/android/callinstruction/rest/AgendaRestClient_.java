/*
 * Sends agenda requests with Spring's RestTemplate as POSTs to fixed paths appended to a settable
 * root URL, and returns the parsed reply. Each call wraps its input in an HttpEntity and hands it
 * to exchange, which sends it and turns the response into an AgendaWebserviceResult; the method
 * then returns the body. Exceptions thrown by exchange, for example on an error status, reach the
 * caller unchanged. Set the root URL and template before issuing calls, because every request
 * reads them at send time.
 */
package de.miverix.android.callinstruction.rest;

import android.content.Context;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.rest.model.AgendaWebserviceResult;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.converter.json.MappingJacksonHttpMessageConverter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public final class AgendaRestClient_ implements AgendaRestClient {

    // fields -------------------------------------------------------------
    private RestTemplate restTemplate;
    private String rootUrl;

    // constructor --------------------------------------------------------
    public AgendaRestClient_(Context context) {

        restTemplate = new RestTemplate();
        rootUrl = "";

        // Clearing the defaults leaves Jackson as the only converter. Request bodies are therefore
        // written as JSON and replies read as JSON, and a reply in another media type has no
        // converter to read it.
        restTemplate.getMessageConverters().clear();
        restTemplate.getMessageConverters().add(
                new MappingJacksonHttpMessageConverter());
    }

    // getters and setters -----------------------------------------------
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

    // methods impl --------------------------------------------------------
    @Override
    public AgendaWebserviceResult save(AgendaEntry agenda) {
        final HttpEntity<AgendaEntry> _httpRequestEntity = new HttpEntity<AgendaEntry>(
                agenda);
        // The root is joined to the path by plain concatenation. A root that ends in a slash
        // yields a doubled slash before rs.
        final HttpEntity<AgendaWebserviceResult> _httpResponseEntity = restTemplate.exchange(rootUrl
                        .concat("/rs/agenda/save"), HttpMethod.POST,
                _httpRequestEntity, AgendaWebserviceResult.class);
        // The body is null when the server sends none, so callers should not assume a result
        // object.
        return _httpResponseEntity.getBody();
    }

    @Override
    public AgendaWebserviceResult forceSave(AgendaEntry agenda) {
        final HttpEntity<AgendaEntry> _httpRequestEntity = new HttpEntity<AgendaEntry>(
                agenda);
        final HttpEntity<AgendaWebserviceResult> _httpResponseEntity = restTemplate.exchange(rootUrl
                        .concat("/rs/agenda/forcesave"), HttpMethod.POST,
                _httpRequestEntity, AgendaWebserviceResult.class);
        return _httpResponseEntity.getBody();
    }

    @Override
    public AgendaWebserviceResult adaptiveSave(AgendaEntry agenda, Integer mode) {
        final HttpEntity<AgendaEntry> _httpRequestEntity = new HttpEntity<AgendaEntry>(
                agenda);
        // RestTemplate fills {mode} in the query string from this map and URL-encodes the value.
        Map<String, Integer> uriVariables = new HashMap<String, Integer>();
        uriVariables.put("mode", mode);
        final HttpEntity<AgendaWebserviceResult> _httpResponseEntity = restTemplate.exchange(rootUrl
                        .concat("/rs/agenda/adaptivesave?mode={mode}"),
                HttpMethod.POST, _httpRequestEntity,
                AgendaWebserviceResult.class, uriVariables);
        return _httpResponseEntity.getBody();
    }

    @Override
    public AgendaWebserviceResult delete(String identifier) {
        // An empty form map is the request body; the identifier travels only in the path, filled
        // from the {identifier} entry and URL-encoded by RestTemplate.
        MultiValueMap<String, String> formData = new LinkedMultiValueMap<String, String>();
        final HttpEntity<MultiValueMap<String, String>> _httpRequestEntity = new HttpEntity<MultiValueMap<String, String>>(
                formData, null);
        Map<String, String> uriVariables = new HashMap<String, String>();
        uriVariables.put("identifier", identifier);
        final HttpEntity<AgendaWebserviceResult> _httpResponseEntity = restTemplate.exchange(rootUrl
                        .concat("/rs/agenda/delete/{identifier}"),
                HttpMethod.POST, _httpRequestEntity,
                AgendaWebserviceResult.class, uriVariables);
        return _httpResponseEntity.getBody();
    }
}
