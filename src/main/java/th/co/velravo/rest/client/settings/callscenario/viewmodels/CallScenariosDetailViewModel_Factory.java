/*
 * Builds CallScenariosDetailViewModel objects for Dagger from five providers: two repositories, an
 * API error-message handler, a Context and a UserAccount. Whenever get() runs, it takes one value
 * from each provider and feeds them into the view model's constructor. create() wraps the
 * providers in a new factory, and newInstance() performs the construction itself, so get() is
 * provider lookup followed by newInstance(). No instance is kept, so each get() yields a new view
 * model.
 */
package th.co.velravo.rest.client.settings.callscenario.viewmodels;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.client.settings.callscenario.data.repository.CallScenariosRepository;
import th.co.velravo.rest.client.settings.callscenario.data.repository.FormFieldRepository;
import th.co.velravo.rest.client.utils.APIErrorMessageHandler;
import th.co.velravo.rest.model.useraccount.UserAccount;

public final class CallScenariosDetailViewModel_Factory implements Factory<CallScenariosDetailViewModel> {
  private final Provider<CallScenariosRepository> callScenariosRepositoryProvider;

  private final Provider<FormFieldRepository> formFieldRepositoryProvider;

  private final Provider<APIErrorMessageHandler> errorAPIErrorMessageHandlerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<UserAccount> userAccountProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public CallScenariosDetailViewModel_Factory(
      Provider<CallScenariosRepository> callScenariosRepositoryProvider,
      Provider<FormFieldRepository> formFieldRepositoryProvider,
      Provider<APIErrorMessageHandler> errorAPIErrorMessageHandlerProvider,
      Provider<Context> contextProvider, Provider<UserAccount> userAccountProvider) {
    this.callScenariosRepositoryProvider = callScenariosRepositoryProvider;
    this.formFieldRepositoryProvider = formFieldRepositoryProvider;
    this.errorAPIErrorMessageHandlerProvider = errorAPIErrorMessageHandlerProvider;
    this.contextProvider = contextProvider;
    this.userAccountProvider = userAccountProvider;
  }

  @Override
  public CallScenariosDetailViewModel get() {
    // Each provider is called once per get(), in constructor order, so what separate view models
    // share depends on what those providers hand back.
    return newInstance(callScenariosRepositoryProvider.get(), formFieldRepositoryProvider.get(), errorAPIErrorMessageHandlerProvider.get(), contextProvider.get(), userAccountProvider.get());
  }

  public static CallScenariosDetailViewModel_Factory create(
      Provider<CallScenariosRepository> callScenariosRepositoryProvider,
      Provider<FormFieldRepository> formFieldRepositoryProvider,
      Provider<APIErrorMessageHandler> errorAPIErrorMessageHandlerProvider,
      Provider<Context> contextProvider, Provider<UserAccount> userAccountProvider) {
    return new CallScenariosDetailViewModel_Factory(callScenariosRepositoryProvider, formFieldRepositoryProvider, errorAPIErrorMessageHandlerProvider, contextProvider, userAccountProvider);
  }

  /**
   * Static, so code holding plain values can build the view model without any providers. Arguments
   * pass through unchanged and are not null-checked.
   */
  public static CallScenariosDetailViewModel newInstance(
      CallScenariosRepository callScenariosRepository, FormFieldRepository formFieldRepository,
      APIErrorMessageHandler errorAPIErrorMessageHandler, Context context,
      UserAccount userAccount) {
    return new CallScenariosDetailViewModel(callScenariosRepository, formFieldRepository, errorAPIErrorMessageHandler, context, userAccount);
  }
}
