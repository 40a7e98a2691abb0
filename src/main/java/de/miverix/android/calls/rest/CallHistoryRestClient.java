/*
 * Declares the message-list queries and bulk state updates a client sends to a REST server. It
 * also declares accessors for the RestTemplate and root URL that every request is built on.
 */
package de.miverix.android.calls.rest;

import de.miverix.android.calls.model.Feedback;
import de.miverix.android.calls.model.MessageList;

import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public interface CallHistoryRestClient {

  RestTemplate getRestTemplate();

  void setRestTemplate(RestTemplate restTemplate);

  void setRootUrl(String rootUrl);

  MessageList findMessageEntryBeforeTimestamp(String timestmap , Integer max);

  MessageList findNewerMessageEntry(String start);

  void markAllAsRead();
  
  /**
   * RestClientException is a Spring unchecked exception, so this throws clause does not force
   * callers to catch it.
   */
  MessageList findHiddenMessageEntryBeforeTimestamp(String timestmap , Integer max) throws RestClientException;
  
  void updateReadState(UpdateReadList updateReadList);
  
  void updateFlag(UpdateStateList updateStateList);
 
  void saveFeedback(Feedback feedback);
  
  void  updateHiddenState(UpdateHideList updateHideList);
  
  void updateDeleteState(UpdateDeleteList updateDeleteList);

  void emptyTrash();
}
