/*
 * Registers CallStatisticViewModel with Hilt. BindsModule puts the view model into a map of
 * ViewModel bindings, keyed by its fully qualified class name. KeyModule adds that same name to a
 * set of strings.
 */
package th.co.velravo.rest.client.callstatistic.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CallStatisticViewModel_HiltModules {
  private CallStatisticViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the exact string KeyModule puts into the set, so both entries name the same
     * class.
     */
    @Binds
    @IntoMap
    @StringKey("th.co.velravo.rest.client.callstatistic.ui.main.CallStatisticViewModel")
    public abstract ViewModel binds(CallStatisticViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.velravo.rest.client.callstatistic.ui.main.CallStatisticViewModel";
    }
  }
}
