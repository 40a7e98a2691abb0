/*
 * Adds preparation and retry handling around a CallForwardingNumberRestClient. Each public
 * operation starts an attempt counter at 0 and calls a private twin. The twin first runs
 * prepareRequest on the IRestClientSupport, then passes the same arguments to the wrapped client.
 * When the client throws, handleException decides whether to try again, up to three retries;
 * otherwise the exception goes to throwException, which reaches callers as the declared
 * DisplayableException. The user id and the template and root URL accessors pass straight through
 * to the support object or the client, both fixed at construction.
 */
package de.miverix.android.callforwardingnumber.rest;

import de.miverix.android.callforwardingnumber.model.CallForwardingNumberList;
import de.miverix.android.callforwardingnumber.model.PhoneServiceList;
import de.miverix.android.callforwardingnumber.model.ReachabilityData;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.web.client.RestTemplate;

public class CallForwardingNumberRestClient__ {
	/**
	 * Shared by every attempt of every operation: prepareRequest runs before each attempt,
	 * handleException judges each failure eligible for retry, and throwException receives the
	 * final one.
	 */
	private IRestClientSupport restSupport;
	
	/**
	 * Performs the actual requests; this class only forwards arguments and results.
	 */
	private CallForwardingNumberRestClient restClient;
	
	/**
	 * Neither argument is checked. A null support fails with NullPointerException at
	 * prepareRequest, outside the try block, while a null client fails inside it, so that
	 * exception goes through the retry handling like a request error.
	 */
	public CallForwardingNumberRestClient__(CallForwardingNumberRestClient client, IRestClientSupport support) {
		restSupport = support;
		restClient = client;
	}
	
	/**
	 * Passes the id to the support object only; the wrapped client never receives it.
	 */
	public void setUserId(int uid) {
		restSupport.setUserId(uid);
	}
	
	public PhoneServiceList getPhoneServiceId() throws DisplayableException {
		return internalGetPhoneServiceId(0);
	}
	
