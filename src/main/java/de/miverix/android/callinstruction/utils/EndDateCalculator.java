package de.miverix.android.callinstruction.utils;

import org.joda.time.DateTime;

public class EndDateCalculator {

    public DateTime calculateEndDate() {
        DateTime endDate = new DateTime();
        //clear some precision
        endDate = endDate.withMillisOfSecond(0).withSecondOfMinute(0);

        //set end date to the next hour
        endDate = endDate.plusHours(1);

        //calculate to the next 30 minutes period (round to 30min steps)
        float minuteOfHour = endDate.getMinuteOfHour() / 30F;
        // Rounds to the nearest half hour after adding one hour. For example, 14:20 gives 15:30,
        // 14:10 gives 15:00 and 14:50 gives 16:00.
        int remainderMinutes = Math.round(minuteOfHour) * 30;
        endDate = endDate.withMinuteOfHour(0).plusMinutes(remainderMinutes);
        return endDate;
    }

}
