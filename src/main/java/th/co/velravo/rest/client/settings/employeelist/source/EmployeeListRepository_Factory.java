/*
 * Builds EmployeeListRepository objects for Dagger from three Provider fields, one for each
 * constructor dependency: the local data source, the remote data source and the API error message
 * handler. create wraps the providers in a new factory. Each get() call asks every provider for a
 * value and passes the values to newInstance, which calls the repository constructor. This class
 * caches nothing, so whether repositories or their dependencies are shared depends only on what
 * the providers return.
 */
package th.co.velravo.rest.client.settings.employeelist.source;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.client.settings.employeelist.source.local.EmployeeLocalDataSource;
import th.co.velravo.rest.client.settings.employeelist.source.remote.EmployeeRemoteDataSource;
import th.co.velravo.rest.client.utils.APIErrorMessageHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmployeeListRepository_Factory implements Factory<EmployeeListRepository> {
  private final Provider<EmployeeLocalDataSource> employeeLocalDataSourceProvider;

  private final Provider<EmployeeRemoteDataSource> employeeRemoteDataSourceProvider;

  private final Provider<APIErrorMessageHandler> errorMessageHandlerProvider;

  public EmployeeListRepository_Factory(
      Provider<EmployeeLocalDataSource> employeeLocalDataSourceProvider,
      Provider<EmployeeRemoteDataSource> employeeRemoteDataSourceProvider,
      Provider<APIErrorMessageHandler> errorMessageHandlerProvider) {
    this.employeeLocalDataSourceProvider = employeeLocalDataSourceProvider;
    this.employeeRemoteDataSourceProvider = employeeRemoteDataSourceProvider;
    this.errorMessageHandlerProvider = errorMessageHandlerProvider;
  }

  @Override
  public EmployeeListRepository get() {
    // Providers are read in constructor parameter order (local, remote, error handler), and a new
    // repository is built on every call.
    return newInstance(employeeLocalDataSourceProvider.get(), employeeRemoteDataSourceProvider.get(), errorMessageHandlerProvider.get());
  }

  public static EmployeeListRepository_Factory create(
      Provider<EmployeeLocalDataSource> employeeLocalDataSourceProvider,
      Provider<EmployeeRemoteDataSource> employeeRemoteDataSourceProvider,
      Provider<APIErrorMessageHandler> errorMessageHandlerProvider) {
    return new EmployeeListRepository_Factory(employeeLocalDataSourceProvider, employeeRemoteDataSourceProvider, errorMessageHandlerProvider);
  }

  // Lets callers that already hold the three dependencies build a repository without wrapping them
  // in providers.
  public static EmployeeListRepository newInstance(
      EmployeeLocalDataSource employeeLocalDataSource,
      EmployeeRemoteDataSource employeeRemoteDataSource,
      APIErrorMessageHandler errorMessageHandler) {
    return new EmployeeListRepository(employeeLocalDataSource, employeeRemoteDataSource, errorMessageHandler);
  }
}
