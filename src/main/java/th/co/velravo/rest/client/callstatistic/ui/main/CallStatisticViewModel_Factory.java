/*
 * Builds CallStatisticViewModel instances for Dagger. The factory keeps one provider of
 * CallStatisticRemoteDataSource. Each get() pulls a data source from that provider and passes it
 * to the view model constructor through newInstance.
 */
package th.co.velravo.rest.client.callstatistic.ui.main;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.client.callstatistic.repositpry.CallStatisticRemoteDataSource;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CallStatisticViewModel_Factory implements Factory<CallStatisticViewModel> {
  private final Provider<CallStatisticRemoteDataSource> callStatisticRemoteDataSourceProvider;

  public CallStatisticViewModel_Factory(
      Provider<CallStatisticRemoteDataSource> callStatisticRemoteDataSourceProvider) {
    this.callStatisticRemoteDataSourceProvider = callStatisticRemoteDataSourceProvider;
  }

  @Override
  public CallStatisticViewModel get() {
    // Builds a new view model on every call, asking the provider for its data source each time.
    return newInstance(callStatisticRemoteDataSourceProvider.get());
  }

  public static CallStatisticViewModel_Factory create(
      Provider<CallStatisticRemoteDataSource> callStatisticRemoteDataSourceProvider) {
    return new CallStatisticViewModel_Factory(callStatisticRemoteDataSourceProvider);
  }

  // Static entry point for code that already holds a data source and needs no provider.
  public static CallStatisticViewModel newInstance(
      CallStatisticRemoteDataSource callStatisticRemoteDataSource) {
    return new CallStatisticViewModel(callStatisticRemoteDataSource);
  }
}
