package de.miverix.android.callinstruction.utils;

import de.miverix.android.callinstruction.model.AgendaEntry;

import org.joda.time.DateTime;

public class AgendaUtils {

    /**
     * @param entry The entry
     * @return If the entry has started and not yet ended at {@code now}.
     */
    public static boolean isStartNow(final DateTime now, final AgendaEntry entry) {
        // Both bounds are exclusive, so an entry starting or ending exactly at now returns false.
        // Null dates throw.
        return entry.getStartDate().getMillis() < now.getMillis() &&
                (entry.getEndDate().getMillis() > now.getMillis());
    }
}
