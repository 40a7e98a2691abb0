/*
 * Builds EmployeeLocalDataSource objects for Dagger from a single provider of EmployeeContactDao.
 * Each get() call fetches a DAO from that provider and passes it to newInstance, which calls the
 * constructor. Nothing is cached here, so each call returns a new data source object.
 */
package th.co.velravo.rest.client.settings.employeelist.source.local;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmployeeLocalDataSource_Factory implements Factory<EmployeeLocalDataSource> {
  private final Provider<EmployeeContactDao> employeeContactDaoProvider;

  public EmployeeLocalDataSource_Factory(Provider<EmployeeContactDao> employeeContactDaoProvider) {
    this.employeeContactDaoProvider = employeeContactDaoProvider;
  }

  @Override
  public EmployeeLocalDataSource get() {
    return newInstance(employeeContactDaoProvider.get());
  }

  public static EmployeeLocalDataSource_Factory create(
      Provider<EmployeeContactDao> employeeContactDaoProvider) {
    return new EmployeeLocalDataSource_Factory(employeeContactDaoProvider);
  }

  // Lets a caller that already holds a DAO build the data source without a provider.
  public static EmployeeLocalDataSource newInstance(EmployeeContactDao employeeContactDao) {
    return new EmployeeLocalDataSource(employeeContactDao);
  }
}
