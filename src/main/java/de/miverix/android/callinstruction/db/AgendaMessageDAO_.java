/*
 * Concrete AgendaMessageDAO bound to an Android Context. Every getInstance_ call creates a fresh
 * instance, and init_ fetches the connection manager for the context before calling initialize(),
 * so that order must hold before any query. rebind replaces the context and runs the same setup
 * again.
 */
package de.miverix.android.callinstruction.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class AgendaMessageDAO_ extends AgendaMessageDAO {

  private Context context_;
  private Object rootFragment_;

  private AgendaMessageDAO_(Context context) {
    context_ = context;
    init_();
  }

  private AgendaMessageDAO_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static AgendaMessageDAO_ getInstance_(Context context) {
    return new AgendaMessageDAO_(context);
  }

  public static AgendaMessageDAO_ getInstance_(Context context, Object rootFragment) {
    return new AgendaMessageDAO_(context, rootFragment);
  }

  private void init_() {
    connectionManager = DatabaseConnectionManager_.getInstance_(context_);
    initialize();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
