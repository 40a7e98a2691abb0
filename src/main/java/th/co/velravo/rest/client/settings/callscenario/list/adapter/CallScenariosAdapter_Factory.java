/*
 * Builds CallScenariosAdapter objects for dependency injection by holding one Provider for each of
 * the adapter's five constructor arguments. create wraps a set of providers in a new factory. get
 * resolves every provider and passes the results to newInstance, which calls the adapter
 * constructor directly. The factory keeps no state besides the providers themselves, so the same
 * factory can be asked for adapters any number of times.
 */
package th.co.velravo.rest.client.settings.callscenario.list.adapter;

import android.content.Context;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario;
import th.co.velravo.rest.client.settings.callscenario.list.CallScenariosFragment;
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosDetailViewModel;
import th.co.velravo.rest.client.settings.callscenario.viewmodels.CallScenariosViewModel;

public final class CallScenariosAdapter_Factory implements Factory<CallScenariosAdapter> {
  /**
   * The providers are kept unresolved, so each argument is fetched only when get runs, not when
   * the factory is built.
   */
  private final Provider<List<CallScenario>> datasourceProvider;

  private final Provider<CallScenariosFragment> fragmentProvider;

  private final Provider<CallScenariosDetailViewModel> callScenariosDetailViewModelProvider;

  private final Provider<CallScenariosViewModel> callScenariosViewModelProvider;

  private final Provider<Context> mContextProvider;

  public CallScenariosAdapter_Factory(Provider<List<CallScenario>> datasourceProvider,
      Provider<CallScenariosFragment> fragmentProvider,
      Provider<CallScenariosDetailViewModel> callScenariosDetailViewModelProvider,
      Provider<CallScenariosViewModel> callScenariosViewModelProvider,
      Provider<Context> mContextProvider) {
    this.datasourceProvider = datasourceProvider;
    this.fragmentProvider = fragmentProvider;
    this.callScenariosDetailViewModelProvider = callScenariosDetailViewModelProvider;
    this.callScenariosViewModelProvider = callScenariosViewModelProvider;
    this.mContextProvider = mContextProvider;
  }

  @Override
  public CallScenariosAdapter get() {
    // Each call resolves all five providers again, in constructor parameter order, and builds a
    // new adapter from whatever they return at that moment.
    return newInstance(datasourceProvider.get(), fragmentProvider.get(), callScenariosDetailViewModelProvider.get(), callScenariosViewModelProvider.get(), mContextProvider.get());
  }

  public static CallScenariosAdapter_Factory create(
      Provider<List<CallScenario>> datasourceProvider,
      Provider<CallScenariosFragment> fragmentProvider,
      Provider<CallScenariosDetailViewModel> callScenariosDetailViewModelProvider,
      Provider<CallScenariosViewModel> callScenariosViewModelProvider,
      Provider<Context> mContextProvider) {
    return new CallScenariosAdapter_Factory(datasourceProvider, fragmentProvider, callScenariosDetailViewModelProvider, callScenariosViewModelProvider, mContextProvider);
  }

  /**
   * The parameter order must match the adapter constructor exactly, because get and any direct
   * caller rely on the values being passed through unchanged.
   */
  public static CallScenariosAdapter newInstance(List<CallScenario> datasource,
      CallScenariosFragment fragment, CallScenariosDetailViewModel callScenariosDetailViewModel,
      CallScenariosViewModel callScenariosViewModel, Context mContext) {
    return new CallScenariosAdapter(datasource, fragment, callScenariosDetailViewModel, callScenariosViewModel, mContext);
  }
}
