/*
 * Row view that shows one key/value pair as a title and a value. The two TextViews are bound by
 * the CallRelatedItem_ subclass before setKeyValuePair can be used.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CallRelatedItem extends LinearLayout implements KeyValueListItem<String, String> {
  protected TextView titleTextView;
  protected TextView valueTextView;

  public CallRelatedItem(final Context context) {
    super(context);
  }

  @Override
  public void setKeyValuePair(final KeyValuePair<String, String> data) {
    titleTextView.setText(data.key);
    valueTextView.setText(data.value);
  }
}
