/*
 * Concrete presenter whose collaborators are looked up from a Context. Each getInstance_ call
 * builds a new presenter. init_ fills in the date utilities, the application state, the schedule
 * loader and the agenda DAO, passing the root fragment to the last two. rebind swaps the context
 * and repeats those lookups.
 */
package de.miverix.android.callinstruction.schedule;

import android.content.Context;

import de.miverix.android.application.model.ApplicationState_;
import de.miverix.android.callinstruction.db.AgendaDAO_;
import de.miverix.android.common.DateTimeUtils_;

public final class SchedulePresenter_
    extends SchedulePresenter
{

    private Context context_;
    /**
     * Null when built through the one-argument factory; passed on as is to the loader and DAO
     * lookups.
     */
    private Object rootFragment_;

    private SchedulePresenter_(Context context) {
        context_ = context;
        init_();
    }

    private SchedulePresenter_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static SchedulePresenter_ getInstance_(Context context) {
        return new SchedulePresenter_(context);
    }

    public static SchedulePresenter_ getInstance_(Context context, Object rootFragment) {
        return new SchedulePresenter_(context, rootFragment);
    }

    private void init_() {
        dateTimeUtils = DateTimeUtils_.getInstance_(context_);
        applicationState = ApplicationState_.getInstance_(context_);
        mScheduleLoader = ScheduleLoader_.getInstance_(context_, rootFragment_);
        mAgendaDao = AgendaDAO_.getInstance_(context_, rootFragment_);
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
