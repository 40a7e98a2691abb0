package th.co.velravo.rest.client.calendar

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServerRule
import th.co.velravo.rest.client.MainScreenTestSupport
import th.co.velravo.rest.client.MainScreenTestSupport.await
import th.co.velravo.rest.client.calendar.dayview.data.EventRepository
import th.co.velravo.rest.client.calendar.dayview.data.IEventRepository
import th.co.velravo.rest.client.calendar.dayview.data.source.local.EventLocalDataSource
import th.co.velravo.rest.client.calendar.dayview.data.source.remote.EventRemoteDataSource
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.local.CalendarLocalDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.CalendarRemoteDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.calendar.Calendar
import th.co.velravo.rest.model.calendar.CallHandling
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.CallHandlingCalendarRequest

/**
 * The data the calendar tab shows, read as its repositories read it: the events of a day window
 * with the call handling in force (the event's own over its calendar's), kept for that window;
 * and a call-handling calendar beyond the plan's limit is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallHandlingDataTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        MainScreenTestSupport.resetSingletons(AppDatabase::class.java, EventRepository::class.java,
            EventRemoteDataSource::class.java, EventLocalDataSource::class.java, CalendarRepository::class.java,
            CalendarRemoteDataSource::class.java, CalendarLocalDataSource::class.java)
        MainScreenTestSupport.setUpApi(context)
        MainScreenTestSupport.signIn(context, 1001, "anna.berger", "Sommer#2024")
    }

    private fun events(): EventRepository {
        val database = AppDatabase.getInstance(context)
        return EventRepository.getInstance(context, EventRemoteDataSource.getInstance(context),
            EventLocalDataSource.getInstance(AppExecutors(), database.callHandlingEventDao(), database.calendarDao()))
    }

    private fun calendars(): CalendarRepository =
        CalendarRepository.getInstance(CalendarRemoteDataSource.getInstance(context),
            CalendarLocalDataSource.getInstance(AppExecutors(), AppDatabase.getInstance(context).calendarDao()))

    @Test
    fun theEventsOfADayComeWithTheirCallHandlingAndStayForThatDay() {
        val repository = events()
        val loaded = await<List<CallHandlingCalendarEvent>> { done ->
            repository.getCallHandlingCalendarEvents(1001, 2001, "2026-03-03T00:00:00", "2026-03-02T00:00:00",
                object : IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent> {
                    override fun onDataListLoaded(result: List<CallHandlingCalendarEvent>) = done(result)
                    override fun onError(error: String?) = throw AssertionError(error)
                })
        }
        val event = loaded.single()
        assertEquals("Tax review Keller GmbH", event.subject)
        // the event's own instruction and excuse win over those of its calendar
        assertEquals("VIPS", event.forwardingInstruction)
        assertEquals("with a client until half past eleven", event.excuse)

        val kept = await<List<CallHandlingCalendarEvent>> { done ->
            repository.getLocalCallHandlingCalendarEvents(1001, 2001, "2026-03-03T00:00:00", "2026-03-02T00:00:00",
                object : IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent> {
                    override fun onDataListLoaded(results: List<CallHandlingCalendarEvent>) = done(results)
                    override fun onDataNotAvailable() = done(emptyList())
                })
        }
        assertEquals(listOf(event.id), kept.map { it.id })

        val nextDay = await<List<CallHandlingCalendarEvent>> { done ->
            repository.getLocalCallHandlingCalendarEvents(1001, 2001, "2026-03-04T00:00:00", "2026-03-03T00:00:00",
                object : IEventRepository.LoadLocalDataListCallback<CallHandlingCalendarEvent> {
                    override fun onDataListLoaded(results: List<CallHandlingCalendarEvent>) = done(results)
                    override fun onDataNotAvailable() = done(emptyList())
                })
        }
        assertTrue(nextDay.isEmpty())
    }

    @Test
    fun aCallHandlingCalendarBeyondThePlanIsRefused() {
        val request = CallHandlingCalendarRequest(phoneServiceId = "2001").apply {
            calendar = Calendar(id = 3102, name = "Holidays")
            callHandling = CallHandling(forwardingInstruction = "NEVER", excuse = "on holiday")
        }
        val answer = await<Any> { done ->
            calendars().createCallHandlingCalendar(1001, request, object : ICalendarDataSource.GetDataCallback<CallHandlingCalendar> {
                override fun onDataLoaded(result: CallHandlingCalendar) = done(result)
                override fun onError(error: String) = done(error)
            })
        }
        assertTrue(answer is String)
        assertEquals(1, server.server().store().where("callhandlingcalendars", "phoneServiceId", 2001).size)
    }
}
