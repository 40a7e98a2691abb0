/*
 * Contract between a month calendar and its host for day taps, month scrolling, calendar-picker
 * appearance, instruction creation and its result intent, and changes to default call handling.
 */
package de.miverix.android.callinstruction;

import android.content.Intent;

import java.util.Date;

import org.joda.time.DateTime;

public interface OnMonthViewListener {
          void onDayClicked(DateTime dateTime);
          void onCreateInstructionClicked();
          void onNewInstructionCreated(Intent resultIntent);
          void onMonthScroll(DateTime dateTime);
          void onCalendarPickerDidAppear(Date pickerDate);
          void onCalendarPickerDidDisappear();
          /**
           * The answer to whether expand or collapse is allowed comes back through the nested
           * callback instead of a return value.
           */
          void onExpandOrCollapseEnable(OnMonthViewListener.OnMonthViewListenerCallBack callBack);
          void onDefaultCallHandlingUpdated();
          interface OnMonthViewListenerCallBack {
                    void onExpandOrCollapseEnableCallBack(Boolean isEnable);
          }
}
