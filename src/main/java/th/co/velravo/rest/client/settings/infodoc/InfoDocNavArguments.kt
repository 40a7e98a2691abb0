package th.co.velravo.rest.client.settings.infodoc

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * The argument types of the add/edit and PDF routes (InfoDocDestinations). The id and the file of
 * add/edit are optional query arguments; InfoDocumentNavigationActions sends a missing one as the
 * text "null".
 */
internal fun NavArgumentBuilder.isEditInfoDocArgument() {
    type = NavType.BoolType
}

internal fun NavArgumentBuilder.selectedInfoDocIdArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

internal fun NavArgumentBuilder.selectedFileArgument() {
    type = NavType.StringType
    nullable = true
    defaultValue = null
}

internal fun NavArgumentBuilder.fileNameArgument() {
    type = NavType.StringType
}

internal fun NavArgumentBuilder.fileUrlArgument() {
    type = NavType.StringType
}

internal fun NavArgumentBuilder.fileIdArgument() {
    type = NavType.IntType
}
