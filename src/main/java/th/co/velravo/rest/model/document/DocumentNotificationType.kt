package th.co.velravo.rest.model.document

/**
 * The kind of document a document notification is for. Stored by ordinal (TypeTransformations).
 */
enum class DocumentNotificationType {
    CALLNOTES,
    FAXES,
    VOICEMAILS,
    EMAILS
}
