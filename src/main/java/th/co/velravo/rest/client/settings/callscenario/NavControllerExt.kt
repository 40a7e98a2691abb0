package th.co.velravo.rest.client.settings.callscenario

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph

/**
 * Navigates only when the current destination knows the action and its destination is a node of
 * the current graph, so a second tap after the screen has moved on does nothing instead of throwing.
 */
fun NavController.navigateSafely(navDirections: NavDirections) {
    val destinationId = currentDestination?.getAction(navDirections.actionId)?.destinationId ?: 0
    val graph = currentDestination as? NavGraph ?: currentDestination?.parent
    if (destinationId != 0 && graph?.findNode(destinationId) != null) {
        navigate(navDirections)
    }
}
