/*
 * Builds EmployeeRemoteDataSource objects for Dagger. It passes the EmployeeService taken from the
 * held provider into the data source's constructor. Each call to get() asks the provider for a
 * service and returns a new data source.
 */
package th.co.velravo.rest.client.settings.employeelist.source.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.service.employee.EmployeeService;

public final class EmployeeRemoteDataSource_Factory implements Factory<EmployeeRemoteDataSource> {
  /**
   * Source of the service passed to every data source this factory builds. Whether it hands back
   * one shared service or a new one depends on how that provider is bound.
   */
  private final Provider<EmployeeService> serviceProvider;

  public EmployeeRemoteDataSource_Factory(Provider<EmployeeService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EmployeeRemoteDataSource get() {
    return newInstance(serviceProvider.get());
  }

  public static EmployeeRemoteDataSource_Factory create(
      Provider<EmployeeService> serviceProvider) {
    return new EmployeeRemoteDataSource_Factory(serviceProvider);
  }

  public static EmployeeRemoteDataSource newInstance(EmployeeService service) {
    return new EmployeeRemoteDataSource(service);
  }
}
