/*
 * Creates ready-to-use ReachabilityDAO instances. Each constructor resolves a
 * DatabaseConnectionManager_ for the Context and calls initialize(), so the database handle is set
 * on return. Every getInstance_ call returns a new object.
 */
package de.miverix.android.callforwardingnumber.db;

import android.content.Context;

import de.miverix.android.common.db.DatabaseConnectionManager_;

public final class ReachabilityDAO_
    extends ReachabilityDAO
{
  private Context context_;
  private Object rootFragment_;

  private ReachabilityDAO_(Context context)
  {
    context_ = context;
    init_();
  }

  private ReachabilityDAO_(Context context, Object rootFragment)
  {
    context_ = context;
    rootFragment_ = rootFragment;
    init_();
  }

  public static ReachabilityDAO_ getInstance_(Context context)
  {
    return new ReachabilityDAO_(context);
  }

  public static ReachabilityDAO_ getInstance_(Context context, Object rootFragment)
  {
    return new ReachabilityDAO_(context, rootFragment);
  }

  private void init_()
  {
    // Must come before initialize(), which dereferences connectionManager.
    connectionManager = DatabaseConnectionManager_.getInstance_(context_);
    initialize();
  }

  /**
   * Re-resolves the manager and the database handle for a new context.
   */
  public void rebind(Context context)
  {
    context_ = context;
    init_();
  }

}
