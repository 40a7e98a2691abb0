/*
 * Creates ready-to-use CallCenterNumberDAO instances from an Android Context. Each constructor
 * stores the context, resolves a DatabaseConnectionManager_ for it and runs initialize(), so the
 * returned object already holds its database handle. Every getInstance_ call builds a new object.
 */
package de.miverix.android.callforwardingnumber.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class CallCenterNumberDAO_
    extends CallCenterNumberDAO
{
  private Context context_;
  private Object rootFragment_;

  private CallCenterNumberDAO_(Context context)
  {
    context_ = context;
    init_();
  }

  private CallCenterNumberDAO_(Context context, Object rootFragment)
  {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static CallCenterNumberDAO_ getInstance_(Context context)
  {
    return new CallCenterNumberDAO_(context);
  }

  public static CallCenterNumberDAO_ getInstance_(Context context, Object rootFragment)
  {
    return new CallCenterNumberDAO_(context, rootFragment);
  }

  private void init_()
  {
    // This must come before initialize(), which reads connectionManager to get the database.
    connectionManager = DatabaseConnectionManager_.getInstance_(context_);
    initialize();
  }

  /**
   * Swaps in a new context and re-resolves both the manager and the cached database handle.
   */
  public void rebind(Context context)
  {
    context_ = context;
    init_();
  }

}
