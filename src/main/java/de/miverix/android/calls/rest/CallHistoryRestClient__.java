/*
 * Wraps a CallHistoryRestClient with retries and error handling supplied by an IRestClientSupport.
 * Each public method starts a private recursive helper at attempt 0. The helper calls
 * prepareRequest, forwards to the client, and on any exception asks handleException whether to try
 * again. Once retries are refused or used up, the exception goes to throwException. Template and
 * root-URL accessors pass through to the client, and setUserId goes to the support object.
 */
package de.miverix.android.calls.rest;

import de.miverix.android.calls.model.Feedback;
import de.miverix.android.calls.model.MessageList;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

import org.springframework.web.client.RestTemplate;

public class CallHistoryRestClient__ {

	/**
	 * Shared by every call: it prepares each attempt, decides whether a failure is retried, and
	 * receives the final failure through throwException.
	 */
	private IRestClientSupport restSupport;
	/**
	 * Does the actual HTTP work; this wrapper only adds retries around it.
	 */
	private CallHistoryRestClient restClient;

	public CallHistoryRestClient__(final CallHistoryRestClient restClient,
			final IRestClientSupport restSupport) {
		this.restSupport = restSupport;
		this.restClient = restClient;
	}

	/**
	 * The user id is kept by the support object, not by this wrapper or the client.
	 */
	public void setUserId(final int userId) {
		restSupport.setUserId(userId);
	}

	public MessageList findMessageEntryBeforeTimestamp(
			final String timestmap, final Integer max)
			throws DisplayableException {
		return internalFindMessageEntryBeforeTimestamp(timestmap, max, 0);
	}

	private MessageList internalFindMessageEntryBeforeTimestamp(
			final String timestmap, final Integer max, int repeatCount)
			throws DisplayableException {

		// Runs before every attempt, retries included, because each retry re-enters this helper
		// from the top.
		restSupport.prepareRequest();

		try {
			return restClient.findMessageEntryBeforeTimestamp(timestmap, max);
		} catch (Exception e) {
			// Trace: attempts carry repeatCount 0, 1, 2 and 3. A failure at 3 skips
			// handleException and goes straight to throwException, so the server is called at most
			// four times.
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					// Pre-increment hands the next attempt number down, so recursion depth stays
					// bounded by the limit.
					return internalFindMessageEntryBeforeTimestamp(timestmap , max ,
							++repeatCount);
				}
			}
			restSupport.throwException(e);
		}

		// Reached only if throwException returns without throwing, in which case the caller gets
		// null instead of a list.
		return null;
	}

	public MessageList findNewerMessageEntry(final String start) throws DisplayableException {
		return internalFindNewerMessageEntry(start, 0);
	}

	private MessageList internalFindNewerMessageEntry(
			final String start, int repeatCount) throws DisplayableException {

		restSupport.prepareRequest();

		try {
			// A retry repeats the same start value, so every attempt asks for the same page.
			return restClient.findNewerMessageEntry(start);
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					return internalFindNewerMessageEntry(start, ++repeatCount);
				}
			}
			restSupport.throwException(e);
		}

		return null;
	}

	public void updateReadState(UpdateReadList updateReadList) throws DisplayableException {
		internalUpdateReadState(updateReadList, 0);
	}

	private void internalUpdateReadState(UpdateReadList updateReadList,
			int repeatCount) throws DisplayableException {
		restSupport.prepareRequest();

		try {
			restClient.updateReadState(updateReadList);
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					internalUpdateReadState(updateReadList, ++repeatCount);
					// The return stops a successful retry from falling through to throwException
					// with the earlier exception.
					return;
				}
			}
			restSupport.throwException(e);
		}

		
	}

	public void updateFlag(UpdateStateList updateStateList) throws DisplayableException {
		internalUpdateFlag(updateStateList, 0);
	}

	private void internalUpdateFlag(UpdateStateList updateStateList,
			int repeatCount) throws DisplayableException {
		restSupport.prepareRequest();

		try {
			// Each retry resends the same state list unchanged.
			restClient.updateFlag(updateStateList);
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					internalUpdateFlag(updateStateList, ++repeatCount);
					return;
				}
			}
			restSupport.throwException(e);
		}
	}

	public void markAllAsRead() throws DisplayableException {
		internalMarkAllAsRead(0);
	}

	private void internalMarkAllAsRead(int repeatCount) throws DisplayableException {
		restSupport.prepareRequest();

		try {
			restClient.markAllAsRead();
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					// Retry plus return, as in the read-state helper, keeps a recovered call from
					// being reported as failed.
					internalMarkAllAsRead(++repeatCount);
					return;
				}
			}
			restSupport.throwException(e);
		}
		
	}

	public void saveFeedback(Feedback feedback) throws DisplayableException {
		internalSaveFeedback(feedback, 0);
	}

	private void internalSaveFeedback(Feedback feedback, int repeatCount) throws DisplayableException {
		restSupport.prepareRequest();

		try {
			// The feedback object is resent as is on each retry.
			restClient.saveFeedback(feedback);
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					internalSaveFeedback(feedback, ++repeatCount);
					return;
				}
			}
			restSupport.throwException(e);
		}
		
	}
	
	public MessageList findHiddenMessageEntryBeforeTimestamp(
			final String timestmap, final Integer max)
			throws DisplayableException {
		return internalFindHiddenMessageEntryBeforeTimestamp(timestmap, max, 0);
	}

	private MessageList internalFindHiddenMessageEntryBeforeTimestamp(
			final String timestmap, final Integer max, int repeatCount)
			throws DisplayableException {

		restSupport.prepareRequest();

		try {
			return restClient.findHiddenMessageEntryBeforeTimestamp(timestmap, max);
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					return internalFindHiddenMessageEntryBeforeTimestamp(timestmap , max ,
							++repeatCount);
				}
			}
			restSupport.throwException(e);
		}

		// Null here has the same cause as in the other list queries: throwException returned
		// normally.
		return null;
	}

	public void updateHiddenState(UpdateHideList updateHideList) throws DisplayableException {
		internalUpdateHiddenState(updateHideList, 0);
	}

	private void internalUpdateHiddenState(UpdateHideList updateHideList,
			int repeatCount) throws DisplayableException {
		restSupport.prepareRequest();

		try {
			restClient.updateHiddenState(updateHideList);
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					internalUpdateHiddenState(updateHideList, ++repeatCount);
					return;
				}
			}
			restSupport.throwException(e);
		}
	}

	public void updateDeleteState(UpdateDeleteList updateDeleteList) throws DisplayableException {
		internalUpdateDeleteState(updateDeleteList, 0);
	}

	private void internalUpdateDeleteState(UpdateDeleteList updateDeleteList,
			int repeatCount) throws DisplayableException {
		restSupport.prepareRequest();

		try {
			restClient.updateDeleteState(updateDeleteList);
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					internalUpdateDeleteState(updateDeleteList, ++repeatCount);
					return;
				}
			}
			restSupport.throwException(e);
		}
	}

	public void emptyTrash() throws DisplayableException {
		internalEmptyTrash(0);
	}
	
	private void internalEmptyTrash(int repeatCount) throws DisplayableException {
		restSupport.prepareRequest();

		try {
			restClient.emptyTrash();
		} catch (Exception e) {
			if (repeatCount < 3) {
				boolean doRetry = restSupport.handleException(e);
				if (doRetry) {
					internalEmptyTrash(++repeatCount);
					return;
				}
			}
			restSupport.throwException(e);
		}
		
	}

	/**
	 * Pass-throughs to the wrapped client, so a template or root URL set here applies to every
	 * later call it makes, including retries.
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
