/*
 * Registers UserViewModel with Hilt. BindsModule places it in a ViewModel map keyed by its full
 * class name, and KeyModule adds that same name to a string set.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserViewModel_HiltModules {
  private UserViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string in KeyModule.provide(); renaming or moving
     * UserViewModel means updating both.
     */
    @Binds
    @IntoMap
    @StringKey("th.co.velravo.rest.client.settings.callscenario.viewmodels.UserViewModel")
    public abstract ViewModel binds(UserViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant, so every call contributes the same entry to the set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "th.co.velravo.rest.client.settings.callscenario.viewmodels.UserViewModel";
    }
  }
}
