/*
 * Gives Dagger the InfoDocRepository. It takes a Context from the provider and hands it to
 * DatabaseModule.INSTANCE.provideInfoDocRepository. A null repository from that module raises an
 * error instead of being injected.
 */
package th.co.velravo.rest.client.settings.infodoc.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import th.co.velravo.rest.client.settings.infodoc.source.InfoDocRepository;

public final class DatabaseModule_ProvideInfoDocRepositoryFactory implements Factory<InfoDocRepository> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideInfoDocRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public InfoDocRepository get() {
    // The Context is read from its provider on each call and passed straight on. No value is
    // cached in this factory.
    return provideInfoDocRepository(contextProvider.get());
  }

  public static DatabaseModule_ProvideInfoDocRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideInfoDocRepositoryFactory(contextProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, which throws NullPointerException on a null
   * return.
   */
  public static InfoDocRepository provideInfoDocRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideInfoDocRepository(context));
  }
}
