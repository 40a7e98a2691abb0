/*
 * Coordinates call-handling calendar events between a remote source and a local store behind
 * IEventRepository. Fetch, create, update and delete go to the remote source first. On success the
 * local store is brought in line and the caller's callback gets the result. On error the message
 * is passed straight through and local data is left alone. Some success paths also send a local
 * broadcast so listeners can reload, and local-only reads delegate directly to the local source.
 */
package th.co.velravo.rest.client.calendar.dayview.data

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.text.ParseException
import java.text.SimpleDateFormat

import th.co.velravo.rest.client.calendar.dayview.data.source.local.EventLocalDataSource
import th.co.velravo.rest.client.calendar.dayview.data.source.remote.EventRemoteDataSource
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEventResponse

class EventRepository private constructor(private val context: Context,
                                  private val remoteDataSource: EventRemoteDataSource,
                                  private val localDataSource: EventLocalDataSource):
        IEventRepository {

    companion object {
        /**
         * Once this is set, getInstance returns it and ignores the arguments it is given, until
         * destroyInstance clears it.
         */
        private var instance: EventRepository? = null

        const val INTENT_ACTION_EVENT_REPOSITORY_DID_UPDATE = "INTENT_ACTION_EVENT_REPOSITORY_DID_UPDATE"

        @JvmStatic
        fun getInstance(context: Context, remoteDataSource: EventRemoteDataSource,
                        localDataSource: EventLocalDataSource): EventRepository {
            if (instance == null) {
                instance =
                        EventRepository(
                                context,
                                remoteDataSource,
                                localDataSource)
            }
            return instance!!
        }

        @JvmStatic
        fun destroyInstance() {
            // After this, the next getInstance call builds a new repository from the context and
            // sources passed to it.
            instance = null
        }
    }

    /**
     * The intent carries only the action, so receivers learn that something changed and must query
     * again to see what.
     */
    private fun onDataSourceDidUpdate() {
        val intent = Intent()
        intent.action = INTENT_ACTION_EVENT_REPOSITORY_DID_UPDATE
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * The remote call takes beforeDate then afterDate, while every local call takes afterDate then
     * beforeDate.
     */
    override fun getCallHandlingCalendarEvents(userAccountId: Int, phoneServiceId: Int, beforeDate: String, afterDate: String, callback: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent>) {
        remoteDataSource.getCallHandlingCalendarEvents(userAccountId, phoneServiceId, beforeDate, afterDate, object : IEventRepository.LoadDataListCallback<CallHandlingCalendarEventResponse> {
            override fun onDataListLoaded(result: List<CallHandlingCalendarEventResponse>) {
                // The cached range is deleted before saving so events removed on the server do not
                // stay in the local store. The caller then gets the events read back from the
                // local store rather than the raw responses.
                localDataSource.deleteCallHandlingEvents(phoneServiceId, afterDate, beforeDate)
                localDataSource.saveCallHandlingCalendarEvents(result, phoneServiceId)

                localDataSource.getCallHandlingEvents(phoneServiceId, afterDate, beforeDate, object : IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent> {
                    override fun onDataListLoaded(results: List<CallHandlingCalendarEvent>) {
                        callback.onDataListLoaded(results)
                    }

                    // If the local read reports no data, the caller's callback is never called.
                    override fun onDataNotAvailable() {

                    }
                })
                onDataSourceDidUpdate()
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    /**
     * The calendar id string is converted with toInt for the local delete, so a non-numeric id
     * throws after the remote load succeeds. On this path the caller gets the remote list
     * directly.
     */
    override fun getCallHandlingCalendarEvents(userAccountId: Int, phoneServiceId: Int, callHandlingCalendarId: String, beforeDate: String, afterDate: String, callback: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent>) {
        remoteDataSource.getCallHandlingCalendarEvents(userAccountId, callHandlingCalendarId, beforeDate, afterDate, object : IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent> {
            override fun onDataListLoaded(result: List<CallHandlingCalendarEvent>) {
                localDataSource.deleteCallHandlingEvents(phoneServiceId, callHandlingCalendarId.toInt(), afterDate, beforeDate)
                localDataSource.saveCallHandlingEvents(result, phoneServiceId)
                callback.onDataListLoaded(result)
                onDataSourceDidUpdate()
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    override fun createCallHandlingCalendarEvent(userAccountId: Int, phoneServiceId: Int, callHandlingCalendarId: String, deleteOverlapping: Boolean?, event: CallHandlingCalendarEvent, callback: IEventRepository.GetDataCallback<CallHandlingCalendarEvent>) {
        remoteDataSource.createCallHandlingCalendarEvent(userAccountId, callHandlingCalendarId, event = event,
                callback = object : IEventRepository.GetDataCallback<CallHandlingCalendarEvent> {
                    // Only the returned event is saved locally, and no update broadcast is sent on
                    // this path.
                    override fun onDataLoaded(result: CallHandlingCalendarEvent) {
                        localDataSource.saveCallHandlingEvents(listOf(result), phoneServiceId)
                        callback.onDataLoaded(result)
                    }

                    override fun onError(error: String?) {
                        callback.onError(error)
                    }
                })
    }

    override fun updateCallHandlingCalendarEvent(userAccountId: Int, phoneServiceId: Int, callHandlingCalendarId: String, eventId: String, deleteOverLapping: Boolean?, event: CallHandlingCalendarEvent, callback: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent>) {

        // Parsing and reformatting with one pattern rewrites both times in exactly this form.
        // Parse reads only the leading text that fits, so trailing fractions or zone suffixes are
        // dropped. Text that does not fit throws ParseException before any remote call. Both steps
        // use the default zone, so the clock time is kept.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = format.parse(event.startDateTime)
        val date1 = format.parse(event.endDateTime)

        event.startDateTime = format.format(date)
        event.endDateTime = format.format(date1)

        remoteDataSource.updateCallHandlingCalendarEvent(userAccountId, callHandlingCalendarId, eventId, event = event,
                callback = object : IEventRepository.GetDataCallback<List<CallHandlingCalendarEvent>> {
                    // One update can return several events. All of them are saved and passed on,
                    // with no broadcast, unlike the priority update.
                    override fun onDataLoaded(result: List<CallHandlingCalendarEvent>) {
                        localDataSource.saveCallHandlingEvents(result, phoneServiceId)
                        callback.onDataListLoaded(result)
                    }

                    override fun onError(error: String?) {
                        callback.onError(error)
                    }
                })
    }

    @Throws(ParseException::class)
    override fun updateCallHandlingCalendarEventPriority(userAccountId: Int, phoneServiceId: Int, callHandlingCalendarId: String, eventId: String, deleteOverLapping: Boolean?, event: CallHandlingCalendarEvent, callback: IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent>) {

        // Same normalisation as in updateCallHandlingCalendarEvent. The @Throws annotation
        // declares the ParseException for Java callers.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val date = format.parse(event.startDateTime)
        val date1 = format.parse(event.endDateTime)

        event.startDateTime = format.format(date)
        event.endDateTime = format.format(date1)

        remoteDataSource.updateCallHandlingCalendarEvent(userAccountId, callHandlingCalendarId, eventId, event = event,
                callback = object : IEventRepository.GetDataCallback<List<CallHandlingCalendarEvent>> {
                    override fun onDataLoaded(result: List<CallHandlingCalendarEvent>) {
                        localDataSource.saveCallHandlingEvents(result, phoneServiceId)
                        // Listeners are notified before the caller's callback sees the result.
                        onDataSourceDidUpdate()
                        callback.onDataListLoaded(result)
                    }

                    override fun onError(error: String?) {
                        callback.onError(error)
                    }
                })
    }

    override fun deleteCallHandlingCalendarEvent(userAccountId: Int, phoneServiceId: Int, callHandlingCalendarId: String, eventId: String, callback: IEventRepository.DeleteDataCallback) {
        remoteDataSource.deleteCallHandlingCalendarEvent(userAccountId, callHandlingCalendarId, eventId, object : IEventRepository.DeleteDataCallback {
            override fun onDeleted() {
                // The local event is removed by its id alone, and only after the server confirms
                // the delete.
                localDataSource.deleteCallHandlingEvent(eventId)
                onDataSourceDidUpdate()
                callback.onDeleted()
            }

            override fun onError(error: String?) {
                callback.onError(error)
            }
        })
    }

    /**
     * Local reads never contact the server and make no use of userAccountId.
     */
    override fun getLocalCallHandlingCalendarEvent(userAccountId: Int, phoneServiceId: Int, eventId: String, callback: IEventRepository.GetLocalDataCallback<CallHandlingCalendarEvent>) {
        localDataSource.getCallHandlingEvent(phoneServiceId, eventId, callback)
    }

    override fun getLocalCallHandlingCalendarEvents(userAccountId: Int, phoneServiceId: Int, callback: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent>) {
        localDataSource.getCallHandlingEvents(phoneServiceId, callback)
    }

    override fun getLocalCallHandlingCalendarEvents(userAccountId: Int, phoneServiceId: Int, beforeDate: String, afterDate: String, callback: IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent>) {
        localDataSource.getCallHandlingEvents(phoneServiceId, afterDate, beforeDate, callback)
    }

    override fun disponseEvent() {
        // Only the remote source is told, and local data is left as it is.
        remoteDataSource.disposeEvent()
    }
}
