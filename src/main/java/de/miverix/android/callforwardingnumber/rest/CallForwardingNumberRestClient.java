/*
 * Declares the REST operations on call-forwarding data: reading the account's phone services,
 * listing assigned or unassigned entries for a number split into three strings, and listing all
 * entries of a phone service id. It also covers creating, updating, assigning, unassigning,
 * deleting and moving entries up or down. Setters let callers replace the HTTP template and the
 * base URL.
 */
package de.miverix.android.callforwardingnumber.rest;

import de.miverix.android.callforwardingnumber.model.CallForwardingNumberList;
import de.miverix.android.callforwardingnumber.model.PhoneServiceList;
import de.miverix.android.callforwardingnumber.model.ReachabilityData;

import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public interface CallForwardingNumberRestClient {
	RestTemplate getRestTemplate();
	void setRestTemplate(RestTemplate restTemplate);
	void setRootUrl(String rootUrl);
	/**
	 * Only the four read methods declare RestClientException; because it is unchecked, the write
	 * methods can throw it too without declaring it.
	 */
	PhoneServiceList getPhoneServiceId() throws RestClientException;
	CallForwardingNumberList getCallForwardingNumbers(String countryCode, String areaCode, String subscriberIds) throws RestClientException;
	CallForwardingNumberList getUnassignedReachabilities(String countryCode, String areaCode, String subscriberIds) throws RestClientException;
	CallForwardingNumberList getAllReachabilities(Integer phoneServiceId) throws RestClientException;
	void updateForwardingNumber(Integer phoneServiceId, ReachabilityData d);
	void updateForwardingNumber(Integer phoneServiceId, String forwardingNumber, ReachabilityData d);
	void assignToForwardingNumber(String countryCode, String areaCode, String subscriberIds, ReachabilityData d);
	void unassignFromForwardingNumber(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId);
	void deleteForwardingNumber(Integer phoneServiceId, String forwardingNumber);
	void moveUp(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId);
	void moveDown(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId);
}
