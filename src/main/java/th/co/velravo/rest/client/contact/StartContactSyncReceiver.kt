/*
 * Starts contact syncing when a broadcast arrives: it enqueues a one-time contact fetch as unique
 * work and watches that work's state, and once the fetch succeeds it schedules an hourly sync as
 * unique periodic work. The receiver acts as its own LifecycleOwner so WorkManager's LiveData can
 * be observed without an activity or service. A failed or cancelled fetch is queued again once
 * before observation ends. Both unique-work names use KEEP, so repeated broadcasts don't stack
 * duplicate requests while one is pending or running.
 */
package th.co.velravo.rest.client.contact

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

class StartContactSyncReceiver : BroadcastReceiver(), LifecycleOwner {

    /**
     * Starts at CREATED in init; LiveData delivers only to observers whose owner is at least
     * STARTED, which onReceive sets.
     */
    private var mLifecycleRegistry:LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle = mLifecycleRegistry

    init {
        mLifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * The fetch is enqueued before observing, but the first LiveData value may still come empty;
     * the observer then enqueues again, and KEEP keeps that from adding a second fetch.
     */
    override fun onReceive(context: Context, intent: Intent) {
        mLifecycleRegistry.currentState = Lifecycle.State.STARTED

        createOneTimeFetchContacts(context)
        observeForCreateFetchContactWorker(context)
    }

    private fun observeForCreateFetchContactWorker(context: Context) {
        val workManager = WorkManager.getInstance(context)

        // The LiveData gives every WorkInfo under the unique name; only the first entry's state is
        // checked below.
        val workManagerLiveData = workManager.getWorkInfosForUniqueWorkLiveData(FETCH_CONTACT_WORK)

        val observer = object : Observer<List<WorkInfo>> {
            // Set once a failed or cancelled fetch has been queued again.
            private var retried = false

            // The first failed or cancelled fetch is queued again and followed; the retry's own
            // failure or cancel ends observation.
            private fun retryOnceOrStop() {
                if (retried) {
                    workManagerLiveData.removeObservers(this@StartContactSyncReceiver)
                } else {
                    retried = true
                    // Create a new request
                    createOneTimeFetchContacts(context)
                }
            }

            override fun onChanged(listOfWorkInfo: List<WorkInfo>) {

                // With nothing under the name yet, a fetch is enqueued and the observer stays
                // attached to follow its states.
                if (listOfWorkInfo.isEmpty()) {
                    // Create a new request
                    createOneTimeFetchContacts(context)
                    return
                }

                val tag = this@StartContactSyncReceiver.javaClass.simpleName
                when (listOfWorkInfo[0].state) {
                    WorkInfo.State.ENQUEUED -> {
                        Log.d(tag, "Work : ${FetchContactsWorker::class.java.name} is enqueued")
                    }
                    WorkInfo.State.RUNNING -> {
                        Log.d(tag, "Work : ${FetchContactsWorker::class.java.name} is running")
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        Log.d(tag, "Work : ${FetchContactsWorker::class.java.name} is succeeded")

                        // The periodic sync is scheduled only after a fetch has succeeded, and
                        // observation then ends.
                        createPeriodicContactSync(context)

                        workManagerLiveData.removeObservers(this@StartContactSyncReceiver)
                    }
                    // KEEP replaces finished work, so a fresh fetch is enqueued here once. The
                    // observer stays attached to follow that retry; its own failure ends
                    // observation.
                    WorkInfo.State.FAILED -> {
                        Log.d(tag, "Work : ${FetchContactsWorker::class.java.name} is failed")

                        retryOnceOrStop()
                    }
                    // A blocked fetch ends observation with neither a retry nor a periodic sync.
                    WorkInfo.State.BLOCKED -> {
                        Log.d(tag, "Work : ${FetchContactsWorker::class.java.name} is blocked")

                        workManagerLiveData.removeObservers(this@StartContactSyncReceiver)
                    }
                    WorkInfo.State.CANCELLED -> {
                        Log.d(tag, "Work : ${FetchContactsWorker::class.java.name} is canceled")

                        retryOnceOrStop()
                    }
                    else -> {

                    }
                }
            }
        }

        workManagerLiveData.observe(this, observer)
    }

    private fun createOneTimeFetchContacts(context: Context) {

        val constraintsBuilder = Constraints.Builder()
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
        val constraints = constraintsBuilder.build()

        val oneTimeBuilder = OneTimeWorkRequest.Builder(FetchContactsWorker::class.java)
        oneTimeBuilder.setConstraints(constraints)
        // The one-second delay and the network constraint hold the fetch until a connection
        // exists.
        oneTimeBuilder.setInitialDelay(1, TimeUnit.SECONDS)
        val request = oneTimeBuilder.build()

        val workManager = WorkManager.getInstance(context)
        // KEEP leaves a pending or running fetch in place and drops this request, so calling this
        // while a fetch is queued adds nothing.
        workManager.enqueueUniqueWork(FETCH_CONTACT_WORK, ExistingWorkPolicy.KEEP, request)
    }

    /**
     * Unlike the fetch observer, this one acts on the first value it receives and then detaches,
     * re-scheduling the periodic sync for an empty list or for a succeeded, failed or cancelled
     * state.
     */
    private fun observeForCreateSyncContactWorker(context: Context) {
        val workManager = WorkManager.getInstance(context)

        val workManagerLiveData = workManager.getWorkInfosForUniqueWorkLiveData(SYNC_CONTACT_WORK)

        val observer = object : Observer<List<WorkInfo>> {

            override fun onChanged(listOfWorkInfo: List<WorkInfo>) {

                if (listOfWorkInfo.isEmpty()) {
                    // Create a new request
                    createPeriodicContactSync(context)

                    // Removal happens here too because the return skips the removal at the end of
                    // onChanged.
                    workManagerLiveData.removeObservers(this@StartContactSyncReceiver)
                    return
                }

                val tag = this@StartContactSyncReceiver.javaClass.simpleName
                when (listOfWorkInfo[0].state) {
                    WorkInfo.State.ENQUEUED -> {
                        Log.d(tag, "Work : ${SyncContactsWorker::class.java.name} is enqueued")
                    }
                    WorkInfo.State.RUNNING -> {
                        Log.d(tag, "Work : ${SyncContactsWorker::class.java.name} is running")
                    }
                    WorkInfo.State.SUCCEEDED -> {
                        Log.d(tag, "Work : ${SyncContactsWorker::class.java.name} is succeeded")

                        createPeriodicContactSync(context)
                    }
                    WorkInfo.State.FAILED -> {
                        Log.d(tag, "Work : ${SyncContactsWorker::class.java.name} is failed")

                        createPeriodicContactSync(context)

                    }
                    WorkInfo.State.BLOCKED -> {
                        Log.d(tag, "Work : ${SyncContactsWorker::class.java.name} is blocked")

                    }
                    WorkInfo.State.CANCELLED -> {
                        Log.d(tag, "Work : ${SyncContactsWorker::class.java.name} is canceled")

                        createPeriodicContactSync(context)

                    }
                    else -> {
                    }
                }

                workManagerLiveData.removeObservers(this@StartContactSyncReceiver)
            }
        }

        workManagerLiveData.observe(this, observer)
    }

    private fun createPeriodicContactSync(context: Context) {
        val constraintsBuilder: Constraints.Builder = Constraints.Builder()
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
        constraintsBuilder.setRequiresBatteryNotLow(true)
        val constraints = constraintsBuilder.build()

        // Runs SyncContactsWorker about once an hour, and only on a connected network with battery
        // not low.
        val periodicBuilder = PeriodicWorkRequest.Builder(SyncContactsWorker::class.java,1,TimeUnit.HOURS)
        periodicBuilder.setConstraints(constraints)
        val request = periodicBuilder.build()

        val workManager = WorkManager.getInstance(context)
        // KEEP keeps an existing unfinished periodic sync, so the hourly schedule is not reset on
        // each call; the id logged below is the new request's even when the existing work was kept
        // instead.
        workManager.enqueueUniquePeriodicWork(SYNC_CONTACT_WORK, ExistingPeriodicWorkPolicy.KEEP, request)

        Log.d(javaClass.simpleName, "PeriodicRequest id : ${request.id} enqueued")
    }

    companion object {
        private const val FETCH_CONTACT_WORK = "FETCH_CONTACT_WORK"
        private const val SYNC_CONTACT_WORK = "SYNC_CONTACT_WORK"
    }
}
