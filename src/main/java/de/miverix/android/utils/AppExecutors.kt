/*
 * Supplies three shared executors: a single-thread disk executor, a fixed pool of THREAD_COUNT
 * network threads, and one posting to the main thread. Constructor parameters allow substitutes.
 */
package de.miverix.android.utils

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor
import java.util.concurrent.Executors

const val THREAD_COUNT = 3

/**
 * Global executor pools for the whole application.
 */
open class AppExecutors
constructor(
        val diskIO: Executor = DiskIOThreadExecutor(),
        val networkIO: Executor = Executors.newFixedThreadPool(THREAD_COUNT),
        val mainThread: Executor = MainThreadExecutor()
) {


    // Posts each command to the main looper, so it runs later on the UI thread.
    private class MainThreadExecutor : Executor {
        val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
