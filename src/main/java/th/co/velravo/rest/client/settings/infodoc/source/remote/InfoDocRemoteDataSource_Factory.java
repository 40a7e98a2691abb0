/*
 * Builds InfoDocRemoteDataSource objects for Dagger from a provided Context. Each get() reads the
 * Context from the provider and returns a new data source built by newInstance.
 */
package th.co.velravo.rest.client.settings.infodoc.source.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoDocRemoteDataSource_Factory implements Factory<InfoDocRemoteDataSource> {
  private final Provider<Context> contextProvider;

  public InfoDocRemoteDataSource_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InfoDocRemoteDataSource get() {
    // No instance is kept between calls, so two get() calls return two distinct data sources.
    return newInstance(contextProvider.get());
  }

  public static InfoDocRemoteDataSource_Factory create(Provider<Context> contextProvider) {
    return new InfoDocRemoteDataSource_Factory(contextProvider);
  }

  public static InfoDocRemoteDataSource newInstance(Context context) {
    return new InfoDocRemoteDataSource(context);
  }
}
