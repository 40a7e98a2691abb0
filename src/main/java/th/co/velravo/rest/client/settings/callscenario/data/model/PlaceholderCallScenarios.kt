/*
 * Shared mutable list seeded with one fallback call scenario, whose id is drawn randomly when the
 * object first loads.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

import java.util.Random

object PlaceholderCallScenarios {
    var SCENARIOS: MutableList<CallScenario> = mutableListOf<CallScenario>().apply {
        add(CallScenario().apply {
            id = Random().nextInt()
            name = "Fallback scenario"
            forwardingInstruction = "NEVER"
        })
    }
}
