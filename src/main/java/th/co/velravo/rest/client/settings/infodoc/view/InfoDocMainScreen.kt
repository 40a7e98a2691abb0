package th.co.velravo.rest.client.settings.infodoc.view

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import th.co.velravo.rest.client.settings.infodoc.utils.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.miverix.android.R
import th.co.velravo.rest.client.settings.infodoc.utils.InfoDocMainTopAppBar
import th.co.velravo.rest.client.settings.infodoc.utils.InfoDocUtils
import th.co.velravo.rest.client.settings.infodoc.view.search.SearchScreen
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * The info document list of an account: sort, pull to refresh, search, a sheet per document
 * (open the PDF, save it to the phone, refresh) and the add button, which picks a PDF and opens
 * the add screen with it. Tapping a row opens the document for editing.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun InfoDocMainScreen(
    navToSearch: () -> Unit,
    navToAddEditInfoDoc: (Boolean, InfoDocument?, Uri?) -> Unit,
    userAccount: UserAccount,
    onBack: () -> Unit,
    navToPdfView: (String, String, Int) -> Unit,
    viewModel: InfoDocViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    viewModel.account = userAccount
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val radioOptions = listOf(
        stringResource(R.string.info_doc_sort_title),
        stringResource(R.string.info_doc_sort_recent),
        stringResource(R.string.info_doc_sort_date_added),
        stringResource(R.string.info_doc_sort_expires)
    )
    val selectedOption = remember { mutableStateOf(radioOptions[0]) }
    val onOptionSelected: (String) -> Unit = {
        selectedOption.value = it
        viewModel.updateSort(context, uiState.value.items, it)
    }
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutine = rememberCoroutineScope()
    val isSortBottomSheet = remember { mutableStateOf(false) }
    val selectedInfo = remember { mutableStateOf<InfoDocument?>(null) }
    val isShare = remember { mutableStateOf(false) }
    val showFloatingBtn = remember { mutableStateOf(true) }
    val scrollState = rememberScrollState()
    val permissionsGranted = remember { mutableStateOf(false) }
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.isNotEmpty()) permissionsGranted.value = result.values.all { it }
    }
    val filePicker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) navToAddEditInfoDoc(false, null, uri)
    }

    LaunchedEffect(userAccount.userAccountId) {
        viewModel.fetchInfo(context, false)
        fetchInfoDoc(viewModel, context)
    }
    LaunchedEffect(uiState.value.errorMessage) {
        uiState.value.errorMessage?.let { context.makeToast(it) }
    }
    // Saving to the phone: ask for the storage permission where the system still needs it, then
    // download the first attachment; its bytes go to Downloads below.
    LaunchedEffect(isShare.value, permissionsGranted.value) {
        val document = selectedInfo.value
        if (!isShare.value || document == null || document.attachments.isEmpty()) return@LaunchedEffect
        if (!permissionsGranted.value) {
            requestPdfPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionLauncher, permissionsGranted)
        }
        if (permissionsGranted.value) {
            isShare.value = false
            savePdfOrDownloadAttachment(null, fileNameOf(document), stateOf(document), context, viewModel)
        }
    }
    val download by viewModel.downLoadInfoDoc.observeAsState()
    LaunchedEffect(download) {
        val result = download
        val document = selectedInfo.value
        if (result is Result.Success && document != null) {
            InfoDocUtils().savePdfToExternalStorage(result.data.byteStream(), fileNameOf(document),
                SaveToPhoneCallback(context, viewModel, userAccount, stateOf(document)))
        } else if (result is Result.Error) {
            context.makeToast(result.exception)
            viewModel.resetValueCreateAndUpdate()
        }
    }

    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = { InfoDocSheetContent(isSortBottomSheet, viewModel, radioOptions, selectedOption.value,
            onOptionSelected, selectedInfo, coroutine, sheetState, navToPdfView, isShare, context).invoke(this) }
    ) {
        Scaffold(
            topBar = { InfoDocMainTopAppBar(onBack, navToSearch, InfoDocRefreshAction(viewModel, context)) },
            floatingActionButton = {
                if (showFloatingBtn.value) {
                    FloatingActionButton(onClick = InfoDocPickPdfAction(filePicker)) {
                        Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.info_doc_select_file))
                    }
                }
            }
        ) { padding ->
            InfoDocMainContent(padding, showFloatingBtn, viewModel, scrollState, uiState, onOptionSelected,
                radioOptions, isSortBottomSheet, selectedInfo, coroutine, sheetState, navToAddEditInfoDoc, filePicker)()
        }
    }
}

