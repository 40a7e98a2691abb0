/*
 * Pairs a Reachability with the status flag that ListAdapter shows as checked.
 */
package de.miverix.android.callidentification.setup.stepper.StepperAdapter

import th.co.velravo.rest.model.callforwarding.Reachability

class ListModel(reachability: Reachability, var status : Boolean) {
	var reachability: Reachability = reachability
}
