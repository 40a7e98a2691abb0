/*
 * A no-op handler that accepts a LocalPreference and ignores it.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal val CreditCardLoadedHandler: (LocalPreference) -> Unit = {}
