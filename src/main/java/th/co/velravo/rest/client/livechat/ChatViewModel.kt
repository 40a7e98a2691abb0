/*
 * Exposes a loading flag, service information, error text and the selected navigation menu as
 * LiveData. Each fetch method passes a callback to its repository, and that callback publishes the
 * result or error through these fields. Both fetches report failures through the same
 * errorMessage.
 */
package th.co.velravo.rest.client.livechat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import javax.inject.Inject

import th.co.velravo.rest.client.feedback.FeedbackRepository
import th.co.velravo.rest.client.feedback.data.FeedbackDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.model.feedback.ServiceInformation

class ChatViewModel @Inject constructor(private val feedbackRepository: FeedbackRepository,
    private val navigationMenuRepository: NavigationMenuRepository) : ViewModel() {

    val isLoading = MutableLiveData<Boolean>()
    val serviceInformation = MutableLiveData<ServiceInformation>()
    val errorMessage = MutableLiveData<String>()
    val navigationMenuSelected = MutableLiveData<NavigationMenu>()

    /**
     * The ViewModel starts out not loading and with no service information.
     */
    init {
        isLoading.value = false
        serviceInformation.value = null
    }

    fun getServiceInformation(userAccountId: Int, brandId: Int) {
        // The flag stays true until one of the two callbacks runs, and both callbacks reset it to
        // false. The callbacks use value, so they must run on the main thread.
        isLoading.value = true
        feedbackRepository.getServiceInformation(userAccountId, brandId, object: FeedbackDataSource.GetDataCallback<ServiceInformation?> {
            override fun onDataLoaded(result: ServiceInformation?) {
                serviceInformation.value = result
                isLoading.value = false
            }

            override fun onError(error: String?) {
                errorMessage.value = error
                isLoading.value = false
            }
        })
    }

    fun getNavigationMenus() {
        navigationMenuRepository.getNavigationMenuItems(object: NavigationMenuDataSource.LoadDataListCallback<NavigationMenu> {
            override fun onDataListLoaded(result: List<NavigationMenu>) {
                // Picks the first menu whose isSelected is true. If none is selected this is null,
                // which clears navigationMenuSelected.
                navigationMenuSelected.value = result.firstOrNull { item ->
                    (item as NavigationMenu).isSelected
                } as? NavigationMenu
            }

            // This request has no loading flag, so only the error is published.
            override fun onError(error: String) {
                errorMessage.value = error
            }
        })
    }
}
