/*
 * Provides a do-nothing permission-result callback; the granted flag is ignored.
 */
package th.co.velravo.rest.client.forwarding.automatic

internal val PermissionGrantedCallback = { granted: Boolean -> }
