/*
 * Client for the contact sync web service: it posts a ContactSynchronization and deletes all
 * synced contacts of one account type and device. setRootUrl sets the base URL that the request
 * paths are appended to.
 */
package de.miverix.android.services.contactsync.rest;

import org.springframework.web.client.RestTemplate;

public interface ContactsRestClient
{

  RestTemplate getRestTemplate();

  void setRestTemplate(final RestTemplate restTemplate);

  void setRootUrl(final String rootUrl);

  void change(final ContactSynchronization contactSynchronization);

  void deleteAll(final String accountType, final String deviceId);

}
