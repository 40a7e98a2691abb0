/*
 * Exposes the current account's info documents to the UI. List loading, sorting and search feed
 * one StateFlow of InfoUiState. Single-document lookup, create, update, download and delete each
 * publish into their own LiveData. Every repository call needs account to be set first; otherwise
 * it returns without doing anything. The repository returns flows that are collected in
 * viewModelScope, and the RxJava disposables it is given are cleared when the view model is
 * cleared.
 */
package th.co.velravo.rest.client.settings.infodoc.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import de.miverix.android.R
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.joda.time.DateTime
import th.co.velravo.rest.client.settings.infodoc.source.InfoDocRepository
import th.co.velravo.rest.client.settings.infodoc.view.InfoDocsFilterType
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.client.utils.WhileUiSubscribed
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.infodoc.InfoDocumentRequest
import th.co.velravo.rest.model.useraccount.UserAccount


/**
 * Key of the infos filter in the saved state
 */
const val INFOS_FILTER_SAVED_STATE_KEY = "INFOS_FILTER_SAVED_STATE_KEY"

@HiltViewModel
class InfoDocViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val infoDocRepository: InfoDocRepository
) : ViewModel() {

    /**
     * Must be assigned before any load or write call, because each of them reads it once at start
     * and does nothing while it is null.
     */
    var account: UserAccount? = null

    /**
     * Shared by every repository call and cleared in onCleared, so work tied to it ends with the
     * view model.
     */
    private val compositeDisposable = CompositeDisposable()

    private val _uiState =
        MutableStateFlow<InfoUiState>(InfoUiState())
    /**
     * Collectors that subscribe before sharing starts see isLoading = true, not the default state
     * held by _uiState.
     */
    val uiState: StateFlow<InfoUiState> = _uiState.asStateFlow()
        .stateIn(
            scope = viewModelScope,
            started = WhileUiSubscribed,
            initialValue = InfoUiState(isLoading = true)
        )

    /**
     * These back the public LiveData below. Results are written from viewModelScope, which runs on
     * the main thread, so assigning value directly is allowed.
     */
    private val _localInfoDoc = MutableLiveData<InfoDocument>()
    private val _createdInfoDoc = MutableLiveData<Result<InfoDocument>>()
    private val _updatedInfoDoc = MutableLiveData<Result<InfoDocument>>()
    private val _downLoadInfoDoc = MutableLiveData<Result<ResponseBody>>()
    private val _deletedInfoDoc = MutableLiveData<Result<ResponseBody>>()

    /**
     * Reloads from the remote source, with the same rules as fetchInfo, including the need for
     * account.
     */
    fun refresh(context: Context) {
        fetchInfo(context, isRemote = true)
    }

    /**
     * Filters the given documents by the filtering type.
     *
     * @param infos   all documents to filter from.
     * @param filteringType the filtering type to apply
     */
    private fun filterTasks(infos: List<InfoDocument>, filteringType: InfoDocsFilterType): List<InfoDocument> {
        val result = mutableListOf<InfoDocument>()
        for (info in infos) {
            when (filteringType) {
                InfoDocsFilterType.ALL_INFO -> result.add(info)
                InfoDocsFilterType.EXPIRED_INFO ->  result.add(info)
            }
        }
        return result
    }

    /**
     * @return the UI info for the given filter type.
     */
    private fun getFilterUiInfo(requestType: InfoDocsFilterType): FilteringUiInfo {
        return when (requestType) {
            InfoDocsFilterType.ALL_INFO -> FilteringUiInfo(
                R.string.all, R.string.empty_trash,
                R.drawable.ic_app_logo
            )
            InfoDocsFilterType.EXPIRED_INFO -> FilteringUiInfo(
                R.string.all, R.string.empty_trash,
                R.drawable.ic_app_logo
            )
        }
    }

    val localInfoDoc: LiveData<InfoDocument> = _localInfoDoc

    private var infoDocByIdJob: Job? = null

    fun getInfoDocById(id: String) {
        // Cancelling the previous job stops its collection, so only the most recently requested id
        // can update localInfoDoc.
        infoDocByIdJob?.cancel()
        infoDocByIdJob = viewModelScope.launch {
            // With no account the job ends at once and localInfoDoc keeps its last value.
            if (account == null) return@launch
            infoDocRepository.getInfoDocById(id).collect {
                // Each emission from the repository replaces the document shown. Collection runs
                // until another document is requested or viewModelScope is cancelled.
                _localInfoDoc.value = it
            }
        }
    }

    fun fetchInfo(context: Context, isRemote: Boolean) {
        viewModelScope.launch {
            val account = account ?: return@launch
            // Loading is shown before the repository flow emits; after that, each emission decides
            // isLoading and errorMessage.
            _uiState.update {
                it.copy(isLoading = true)
            }
            infoDocRepository.geInfoDocuments(isRemote, account, compositeDisposable)
                .collect { info ->
                    _uiState.update {
                        // Every emission is ordered by title, whatever order was last chosen
                        // through updateSort.
                        val sortTitle = context.getString(R.string.info_doc_sort_title)
                        it.copy(
                            items = sortInfoDocuments(context, info.items, sortTitle),
                            isLoading = info.isLoading,
                            errorMessage = info.errorMessage
                        )
                    }
                }
        }
    }

    val createdInfoDoc: LiveData<Result<InfoDocument>> = _createdInfoDoc

    fun resetValueCreateAndUpdate() {
        // Putting Loading back lets observers tell a fresh result from the previous one, since
        // LiveData hands its last value to each new observer.
        _createdInfoDoc.value = Result.Loading
        _updatedInfoDoc.value = Result.Loading
        _deletedInfoDoc.value = Result.Loading
        _downLoadInfoDoc.value = Result.Loading
    }

    fun createInfoDocument(infoDocumentRequest: InfoDocumentRequest, file: File) {
        viewModelScope.launch {
            val account = account ?: return@launch
            infoDocRepository.createInfoDocument(
                account,
                compositeDisposable,
                file,
                infoDocumentRequest
            )
                .collect {
                    // Each emitted Result is passed on unchanged, so observers see every state the
                    // repository reports for this request.
                    _createdInfoDoc.value = it
                }
        }
    }

    val updatedInfoDoc: LiveData<Result<InfoDocument>> = _updatedInfoDoc
    /**
     * A null file is passed through to the repository as is.
     */
    fun updateInfoDocument(infoId: Int, infoDocument: InfoDocumentRequest, file: File?) {
        viewModelScope.launch {
            val account = account ?: return@launch
            infoDocRepository.updateInfoDocument(
                account,
                compositeDisposable,
                infoId,
                infoDocument,
                file
            )
                .collect {
                    _updatedInfoDoc.value = it
                }
        }
    }

    val downLoadInfoDoc: LiveData<Result<ResponseBody>> = _downLoadInfoDoc
    fun downLoadAttachment(attachmentId: Int) {
        viewModelScope.launch {
            val account = account ?: return@launch
            infoDocRepository.downLoadAttachment(account, compositeDisposable, attachmentId)
                .collect {
                    _downLoadInfoDoc.value = it
                }
        }
    }

    val deletedInfoDoc: LiveData<Result<ResponseBody>> = _deletedInfoDoc
    /**
     * All ids in the list go to the repository in one call, and one stream of Results reports on
     * them together.
     */
    fun deleteInfoDocument(listId: ArrayList<Int>) {
        viewModelScope.launch {
            val account = account ?: return@launch
            infoDocRepository.deleteInfoDocument(account, compositeDisposable, listId)
                .collect {
                    _deletedInfoDoc.value = it
                }
        }
    }

    /**
     * Replaces items with the given list sorted by type. type is expected to be one of the sort
     * label strings matched in sortInfoDocuments.
     */
    fun updateSort(context: Context, infos: List<InfoDocument>, type: String) {
        _uiState.update {
            it.copy(
                items = sortInfoDocuments(context, infos, type)
            )
        }
    }

    /**
     * Matches shortContent as a case-insensitive substring, so an empty query matches every
     * document whose shortContent is not null. Only searchedItems changes; items stays as it was.
     */
    fun search(infos: List<InfoDocument>, query: String) {
        val items = mutableListOf<InfoDocument>()
        for (info in infos) {
            // documents without short content never match
            if (info.shortContent?.lowercase()?.contains(query.lowercase()) == true) {
                items.add(info)
            }
        }
        _uiState.update {
            it.copy(searchedItems = items)
        }
    }

    private fun sortInfoDocuments(context: Context, resultList: List<InfoDocument>, type: String): List<InfoDocument> {
        // type is compared with localized label strings, so callers must pass the text of one of
        // these resources; any other value falls back to title order. In sortedBy a null key sorts
        // before all others, so documents without shortContent come first in title order.
        val result = when (type) {
            context.getString(R.string.info_doc_sort_title) -> resultList.sortedBy { it.shortContent?.lowercase() }
            context.getString(R.string.info_doc_sort_recent) -> resultList.sortedByDescending { DateTime(it.lastChange) }
            context.getString(R.string.info_doc_sort_date_added) -> resultList.sortedBy { DateTime(it.created) }
            context.getString(R.string.info_doc_sort_expires) -> {
                // sortedBy is stable, so sorting by title and then by validUntil leaves documents
                // with the same date in title order. Example: X (title b, date d1), Y (title a,
                // date d1) and Z (title c, a date earlier than d1) give Z, Y, X.
                val itemValidUntil = resultList.filter { !it.validUntil.isNullOrBlank() }
                    .sortedBy { it.shortContent?.lowercase() }
                    .sortedBy {
                        DateTime(it.validUntil)
                    }
                // Documents without a validUntil value follow all dated ones, in title order.
                val itemValidUntilEmpty = resultList.filter { it.validUntil.isNullOrBlank() }.sortedBy { it.shortContent?.lowercase() }
                val items = mutableListOf<InfoDocument>()
                items.addAll(itemValidUntil)
                items.addAll(itemValidUntilEmpty)
                // Returns straight from the function, skipping the assignment to result.
                return items
            }
            else -> resultList.sortedBy { it.shortContent?.lowercase() }
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes the RxJava work handed to the repository, and cancelling
        // viewModelScope stops any flow still being collected.
        compositeDisposable.clear()
        viewModelScope.cancel()
    }
}