private fun fileNameOf(document: InfoDocument): String =
    document.attachments.firstOrNull()?.fileMetadata?.name ?: "${document.shortContent ?: document.id}.pdf"

/** A state holding this document, for the callbacks that read the selection as a state. */
private fun stateOf(document: InfoDocument): MutableState<InfoDocument> = mutableStateOf(document)

/**
 * The list under the top bar: the sort row, one row per document, the empty text, and pull to
 * refresh. The add button hides while the list scrolls.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Content(
    paddingValues: PaddingValues,
    isLoading: Boolean,
    infoList: List<InfoDocument>,
    floatingBtnToggle: (Boolean) -> Unit,
    optionSelected: () -> Unit,
    sortSheetToggle: (Boolean, InfoDocument?) -> Unit,
    itemClick: (Boolean, InfoDocument?) -> Unit,
    viewModel: InfoDocViewModel,
    scrollState: ScrollState,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val pullRefreshState = rememberPullRefreshState(refreshing = isLoading, onRefresh = InfoDocRefreshAction(viewModel, context))
    LaunchedEffect(Unit) { optionSelected() }
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.isScrollInProgress }.collect { floatingBtnToggle(!it) }
    }
    Box(modifier = modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState).padding(horizontal = 24.dp)) {
            TextButton(onClick = { sortSheetToggle(true, null) }) {
                Text(stringResource(R.string.info_doc_sort))
            }
            if (infoList.isEmpty() && !isLoading) {
                Text(stringResource(R.string.info_doc_empty), modifier = Modifier.padding(vertical = 16.dp))
            }
            infoList.forEach { item ->
                InfoItem(
                    isAndroid33 = true,
                    item = item,
                    onClickItem = { itemClick(true, it) },
                    onClickDownload = { sortSheetToggle(false, it) }
                )
                Divider()
            }
        }
        PullRefreshIndicator(refreshing = isLoading, state = pullRefreshState, modifier = Modifier.align(Alignment.TopCenter))
    }
}

/**
 * One document row: its title and description; the button at the end opens the document's sheet
 * (open, save to the phone).
 */
@Composable
fun InfoItem(
    isAndroid33: Boolean,
    item: InfoDocument,
    onClickItem: (InfoDocument) -> Unit,
    onClickDownload: (InfoDocument) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClickItem(item) }.padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(item.shortContent ?: "")
            item.description?.let { Text(it) }
        }
        if (isAndroid33 || item.attachments.isNotEmpty()) {
            IconButton(onClick = { onClickDownload(item) }) {
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
        }
    }
}

/**
 * The sheet of the list: with isShow the sort options, else the actions on document (open the
 * PDF, save it to the phone, refresh the list).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheetContent(
    isShow: Boolean,
    action: () -> Unit,
    viewModel: InfoDocViewModel,
    radioOptions: List<String>,
    selectedOption: String,
    onOptionSelected: (String) -> Unit,
    document: InfoDocument?,
    onClickOpenPdf: (InfoDocument) -> Unit,
    onFileCallback: (InfoDocument) -> Unit,
    onRefreshCallback: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        if (isShow) {
            radioOptions.forEach { option ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onOptionSelected(option); action() },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = option == selectedOption, onClick = { onOptionSelected(option); action() })
                    Text(option)
                }
            }
        } else if (document != null) {
            Text(document.shortContent ?: "", modifier = Modifier.padding(bottom = 8.dp))
            TextButton(onClick = { onClickOpenPdf(document) }) { Text(stringResource(R.string.info_doc_open)) }
            TextButton(onClick = { onFileCallback(document) }) { Text(stringResource(R.string.info_doc_save_to_phone)) }
            TextButton(onClick = onRefreshCallback) { Text(stringResource(R.string.info_doc_refresh)) }
        }
    }
}

/** The search route: the search screen over the same documents. */
@Composable
fun InfoDocSearch(account: UserAccount, onBack: () -> Unit, onClickItem: (Boolean, InfoDocument) -> Unit) {
    SearchScreen(account, onBack, onClickItem)
}
