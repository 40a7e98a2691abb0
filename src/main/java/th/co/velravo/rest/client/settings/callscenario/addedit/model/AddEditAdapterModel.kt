/*
 * Mutable per-row state with defaults: a view type code of 0 and a collapsed (false) expand flag.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.model

class AddEditAdapterModel {
    var viewType: Int = 0

    var isExpand: Boolean = false

}
