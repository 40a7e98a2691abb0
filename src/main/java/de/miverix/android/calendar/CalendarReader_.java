/*
 * Wires CalendarReader's dependencies for a given Context and moves both read methods onto the
 * BackgroundExecutor. Each getInstance_ call builds a new object whose fields are filled by init_
 * in the constructor, so they are set before any read.
 */
package de.miverix.android.calendar;

import android.content.Context;

import de.miverix.android.application.model.ApplicationPreferences_;
import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader_;
import de.miverix.android.common.DateTimeUtils_;
import de.miverix.android.common.ui.events.EventDispatcher_;

import org.androidannotations.api.BackgroundExecutor;

public final class CalendarReader_ extends CalendarReader {

    private Context context_;
    /**
     * Null when built with the one-argument factory; passed on to the dependencies that accept a
     * root fragment.
     */
    private Object rootFragment_;

    private CalendarReader_(Context context) {
        super();
        context_ = context;
        init_();
    }

    private CalendarReader_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static CalendarReader_ getInstance_(Context context) {
        return new CalendarReader_(context);
    }

    public static CalendarReader_ getInstance_(Context context, Object rootFragment) {
        return new CalendarReader_(context, rootFragment);
    }

    private void init_() {
        preferences_ = new ApplicationPreferences_(context_);
        agendaEntryLoader = AgendaEntryLoader_.getInstance_(context_, rootFragment_);
        applicationState = ApplicationState_.getInstance_(context_);
        eventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        dateTimeUtils = DateTimeUtils_.getInstance_(context_);
    }

    /**
     * Replaces the context and re-creates every injected field; rootFragment_ is kept.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void readWeekEvents(final Context context) {
        // Returns at once; the read runs on an executor thread, and any Throwable is handed to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CalendarReader_.super.readWeekEvents(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void readTodayEvents(final Context context) {
        // Same pattern as readWeekEvents, so results reach listeners only through the dispatcher,
        // never as a return value.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CalendarReader_.super.readTodayEvents(context);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
