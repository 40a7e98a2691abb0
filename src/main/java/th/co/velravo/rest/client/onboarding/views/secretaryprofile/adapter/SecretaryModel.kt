/*
 * Holds a row's view type plus done and active flags for a stepper.
 */
package th.co.velravo.rest.client.onboarding.views.secretaryprofile.adapter

class SecretaryModel {
    var viewType = 0
    var isDone = false
    var isActive = false
}
