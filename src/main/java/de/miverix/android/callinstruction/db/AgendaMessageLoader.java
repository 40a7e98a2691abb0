/*
 * Supplies excuse phrases to listeners, reading them from AgendaMessageDAO and refreshing that
 * store from the call-handling REST service. Each fetchExcusePhrase variant chooses between a
 * remote sync and a local read. It syncs when no remote rows are stored, when the last-fetch
 * preference is 0, or when that fetch lies more than 24 hours back. A sync adds new server
 * messages, deletes stored remote ones the server no longer lists, records the fetch time and then
 * publishes all stored messages. Results reach listeners as EXCUSE_PHARSE_FILTER_LOADED events,
 * and failures as EXCUSE_PHARSE_ERROR_LOADED with no payload.
 */
package de.miverix.android.callinstruction.db;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.callinstruction.model.AgendaMessage;
import de.miverix.android.callinstruction.rest.CallHandlingRestClient__;
import de.miverix.android.callinstruction.rest.model.CallHandlingMessage;
import de.miverix.android.callinstruction.rest.model.CallHandlingMessageList;
import de.miverix.android.callinstruction.utils.AgendaMessageNormalizer;
import de.miverix.android.callinstruction.utils.InstructionResolver;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;

public class AgendaMessageLoader {

    public static final String EXCUSE_PHARSE_LOADED = "EXCUSE_PHARSE_LOADED";
    public static final String EXCUSE_PHARSE_FILTER_LOADED = "EXCUSE_PHARSE_FILTER_LOADED";
    public static final String EXCUSE_PHARSE_ERROR_LOADED = "EXCUSE_PHARSE_ERROR_LOADED";

    protected RestClientFactory restClientFactory;

    protected EventDispatcher eventDispatcher;

    protected AgendaMessageDAO messageDao;

    protected AgendaMessageNormalizer normalizer;

    protected InstructionResolver instructionResolver;

    protected ApplicationState appState;

    protected ApplicationPreferences_ mPreferences;

    private int instructionId = 0;
    private String searchText = "";
    /**
     * Stops either remote fetch method from starting a second sync while one is running. It is
     * cleared on success and on DisplayableException.
     */
    private boolean isFetching = false;
    private CallHandlingRestClient__ callHandlingRestClient;
    private CallHandlingMessageList callHandlingMessageList;

    /**
     * Must run after the injected fields are set, since it uses the factory and the DAO. An empty
     * remote store triggers a sync right away.
     */
    protected void afterInject() {
        callHandlingRestClient = restClientFactory.createCallHandlingRestClient();
        callHandlingMessageList = new CallHandlingMessageList();
        List<AgendaMessage> remoteMessage = messageDao.getRemoteMessage();
        if(remoteMessage.size() == 0 ){
            fetchRemoteExcusePhrase();
        }
    }

    public void addUpdateListener(EventListener eventListener) {
        // Registers for the filtered-result and error events only; EXCUSE_PHARSE_LOADED is never
        // dispatched in this class.
        eventDispatcher.addListener(EXCUSE_PHARSE_FILTER_LOADED, eventListener);
        eventDispatcher.addListener(EXCUSE_PHARSE_ERROR_LOADED, eventListener);

    }

    protected void fireUpdate(List<AgendaMessage> messages) {
        eventDispatcher.dispatchEvent(EXCUSE_PHARSE_FILTER_LOADED, messages);
    }

    /**
     * Records the instruction and search text. If a sync is due, listeners get the full unfiltered
     * list; otherwise a local search runs and only matching messages are sent.
     */
    public void fetchExcusePhrase(int instruction, String searchText) {
        this.instructionId = instruction;
        this.searchText = searchText;
        List<AgendaMessage> remoteMessage = messageDao.getRemoteMessage();
        if (remoteMessage.size() > 0) {
            if (mPreferences.lastFetchExcusePhrase().get().longValue() == 0) {
                fetchRemoteExcusePhrase();
            } else {
                long lastFetch = mPreferences.lastFetchExcusePhrase().get().longValue();
                long now = DateTime.now().getMillis();
                // 86400000 ms is 24 hours; a fetch newer than that is served from the local store.
                if (now - lastFetch > 86400000L) {
                    fetchRemoteExcusePhrase();
                } else if (instruction == 0) {
                    // 0 is sent when no instruction is chosen: all instructions are searched.
                    fetchLocalExcusePhrase(searchText);
                } else {
                    fetchLocalExcusePhrase(instruction, searchText);
                }
            }
        } else {
            fetchRemoteExcusePhrase();
        }
    }

    public void fetchExcusePhrase() {
        List<AgendaMessage> remoteMessage = messageDao.getRemoteMessage();
        if (remoteMessage.size() > 0) {
            if (mPreferences.lastFetchExcusePhrase().get().longValue() == 0) {
                fetchRemoteExcusePhrase();
            } else {
                long lastFetch = mPreferences.lastFetchExcusePhrase().get().longValue();
                long now = DateTime.now().getMillis();
                if (now - lastFetch > 86400000L) {
                    fetchRemoteExcusePhrase();
                } else {
                    fetchLocalExcusePhrase();
                }
            }
        } else {
            fetchRemoteExcusePhrase();
        }
    }

    private void fetchLocalExcusePhrase() {
        List<AgendaMessage> agendaMessages = messageDao.getAll();
        fireUpdate(agendaMessages);
    }

