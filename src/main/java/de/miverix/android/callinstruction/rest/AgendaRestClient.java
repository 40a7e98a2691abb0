/*
 * Declares the agenda web service calls: three kinds of save and a delete by identifier, each
 * returning an AgendaWebserviceResult. It also exposes the RestTemplate and the root URL these
 * calls use.
 */
package de.miverix.android.callinstruction.rest;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.rest.model.AgendaWebserviceResult;

import org.springframework.web.client.RestTemplate;

public interface AgendaRestClient {

    public RestTemplate getRestTemplate();

    public void setRestTemplate(RestTemplate restTemplate);

    public void setRootUrl(String rootUrl);

    public AgendaWebserviceResult save(AgendaEntry agenda);

    public AgendaWebserviceResult forceSave(AgendaEntry agenda);

    public AgendaWebserviceResult adaptiveSave(AgendaEntry agenda, Integer mode);

    public AgendaWebserviceResult delete(String identifier);

}
