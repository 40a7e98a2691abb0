/*
 * Hands out the CallScenariosDetailViewModel key string through one shared factory instance by
 * delegating to KeyModule.provide().
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScenariosDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CallScenariosDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if provide() returns null, so null never reaches the set.
    return Preconditions.checkNotNullFromProvides(CallScenariosDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created only when create() first loads this holder, and class initialization runs
   * that creation once.
   */
  private static final class InstanceHolder {
    private static final CallScenariosDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallScenariosDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
