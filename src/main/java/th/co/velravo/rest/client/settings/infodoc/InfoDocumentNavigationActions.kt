/*
 * Turns requests from the info-doc screens into route strings on one shared NavHostController. The
 * argument values are placed so that each path matches a pattern in InfoDocDestinations. Values
 * that could break a route's structure are rewritten and URI-encoded first, so the receiving
 * screens must undo the same rewriting.
 */
package th.co.velravo.rest.client.settings.infodoc

import android.net.Uri
import android.util.Log

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController

import th.co.velravo.rest.client.settings.infodoc.InfoDocScreens.ADD_EDIT_SCREEN
import th.co.velravo.rest.client.settings.infodoc.InfoDocScreens.MAIN_SCREEN
import th.co.velravo.rest.client.settings.infodoc.InfoDocScreens.PDF_VIEW_SCREEN
import th.co.velravo.rest.client.settings.infodoc.InfoDocScreens.SEARCH_SCREEN

class InfoDocumentNavigationActions(private val navController: NavHostController) {

    /**
     * Pops back to the start destination but keeps it, saving the state of the popped screens.
     * Main is restored from saved state and never stacked twice.
     */
    fun navigateToMain() {
        navController.navigate(MAIN_SCREEN) {
            popUpTo(navController.graph.findStartDestination().id) {
                inclusive = false
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }

    fun navigateToSearch() {
        navController.navigate(SEARCH_SCREEN)
    }

    fun navigateToAddEditInfoDoc(isEdit: Boolean, infoId: String?, selectedFile: String?) {

        // String templating turns a null file into the text "null". Each '%' becomes '|' before
        // encoding, so "a%20b" is sent as "a%7C20b", and the receiver sees '|' where '%' was.
        val encodedFile = Uri.encode("$selectedFile".replace('%', '|'))

        // The logged path differs from the real route: it shows the raw file and leaves it out
        // when null.
        Log.d(
            "Infodoc",
            "${ADD_EDIT_SCREEN}/$isEdit" +
                    "${if (infoId != null) "?SELECTED_INFO_DOC_ID=" else "?SELECTED_INFO_DOC_ID="}$infoId" +
                    if (selectedFile != null)"?SELECTED_FILE=$selectedFile" else ""
        )

        // The info id is not encoded, and a null id travels as the text "null".
        navController.navigate("${ADD_EDIT_SCREEN}/$isEdit" +
                "?SELECTED_INFO_DOC_ID=$infoId" +
                "?SELECTED_FILE=$encodedFile")
    }

    /**
     * The https prefix is dropped and every '.' becomes '#' before encoding, so "h.t/f.pdf"
     * becomes "h#t/f#pdf". The file id goes in unencoded.
     */
    fun navigationToPdfView(fileName: String, fileUrl: String,fileId:Int) {
        // Encoded: a name or link with "/", "#" or spaces would not match the route's arguments.
        navController.navigate("$PDF_VIEW_SCREEN/${Uri.encode(fileName)}/$fileId/${Uri.encode(fileUrl.replace("https://","").replace(".","#"))}")
    }
}