    private void fetchLocalExcusePhrase(int instructionId, String searchText) {
        // The normalized text is matched against searchString. The raw text is passed as well, so
        // the exact message being typed is left out of the suggestions.
        String normalizedText = normalizer.normalize(searchText);
        List<AgendaMessage> agendaMessages = messageDao.get(instructionId, normalizedText, searchText);
        fireUpdate(agendaMessages);
    }

    private void fetchLocalExcusePhrase(String searchText) {
        String normalizedText = normalizer.normalize(searchText);
        List<AgendaMessage> agendaMessages = messageDao.get(normalizedText, searchText);
        fireUpdate(agendaMessages);
    }


    protected void fetchRemoteExcusePhrase() {
        if (isFetching) return;
        isFetching = true;
        try {
            callHandlingMessageList = callHandlingRestClient.getCallHandlings();
            List<CallHandlingMessage> list = callHandlingMessageList.getList();
            // Duplicates in the server list are dropped through a HashSet, which relies on
            // CallHandlingMessage's equality. The list is refilled in place, so its order may
            // change.
            Set<CallHandlingMessage> set = new HashSet<>(list);
            list.clear();
            list.addAll(set);
            // Starts as every stored remote row. Each row matched by exact message text is taken
            // out, so whatever remains afterwards is no longer offered by the server.
            List<AgendaMessage> remoteMessage = messageDao.getRemoteMessage();
            for (CallHandlingMessage callHandlingMessage : list) {
                boolean exists = false;
                for (AgendaMessage agendaMessage : remoteMessage) {
                    if (callHandlingMessage.getMessage().equals(agendaMessage.getMessage())) {
                        exists = true;
                        // The break right after remove ends the inner for-each before its iterator
                        // advances again, so the loop doesn't read the list after it changed.
                        remoteMessage.remove(agendaMessage);
                        break;
                    }
                }
                if (!exists) {
                    messageDao.saveRemoteMessage(callHandlingMessage.getType(), callHandlingMessage.getMessage());
                }

            }
            // Leftover stored remote messages are deleted. Local messages are untouched because
            // getRemoteMessage returns only rows with source remote.
            if(remoteMessage.size() > 0){
                messageDao.deleteAll(remoteMessage);
            }
            isFetching = false;
            // An empty server list resets the stamp to 0, so the next request syncs again instead
            // of waiting 24 hours.
            if(callHandlingMessageList.getList().size() > 0) {
                long now = DateTime.now().getMillis();
                mPreferences.edit().lastFetchExcusePhrase().put(now).apply();
            } else {
                mPreferences.edit().lastFetchExcusePhrase().put(0).apply();
            }
            // After a sync, the whole store is published rather than a filtered search.
            fetchLocalExcusePhrase();
        } catch (DisplayableException ex) {
            eventDispatcher.dispatchEvent(EXCUSE_PHARSE_ERROR_LOADED, null);
            isFetching = false;
        }
    }

    public void fetchExcusePhrase(int currentUserId) {
        List<AgendaMessage> messages = messageDao.getRemoteMessage();
        if (messages.size() > 0) {
            if (mPreferences.lastFetchExcusePhrase().get().longValue() == 0) {
                fetchRemoteExcusePhrase(currentUserId);
                long now = DateTime.now().getMillis();
                // After this first sync the stamp is overwritten with now, whatever the fetch
                // stored, even 0 for an empty list.
                mPreferences.edit().lastFetchExcusePhrase().put(now).apply();
            } else {
                long lastFetch = mPreferences.lastFetchExcusePhrase().get().longValue();
                long now = DateTime.now().getMillis();
                if (now - lastFetch > 86400000L) {
                    fetchRemoteExcusePhrase(currentUserId);
                } else {
                    fetchLocalExcusePhrase();
                }
            }
        } else {
            fetchRemoteExcusePhrase(currentUserId);
        }
    }

    protected void fetchRemoteExcusePhrase(int currentUserId) {
        if (isFetching) return;
        isFetching = true;
        try {
            // Unlike the parameterless sync, this sets the user id on the client first and uses
            // the server list as delivered, without removing duplicates.
            callHandlingRestClient.setUserId(currentUserId);
            callHandlingMessageList = callHandlingRestClient.getCallHandlings();
            List<AgendaMessage> remoteMessage = messageDao.getRemoteMessage();
            for (CallHandlingMessage callHandlingMessage : callHandlingMessageList.getList()) {
                boolean exists = false;
                for (AgendaMessage agendaMessage : remoteMessage) {
                    if (callHandlingMessage.getMessage().equals(agendaMessage.getMessage())) {
                        exists = true;
                        remoteMessage.remove(agendaMessage);
                        break;
                    }
                }
                if (!exists) {
                    messageDao.saveRemoteMessage(callHandlingMessage.getType(), callHandlingMessage.getMessage());
                }

            }
            if(remoteMessage.size() > 0){
                messageDao.deleteAll(remoteMessage);
            }
            isFetching = false;
            if(callHandlingMessageList.getList().size() > 0) {
                long now = DateTime.now().getMillis();
                mPreferences.edit().lastFetchExcusePhrase().put(now).apply();
            } else {
                mPreferences.edit().lastFetchExcusePhrase().put(0).apply();
            }
            fetchLocalExcusePhrase();
        } catch (DisplayableException ex) {
            eventDispatcher.dispatchEvent(EXCUSE_PHARSE_ERROR_LOADED, null);
            isFetching = false;
        }
    }
}
