package th.co.velravo.rest.model.calendar

/**
 * An excuse phrase of a phone service: the name some callers give [Excuse].
 */
typealias ExcusePhrase = Excuse
