package de.miverix.android.common.ui.events;

/**
 * Adds a stored context and an optional root fragment to EventDispatcher and changes none of its
 * behaviour. Each instance keeps its own listeners.
 */
public final class EventDispatcher_
  extends EventDispatcher
{
  /**
   * A reference to the Android Activity Context:
   */
  private android.content.Context context_;

  /**
   * Standard constructor for EBean
   */
  private EventDispatcher_(android.content.Context context)
  {
    this.context_ = context;
    init_();
  } // Constructor

  /**
   * Special constructor for support cases with Fragments
   */
  private EventDispatcher_(
      android.content.Context context,
      java.lang.Object rootFragment)
  {
    this.context_ = context;
    this.rootFragment_ = rootFragment;
    init_();
  } // Constructor

  /**
   * Get an EBean instance of EventDispatcher.
   *
   * @param context (will be the Activity or Application context)
   * @return instance of EventDispatcher_
   */
  public static EventDispatcher_ getInstance_(android.content.Context context)
  {
    // Every call creates a new instance, so listeners are never shared between callers.
    return (new EventDispatcher_(context));
  } // getInstance_

  /**
   * Get an EBean instance of EventDispatcher. This version is a special one
   * for supporting the transfer of the parent for embedded Fragments
   * (i.e. the root context is a Fragment).
   * 
   * @param context (will be the Activity or Application context)
   * @param rootFragment (will be the parent Fragment context)
   * @return instance of EventDispatcher_
   */
  public static EventDispatcher_ getInstance_(
      android.content.Context context,
      java.lang.Object rootFragment)
  {
    return (new EventDispatcher_(context, rootFragment));
  } // getInstance_

  /**
   * A root Fragment storage for the Fragment variant of the bindings
   */
  private java.lang.Object rootFragment_;

  /**
   * Allows you to update the Application context.
   * 
   * @param context (will be the Activity or Application context)
   */
  public void rebind(android.content.Context context)
  {
    // Replaces only the context. Registered listeners and the root fragment stay as they are.
    this.context_ = context;
    init_();
  } // rebind

  /**
   * Empty, yet both constructors and rebind call it.
   */
  private void init_()
  {
  } // init_
} // EventDispatcher_
