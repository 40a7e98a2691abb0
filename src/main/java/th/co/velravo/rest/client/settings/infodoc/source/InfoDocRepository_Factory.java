/*
 * Builds InfoDocRepository objects from three providers: the InfoDocDao used as the local source,
 * the InfoDocRemoteDataSource, and an APIErrorMessageHandler. create() only wires the providers
 * together. Each get() pulls one value from each provider and constructs a new repository through
 * newInstance. Any change to the repository constructor's parameters needs matching changes to the
 * fields, the constructor, create(), get() and newInstance().
 */
package th.co.velravo.rest.client.settings.infodoc.source;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.client.settings.infodoc.source.local.InfoDocDao;
import th.co.velravo.rest.client.settings.infodoc.source.remote.InfoDocRemoteDataSource;
import th.co.velravo.rest.client.utils.APIErrorMessageHandler;

public final class InfoDocRepository_Factory implements Factory<InfoDocRepository> {
  /**
   * Supplies the DAO that the repository receives as its local data source.
   */
  private final Provider<InfoDocDao> localDataSourceProvider;

  private final Provider<InfoDocRemoteDataSource> remoteDataSourceProvider;

  private final Provider<APIErrorMessageHandler> errorMessageHandlerProvider;

  public InfoDocRepository_Factory(Provider<InfoDocDao> localDataSourceProvider,
      Provider<InfoDocRemoteDataSource> remoteDataSourceProvider,
      Provider<APIErrorMessageHandler> errorMessageHandlerProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.errorMessageHandlerProvider = errorMessageHandlerProvider;
  }

  @Override
  public InfoDocRepository get() {
    // Java evaluates the arguments left to right, so the providers are called in the order local,
    // remote, then error handler. A failure in an earlier provider stops the later ones from being
    // called.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), errorMessageHandlerProvider.get());
  }

  public static InfoDocRepository_Factory create(
      Provider<InfoDocDao> localDataSourceProvider,
      Provider<InfoDocRemoteDataSource> remoteDataSourceProvider,
      Provider<APIErrorMessageHandler> errorMessageHandlerProvider) {
    return new InfoDocRepository_Factory(localDataSourceProvider, remoteDataSourceProvider, errorMessageHandlerProvider);
  }

  /**
   * Direct construction path that takes ready-made dependencies, with no providers involved. It
   * returns a fresh repository on every call.
   */
  public static InfoDocRepository newInstance(InfoDocDao localDataSource,
      InfoDocRemoteDataSource remoteDataSource, APIErrorMessageHandler errorMessageHandler) {
    return new InfoDocRepository(localDataSource, remoteDataSource, errorMessageHandler);
  }
}
