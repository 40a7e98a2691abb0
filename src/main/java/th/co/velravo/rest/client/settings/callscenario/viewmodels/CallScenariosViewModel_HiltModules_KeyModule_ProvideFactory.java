/*
 * Supplies the CallScenariosViewModel key string from a single shared factory that delegates to
 * KeyModule.provide().
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallScenariosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CallScenariosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with NullPointerException if provide() returns null instead of adding null to the set.
    return Preconditions.checkNotNullFromProvides(CallScenariosViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates INSTANCE lazily, on the first create() call, and only once.
   */
  private static final class InstanceHolder {
    private static final CallScenariosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallScenariosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
