/*
 * Registers CallScenariosDetailViewModel with Hilt. BindsModule puts it into a ViewModel map keyed
 * by its full class name, and KeyModule adds that same name to a string set.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CallScenariosDetailViewModel_HiltModules {
  private CallScenariosDetailViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string in KeyModule.provide() must stay identical; changing only one leaves
     * the name without a matching map entry.
     */
    @Binds
    @IntoMap
    @StringKey("th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel")
    public abstract ViewModel binds(CallScenariosDetailViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel";
    }
  }
}
