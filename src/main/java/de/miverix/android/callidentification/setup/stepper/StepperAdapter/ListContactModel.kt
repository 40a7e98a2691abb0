/*
 * Wraps a single Reachability, kept in a mutable field, for one ListContactAdapter row.
 */
package de.miverix.android.callidentification.setup.stepper.StepperAdapter

import th.co.velravo.rest.model.callforwarding.Reachability

class ListContactModel(reachability: Reachability) {
	var reachability: Reachability = reachability
}
