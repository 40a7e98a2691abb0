package th.co.velravo.rest.model

/**
 * Paging block of a paged list response; page numbers start at 0.
 */
data class Page(
    var size: Int = 0,
    var totalElements: Int = 0,
    var totalPages: Int = 0,
    var number: Int = 0
)
