/*
 * Two Material theme wrappers that share the Shapes set and pick their colours through getColors.
 */
package th.co.velravo.rest.client.settings.infodoc.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import th.co.velravo.rest.client.settings.infodoc.ui.theme.color.getColors

/**
 * Follows the system dark mode by default and calls getColors without a flavor.
 */
@Composable
fun ComposeBasicsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = getColors(
            dark = darkTheme
        ),
        shapes = Shapes,
        content = content
    )
}

/**
 * Defaults to the "miverix" flavor in light mode; both values are passed on to getColors.
 */
@Composable
fun InfoDocTheme(
    flavor: String? = "miverix",
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    val colors = getColors(
        flavor = flavor,
        dark = darkTheme
    )
    MaterialTheme(
        colors = colors,
        shapes = Shapes,
        content = content
    )
}
