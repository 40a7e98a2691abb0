/*
 * Holds the optional phone-service fields a partial update may set, each defaulting to null.
 */
package th.co.velravo.rest.model.phoneservice

data class PhoneServicePatchedAttributes(
    var id: Int? = null
){

    var language: Int? = null

    var callnoteForwardingType: String? = null

    var greeting: String? = null

    var currentInfo: String? = null

    var importantInfo: String? = null

}
