package th.co.velravo.rest.client.settings.infodoc.view

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import th.co.velravo.rest.client.settings.infodoc.utils.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import th.co.velravo.rest.client.settings.infodoc.utils.PdfViewTopAppBar
import th.co.velravo.rest.client.settings.infodoc.viewmodel.InfoDocViewModel
import th.co.velravo.rest.client.utils.Result
import th.co.velravo.rest.client.utils.makeToast
import th.co.velravo.rest.model.useraccount.UserAccount
import java.io.File

/**
 * Shows an attachment: it is downloaded by its id and each PDF page is drawn as an image.
 */
@Composable
fun PdfView(
    userAccount: UserAccount,
    fileName: String,
    fileUrl: String,
    fileId: Int?,
    onBack: () -> Unit,
    viewModel: InfoDocViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    viewModel.account = userAccount
    val pages = remember { mutableStateOf<List<Bitmap>?>(null) }
    LaunchedEffect(fileId) {
        fileId?.let { viewModel.downLoadAttachment(it) }
    }
    val download by viewModel.downLoadInfoDoc.observeAsState()
    LaunchedEffect(download) {
        when (val result = download) {
            is Result.Success -> {
                val file = File(context.cacheDir, "view_$fileId.pdf")
                result.data.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                pages.value = renderPages(file)
                viewModel.resetValueCreateAndUpdate()
            }
            is Result.Error -> {
                context.makeToast(result.exception)
                viewModel.resetValueCreateAndUpdate()
            }
            else -> {}
        }
    }
    Scaffold(topBar = { PdfViewTopAppBar(fileName, onBack) }) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            val shown = pages.value
            if (shown == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            } else {
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(shown) { page ->
                        Image(bitmap = page.asImageBitmap(), contentDescription = fileName,
                            modifier = Modifier.fillMaxWidth().padding(8.dp))
                    }
                }
            }
        }
    }
}

/** Every page of the PDF at its own size, or no pages when the file is no readable PDF. */
private fun renderPages(file: File): List<Bitmap> = try {
    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
        PdfRenderer(descriptor).use { renderer ->
            (0 until renderer.pageCount).map { index ->
                renderer.openPage(index).use { page ->
                    Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also {
                        it.eraseColor(android.graphics.Color.WHITE)
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }
        }
    }
} catch (e: Exception) {
    emptyList()
}
