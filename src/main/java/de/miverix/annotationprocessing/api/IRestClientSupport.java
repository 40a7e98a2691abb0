/*
 * Hooks used around each REST call: prepare the request, decide whether an exception warrants a
 * retry, convert it to a DisplayableException, and set the user id.
 */
package de.miverix.annotationprocessing.api;

public interface IRestClientSupport {

	void prepareRequest() throws DisplayableException;

	boolean handleException(Exception exception);

	void throwException(Exception exception) throws DisplayableException;

	void setUserId(int userId);
}
