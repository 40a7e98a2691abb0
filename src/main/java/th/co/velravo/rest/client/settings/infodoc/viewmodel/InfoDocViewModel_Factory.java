/*
 * Builds InfoDocViewModel objects for Dagger. The constructor stores a SavedStateHandle provider
 * and an InfoDocRepository provider. get() pulls one value from each, in that order, and passes
 * them to the view model's constructor. Only one view model exists per get() call; whether the
 * handle or the repository is shared depends on the providers' bindings.
 */
package th.co.velravo.rest.client.settings.infodoc.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.client.settings.infodoc.source.InfoDocRepository;

public final class InfoDocViewModel_Factory implements Factory<InfoDocViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<InfoDocRepository> infoDocRepositoryProvider;

  public InfoDocViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InfoDocRepository> infoDocRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.infoDocRepositoryProvider = infoDocRepositoryProvider;
  }

  @Override
  public InfoDocViewModel get() {
    // The handle is fetched before the repository, matching the constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), infoDocRepositoryProvider.get());
  }

  public static InfoDocViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<InfoDocRepository> infoDocRepositoryProvider) {
    return new InfoDocViewModel_Factory(savedStateHandleProvider, infoDocRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the view model without providers.
   */
  public static InfoDocViewModel newInstance(SavedStateHandle savedStateHandle,
      InfoDocRepository infoDocRepository) {
    return new InfoDocViewModel(savedStateHandle, infoDocRepository);
  }
}
