/*
 * Plain immutable language record; equality covers id, name, abbreviation and active.
 */
package th.co.velravo.rest.model.phoneservice

data class Language(
    val id: Int,
    val name: String,
    val abbreviation: String,
    val active: Boolean
)
