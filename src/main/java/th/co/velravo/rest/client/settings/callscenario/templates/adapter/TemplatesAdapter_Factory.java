/*
 * Creates TemplatesAdapter objects for Dagger injection. The factory keeps four providers, and on
 * each get() it asks each one for a value and passes the four results to the adapter's
 * constructor. Nothing is cached, so every get() builds a new adapter. Whether adapters share one
 * Context, View, fragment or view model depends only on what the providers return.
 */
package th.co.velravo.rest.client.settings.callscenario.templates.adapter;

import android.content.Context;
import android.view.View;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.client.settings.callscenario.templates.CallScenarioTemplatesFragment;
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel;

public final class TemplatesAdapter_Factory implements Factory<TemplatesAdapter> {
  private final Provider<Context> mContextProvider;

  private final Provider<View> bindingRootProvider;

  private final Provider<CallScenarioTemplatesFragment> fragmentProvider;

  private final Provider<CallScenariosViewModel> callScenariosViewModelProvider;

  public TemplatesAdapter_Factory(Provider<Context> mContextProvider,
      Provider<View> bindingRootProvider,
      Provider<CallScenarioTemplatesFragment> fragmentProvider,
      Provider<CallScenariosViewModel> callScenariosViewModelProvider) {
    this.mContextProvider = mContextProvider;
    this.bindingRootProvider = bindingRootProvider;
    this.fragmentProvider = fragmentProvider;
    this.callScenariosViewModelProvider = callScenariosViewModelProvider;
  }

  @Override
  public TemplatesAdapter get() {
    // Providers are read in constructor-parameter order, one call each per get(). A provider that
    // throws stops construction before any adapter exists.
    return newInstance(mContextProvider.get(), bindingRootProvider.get(), fragmentProvider.get(), callScenariosViewModelProvider.get());
  }

  public static TemplatesAdapter_Factory create(Provider<Context> mContextProvider,
      Provider<View> bindingRootProvider,
      Provider<CallScenarioTemplatesFragment> fragmentProvider,
      Provider<CallScenariosViewModel> callScenariosViewModelProvider) {
    return new TemplatesAdapter_Factory(mContextProvider, bindingRootProvider, fragmentProvider, callScenariosViewModelProvider);
  }

  /**
   * Skips the providers, so callers can pass values they already hold. Arguments go straight to
   * the constructor with no null check here.
   */
  public static TemplatesAdapter newInstance(Context mContext, View bindingRoot,
      CallScenarioTemplatesFragment fragment, CallScenariosViewModel callScenariosViewModel) {
    return new TemplatesAdapter(mContext, bindingRoot, fragment, callScenariosViewModel);
  }
}
