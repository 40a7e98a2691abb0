/*
 * Wraps an AppointmentRestClient with retries and error translation, both driven by an
 * IRestClientSupport. Each public method hands off to a private recursive method that carries an
 * attempt counter starting at 0. Every attempt first calls prepareRequest and then the wrapped
 * client. When that call throws, handleException decides whether to retry, up to a limit; once
 * retries stop, throwException turns the failure into the declared DisplayableException. The
 * template and root URL setters only forward to the wrapped client.
 */
package de.miverix.android.callinstruction.rest;

import de.miverix.android.callinstruction.model.Profile;
import de.miverix.android.callinstruction.rest.model.AppointmentListBean;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBean;
import de.miverix.android.callinstruction.rest.model.AppointmentWSBeanList;
import de.miverix.android.callinstruction.rest.model.DeleteAppointmentResult;
import de.miverix.android.callinstruction.rest.model.SaveAppointmentResult;
import de.miverix.annotationprocessing.api.DisplayableException;
import de.miverix.annotationprocessing.api.IRestClientSupport;

public class AppointmentRestClient__ {

    /**
     * Shared by all methods; it prepares each attempt and decides how each failure is handled.
     */
    private IRestClientSupport restSupport;
    private AppointmentRestClient restClient;


    public AppointmentRestClient__(AppointmentRestClient restClient, IRestClientSupport restSupport) {
        super();
        this.restSupport = restSupport;
        this.restClient = restClient;
    }

    /**
     * Forwards the user id to the support object without touching the wrapped client.
     */
    public void setUserId(int userId) {
        restSupport.setUserId(userId);
    }

    public AppointmentListBean findByPeriod(String start, String end)
         throws DisplayableException
    {
        return internalFindByPeriod(start, end, 0);
    }

    /**
     * The count argument is the number of attempts already made. For example, when every call
     * fails and handleException always returns true, count goes 0, 1, 2, 3, so findByPeriod runs
     * at most four times before throwException is reached.
     */
    private AppointmentListBean internalFindByPeriod(String start, String end, int count)
        throws DisplayableException
    {
        // Runs before every attempt, retries included, not once per public call.
        restSupport.prepareRequest();
        try {
            return restClient.findByPeriod(start, end);
        } catch (Exception theException) {
            // The count test comes first, so on the fourth failure handleException is not called
            // at all and the exception goes straight to throwException.
            if (count < 3 && restSupport.handleException(theException)) {
                return internalFindByPeriod(start, end, (count+1));
            }
            restSupport.throwException(theException);
        }
        // Reached only when throwException returns without throwing; the caller then gets null.
        return null;
    }

    public AppointmentListBean findUpcomingEntries(Integer count)
         throws DisplayableException
    {
        return internalFindUpcomingEntries(count, 0);
    }

