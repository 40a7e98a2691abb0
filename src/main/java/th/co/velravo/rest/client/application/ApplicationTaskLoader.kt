/*
 * Runs a fixed sequence of background loads for a signed-in user, one task at a time, and reports
 * a single result when the sequence ends. startLoadingTasks queues nine ApplicationOrderCommand
 * objects into a CommandProcessor, which starts the head task and moves to the next only after
 * that task calls back true. Most tasks post a repository call to appExecutors.diskIO and switch
 * to appExecutors.mainThread before calling back. All tasks read the shared userAccount property
 * and lazily built repositories. Every branch shown passes true, so a failed load does not stop
 * the sequence.
 */
package th.co.velravo.rest.client.application

import android.content.Context
import de.miverix.android.R
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.data.source.AccountsDataSource
import th.co.velravo.rest.client.calendar.setting.data.source.remote.ICalendarDataSource
import th.co.velravo.rest.client.callforwarding.data.source.CallForwardingDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.onboarding.source.OnboardingAssistantDataSource
import th.co.velravo.rest.client.settings.notification.data.DocumentNotificationsDataSource
import th.co.velravo.rest.client.settings.notification.reachability.ReachabilityUtils
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.calendar.CallHandlingCalendar
import th.co.velravo.rest.model.callforwarding.CallForwardingNumber
import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotification
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.livetest.FreeTrialRequest
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature
import th.co.velravo.rest.model.onboarding.OnboardingAssistant
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Loading necessary information in background that support for some features by order
 *
 */
