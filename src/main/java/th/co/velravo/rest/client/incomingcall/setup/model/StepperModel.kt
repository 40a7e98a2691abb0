/*
 * Mutable holder of one stepper entry's view type and its done and active flags.
 */
package th.co.velravo.rest.client.incomingcall.setup.model

class StepperModel(
    var viewType: Int,
    var isDone: Boolean,
    var isActive: Boolean
) {
}
