package th.co.velravo.rest.client.utils

import android.os.Handler
import android.os.Looper
import de.miverix.android.utils.DiskIOThreadExecutor
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Loading and Error are Async<Nothing>, so covariance lets them stand in for any Async<T>.
 */
const val THREAD_COUNT = 3
// Global executor pools for the whole application.
class AppExecutors(

    val diskIO: Executor = DiskIOThreadExecutor(),

    val networkIO: Executor = Executors.newFixedThreadPool(
        THREAD_COUNT
    ),

    /**
     * Executor that runs a task on the main thread.
     */
    val mainThread: Executor = MainThreadExecutor()

) {
    /**
     * Posts to the main looper's queue, so a command runs later, even when execute is called from
     * the main thread.
     */
    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
