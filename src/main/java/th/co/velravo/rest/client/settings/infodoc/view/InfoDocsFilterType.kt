/*
 * Enumerates two filter modes for info documents: all, or expired only.
 */
package th.co.velravo.rest.client.settings.infodoc.view

enum class InfoDocsFilterType {
    ALL_INFO,
    EXPIRED_INFO
}
