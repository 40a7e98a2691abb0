/*
 * Contract for a REST client that fetches a VipContactsList and sends a
 * VipContactsSynchronization, with a configurable RestTemplate and root URL.
 */
package de.miverix.android.vip.rest;

import de.miverix.android.vip.model.VipContactsList;
import de.miverix.android.vip.model.VipContactsSynchronization;

import org.springframework.web.client.RestTemplate;

public interface VipContactsRestClient {

	VipContactsList list();

	void change(final VipContactsSynchronization synchronization);

	RestTemplate getRestTemplate();

	void setRestTemplate(RestTemplate restTemplate);

	void setRootUrl(String rootUrl);
}
