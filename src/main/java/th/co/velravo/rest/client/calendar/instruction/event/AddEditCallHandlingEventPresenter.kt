/*
 * Connects the add/edit call-handling event screen to the account, event, calendar and
 * excuse-phrase repositories. The view calls a presenter method, the presenter starts a repository
 * request with an anonymous callback, and the callback pushes the result, a loading flag or an
 * error back to the view. All requests read the shared userAccount field when they start, and
 * onAccountChanged can replace it. Most calendar refreshes end in getLocalCallHandlingCalendar.
 * That method reads calendar accounts and call-handling calendars, merges them and hands the view
 * a list sorted by priority.
 */
package th.co.velravo.rest.client.calendar.instruction.event

import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.calendar.Excuse
import android.content.Context

import de.miverix.android.R
import de.miverix.android.settings.utils.LocaleHelper

import kotlin.math.abs

import th.co.velravo.rest.client.account.AccountManager
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.calendar.CallHandlingCalendarUtil
import th.co.velravo.rest.client.calendar.dayview.data.EventRepository
import th.co.velravo.rest.client.calendar.dayview.data.IEventRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseRepository
import th.co.velravo.rest.client.calendar.excuse.data.ExcusePhraseDataSource
import th.co.velravo.rest.client.calendar.setting.data.CalendarRepository
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.client.feedback.tracking.TrackingManager
import th.co.velravo.rest.client.feedback.tracking.data.local.TrackableFunction
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent
import th.co.velravo.rest.model.calendar.ExcusePhrase
import th.co.velravo.rest.model.feedback.TrackingProperty
import th.co.velravo.rest.model.phoneservice.DefaultCallHandling
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The view is nullable, and every UI call uses a safe call. When the view is null, results and
 * errors are dropped without notice.
 */
