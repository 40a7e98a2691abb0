/*
 * Gives Dagger the InfoDocDao. It takes an AppDatabase from the provider and hands it to
 * DatabaseModule.INSTANCE.provideInfoDocDao. A null result fails at once rather than being
 * injected.
 */
package th.co.velravo.rest.client.settings.infodoc.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.velravo.rest.client.database.AppDatabase;
import th.co.velravo.rest.client.settings.infodoc.source.local.InfoDocDao;

public final class DatabaseModule_ProvideInfoDocDaoFactory implements Factory<InfoDocDao> {
  private final Provider<AppDatabase> databaseProvider;

  public DatabaseModule_ProvideInfoDocDaoFactory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public InfoDocDao get() {
    // A database is requested from the provider on every call, so any caching comes from the
    // provider's own binding.
    return provideInfoDocDao(databaseProvider.get());
  }

  public static DatabaseModule_ProvideInfoDocDaoFactory create(
      Provider<AppDatabase> databaseProvider) {
    return new DatabaseModule_ProvideInfoDocDaoFactory(databaseProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
   * missing DAO shows up here rather than later where it is used.
   */
  public static InfoDocDao provideInfoDocDao(AppDatabase database) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideInfoDocDao(database));
  }
}
