/*
 * Concrete AgendaDAO bound to an Android Context. Each getInstance_ call builds a new instance,
 * and init_ takes the database connection manager for that context before running initialize(), so
 * the DAO is usable only once construction has finished. rebind swaps the context and repeats both
 * steps.
 */
package de.miverix.android.callinstruction.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class AgendaDAO_ extends AgendaDAO {

  private Context context_;
  private Object rootFragment_;

  private AgendaDAO_(Context context) {
    context_ = context;
    init_();
  }

  private AgendaDAO_(Context context, Object rootFragment) {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static AgendaDAO_ getInstance_(Context context) {
    return new AgendaDAO_(context);
  }

  public static AgendaDAO_ getInstance_(Context context, Object rootFragment) {
    return new AgendaDAO_(context, rootFragment);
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