class AddEditCallHandlingEventPresenter(
		val view: AddEditCallHandlingEventFragment?,
		var userAccount: UserAccount,
		val context: Context,
		private val accountManager: AccountManager,
		private val eventRepository: EventRepository,
		private val calendarRepository: CalendarRepository,
		private val excusePhraseRepository: ExcusePhraseRepository
) : AddEditCallHandlingEventContract.Presenter {

	override fun onAccountChanged(account: UserAccount) {
		// Requests started after this, including those started later inside pending callbacks, use
		// the new account, because each one reads the field when it runs.
		userAccount = account
	}

	override fun start() {
	}

	init {
		// Links the view back to this presenter and gives it the starting account, so the view can
		// call the presenter as soon as construction ends.
		view?.presenter = this
		view?.userAccount = userAccount
	}

	/**
	 * Sends two phrase requests that differ only in the boolean argument. Both send their list to
	 * the same adapter setter, so the one that answers last decides what is shown. Only the second
	 * request clears the refresh indicator, and an error from the first is ignored.
	 */
	override fun getExcusePhraseList() {
		val phoneServiceId = userAccount.phoneServiceId
		val brandId = context.resources.getString(R.string.brand_id)
		// The language id comes from the locale stored for the context, not from the user account.
		val language = LocaleHelper.getLanguageId(LocaleHelper.getLanguage(context))

		view?.setSwipeRefreshing(true)
		excusePhraseRepository.getExcusePhrase(userAccount.userAccountId, phoneServiceId, language, false, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
			override fun onExcusesLoaded(result: List<Excuse>) {
				view?.setExcuseSuggestionAdapter(result)
			}

			override fun onError(error: String?) {

			}
		})

		excusePhraseRepository.getExcusePhrase(userAccount.userAccountId, userAccount.phoneServiceId, language, true, object : ExcusePhraseDataSource.LoadExcusessCallback<Excuse> {
			override fun onExcusesLoaded(result: List<Excuse>) {
				view?.setSwipeRefreshing(false)
				view?.setExcuseSuggestionAdapter(result)
			}

			override fun onError(error: String?) {
				view?.setSwipeRefreshing(false)
			}
		})
	}

	/**
	 * Both branches start with a read from the local store. The non-forced branch also fetches
	 * calendar accounts with the flag set. On success it goes through
	 * getRemoteCallHandlingCalendars, and on error it does a plain local read. The adapter can
	 * therefore be set up to three times, and the first local read that finishes clears the
	 * refresh indicator.
	 */
	override fun getCallHandlingCalendarList(isForceLoadLocal: Boolean) {
		view?.setSwipeRefreshing(true)
		if(isForceLoadLocal) {
			getLocalCallHandlingCalendar()
		} else {
			getLocalCallHandlingCalendar()
			calendarRepository.getCalendarAccounts(userAccount.userAccountId, true, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
				override fun onDataListLoaded(result: List<CalendarAccount>) {
					getRemoteCallHandlingCalendars()
				}

				override fun onError(error: String?) {
					getLocalCallHandlingCalendar()
				}
			})
		}
	}

	/**
	 * isRemote is passed through unchanged. The view gets either the loaded default handling or
	 * the error text, never both.
	 */
	override fun getDefaultCallHandling(isRemote: Boolean) {
		accountManager.getDefaultCallHandling(userAccount, isRemote, object : AccountsDataSource.GetDataCallback<DefaultCallHandling> {
			override fun onDataLoaded(result: DefaultCallHandling) {
				view?.onDefaultCallHandlingLoaded(result)
			}

			override fun onError(error: String?) {
                view?.onError(error)
			}
		})
	}

	override fun createCallHandlingEvent(event: CallHandlingCalendarEvent) {
		// An event without callHandling is skipped: no indicator, no request and no callback reach
		// the view.
		if(event.callHandling != null) {
			view?.setLoadingIndicator(true)
			eventRepository.createCallHandlingCalendarEvent(userAccount.userAccountId, userAccount.phoneServiceId, event.callHandlingCalendarId.toString(), null, event, object : IEventRepository.GetDataCallback<CallHandlingCalendarEvent> {
				override fun onDataLoaded(result: CallHandlingCalendarEvent) {
					view?.setLoadingIndicator(false)
					view?.onInstructionSaved()
                    // Tracking runs only after a successful create and after the view has been
                    // told the event was saved.
                    TrackingManager.getInstance(context)
                            .tracking(
                                    userAccount,
                                    TrackableFunction.APP_CALENDAR,
                                    listOf(TrackingProperty("type", "event_call_handling"), TrackingProperty("action", "created"))
                            )

				}

				override fun onError(error: String?) {
					view?.setLoadingIndicator(false)
					view?.onError(error)
					// After a failed create, the calendars are still refreshed so the list matches
					// the server.
					getRemoteCallHandlingCalendars()
				}
			})
		}
	}

	/*
	priorityStep: pass null for keep same priority, postive for higher priority and negative for lower priority
	 */
	override fun updateCallHandlingEvent(event: CallHandlingCalendarEvent, eventId: String, priorityStep: Int?) {
		// Changes the caller's callHandling object in place. For example, priorityStep -2 sets
		// desiredPriority "DOWN" and times 2. A step of 0 acts like null and leaves both fields as
		// they were.
		val callHandling = event.callHandling
		if(callHandling != null) {
			// step up
			if(priorityStep != null && priorityStep > 0) {
				callHandling.desiredPriority = "UP"
				callHandling.times = abs(priorityStep)
			}
			// step down
			else if(priorityStep != null && priorityStep < 0) {
				callHandling.desiredPriority = "DOWN"
				callHandling.times = abs(priorityStep)
			}
			view?.setLoadingIndicator(true)
			eventRepository.updateCallHandlingCalendarEvent(userAccount.userAccountId, userAccount.phoneServiceId, event.callHandlingCalendarId.toString(), eventId, null, event,object : IEventRepository.LoadDataListCallback<CallHandlingCalendarEvent>{
				override fun onDataListLoaded(result: List<CallHandlingCalendarEvent>) {
					view?.setLoadingIndicator(false)
					view?.onInstructionSaved()

					// A successful update refreshes from the remote source, which then re-reads
					// locally, so changed priorities are shown in the new order.
					getRemoteCallHandlingCalendars()
				}

				override fun onError(error: String?) {
					view?.setLoadingIndicator(false)
					view?.onError(error)
				}
			})
		}
	}

	/**
	 * A move is a create in the target calendar followed by a delete from the source calendar, and
	 * the delete starts only after the create succeeds. If the delete fails, the new copy in the
	 * target stays and the view gets the error. Neither path refreshes the calendar list.
	 */
	override fun moveCallHandlingEvent(event: CallHandlingCalendarEvent, eventId: String, fromCallHandlingCalendarId: Int, toCallHandlingCalendarId: Int) {
		view?.setLoadingIndicator(true)
		eventRepository.createCallHandlingCalendarEvent(userAccount.userAccountId, userAccount.phoneServiceId, toCallHandlingCalendarId.toString(), null, event, object : IEventRepository.GetDataCallback<CallHandlingCalendarEvent> {
			override fun onDataLoaded(result: CallHandlingCalendarEvent) {
				eventRepository.deleteCallHandlingCalendarEvent(userAccount.userAccountId, userAccount.phoneServiceId, fromCallHandlingCalendarId.toString(), eventId, object : IEventRepository.DeleteDataCallback {
					override fun onDeleted() {
						view?.setLoadingIndicator(false)
						view?.onInstructionSaved()
					}

					override fun onError(error: String?) {
						view?.setLoadingIndicator(false)
						view?.onError(error)
					}

				})
			}

			override fun onError(error: String?) {
				view?.setLoadingIndicator(false)
				view?.onError(error)
			}
		})

	}

	override fun deleteCallHandlingEvent(event: CallHandlingCalendarEvent) {
		view?.setLoadingIndicator(true)
		// The calendar and event ids both come from the event itself, unlike in update and move,
		// where the caller passes the event id.
		eventRepository.deleteCallHandlingCalendarEvent(userAccount.userAccountId, userAccount.phoneServiceId, event.callHandlingCalendarId.toString(), event.id, object : IEventRepository.DeleteDataCallback {
			override fun onDeleted() {
				view?.setLoadingIndicator(false)
				view?.onInstructionSaved()
			}

			override fun onError(error: String?) {
				view?.setLoadingIndicator(false)
				view?.onError(error)
			}
		})
	}

	/**
	 * The result list is not used. On success and on error alike, the view is refilled from the
	 * local read.
	 */
	private fun getRemoteCallHandlingCalendars() {
		calendarRepository.getCallHandlingCalendars(userAccount.userAccountId, userAccount.phoneServiceId, true, object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
			override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
				getLocalCallHandlingCalendar()
			}

			override fun onError(error: String?) {
				getLocalCallHandlingCalendar()
			}

		})
	}

	private fun getLocalCallHandlingCalendar() {
		calendarRepository.getCalendarAccounts(userAccount.userAccountId, false, object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
			override fun onDataListLoaded(result: List<CalendarAccount>) {
				// Matches status case-insensitively, so "Active" passes, while accounts with a
				// null status are dropped.
				val calendars = result.filter { it.status?.lowercase() == "active" }
				calendarRepository.getCallHandlingCalendars(userAccount.userAccountId, userAccount.phoneServiceId, false, object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
					override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
						view?.setSwipeRefreshing(false)
						val calendarData = CallHandlingCalendarUtil.convertToLocalCallHandlingCalendar(calendars, result)
						// Highest priority first, so priorities 1, 3, 2 are shown as 3, 2, 1.
						view?.setCallHandlingCalendarAdapter(calendarData.sortedByDescending { it.priority })

					}

					// When either read fails, only the refresh indicator is cleared, and the
					// adapter keeps its earlier content.
					override fun onError(error: String?) {
						view?.setSwipeRefreshing(false)
					}
				})
			}

			override fun onError(error: String?) {
				view?.setSwipeRefreshing(false)
			}
		})
	}

}
