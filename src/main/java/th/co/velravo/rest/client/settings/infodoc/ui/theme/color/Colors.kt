package th.co.velravo.rest.client.settings.infodoc.ui.theme.color

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * The Material colours of the info document screens: the app's primary blue (colorPrimary,
 * colorPrimaryDark, accent_color_blue of the resources) on white, or on dark grey in dark mode.
 * Every flavor uses the same palette.
 */
fun getColors(flavor: String? = "miverix", dark: Boolean = false): Colors {
    val primary = Color(0xFF1565C0)
    val primaryVariant = Color(0xFF0D47A1)
    val secondary = Color(0xFF1E88E5)
    return if (dark) {
        darkColors(primary = secondary, primaryVariant = primary, secondary = secondary)
    } else {
        lightColors(primary = primary, primaryVariant = primaryVariant, secondary = secondary)
    }
}
