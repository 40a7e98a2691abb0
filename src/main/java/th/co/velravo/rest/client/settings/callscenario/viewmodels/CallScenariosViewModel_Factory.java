/*
 * Builds CallScenariosViewModel objects for Dagger from four providers: the scenarios repository,
 * the template repository, a Context and a UserAccount. get() takes one value from each provider
 * and hands them to newInstance(), which calls the constructor. create() is a static way to wrap
 * the providers in a factory. No view model is cached, so each get() returns a fresh one.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.client.settings.callscenario.data.repository.CallScenarioTemplateRepository;
import th.co.velravo.rest.client.settings.callscenario.data.repository.CallScenariosRepository;
import th.co.velravo.rest.model.useraccount.UserAccount;

public final class CallScenariosViewModel_Factory implements Factory<CallScenariosViewModel> {
  private final Provider<CallScenariosRepository> callScenariosRepositoryProvider;

  private final Provider<CallScenarioTemplateRepository> callScenarioTemplateRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserAccount> userAccountProvider;

  /**
   * Only stores the providers; none of them is queried until get() runs.
   */
  public CallScenariosViewModel_Factory(
      Provider<CallScenariosRepository> callScenariosRepositoryProvider,
      Provider<CallScenarioTemplateRepository> callScenarioTemplateRepositoryProvider,
      Provider<Context> contextProvider, Provider<UserAccount> userAccountProvider) {
    this.callScenariosRepositoryProvider = callScenariosRepositoryProvider;
    this.callScenarioTemplateRepositoryProvider = callScenarioTemplateRepositoryProvider;
    this.contextProvider = contextProvider;
    this.userAccountProvider = userAccountProvider;
  }

  @Override
  public CallScenariosViewModel get() {
    // The providers are called in constructor order, once each per get(); an exception from any of
    // them aborts the build.
    return newInstance(callScenariosRepositoryProvider.get(), callScenarioTemplateRepositoryProvider.get(), contextProvider.get(), userAccountProvider.get());
  }

  public static CallScenariosViewModel_Factory create(
      Provider<CallScenariosRepository> callScenariosRepositoryProvider,
      Provider<CallScenarioTemplateRepository> callScenarioTemplateRepositoryProvider,
      Provider<Context> contextProvider, Provider<UserAccount> userAccountProvider) {
    return new CallScenariosViewModel_Factory(callScenariosRepositoryProvider, callScenarioTemplateRepositoryProvider, contextProvider, userAccountProvider);
  }

  /**
   * Lets callers construct the view model from concrete values without providers; nothing is
   * checked for null.
   */
  public static CallScenariosViewModel newInstance(
      CallScenariosRepository callScenariosRepository,
      CallScenarioTemplateRepository callScenarioTemplateRepository, Context context,
      UserAccount userAccount) {
    return new CallScenariosViewModel(callScenariosRepository, callScenarioTemplateRepository, context, userAccount);
  }
}
