/*
 * Holds read, deleted and inTrash flags and a color, each null until set.
 */
package th.co.velravo.rest.model.document

class PatchedAttribute {

    var read: Boolean? = null
    var color: String? = null
    var deleted: Boolean? = null
    var inTrash: Boolean? = null
}
