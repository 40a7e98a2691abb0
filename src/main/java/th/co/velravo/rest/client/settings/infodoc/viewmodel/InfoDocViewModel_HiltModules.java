/*
 * Registers InfoDocViewModel with Hilt through two Dagger modules. BindsModule adds the view model
 * to a ViewModel map under a string key. KeyModule contributes the same string to a set of keys.
 */
package th.co.velravo.rest.client.settings.infodoc.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InfoDocViewModel_HiltModules {
  /**
   * Private constructor: the class only groups the two nested modules and is never instantiated.
   */
  private InfoDocViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel")
    public abstract ViewModel binds(InfoDocViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds character for character.
      return "th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel";
    }
  }
}
