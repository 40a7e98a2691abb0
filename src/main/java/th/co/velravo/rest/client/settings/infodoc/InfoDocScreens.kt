/*
 * Bare route prefixes that the navigation actions extend with argument values to match the
 * destination patterns.
 */
package th.co.velravo.rest.client.settings.infodoc

internal object InfoDocScreens {
    const val MAIN_SCREEN = "main"
    const val SEARCH_SCREEN = "search"
    const val ADD_EDIT_SCREEN = "add_edit"
    const val PDF_VIEW_SCREEN = "pdf_view"
}
