/*
 * Bundles rating, contact wish, callback phone and annotation with a DetailedRating; only
 * detailedRating lacks a default, so every construction must pass it.
 */
package th.co.velravo.rest.model.document

data class QualityFeedbackRequestBody(
        var id: String? = null,
        var detailedRating: DetailedRating,
        var contactWish: Boolean? = null,
        var rating: Int? = null,
        var callbackPhoneNumber: String? = null,
        var customerAnnotation: String? = null
)
