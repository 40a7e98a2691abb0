/*
 * Supplies the composable body of a modal bottom sheet by passing shared state and three handlers
 * to BottomSheetContent. Opening a PDF reads the first attachment's download link and file name,
 * then hides the sheet. Sharing stores the document, raises the share flag and hides the sheet.
 * Refreshing hides the sheet before reloading through the view model. Sheet animations run in the
 * given coroutine scope because hiding is a suspending call.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel
import th.co.velravo.rest.model.infodoc.InfoDocument

internal class InfoDocSheetContent(
        val isSortBottomSheet: MutableState<Boolean>,
        val viewModel: InfoDocViewModel,
        val radioOptions: List<String>,
        val selectedOption: String,
        val onOptionSelected: (String) -> Unit,
        val selectedInfo: MutableState<InfoDocument?>,
        val coroutine: CoroutineScope,
        val sheetState: ModalBottomSheetState,
        val onClickOpenFile: (String, String, Int) -> Unit,
        val isShare: MutableState<Boolean>,
        val context: Context
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reading isSortBottomSheet and selectedInfo here makes this content recompose when either
        // state changes.
        BottomSheetContent(
            isShow = isSortBottomSheet.value,
            action = InfoDocHideSheetAction(coroutine, sheetState),
            viewModel = viewModel,
            radioOptions = radioOptions,
            selectedOption = selectedOption,
            onOptionSelected = onOptionSelected,
            document = selectedInfo.value,
            onClickOpenPdf = { document ->
                if (document.attachments.isNotEmpty()) {
                    val attach = document.attachments[0]
                    // Only the first attachment's download link is opened
                    val link = attach.links.firstOrNull {
                        it.rel == "downloadAttachment"
                    }
                    val url = link?.href
                    val file = attach.fileMetadata?.name
                    // If either the file name or the URL is missing, nothing opens and the sheet
                    // stays visible.
                    if (file != null && url != null) {
                        // A null attachment id skips the open call, but the sheet is still hidden.
                        attach.id?.let {
                            onClickOpenFile(file, url, it)
                        }
                        coroutine.launch { hideBottomSheet(sheetState) }
                    }
                }
            },
            onFileCallback = { document ->
                selectedInfo.value = document
                isShare.value = true
                coroutine.launch {
                    sheetState.hide()
                }
            },
            onRefreshCallback = {
                coroutine.launch {
                    sheetState.hide()
                    // This runs only after the hide completes, since both calls share one
                    // coroutine.
                    viewModel.refresh(context = context)
                }
            }
        )
    }
}