	/**
	 * Attempts run with retry 0, 1, 2 and 3. The check retry < 3 permits a retry after each of the
	 * first three failures, so the client is called at most four times. The fourth failure goes to
	 * throwException without handleException being consulted, because the && short-circuits.
	 */
	private PhoneServiceList internalGetPhoneServiceId(final int retry) throws DisplayableException {
		// Runs again on every retry, since each retry re-enters this method.
		restSupport.prepareRequest();
		try {
			// Success on any attempt returns its result to the public caller through the chain of
			// recursive returns.
			return restClient.getPhoneServiceId();
		}
		catch (Exception e) { 
			// The retry runs inside the catch block, so an exception thrown by a later attempt's
			// throwException leaves this frame directly instead of being caught again here.
			if (retry < 3 && restSupport.handleException(e)) {
		        return internalGetPhoneServiceId(retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
		// Reached only if throwException returns without throwing, in which case the caller gets
		// null.
		return null;
	}
	
	public CallForwardingNumberList getCallForwardingNumbers(String countryCode, String areaCode, String subscriberIds) throws DisplayableException {
		return internalGetCallForwardingNumbers(countryCode, areaCode, subscriberIds, 0);
	}
	
	/**
	 * The three number parts go unchanged to every attempt, so a retry repeats exactly the same
	 * query.
	 */
	private CallForwardingNumberList internalGetCallForwardingNumbers(String countryCode, String areaCode, String subscriberIds, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			return restClient.getCallForwardingNumbers(countryCode, areaCode, subscriberIds);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        return internalGetCallForwardingNumbers(countryCode, areaCode, subscriberIds, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
		return null;
	}
	
	public CallForwardingNumberList getUnassignedReachabilities(String countryCode, String areaCode, String subscriberIds) throws DisplayableException {
		return internalGetUnassignedReachabilities(countryCode, areaCode, subscriberIds, 0);
	}
	
	private CallForwardingNumberList internalGetUnassignedReachabilities(String countryCode, String areaCode, String subscriberIds, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			return restClient.getUnassignedReachabilities(countryCode, areaCode, subscriberIds);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        return internalGetUnassignedReachabilities(countryCode, areaCode, subscriberIds, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
		return null;
	}
	
	public CallForwardingNumberList getAllReachabilities(Integer phoneServiceId) throws DisplayableException {
		return internalGetAllReachabilities(phoneServiceId, 0);
	}
	
	private CallForwardingNumberList internalGetAllReachabilities(Integer phoneServiceId, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			return restClient.getAllReachabilities(phoneServiceId);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        return internalGetAllReachabilities(phoneServiceId, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
		return null;
	}
	
	public void updateForwardingNumber(Integer phoneServiceId, String forwardingNumber, ReachabilityData d) throws DisplayableException {
		internalUpdateForwardingNumber(phoneServiceId, forwardingNumber, d, 0);
	}
	
	/**
	 * In the void variants nothing is passed back: the method returns as soon as any attempt,
	 * first or retried, completes without an exception.
	 */
	private void internalUpdateForwardingNumber(Integer phoneServiceId, String forwardingNumber, ReachabilityData d, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.updateForwardingNumber(phoneServiceId, forwardingNumber, d);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        internalUpdateForwardingNumber(phoneServiceId, forwardingNumber, d, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
	}
	
	public void updateForwardingNumber(Integer phoneServiceId, ReachabilityData d) throws DisplayableException {
		internalUpdateForwardingNumber(phoneServiceId, d, 0);
	}
	
	/**
	 * Wraps the two-argument update overload; its retries keep their own counter starting at 0,
	 * independent of any other call.
	 */
	private void internalUpdateForwardingNumber(Integer phoneServiceId, ReachabilityData d, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.updateForwardingNumber(phoneServiceId, d);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        internalUpdateForwardingNumber(phoneServiceId, d, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
	}
	
	public void assignToForwardingNumber(String countryCode, String areaCode, String subscriberIds, ReachabilityData d) throws DisplayableException {
		internalAssignToForwardingNumber(countryCode, areaCode, subscriberIds, d, 0);
	}
	
	private void internalAssignToForwardingNumber(String countryCode, String areaCode, String subscriberIds, ReachabilityData d, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.assignToForwardingNumber(countryCode, areaCode, subscriberIds, d);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        internalAssignToForwardingNumber(countryCode, areaCode, subscriberIds, d, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
	}
	
	public void unassignFromForwardingNumber(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId) throws DisplayableException {
		internalUnassignFromForwardingNumber(countryCode, areaCode, subscriberIds, phoneServiceId, 0);
	}
	
	/**
	 * Each retry sends the identical unassign request again with the same four arguments.
	 */
	private void internalUnassignFromForwardingNumber(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.unassignFromForwardingNumber(countryCode, areaCode, subscriberIds, phoneServiceId);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        internalUnassignFromForwardingNumber(countryCode, areaCode, subscriberIds, phoneServiceId, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
	}
	
	public void deleteForwardingNumber(Integer phoneServiceId, String forwardingNumber) throws DisplayableException {
		internalDeleteForwardingNumber(phoneServiceId, forwardingNumber, 0);
	}
	
	private void internalDeleteForwardingNumber(Integer phoneServiceId, String forwardingNumber, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			restClient.deleteForwardingNumber(phoneServiceId, forwardingNumber);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        internalDeleteForwardingNumber(phoneServiceId, forwardingNumber, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
	}
	
	public void moveUp(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId) throws DisplayableException {
		internalMoveUp(countryCode, areaCode, subscriberIds, phoneServiceId, 0);
	}
	
	private void internalMoveUp(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			// A retry after a failed move sends the same move again; whether the failed attempt
			// already took effect is not checked here.
			restClient.moveUp(countryCode, areaCode, subscriberIds, phoneServiceId);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        internalMoveUp(countryCode, areaCode, subscriberIds, phoneServiceId, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
	}
	
	public void moveDown(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId) throws DisplayableException {
		internalMoveDown(countryCode, areaCode, subscriberIds, phoneServiceId, 0);
	}
	
	private void internalMoveDown(String countryCode, String areaCode, String subscriberIds, Integer phoneServiceId, final int retry) throws DisplayableException {
		restSupport.prepareRequest();
		try {
			// The same retry reasoning as moveUp applies, with the downward move repeated on each
			// retry.
			restClient.moveDown(countryCode, areaCode, subscriberIds, phoneServiceId);
		}
		catch (Exception e) { 
			if (retry < 3 && restSupport.handleException(e)) {
		        internalMoveDown(countryCode, areaCode, subscriberIds, phoneServiceId, retry + 1);
			}
			else {
				restSupport.throwException(e);
			}
		}
	}
	
	/**
	 * These three accessors skip prepareRequest and the retry handling and act directly on the
	 * wrapped client.
	 */
	public RestTemplate getRestTemplate() {
		return restClient.getRestTemplate();
	}

	public void setRestTemplate(RestTemplate restTemplate) {
		restClient.setRestTemplate(restTemplate);
	}

	public void setRootUrl(String rootUrl) {
		restClient.setRootUrl(rootUrl);
	}
	
}
