/*
 * Downloads the default call-handling profile and the user's agenda entries, stores them through
 * the DAOs, and reports the outcome as named events. The download runs as a chain: the profile is
 * fetched and saved first, then either one request covering a period or an upcoming request
 * followed by a previous request. When a stage throws DisplayableException, the failure event is
 * dispatched and the chain stops; the completion event is dispatched once, after the last stage
 * succeeds. Listeners must be added through the two add methods before the download starts, and
 * afterInject must have run before setUserId.
 */
package de.miverix.android.callinstruction.utils;

import de.miverix.android.application.model.ApplicationState;
import de.miverix.android.application.model.DateTimeConstants;
import de.miverix.android.callinstruction.db.AgendaDAO;
import de.miverix.android.callinstruction.db.ProfileDAO;
import de.miverix.android.callinstruction.model.AgendaEntry;
import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.callinstruction.rest.AppointmentRestClient__;
import de.miverix.android.callinstruction.rest.model.AppointmentListBean;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBeanList;
import de.miverix.android.common.DTFormatter;
import de.miverix.android.common.rest.RestClientFactory;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;
import de.miverix.android.common.utils.LogUtil;
import de.miverix.annotationprocessing.api.DisplayableException;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.joda.time.DateTime;

public class AgendaEntryInitializer {

    public static final String DAY_AGENDA_PREFS = "DayAgendaPrefs";

    /**
     * Sent as the limit with each upcoming and previous request, so that path can store up to 400
     * entries in total.
     */
    private static final int DAY_AGENDA_MAX_ENTRIES = 200;

    private static final String EVENT_ALL_LOADED = "EVENT_ALL_LOADED";

    private static final String EVENT_LOADED_FAILED = "EVENT_LOADED_FAILED";

    private static final String TAG = "AgendaEntryInitializer";

    @Bean
    protected EventDispatcher eventDispatcher;

    @Bean
    protected RestClientFactory clientFactory;

    @Bean
    protected AgendaDAO agendaDao;

    @Bean
    protected ProfileDAO profileDao;

    @Bean
    protected InstructionConverter entryConverter;

    @Bean
    protected ApplicationState appState;

    @Bean
    protected DTFormatter DTFormatter;

    private AppointmentRestClient__ appointmentClient;

    /**
     * Package-private and true by default, so the single period request is used unless another
     * class in this package clears it.
     */
    boolean usePeriod = true;

    @AfterInject
    protected void afterInject() {
        // setUserId calls through this client, so it depends on this method having run first.
        appointmentClient = clientFactory.createAppointmentRestClient();
    }

    public void setUserId(int userId) {
        appointmentClient.setUserId(userId);
    }

    @Background
    public void startDownloadAgendaEntries() {
        loadRemoteStandardProfile();
    }

    @Background
    public void loadRemoteStandardProfile() {
        Profile defaultProfile;

        try {
            defaultProfile = appointmentClient.getDefaultCallHandling();

            // The agenda download starts only after the profile has been fetched and saved; a
            // failure in either step skips it.
            defaultProfile.setDefaultProfile(true);
            profileDao.save(defaultProfile);

            loadAgendaManager();

        } catch (DisplayableException e) {
            eventDispatcher.dispatchEvent(EVENT_LOADED_FAILED);
        }
    }

    private void loadAgendaManager() {
        if (usePeriod) {
            loadRemoteByPeriodEntries();
        } else {
            loadRemoteUpcomingEntries();
        }
    }

    private void loadRemoteByPeriodEntries() {
        // Seconds and milliseconds are cut off. For example, a current time of 14:37:52.310
        // becomes 14:37:00, and the request covers 14:37:00 one year earlier up to 14:37:00 one
        // year later. Both bounds are sent in DateTimeConstants.TIMEZONE in the day.month.year
        // hour:minute:second format.
        DateTime now = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);
        DateTime start = now.minusYears(1);
        DateTime end = now.plusYears(1);

        try {
            AppointmentListBean wsBean = appointmentClient.findByPeriod(start.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss"), end.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss"));
            List<AgendaEntry> entries = entryConverter.convertToAgendaEntries(wsBean.getAppointments());
            setUserIdOn(entries);
            agendaDao.updateAll(entries);

            int entryCount = entries.size();
            // The log prints the bounds in their own zone, which can differ from the zone used in
            // the request.
            LogUtil.Companion.d(TAG, "Fetch By Period :: From : " + start.toString() + "To : " + end.toString() + " size : " + entryCount);
            eventDispatcher.dispatchEvent(EVENT_ALL_LOADED);

        } catch (DisplayableException e) {
            eventDispatcher.dispatchEvent(EVENT_LOADED_FAILED);
        }
    }

    private void loadRemoteUpcomingEntries() {

        DateTime now = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);

        try {
            // Success is reported only after both this request and the previous-entries request
            // have finished. Each stage computes its own current time, so the two cut-offs can
            // differ by the time the first request took.
            AppointmentWSBeanList wsBean = appointmentClient.findAfterTimestamp(now.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss"), DAY_AGENDA_MAX_ENTRIES);
            List<AgendaEntry> entries = entryConverter.convertToAgendaEntries(wsBean);

            setUserIdOn(entries);
            agendaDao.updateAll(entries);

            int entryCount = entries.size();
            LogUtil.Companion.d(TAG, "Find Upcoming Record : " + entryCount);
            loadRemotePreviousEntries();

        } catch (DisplayableException e) {
            eventDispatcher.dispatchEvent(EVENT_LOADED_FAILED);
        }
    }

    private void loadRemotePreviousEntries() {
        DateTime now = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);

        try {
            AppointmentWSBeanList wsBean = appointmentClient.findBeforeTimestamp(now.withZone(DateTimeConstants.TIMEZONE).toString("dd.MM.yyyy HH:mm:ss"), DAY_AGENDA_MAX_ENTRIES);
            List<AgendaEntry> entries = entryConverter.convertToAgendaEntries(wsBean);

            setUserIdOn(entries);
            agendaDao.updateAll(entries);

            int entryCount = entries.size();
            LogUtil.Companion.d(TAG, "Find Previous Record : " + entryCount);

            eventDispatcher.dispatchEvent(EVENT_ALL_LOADED);
        } catch (DisplayableException e) {
            eventDispatcher.dispatchEvent(EVENT_LOADED_FAILED);
        }

    }

    private void setUserIdOn(List<AgendaEntry> entries) {
        for (AgendaEntry agendaEntry : entries) {
            setUserIdOn(agendaEntry);
        }
    }

    private void setUserIdOn(AgendaEntry agendaEntry) {
        // Uses whichever user id appState holds when the entries are converted; the entries are
        // then saved with that id.
        agendaEntry.setUserId(appState.currentUserId);
    }


    /**
     * Events are dispatched once per download, so a listener added after the chain has finished
     * misses them.
     */
    public void addDownloadCompleteListener(EventListener listener) {
        eventDispatcher.addListener(EVENT_ALL_LOADED, listener);
    }

    public void addDownloadFailedListener(EventListener listener) {
        eventDispatcher.addListener(EVENT_LOADED_FAILED, listener);
    }
}
