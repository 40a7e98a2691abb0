package de.miverix.android.callinstruction.schedule;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.db.AgendaDAO_;
import de.miverix.android.callinstruction.utils.AgendaEntryLoader_;
import de.miverix.android.common.DateTimeUtils_;
import de.miverix.android.common.ui.events.EventDispatcher_;

public final class ScheduleLoader_
    extends ScheduleLoader
{


    private Context context_;

    private Object rootFragment_;

    private ScheduleLoader_(Context context) {
        context_ = context;
        init_();
    }

    private ScheduleLoader_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    /**
     * Each call builds a new loader with its own entry loader.
     */
    public static ScheduleLoader_ getInstance_(Context context) {
        return new ScheduleLoader_(context);
    }

    public static ScheduleLoader_ getInstance_(Context context, Object rootFragment) {
        return new ScheduleLoader_(context, rootFragment);
    }

    private void init_() {
        mAppState = ApplicationState_.getInstance_(context_);
        mAgendaDao = AgendaDAO_.getInstance_(context_, rootFragment_);
        mDateTimeUtils = DateTimeUtils_.getInstance_(context_);
        mAgendaEntryLoader = AgendaEntryLoader_.getInstance_(context_, rootFragment_);
        mEventDispatcher = EventDispatcher_.getInstance_(context_, rootFragment_);
        // init registers the listeners, so it runs after the collaborators above are assigned.
        init();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }
}