class ApplicationTaskLoader(
    val context: Context,
    var userAccount: UserAccount,
    val freeTrialAccount: FreeTrialRequest? = null,
    val appExecutors: AppExecutors
) {

    companion object {
        private val TAG = javaClass.simpleName

    }

    /**
     * Injection builds each repository on first use. The tasks below first touch these
     * repositories inside diskIO blocks, so they are built there and not on the thread that calls
     * startLoadingTasks.
     */
    private val accountManager by lazy { Injection.provideAccountManager(context) }
    private val calendarRepository by lazy { Injection.provideCalendarRepository(context) }
    private val callForwardingRepository by lazy { Injection.provideCallForwardingRepository(context) }
    private val documentRepository by lazy { Injection.provideDocumentsRepository(context) }
    private val documentNotificationRepository by lazy {
        Injection.provideDocumentNotificationsRepository(
            context
        )
    }
    private val onboardingRepository by lazy { Injection.provideOnboardingAssistantRepository(context) }
    private val navigationMenuRepository by lazy { Injection.provideNavigationMenuRepository(context) }

    /**
     * Queues the tasks in a fixed order and starts the first. callback fires once, after the last
     * task, with true, or with false if a task reports false. processCommands returns as soon as
     * the first task has been started, so completion is reported only through callback.
     */
    fun startLoadingTasks(callback: (success: Boolean) -> Unit) {
        val processor = CommandProcessor()
        // Each task starts only after the one before it has called back, so tasks never overlap,
        // and userAccount is read when each task runs rather than when it is queued.
        processor.addToQueue(PrepareUserAccountTask())
            .addToQueue(CallHistoryDocumentTask())
            .addToQueue(CalendarAccountTask())
            .addToQueue(CalendarCallHandlingTask())
            .addToQueue(CallForwardingNumberTask())
            .addToQueue(DocumentNotificationTask())
            .addToQueue(OnboardingAssistantTask()).addToQueue(VisibleFeatureTask())
            .addToQueue(UserFeatureTask())
            .processCommands(callback)
    }

    /**
     * Asks accountManager for the account details of userAccount. The returned UserAccount is not
     * assigned back to userAccount here, and both success and error continue the sequence with
     * true.
     */
    inner class PrepareUserAccountTask : ApplicationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                accountManager.getNecessaryAccountInfo(userAccount,
                    object : AccountsDataSource.GetDataCallback<UserAccount> {
                        override fun onDataLoaded(result: UserAccount) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }

                        override fun onError(error: String?) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }
                    })
            }
        }
    }

    /**
     * Loads nothing. It only moves from diskIO to the main thread and reports true, keeping its
     * place in the sequence.
     */
    inner class CallHistoryDocumentTask : ApplicationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                appExecutors.mainThread.execute { callback.invoke(true) }
            }
        }

    }

    /**
     * Loads the calendar accounts of userAccount.userAccountId, passing true as the repository
     * flag. The list itself is ignored here, and errors also report true.
     */
    inner class CalendarAccountTask : ApplicationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                calendarRepository.getCalendarAccounts(
                    userAccount.userAccountId,
                    true,
                    object : ICalendarDataSource.LoadDataListCallback<CalendarAccount> {
                        override fun onDataListLoaded(result: List<CalendarAccount>) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }

                        override fun onError(error: String?) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }
                    })
            }
        }
    }

    /**
     * Follows the same pattern as CalendarAccountTask, but for call-handling calendars, which are
     * keyed by both userAccountId and phoneServiceId.
     */
    inner class CalendarCallHandlingTask : ApplicationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                calendarRepository.getCallHandlingCalendars(
                    userAccount.userAccountId,
                    userAccount.phoneServiceId,
                    true,
                    object : ICalendarDataSource.LoadDataListCallback<CallHandlingCalendar> {
                        override fun onDataListLoaded(result: List<CallHandlingCalendar>) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }

                        override fun onError(error: String?) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }
                    })
            }
        }
    }

    /**
     * Loads the call forwarding numbers and then adjusts them. Free-trial accounts
     * (freeTrialAccount set) get missing plain and emergency numbers created. Other accounts get
     * an existing number flagged for incoming-call preview when no live emergency entry already
     * has that flag.
     */
    inner class CallForwardingNumberTask : ApplicationOrderCommand {

        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                callForwardingRepository.getCallForwardingNumbers(
                    userAccount.userAccountId,
                    userAccount.phoneServiceId,
                    true,
                    object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                        override fun onDataListLoaded(result: List<CallForwardingNumber>) {
                            // Free-trial path. Its branches call back directly, without the
                            // mainThread switch used elsewhere, so the next task starts on
                            // whichever thread the repository used for its callback.
                            if (freeTrialAccount != null) {

                                // A live entry is one not marked deleted. The branches below
                                // compare live emergency entries against all live entries.
                                if (result.any { !it.deleted }) {
                                    // Keeps live entries whose reachability name ReachabilityUtils
                                    // flags as emergency. A null reachability or a null name is
                                    // checked as an empty name.
                                    val filter = result.filter {
                                        val name = it.reachability?.name ?: ""
                                        ReachabilityUtils.isContainsEmergencyKeywords(name) && !it.deleted
                                    }

                                    when {
                                        // Worked cases: with three live entries and none flagged,
                                        // this branch creates an emergency number. With one of
                                        // three flagged, the size check below differs and nothing
                                        // is created. With all three flagged, only a plain number
                                        // is created.
                                        filter.isNullOrEmpty() -> {
                                            createFirstEmergencyNumber(userAccount) {
                                                callback.invoke(true)
                                            }

                                        }
                                        // Some entries match and some do not, so both kinds are
                                        // treated as present. Deleted entries are not counted.
                                        filter.size != result.count { !it.deleted } -> {
                                            callback.invoke(true)
                                        }
                                        else -> {
                                            // Every live entry is an emergency one, so only a
                                            // plain number is added. For example, two live
                                            // emergency entries plus one deleted plain entry give
                                            // a filter size of 2, equal to the live count of 2.
                                            createFirstCallForwardingNumber(userAccount) {
                                                callback.invoke(true)
                                            }
                                        }
                                    }

                                } else {
                                    // A list without live entries gets both. The plain one is created
                                    // first, and the emergency one is created only after the plain
                                    // one's create-and-reload finishes.
                                    createFirstCallForwardingNumber(userAccount) {
                                        createFirstEmergencyNumber(userAccount) {
                                            callback.invoke(true)
                                        }
                                    }

                                }
                            } else {
                                // Non-free-trial path. It looks only for live emergency entries
                                // that are already used for incoming-call preview.
                                val filter = result.filter {
                                    val name = it.reachability?.name ?: ""
                                    ReachabilityUtils.isContainsEmergencyKeywords(name) && !it.deleted && it.useInPreviewIncomingCall
                                }
                                if (filter.isNullOrEmpty()) {
                                    // No such entry exists, so the first entry whose destination
                                    // equals the user's mobile is chosen, whether or not it is
                                    // deleted or an emergency entry, and it gets the preview flag.
                                    val forwardingNumber = result.find {
                                        it.reachability?.destination == userAccount.mobile
                                    }

                                    if (forwardingNumber != null) {
                                        setupPreviewForIncomingCallNumber(forwardingNumber) {
                                            appExecutors.mainThread.execute { callback.invoke(true) }
                                        }

                                    } else {
                                        // No entry matches the mobile, so nothing is changed and
                                        // the sequence continues.
                                        appExecutors.mainThread.execute {
                                            callback.invoke(true)
                                        }
                                    }
                                } else {
                                    // A live emergency entry already has the preview flag, so
                                    // nothing is updated.
                                    appExecutors.mainThread.execute { callback.invoke(true) }
                                }
                            }
                        }

                        // A failed load skips all creation and updates, and the sequence still
                        // continues.
                        override fun onError(error: String?) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }
                    })
            }
        }

        /**
         * Creates an emergency entry for the user's mobile, named from the emergency string
         * resource plus first and last name. On success it reloads the list with the true flag and
         * ignores the reloaded data. Each callback path ends in callback(true), so a failed create
         * or reload does not stop the caller's chain.
         */
        private fun createFirstEmergencyNumber(
            account: UserAccount,
            callback: (Boolean) -> Unit
        ) {
            val number = CallForwardingNumber()

            val reachability = Reachability()
            reachability.name =
                "${context.getString(R.string.emergency)} - ${account.firstName} ${account.lastName}"
            reachability.destination = account.mobile
            reachability.makePublicOnRequest = true
            reachability.type = "HANDY"
            number.reachability = reachability
            // Only the emergency entry sets order here. createFirstCallForwardingNumber leaves
            // order unset on the plain entry.
            number.order = 0

            callForwardingRepository.createCallForwardingNumber(
                account.userAccountId,
                account.phoneServiceId,
                number,
                object : CallForwardingDataSource.GetDataCallback<CallForwardingNumber> {
                    override fun onDataLoaded(result: CallForwardingNumber) {
                        callForwardingRepository.getCallForwardingNumbers(
                            account.userAccountId,
                            account.phoneServiceId,
                            true,
                            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                                override fun onDataListLoaded(results: List<CallForwardingNumber>) {
                                    callback.invoke(true)
                                }

                                override fun onError(error: String?) {
                                    callback.invoke(true)
                                }
                            })
                    }

                    override fun onError(error: String) {
                        callback.invoke(true)
                    }
                })
        }

        /**
         * Creates a plain entry for the user's mobile, named by first and last name, then reloads
         * the list to find the created entry and flag it for incoming-call preview.
         */
        private fun createFirstCallForwardingNumber(
            account: UserAccount,
            callback: (Boolean) -> Unit
        ) {
            val number = CallForwardingNumber()

            val reachability = Reachability()
            reachability.name = "${account.firstName} ${account.lastName}"
            reachability.destination = account.mobile
            reachability.makePublicOnRequest = true
            reachability.type = "HANDY"
            number.reachability = reachability

            callForwardingRepository.createCallForwardingNumber(
                account.userAccountId,
                account.phoneServiceId,
                number,
                object : CallForwardingDataSource.GetDataCallback<CallForwardingNumber> {
                    override fun onDataLoaded(result: CallForwardingNumber) {
                        callForwardingRepository.getCallForwardingNumbers(
                            account.userAccountId,
                            account.phoneServiceId,
                            true,
                            object : CallForwardingDataSource.LoadDataListCallback<CallForwardingNumber> {
                                override fun onDataListLoaded(results: List<CallForwardingNumber>) {

                                    // Matches the created entry by the forwardingId in the create
                                    // response. If the reload does not contain it, no preview
                                    // update is made and the chain continues with true.
                                    val forwardingNumber =
                                        results.find { it.forwardingId == result.forwardingId }
                                    forwardingNumber?.useInPreviewIncomingCall = true
                                    if (forwardingNumber != null) {
                                        setupPreviewForIncomingCallNumber(forwardingNumber) {
                                            callback.invoke(true)
                                        }
                                    } else {
                                        callback.invoke(true)
                                    }
                                }

                                override fun onError(error: String?) {
                                    callback.invoke(true)
                                }
                            })
                    }

                    override fun onError(error: String) {
                        callback.invoke(true)
                    }
                })
        }

        /**
         * Sets useInPreviewIncomingCall on the given entry and saves it through
         * updateCallForwardingNumber. The caller's callback runs from that update's completion and
         * receives true.
         */
        fun setupPreviewForIncomingCallNumber(
            forwardingNumber: CallForwardingNumber,
            callback: (Boolean) -> Unit
        ) {
            forwardingNumber.useInPreviewIncomingCall = true
            callForwardingRepository.updateCallForwardingNumber(forwardingNumber) {
                callback.invoke(true)
            }
        }
    }

    /**
     * Loads document notifications of type CALLNOTES for the account and phone service. Result and
     * error are both ignored beyond calling back true.
     */
    inner class DocumentNotificationTask : ApplicationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                documentNotificationRepository.getDocumentNotifications(
                    userAccount.userAccountId,
                    userAccount.phoneServiceId,
                    DocumentNotificationType.CALLNOTES,
                    true,
                    object : DocumentNotificationsDataSource.LoadDataListCallback<DocumentNotification> {
                        override fun onDataListLoaded(result: List<DocumentNotification>) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }

                        override fun onError(error: String?) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }
                    })
            }
        }
    }

    /**
     * Loads the onboarding assistant, then asks the repository whether module status needs
     * updating. The loaded value is not used; only the checkForUpdateStatus results decide the
     * next step.
     */
    inner class OnboardingAssistantTask : ApplicationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                onboardingRepository.getOnboardingAssistant(
                    true,
                    userAccount,
                    object : OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
                        override fun onDataLoaded(value: OnboardingAssistant) {
                            onboardingRepository.checkForUpdateStatus(
                                false,
                                userAccount
                            ) { _, modulesCompleted, modulesIncomplete ->
                                if (modulesCompleted.isNullOrEmpty() && modulesIncomplete.isNullOrEmpty()) {
                                    // When both module lists are null or empty there is nothing to
                                    // send, so the task ends without calling updateStatusModules.
                                    appExecutors.mainThread.execute { callback.invoke(true) }
                                } else {
                                    // Sends completed and incomplete modules together, and both
                                    // success and error report true.
                                    onboardingRepository.updateStatusModules(
                                        userAccount,
                                        modulesCompleted,
                                        modulesIncomplete,
                                        object :
                                            OnboardingAssistantDataSource.GetDataCallBack<OnboardingAssistant> {
                                            override fun onDataLoaded(value: OnboardingAssistant) {
                                                appExecutors.mainThread
                                                    .execute { callback.invoke(true) }
                                            }

                                            override fun onError(error: String) {
                                                appExecutors.mainThread
                                                    .execute { callback.invoke(true) }
                                            }
                                        })
                                }
                            }
                        }

                        // If the assistant cannot be loaded, the status check is skipped and the
                        // sequence continues.
                        override fun onError(error: String) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }
                    })
            }
        }
    }

    /**
     * Loads visible features for userAccountId with the true flag. The result is ignored here.
     */
    inner class VisibleFeatureTask : ApplicationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                navigationMenuRepository.getVisibleFeatures(
                    userAccount.userAccountId,
                    true,
                    object : NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                        override fun onDataListLoaded(result: List<VisibleFeature>) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }

                        override fun onError(error: String) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }
                    })
            }
        }
    }


    /**
     * Last task in the queue. It loads through getVisibleFeaturesWithMaxAllow and reports true on
     * success or error, so the whole sequence ends with true.
     */
    inner class UserFeatureTask : ApplicationOrderCommand {
        override fun execute(callback: (Boolean) -> Unit) {
            appExecutors.diskIO.execute {
                navigationMenuRepository.getVisibleFeaturesWithMaxAllow(
                    userAccount.userAccountId,
                    true, object : NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
                        override fun onDataListLoaded(result: List<UserFeature>) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }

                        override fun onError(error: String) {
                            appExecutors.mainThread.execute { callback.invoke(true) }
                        }
                    })
            }
        }
    }

    /**
     * One step in the sequence. An implementation must call callback exactly once: true moves to
     * the next task, false ends the whole sequence, and never calling it leaves the remaining
     * tasks unstarted.
     */
    interface ApplicationOrderCommand {
        fun execute(callback: (success: Boolean) -> Unit)
    }

    /**
     * Runs queued commands strictly in insertion order, one at a time, by recursing from each
     * command's callback. startLoadingTasks makes a new processor on each call, so its queue is
     * not shared across calls.
     */
    inner class CommandProcessor {
        /**
         * Holds only commands that have not finished. The head is the one running or about to run.
         */
        private val queue = ArrayList<ApplicationOrderCommand>()

        /**
         * Returns this so calls can be chained as in startLoadingTasks. Adding the same instance
         * twice queues it twice.
         */
        fun addToQueue(orderCommand: ApplicationOrderCommand): CommandProcessor {
            queue.add(orderCommand)
            return this
        }

        /**
         * Returns this right after starting the head command, not after the queue drains. The
         * outcome arrives only through callback.
         */
        fun processCommands(callback: (Boolean) -> Unit): CommandProcessor {
            // An empty queue reports true at once, including a processor that was never given a
            // command.
            if (queue.isEmpty()) {
                // finished
                callback.invoke(true)
            } else {
                // process each command from queue
                val command = queue[0]
                // Worked trace: with the queue [A, B], A runs. A's callback(true) removes A and
                // recurses, so B runs. B's callback(true) removes B, and the now empty queue calls
                // callback(true).
                command.execute {
                    if (it) {
                        // remove(command) drops the first element equal to the command just run,
                        // which is the head, before the next command starts.
                        queue.remove(command)
                        processCommands(callback)
                    } else {
                        // On false the sequence stops here. The command that reported false and
                        // every later command stay in the queue and are not run.
                        callback.invoke(false)
                    }
                }
            }

            return this
        }
    }

}
