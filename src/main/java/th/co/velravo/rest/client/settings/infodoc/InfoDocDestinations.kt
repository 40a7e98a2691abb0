/*
 * Route patterns for the info-doc screens, where each braced name is an argument filled in when
 * navigating.
 */
package th.co.velravo.rest.client.settings.infodoc

object InfoDocDestinations {

    const val MAIN_ROUTE = "main"
    const val SEARCH_ROUTE = "search"
    const val ADD_EDIT_ROUTE = "add_edit/{IS_EDIT_INFO_DOC}?SELECTED_INFO_DOC_ID={SELECTED_INFO_DOC_ID}?SELECTED_FILE={SELECTED_FILE}"
    const val PDF_VIEW_ROUTE = "pdf_view/{FILE_NAME}/{FILE_ID}/{FILE_URL}"
}
