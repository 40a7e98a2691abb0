/*
 * Turns the screen's state holders and callbacks into a composable function object, so this
 * content can be passed wherever a `@Composable () -> Unit` is expected. Each time it is invoked,
 * it reads the loading flag and item list from the current UI state. It then wraps the constructor
 * arguments into callback objects and passes them to Content with a padding modifier.
 */
package th.co.velravo.rest.client.settings.infodoc.view

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoUiState
import th.co.velravo.rest.model.infodoc.InfoDocument

/**
 * Implements the composable function type directly. All inputs are fixed at construction, and only
 * the values read from the state holders change between calls.
 */
class InfoDocMainContent(
    private val paddingValues: PaddingValues,
    private val showFloatingBtn: MutableState<Boolean>,
    private val viewModel: InfoDocViewModel,
    private val scrollState: ScrollState,
    private val uiState: State<InfoUiState>,
    private val onOptionSelected: (String) -> Unit,
    private val radioOptions : List<String>,
    private val isSortBottomSheet: MutableState<Boolean>,
    private val selectedInfo: MutableState<InfoDocument?>,
    private val coroutine: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val onClickItem: (Boolean, InfoDocument?, Uri?) -> Unit,
    private val filePicker: ManagedActivityResultLauncher<Array<String>, Uri?>
) : @Composable ()-> Unit {
    @Composable
    override fun invoke() {

        // Reading uiState.value during composition subscribes this scope to the state, so a new
        // loading flag or item list recomposes the content.
        val isLoading = uiState.value.isLoading
        val infoList = uiState.value.items
        // Only the floating-button setter is remembered. It is keyed on its state object, so it
        // keeps the same instance across recompositions until a different state is passed. The
        // other callback objects are rebuilt on every invocation.
        Content(paddingValues,
            isLoading,
            infoList,
            remember(showFloatingBtn) { ShowFloatingBtnSetter(showFloatingBtn) },
            FirstOptionSelector(onOptionSelected, radioOptions),
            SortSheetCallback(
                isSortBottomSheet,
                selectedInfo,
                coroutine,
                sheetState
            ),
            FilePickerCallback(onClickItem, filePicker),
            viewModel,
            scrollState,
            Modifier
                .padding(paddingValues)
        )
    }
}
