/*
 * Fills a CallScenarioAddEditFragment's userAccount field through Dagger's MembersInjector
 * contract. injectMembers asks the Provider for a UserAccount on every call and assigns it
 * straight to the field, which this package-level access requires not to be private. The static
 * injectUserAccount lets a caller set the field with a UserAccount it already holds, without going
 * through a Provider.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit;

import dagger.MembersInjector;

import javax.inject.Provider;

import th.co.velravo.rest.model.useraccount.UserAccount;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CallScenarioAddEditFragment_MembersInjector implements MembersInjector<CallScenarioAddEditFragment> {
  private final Provider<UserAccount> userAccountProvider;

  public CallScenarioAddEditFragment_MembersInjector(Provider<UserAccount> userAccountProvider) {
    this.userAccountProvider = userAccountProvider;
  }

  public static MembersInjector<CallScenarioAddEditFragment> create(
      Provider<UserAccount> userAccountProvider) {
    return new CallScenarioAddEditFragment_MembersInjector(userAccountProvider);
  }

  @Override
  public void injectMembers(CallScenarioAddEditFragment instance) {
    // The Provider is asked once per injection, so each fragment instance gets whatever
    // UserAccount the Provider returns at that moment.
    injectUserAccount(instance, userAccountProvider.get());
  }

  public static void injectUserAccount(CallScenarioAddEditFragment instance, UserAccount userAccount) {
    instance.userAccount = userAccount;
  }
}
