/*
 * Holds device details; only id has a default, so every other field must be given.
 */
package th.co.velravo.rest.model.feedback

data class DeviceInfo (
    val id: String? = null,
    val language: String,
    val model: String,
    val name: String,
    val resolution: String,
    val type: String,
    val version: String

)
