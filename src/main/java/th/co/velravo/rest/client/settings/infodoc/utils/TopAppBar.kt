/*
 * Draws the full-width Material top app bars for the document-info screens. Each bar is stateless
 * and sends taps back to its caller through callback lambdas. Every bar has a back arrow that
 * calls onBack. Three bars use the primary color resource as their background, while the search
 * bar uses white and puts an editable field in the title slot.
 */
package th.co.velravo.rest.client.settings.infodoc.utils

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import de.miverix.android.R
import th.co.velravo.rest.client.settings.infodoc.ui.theme.InfoDocTheme

@Composable
fun InfoDocMainTopAppBar(onBack: () -> Unit, onSearch: () -> Unit, onRefresh: () -> Unit) {
    // colorResource reads the color from the current resources during composition, so the bar
    // follows resource qualifiers such as night mode.
    val backgroundColor = colorResource(R.color.colorPrimary)
    TopAppBar(
        title = { Text("") },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "")
            }
        },
        actions = {
            IconButton(onClick = onSearch) {
                Icon(Icons.Filled.Search, contentDescription = "")
            }
        },
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = backgroundColor
    )
}

/**
 * The title is a string resource id that stringResource resolves during composition, so it follows
 * the current locale. The white, 18 sp, medium-weight text stands out against the primary
 * background.
 */
@Composable
fun AddEditInfoDocTopAppBar(@StringRes title: Int, onBack: () -> Unit) {
    val backgroundColor = colorResource(R.color.colorPrimary)
    TopAppBar(
        title = {
                Text(
                    stringResource(title),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "")
            }
        },
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = backgroundColor
    )
}

/**
 * Same styling as AddEditInfoDocTopAppBar, but the title arrives as a ready-made String, so titles
 * built at runtime need no resource lookup.
 */
@Composable
fun PdfViewTopAppBar(title: String, onBack: () -> Unit) {
    val backgroundColor = colorResource(R.color.colorPrimary)
    TopAppBar(
        title = {
                Text(
                    title,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.SansSerif
                )
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "")
            }
        },
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = backgroundColor
    )
}

/**
 * The field only shows searchQueryState. Typing calls onSearch, and the text changes only after
 * the caller stores the new string and recomposes. For example, typing "a" into an empty field
 * shows "a" only once the caller passes "a" back in.
 */
@Composable
fun SearchTopAppBar(onBack: () -> Unit, searchQueryState: String, onSearch: (String) -> Unit) {
    // White here, unlike the other bars, so the white text field blends into the bar.
    val backgroundColor = colorResource(R.color.white)
    TopAppBar(
        title = {
            TextField(
                value = searchQueryState,
                onValueChange = remember(onSearch) { { it: String -> onSearch.invoke(it) } },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text("ค้นหา...", color = Color.Black) },
                colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White),
            )
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.Filled.ArrowBack, contentDescription = "")
            }
        },
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = backgroundColor
    )
}

@Composable
private fun TasksTopAppBarPreview() {
    // InfoDocTheme applies the app theme to whatever is placed in this block.
    InfoDocTheme {

    }

}