    /**
     * The attempt counter is named count2 because count already names the number of upcoming
     * entries to fetch.
     */
    private AppointmentListBean internalFindUpcomingEntries(Integer count, int count2)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.findUpcomingEntries(count);
        } catch (Exception theException) {
            if (count2 < 3 && restSupport.handleException(theException)) {
                // Only count2 is increased on a retry; the requested entry count is passed on
                // unchanged.
                return internalFindUpcomingEntries(count, (count2+1));
            }
            restSupport.throwException(theException);
        }
        return null;
    }

    public AppointmentWSBeanList findBeforeTimestamp(String timeStamp, Integer max)
         throws DisplayableException
    {
        return internalFindBeforeTimestamp(timeStamp, max, 0);
    }

    private AppointmentWSBeanList internalFindBeforeTimestamp(String timeStamp, Integer max, int count)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.findBeforeTimestamp(timeStamp, max);
        } catch (Exception theException) {
            if (count < 3 && restSupport.handleException(theException)) {
                return internalFindBeforeTimestamp(timeStamp, max, (count+1));
            }
            restSupport.throwException(theException);
        }
        return null;
    }

    public AppointmentWSBeanList findAfterTimestamp(String timeStamp, Integer max)
         throws DisplayableException
    {
        return internalFindAfterTimestamp(timeStamp, max, 0);
    }

    private AppointmentWSBeanList internalFindAfterTimestamp(String timeStamp, Integer max, int count)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.findAfterTimestamp(timeStamp, max);
        } catch (Exception theException) {
            if (count < 3 && restSupport.handleException(theException)) {
                return internalFindAfterTimestamp(timeStamp, max, (count+1));
            }
            restSupport.throwException(theException);
        }
        return null;
    }

    public SaveAppointmentResult save(AppointmentWSBean wsBean)
         throws DisplayableException
    {
        return internalSave(wsBean, 0);
    }

    private SaveAppointmentResult internalSave(AppointmentWSBean wsBean, int count)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.save(wsBean);
        } catch (Exception theException) {
            // A retry posts the same bean again, so when every attempt fails and retries are
            // allowed, one save can reach the server up to four times.
            if (count < 3 && restSupport.handleException(theException)) {
                return internalSave(wsBean, (count+1));
            }
            restSupport.throwException(theException);
        }
        return null;
    }

    public SaveAppointmentResult saveAndOverrideConflicts(AppointmentWSBean wsBean)
         throws DisplayableException
    {
        return internalSaveAndOverrideConflicts(wsBean, 0);
    }

    private SaveAppointmentResult internalSaveAndOverrideConflicts(AppointmentWSBean wsBean, int count)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.saveAndOverrideConflicts(wsBean);
        } catch (Exception theException) {
            if (count < 3 && restSupport.handleException(theException)) {
                return internalSaveAndOverrideConflicts(wsBean, (count+1));
            }
            restSupport.throwException(theException);
        }
        return null;
    }

    public DeleteAppointmentResult delete(String id)
         throws DisplayableException
    {
        return internalDelete(id, 0);
    }

    private DeleteAppointmentResult internalDelete(String id, int count)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.delete(id);
        } catch (Exception theException) {
            if (count < 3 && restSupport.handleException(theException)) {
                // As with the other methods, a retried delete repeats the same POST for the same
                // id.
                return internalDelete(id, (count+1));
            }
            restSupport.throwException(theException);
        }
        return null;
    }

    public Profile getDefaultCallHandling()
         throws DisplayableException
    {
        return internalGetDefaultCallHandling(0);
    }

    private Profile internalGetDefaultCallHandling(int count)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.getDefaultCallHandling();
        } catch (Exception theException) {
            if (count < 3 && restSupport.handleException(theException)) {
                return internalGetDefaultCallHandling((count+1));
            }
            restSupport.throwException(theException);
        }
        return null;
    }

    public SaveAppointmentResult saveDefaultCallHandling(Profile wsBean)
         throws DisplayableException
    {
        return internalSaveDefaultCallHandling(wsBean, 0);
    }

    private SaveAppointmentResult internalSaveDefaultCallHandling(Profile wsBean, int count)
        throws DisplayableException
    {
        restSupport.prepareRequest();
        try {
            return restClient.saveDefaultCallHandling(wsBean);
        } catch (Exception theException) {
            if (count < 3 && restSupport.handleException(theException)) {
                return internalSaveDefaultCallHandling(wsBean, (count+1));
            }
            restSupport.throwException(theException);
        }
        return null;
    }

    /**
     * Plain pass-through: no prepareRequest and no retry, unlike the request methods above.
     */
    public org.springframework.web.client.RestTemplate getRestTemplate() {
        return restClient.getRestTemplate();
    }

    public void setRestTemplate(org.springframework.web.client.RestTemplate restTemplate) {
        restClient.setRestTemplate(restTemplate);
    }

    public void setRootUrl(String rootUrl) {
        restClient.setRootUrl(rootUrl);
    }

}
