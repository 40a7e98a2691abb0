package de.miverix.android.utils

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Executor that runs tasks on a single background thread.
 */
class DiskIOThreadExecutor : Executor {

    /**
     * Tasks run one at a time in submission order.
     */
    private val diskIO: ExecutorService

    init {
        diskIO = Executors.newSingleThreadExecutor()
    }

    override fun execute(command: Runnable) {
        diskIO.execute(command)
    }
}
