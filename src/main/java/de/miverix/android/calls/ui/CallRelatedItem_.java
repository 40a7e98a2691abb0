/*
 * Adds layout inflation and view binding to CallRelatedItem. build creates the item and inflates
 * the info-item layout into it once, and onViewChanged then fills the title and value fields.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import de.miverix.android.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CallRelatedItem_ extends CallRelatedItem
    implements HasViews, OnViewChangedListener {

  private boolean alreadyInflated_ = false;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public CallRelatedItem_(Context context) {
    super(context);
    init_();
  }

  /**
   * Views created in code get no inflation callback, so build calls onFinishInflate itself to
   * inflate and bind.
   */
  public static CallRelatedItem build(Context context) {
    CallRelatedItem_ instance = new CallRelatedItem_(context);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate() {
    // The flag makes inflation happen only once even if onFinishInflate runs again, which avoids a
    // duplicated child layout.
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.callhistory_call_info_item, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Registers this view on its own notifier, then restores the previous one so the swap stays
    // local to this constructor.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleTextView = (TextView) hasViews.internalFindViewById(R.id.title_textview);
    valueTextView = (TextView) hasViews.internalFindViewById(R.id.value_textview);
  }
}
