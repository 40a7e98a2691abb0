package th.co.velravo.rest.model.document

/**
 * The kinds of documents a notification can be set up for. Stored by ordinal, so new constants go
 * at the end.
 */
enum class DocumentNotificationType {
    CALLNOTES,
    FAXES,
    VOICEMAILS,
    EMAILS
}
