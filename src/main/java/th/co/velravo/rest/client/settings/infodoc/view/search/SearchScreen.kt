/*
 * Renders a searchable, pull-to-refresh list of info documents for one user account, driven by
 * InfoDocViewModel. Typing in the top bar stores the query in saveable state and asks the view
 * model to filter its loaded items. The list shows either all items or the searched ones,
 * depending on whether the query is empty. The view model's loading flag drives both the refresh
 * gesture and its indicator. Tapping a row logs an analytics event before handing the document to
 * the caller.
 */
package th.co.velravo.rest.client.settings.infodoc.view.search

import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import de.miverix.android.common.tracking.AnalyticsHelper
import th.co.velravo.rest.client.settings.infodoc.utils.SearchTopAppBar
import th.co.velravo.rest.client.settings.infodoc.view.InfoItem
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel
import th.co.velravo.rest.model.infodoc.InfoDocument
import th.co.velravo.rest.model.useraccount.UserAccount
import android.content.Context

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchScreen(
    account: UserAccount,
    onBack: () -> Unit,
    onClickItem: (Boolean, InfoDocument) -> Unit,
    modifier: Modifier = Modifier,
    state: ScaffoldState = rememberScaffoldState(),
    model: InfoDocViewModel = hiltViewModel(),
    context: Context = LocalContext.current
) {

    // Saveable, so the typed query survives configuration changes; it is also read at click time
    // for the analytics keyword.
    val searchQueryState = rememberSaveable {
        mutableStateOf("")
    }

    val keyboardController = LocalSoftwareKeyboardController.current

    Scaffold(modifier = modifier.fillMaxSize(),
        scaffoldState = state,
        topBar = {
            SearchTopAppBar(onBack, searchQueryState.value, {
                searchQueryState.value = it
                // Only a trimmed, non-blank query starts a search over the currently loaded items.
                // A query of only spaces is stored but leaves searchedItems as they were, and
                // because it is not empty the list shows those.
                if (it.trim().isNotEmpty()) {
                    model.search(model.uiState.value.items, it.trim())
                }
            })
        }) { padding ->

        val uiState by model.uiState.collectAsStateWithLifecycle()

        // Assigned during composition, so it is already set when the LaunchedEffect below calls
        // fetchInfo, since effects run after composition.
        model.account = account

        val autoFresh = remember {
            mutableStateOf(1)
        }

        // The spinner shows while uiState.isLoading is true, so it stops only when the view model
        // clears that flag.
        val pullRefreshState = rememberPullRefreshState(refreshing = uiState.isLoading, onRefresh = { model.refresh(context) })

        // Runs once when this content enters composition and again only if autoFresh changes. It
        // calls fetchInfo with false, while pull-to-refresh goes through refresh instead.
        LaunchedEffect(key1 = autoFresh.value) {
            model.fetchInfo(context, false)
        }

        Log.d("InfoDoc", "Search ${uiState.items}")

        Box(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp, vertical = 0.dp)
            .pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {

            LazyColumn(modifier = Modifier.fillMaxSize()) {

                // An empty query lists every document, otherwise the search results
                val items = if (searchQueryState.value.isEmpty()) uiState.items else uiState.searchedItems
                // Each row click records the username, the current query, a click_row action and
                // the document id as an int, then calls onClickItem with true.
                items(items) { item ->
                    InfoItem(
                        isAndroid33 = true,
                        item = item,
                        onClickItem = {
                            val bundle = Bundle()
                            bundle.putString("username", account.username)
                            bundle.putString("info_doc_search_keyword", searchQueryState.value)
                            bundle.putString("info_doc_search_action", "click_row")
                            bundle.putInt("document_id", it.id.toInt())
                            AnalyticsHelper.trackEvent("document_save_to_phone", bundle)
                            onClickItem(true, it)
                        },
                        onClickDownload = {

                        }
                    )
                }

            }

            PullRefreshIndicator(refreshing = uiState.isLoading, state = pullRefreshState, modifier = Modifier.align(Alignment.TopCenter))
        }




    }
}
