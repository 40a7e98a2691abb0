/*
 * Builds an info document request. The constructor requires the user, subject and validFrom, while
 * type, delivery flags and print mode fall back to defaults.
 */
package th.co.velravo.rest.model.infodoc

data class InfoDocumentRequest(
  var userAccountId: Int,
  var subject: String,
  var type: String = "INFODOKUMENT",
  var sendByLetter: Boolean = false,
  var sendByFax: Boolean = false,
  var sendByEmail: Boolean = false,
  var printMode: String = "BLACK_AND_WHITE",
  var validFrom: String
  ) {
  /**
   * These start empty rather than null, so readers need no null check.
   */
  var attachments: List<Attachments> = emptyList()
  var labels: List<String> = emptyList()

  /**
   * The remaining fields start null and are set after construction.
   */
  var id: String? = null
  var version: String? = null
  var created: String? = null
  var lastChange: String? = null
  var deleted: Boolean? = null
  var visibility: Int? = null
  var priority: Int? = null
  var urgent: Boolean? = null
  var inTrash: Boolean? = null
  var shortContent: String? = null
  var description: String? = null
  var attachmentId: Int? = null
  var attachmentAmount: Int? = null
  var downloadAttachmentLink: String? = null
  var validUntil: String? = null
}
