package de.miverix.android.calls.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.miverix.android.calls.model.Appointment;
import de.miverix.android.common.ui.listview.BaseArrayAdapter;

import java.util.List;

public class CallNoteAppointmentsAdapter extends BaseArrayAdapter<Appointment> {

    private Context context;

    public CallNoteAppointmentsAdapter(final Context context, final List<Appointment> items) {
        super(items);
        this.context = context;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        CallNoteAppointmentView view;
        // Reuse convertView only if it is the inflating subclass. Anything else is replaced by a
        // newly built view that has its child views.
        if (convertView instanceof CallNoteAppointmentView_) {
            view = (CallNoteAppointmentView) convertView;
        } else {
            view = CallNoteAppointmentView_.build(context);
        }

        // Each row is rebound on every call, and setAppointment sets every field, so a reused row
        // keeps nothing of the earlier appointment.
        view.setAppointment(getItemTyped(position));
        return view;
    }
}
