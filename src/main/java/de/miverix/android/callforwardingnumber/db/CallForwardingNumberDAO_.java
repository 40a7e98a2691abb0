/*
 * Creates ready-to-use CallForwardingNumberDAO instances. Each constructor resolves a
 * DatabaseConnectionManager_ for the given Context and calls initialize(), so the database handle
 * is set before the caller gets the object. Every getInstance_ call builds a separate instance.
 */
package de.miverix.android.callforwardingnumber.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class CallForwardingNumberDAO_
    extends CallForwardingNumberDAO
{
  private Context context_;
  private Object rootFragment_;

  private CallForwardingNumberDAO_(Context context)
  {
    context_ = context;
    init_();
  }

  private CallForwardingNumberDAO_(Context context, Object rootFragment)
  {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static CallForwardingNumberDAO_ getInstance_(Context context)
  {
    return new CallForwardingNumberDAO_(context);
  }

  public static CallForwardingNumberDAO_ getInstance_(Context context, Object rootFragment)
  {
    return new CallForwardingNumberDAO_(context, rootFragment);
  }

  private void init_()
  {
    // The manager has to be assigned before initialize() reads it.
    connectionManager = DatabaseConnectionManager_.getInstance_(context_);
    initialize();
  }

  /**
   * Points the DAO at a new context and re-fetches its writable database.
   */
  public void rebind(Context context)
  {
    context_ = context;
    init_();
  }

}
