/*
 * Wraps an AgendaRestClient with retry and error handling supplied by an IRestClientSupport. Each
 * public call starts at attempt 0. Every attempt first calls prepareRequest, then the wrapped
 * client, and on any exception asks handleException whether to try again. The first try is
 * followed by up to three retries, so at most four calls are made. After that, or when
 * handleException returns false, the error goes to throwException. The RestTemplate and root URL
 * accessors pass straight through to the wrapped client.
 */
package de.miverix.android.callinstruction.rest;

import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.rest.model.AgendaWebserviceResult;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.web.client.RestTemplate;

public class AgendaRestClient__ {

    // fields -------------------------------------------------------------
    private IRestClientSupport restSupport;
    /**
     * The template and root URL setters change this wrapped client, so those changes affect every
     * later call made through this wrapper.
     */
    private AgendaRestClient restClient;

    // constructor --------------------------------------------------------
    public AgendaRestClient__(AgendaRestClient restClient,
                              IRestClientSupport restClientSupport) {
        this.restSupport = restClientSupport;
        this.restClient = restClient;
    }

    // setters ------------------------------------------------------------
    public void setUserId(int userId) {
        // Stored on the support object, not on the wrapped client.
        this.restSupport.setUserId(userId);
    }

    // methods impl --------------------------------------------------------
    public AgendaWebserviceResult save(AgendaEntry agenda)
            throws DisplayableException {
        return internalSave(agenda, 0);
    }

    private AgendaWebserviceResult internalSave(AgendaEntry agenda,
                                                int attempt) throws DisplayableException {
        // Runs before every attempt, retries included, not just once per public call.
        restSupport.prepareRequest();
        try {
            return restClient.save(agenda);
        } catch (Exception e) {
            // Trace: failures at attempts 0, 1 and 2 each recurse when handleException agrees. At
            // attempt 3 the count check fails first, so handleException is not called and the
            // fourth failure goes straight to throwException.
            if (attempt < 3 && restSupport.handleException(e)) {
                return internalSave(agenda, attempt + 1);
            } else {
                restSupport.throwException(e);
            }
        }
        // Reached only when throwException returns without throwing; callers then receive null.
        return null;
    }

    public AgendaWebserviceResult forceSave(AgendaEntry agenda)
            throws DisplayableException {
        return internalForceSave(agenda, 0);
    }

    private AgendaWebserviceResult internalForceSave(AgendaEntry agenda,
                                                     int attempt) throws DisplayableException {
        restSupport.prepareRequest();
        try {
            return restClient.forceSave(agenda);
        } catch (Exception e) {
            // Same rule as internalSave: attempts 0 to 3, then throwException.
            if (attempt < 3 && restSupport.handleException(e)) {
                return internalForceSave(agenda, attempt + 1);
            } else {
                restSupport.throwException(e);
            }
        }
        return null;
    }

    public AgendaWebserviceResult adaptiveSave(AgendaEntry agenda, Integer mode)
            throws DisplayableException {
        return internalAdaptiveSave(agenda, mode, 0);
    }

    private AgendaWebserviceResult internalAdaptiveSave(AgendaEntry agenda,
                                                        Integer mode, int attempt) throws DisplayableException {
        restSupport.prepareRequest();
        try {
            return restClient.adaptiveSave(agenda, mode);
        } catch (Exception e) {
            // The same mode is passed again on every attempt.
            if (attempt < 3 && restSupport.handleException(e)) {
                return internalAdaptiveSave(agenda, mode, attempt + 1);
            } else {
                restSupport.throwException(e);
            }
        }
        return null;
    }

    public AgendaWebserviceResult delete(String identifier)
            throws DisplayableException {
        return internalDelete(identifier, 0);
    }

    private AgendaWebserviceResult internalDelete(String identifier, int attempt)
            throws DisplayableException {
        restSupport.prepareRequest();
        try {
            return restClient.delete(identifier);
        } catch (Exception e) {
            if (attempt < 3 && restSupport.handleException(e)) {
                // The identifier is reused unchanged on each retry, so every attempt targets the
                // same entry.
                return internalDelete(identifier, attempt + 1);
            } else {
                restSupport.throwException(e);
            }
        }
        return null;
    }

    // getters and setters -----------------------------------------------
    public RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    // delegates -----------------------------------------------
    public void setRestTemplate(RestTemplate restTemplate) {
        this.restClient.setRestTemplate(restTemplate);
    }

    // delegates -----------------------------------------------
    public void setRootUrl(String rootUrl) {
        this.restClient.setRootUrl(rootUrl);
    }

}
