/*
 * Exposes KeyModule.provide() as a Dagger Factory of String. Every get() returns the
 * CallStatisticViewModel key, and the result is checked so that it is never null.
 */
package th.co.velravo.rest.client.callstatistic.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CallStatisticViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  public CallStatisticViewModel_HiltModules_KeyModule_ProvideFactory() {
  }

  @Override
  public String get() {
    return provide();
  }

  public static CallStatisticViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. The holder class
    // creates it lazily on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, which keeps the non-null
    // contract of @Provides values.
    return Preconditions.checkNotNullFromProvides(CallStatisticViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CallStatisticViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallStatisticViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
