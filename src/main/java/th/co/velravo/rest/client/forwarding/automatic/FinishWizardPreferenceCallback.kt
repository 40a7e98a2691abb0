/*
 * Provides a do-nothing handler for a LocalPreference result; its argument is ignored.
 */
package th.co.velravo.rest.client.forwarding.automatic

import th.co.velravo.rest.client.preferences.data.LocalPreference

internal val FinishWizardPreferenceCallback = { prefs: LocalPreference -> }
