/*
 * Registers CallScenariosViewModel with Hilt. BindsModule adds it to a ViewModel map under its
 * full class name, and KeyModule contributes that name to a string set.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CallScenariosViewModel_HiltModules {
  private CallScenariosViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here must equal the string returned by KeyModule.provide(); updating only one breaks
     * the match.
     */
    @Binds
    @IntoMap
    @StringKey("th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel")
    public abstract ViewModel binds(CallScenariosViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel";
    }
  }
}
