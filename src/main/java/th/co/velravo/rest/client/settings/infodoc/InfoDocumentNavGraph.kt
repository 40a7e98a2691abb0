/*
 * Builds the navigation graph for the info-document screens: a main list, a search screen, an
 * add/edit form and a PDF viewer. The main and search screens pass their callbacks to navActions,
 * which builds routes matching the patterns registered here. The add/edit and PDF destinations
 * then read their values back out of the route. The caller supplies the account and onBack, and
 * the nav controller is remembered by default unless one is passed in.
 */
package th.co.velravo.rest.client.settings.infodoc

import android.app.Activity
import android.net.Uri
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import kotlinx.coroutines.CoroutineScope
import th.co.velravo.rest.client.settings.infodoc.view.InfoDocAddEdit
import th.co.velravo.rest.client.settings.infodoc.view.InfoDocMainScreen
import th.co.velravo.rest.client.settings.infodoc.view.InfoDocSearch
import th.co.velravo.rest.client.settings.infodoc.view.PdfView
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * Codes are offset from Activity.RESULT_FIRST_USER so they stay clear of the platform's own result
 * codes, giving three distinct values one apart.
 */
const val ADD_EDIT_RESULT_OK = Activity.RESULT_FIRST_USER + 1
const val DELETE_RESULT_OK = Activity.RESULT_FIRST_USER + 2
const val EDIT_RESULT_OK = Activity.RESULT_FIRST_USER + 3


@Composable
fun InfoDocNavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),

    startDestination: String = "main",
    navActions: InfoDocumentNavigationActions = remember(navController) {
        // Keyed on navController, so a different controller gets a fresh actions object instead of
        // one bound to the old controller.
        InfoDocumentNavigationActions(navController)
    },
    account: UserAccount,
    onBack: () -> Unit
) {
    // Observing the back stack as state makes this composable recompose whenever a destination is
    // pushed or popped.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    val navigateToSearch = { navActions.navigateToSearch() }

    val navigateToAddEditDocument = { isEdit: Boolean, item: InfoDocument?, fileUri: Uri? ->
        navActions.navigateToAddEditInfoDoc(
            isEdit,
            item?.id,fileUri.toString()
        )
    }



    NavHost(navController = navController, startDestination, modifier = modifier) {
        composable("main") {

            InfoDocMainScreen(
                navToSearch = navigateToSearch,
                navToAddEditInfoDoc = navigateToAddEditDocument,
                userAccount = account, onBack = onBack,
                navToPdfView = { fileName,fileUrl,fileId->navActions.navigationToPdfView(fileName,fileUrl,fileId)}
            )
        }

       composable("search") {
           // The edit callback pops search before navigating, so going back from the add/edit form
           // lands on the main screen rather than on search; no file is passed from search.
           InfoDocSearch(account, { navController.popBackStack() }, { isEdit, infoDoc ->
               navController.popBackStack()
               navActions.navigateToAddEditInfoDoc(isEdit, infoDoc.id,null)
           })
       }
        // IS_EDIT_INFO_DOC is a required path segment, while the document id and file are optional
        // query-style parts declared by the argument builders below.
        composable(
            "add_edit/{IS_EDIT_INFO_DOC}?SELECTED_INFO_DOC_ID={SELECTED_INFO_DOC_ID}?SELECTED_FILE={SELECTED_FILE}",
            arguments = listOf( navArgument("IS_EDIT_INFO_DOC") { isEditInfoDocArgument() },
                navArgument("SELECTED_INFO_DOC_ID") { selectedInfoDocIdArgument() },
                navArgument("SELECTED_FILE") { selectedFileArgument() })
        ) {
            // The form receives the controller rather than parsed values, so it gets its arguments
            // and back navigation from the controller itself.
            InfoDocAddEdit(account, navController)
        }
        // Arguments are matched by name, so their order in this list does not need to follow the
        // order of segments in the route.
        composable("pdf_view/{FILE_NAME}/{FILE_ID}/{FILE_URL}", arguments = listOf(navArgument("FILE_NAME"){
            fileNameArgument()
        }, navArgument("FILE_URL"){fileUrlArgument()}, navArgument("FILE_ID"){fileIdArgument()})) { backStackEntry ->
            // Read the file name, URL and id from the navigation arguments
            val fileName = backStackEntry.arguments?.getString("FILE_NAME")?:""
            val fileUrl = backStackEntry.arguments?.getString("FILE_URL")?:""
            // Bundle.getInt yields 0 for a missing key, so the null fallback only applies when the
            // arguments bundle itself is absent.
            val fileId = backStackEntry.arguments?.getInt("FILE_ID")?:null
            PdfView(userAccount = account, fileName = fileName, fileUrl=fileUrl, fileId = fileId, onBack = {navController.popBackStack()})
        }

    }
}
