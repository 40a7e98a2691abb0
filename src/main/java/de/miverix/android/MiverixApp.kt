/*
 * Sets up process-wide state when the app starts. It applies the chosen locale to the base
 * context, creates a Flutter engine group shared through the global cache, looks up helper
 * singletons and then runs the launcher. It also watches the process lifecycle to record
 * foreground state in the default shared preferences. The event dispatcher is exposed through
 * addApplicationListener and dispatchEvent. The static getInstance returns this object only after
 * onCreate has run.
 */
package de.miverix.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.preference.PreferenceManager

import dagger.hilt.android.HiltAndroidApp

import de.miverix.android.application.launch.Launcher
import de.miverix.android.application.launch.Launcher_
import de.miverix.android.application.model.ApplicationPreferences_
import de.miverix.android.common.Contextor
import de.miverix.android.common.Foreground
import de.miverix.android.common.ui.events.EventDispatcher
import de.miverix.android.common.ui.events.EventDispatcher_
import de.miverix.android.common.ui.events.EventListener
import de.miverix.android.services.BroadcastSender
import de.miverix.android.services.BroadcastSender_
import de.miverix.android.settings.utils.LocaleHelper

import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.FlutterEngineGroupCache

import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.logging.LoggingRepository

@HiltAndroidApp(Application::class)
open class MiverixApp : Hilt_MiverixApp(), LifecycleObserver {

    var mAppPreferences: ApplicationPreferences_? = null
    lateinit var engines: FlutterEngineGroup

    private var loggingRepository: LoggingRepository? = null


    @Deprecated("")
    protected var broadcastSender: BroadcastSender? = null
    private var launcher: Launcher? = null
    private var eventDispatcher: EventDispatcher? = null

    /**
     * Lazy, so the default preferences are first opened by whichever lifecycle callback runs
     * first.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this)
    }

    /**
     * The locale wrapper is applied before super.attachBaseContext, because the context passed to
     * super becomes the base that resources are resolved from.
     */
    override protected fun attachBaseContext(base: Context) {
        val context = LocaleHelper.onAttach(base)
        super.attachBaseContext(context)

        MultiDex.install(this)
    }

    public override fun onCreate() {
        super.onCreate()
        // The group is built before init_ and stored under the key ENGINE_GROUP, so other code can
        // fetch this same group from FlutterEngineGroupCache instead of building another.
        engines = FlutterEngineGroup(this)
        FlutterEngineGroupCache.getInstance().put("ENGINE_GROUP", engines)
        
        // Observing the process lifecycle makes onAppForegrounded and onAppBackgrounded track the
        // app as a whole, not single activities.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(this)
        init_()
        instance = this
        // launcher is assigned only inside init_, so launching has to come after that call.
        launcher?.launch()
    }

    private fun init_() {
        val app: Context = this
        mAppPreferences = ApplicationPreferences_(app)
        broadcastSender = BroadcastSender_.getInstance_(app)
        launcher = Launcher_.getInstance_(app)
        eventDispatcher = EventDispatcher_.getInstance_(app)
        Contextor.getInstance().init(applicationContext)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        Foreground.init(this)

        loggingRepository = Injection.provideLoggingRepository(applicationContext,
                ProcessLifecycleOwner.get())

    }

    /**
     * All dispatcher calls here use safe calls, so a listener registered before init_ has run is
     * dropped without notice.
     */
    fun addApplicationListener(type: String?, listener: EventListener?) {
        eventDispatcher?.clearListener(type)
        eventDispatcher?.addListener(type, listener)
    }

    /**
     * Before init_ has assigned eventDispatcher, the safe call drops the event without notice.
     */
    fun dispatchEvent(type: String?, data: Any?) {
        eventDispatcher?.dispatchEvent(type, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each configuration change, such as a rotation or a locale switch, runs the launcher
        // again.
        launcher?.launch()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        // commit writes synchronously on the calling thread, so the flag is stored by the time the
        // callback returns.
        val editor = sharedPreferences.edit()
        editor.putBoolean(IS_APP_ON_FOREGROUND, false)
        editor.commit()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        val editor = sharedPreferences.edit()
        editor.putBoolean(IS_APP_ON_FOREGROUND, true)
        editor.commit()
    }

    companion object {
        /**
         * Assigned in onCreate after init_; until then getInstance returns null.
         */
        private var instance: MiverixApp? = null
        const val EVENT_PUSH_NOTIFICATION_RECEIVED = "EVENT_PUSH_NOTIFICATION_RECEIVED"
        const val IS_APP_ON_FOREGROUND = "isAppOnForeground"

        @Synchronized
        fun getInstance(): MiverixApp? {
            return instance
        }
    }
}
