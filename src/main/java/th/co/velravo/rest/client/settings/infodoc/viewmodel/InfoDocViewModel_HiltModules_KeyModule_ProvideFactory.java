/*
 * Supplies the InfoDocViewModel key string as a stateless Dagger factory. create() returns one
 * shared instance held in a lazily loaded nested class. get() and provide() both return the value
 * from KeyModule.provide, checked for null.
 */
package th.co.velravo.rest.client.settings.infodoc.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoDocViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InfoDocViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller receives the same instance because the factory holds no state. The holder class
    // is initialised by the JVM only on first access.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(InfoDocViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final InfoDocViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InfoDocViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
