/*
 * Builds CallStatisticRemoteDataSource objects for Dagger. The factory keeps a Context provider
 * and a UserAccount provider. On each get() it asks both providers for a value and hands the pair
 * to the data source constructor through newInstance.
 */
package th.co.velravo.rest.client.callstatistic.repositpry;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.model.useraccount.UserAccount;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CallStatisticRemoteDataSource_Factory implements Factory<CallStatisticRemoteDataSource> {
  // Read on every get(), so the Context is fetched when a data source is built, not when the
  // factory is.
  private final Provider<Context> contextProvider;

  private final Provider<UserAccount> accountProvider;

  public CallStatisticRemoteDataSource_Factory(Provider<Context> contextProvider,
      Provider<UserAccount> accountProvider) {
    this.contextProvider = contextProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public CallStatisticRemoteDataSource get() {
    // Each call constructs a new data source, asking for the Context first and the account second,
    // the same order as the constructor arguments.
    return newInstance(contextProvider.get(), accountProvider.get());
  }

  public static CallStatisticRemoteDataSource_Factory create(Provider<Context> contextProvider,
      Provider<UserAccount> accountProvider) {
    return new CallStatisticRemoteDataSource_Factory(contextProvider, accountProvider);
  }

  // Static so callers that already hold a Context and an account can build a data source without
  // any providers.
  public static CallStatisticRemoteDataSource newInstance(Context context,
      UserAccount account) {
    return new CallStatisticRemoteDataSource(context, account);
  }
}
