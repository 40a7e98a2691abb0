/*
 * Builds ChatViewModel instances for Dagger from two injected providers. get asks each provider
 * for its repository on every call, so each call creates a new view model with whatever instances
 * the providers return. create wraps the providers in a factory, and newInstance builds the view
 * model directly from repositories already in hand.
 */
package th.co.velravo.rest.client.livechat;

import dagger.internal.Factory;

import javax.inject.Provider;

import th.co.velravo.rest.client.feedback.FeedbackRepository;
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<FeedbackRepository> feedbackRepositoryProvider;

  private final Provider<NavigationMenuRepository> navigationMenuRepositoryProvider;

  public ChatViewModel_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<NavigationMenuRepository> navigationMenuRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
    this.navigationMenuRepositoryProvider = navigationMenuRepositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // The feedback repository is fetched before the navigation menu repository, matching the
    // constructor's argument order.
    return newInstance(feedbackRepositoryProvider.get(), navigationMenuRepositoryProvider.get());
  }

  public static ChatViewModel_Factory create(
      Provider<FeedbackRepository> feedbackRepositoryProvider,
      Provider<NavigationMenuRepository> navigationMenuRepositoryProvider) {
    return new ChatViewModel_Factory(feedbackRepositoryProvider, navigationMenuRepositoryProvider);
  }

  public static ChatViewModel newInstance(FeedbackRepository feedbackRepository,
      NavigationMenuRepository navigationMenuRepository) {
    return new ChatViewModel(feedbackRepository, navigationMenuRepository);
  }
}
