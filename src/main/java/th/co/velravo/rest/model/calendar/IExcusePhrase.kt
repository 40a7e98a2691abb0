package th.co.velravo.rest.model.calendar

/**
 * An excuse phrase as the excuse-phrase callbacks hand it on: the name some callers give [Excuse].
 */
typealias IExcusePhrase = Excuse
