package th.co.velravo.rest.client.settings.infodoc.view.addedit

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import de.miverix.android.R

// Static composable content reused by the add/edit info document screen.
object AddEditInfoDocScreenKt {
    @JvmField
    val `lambda-1`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_select_file),
                color = colorResource(R.color.text_color_8C8C8C),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif)
    }

    @JvmField
    val `lambda-2`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_file_name),
                color = colorResource(R.color.text_color_8C8C8C),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif)
    }

    @JvmField
    val `lambda-3`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_description),
                color = colorResource(R.color.text_color_8C8C8C),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif)
    }

    /**
     * Has a RowScope receiver so it can be passed as row-scoped content. Identical to lambda-8;
     * changing one does not change the other.
     */
    @JvmField
    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = colorResource(R.color.text_color_626262),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif)
    }

    /**
     * Identical to lambda-9; both must be edited together to stay in step.
     */
    @JvmField
    val `lambda-5`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save),
            color = colorResource(R.color.text_color_333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif)
    }

    /**
     * Unlike lambda-2, no fontWeight is set, so Text falls back to its default weight. Keep the
     * two apart if their weights must differ.
     */
    @JvmField
    val `lambda-6`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_file_name),
                color = colorResource(R.color.text_color_8C8C8C),
                fontFamily = FontFamily.SansSerif)
    }

    @JvmField
    val `lambda-7`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_description),
                color = colorResource(R.color.text_color_8C8C8C),
                fontFamily = FontFamily.SansSerif)
    }

    @JvmField
    val `lambda-8`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = colorResource(R.color.text_color_626262),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif)
    }

    @JvmField
    val `lambda-9`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save),
            color = colorResource(R.color.text_color_333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif)
    }

    @JvmField
    val `lambda-10`: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_select_file),
                color = colorResource(R.color.text_color_8C8C8C),
                fontFamily = FontFamily.SansSerif)
    }

    /**
     * contentDescription is null, so accessibility services skip the icon. Color.Gray tint
     * replaces the drawable's own colours.
     */
    @JvmField
    val `lambda-11`: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_icon_feather_upload),
                contentDescription = null,
                tint = Color.Gray)
    }
}
