/*
 * Holds fixed Compose lambdas for the add/edit info document screen: field labels, Cancel and Save
 * button text, and an upload icon. Each lambda is built once when the object initializes, and it
 * looks up its string and color resources only when it is composed. @JvmField turns each property
 * into a static field, so Java callers can read it without a getter. The lambdas share no state
 * and need no call order.
 */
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
object AddEditInfoDocSlots {
    /**
     * Sets an explicit normal weight; selectFileLabelDefaultWeight shows the same string and color
     * but leaves the weight unset.
     */
    @JvmField
    val selectFileLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_select_file),
                color = colorResource(R.color.text_color_8C8C8C),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif)
    }

    /**
     * Same string, color and font family as fileNameLabelDefaultWeight; only the explicit normal
     * weight differs.
     */
    @JvmField
    val fileNameLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_file_name),
                color = colorResource(R.color.text_color_8C8C8C),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif)
    }

    /**
     * Pairs with descriptionLabelDefaultWeight, which drops only the fontWeight argument.
     */
    @JvmField
    val descriptionLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_description),
                color = colorResource(R.color.text_color_8C8C8C),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif)
    }

    /**
     * Has a RowScope receiver so it can be passed as row-scoped content. Identical to cancelButtonTextCopy;
     * changing one does not change the other.
     */
    @JvmField
    val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = colorResource(R.color.text_color_626262),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif)
    }

    /**
     * Identical to saveButtonTextCopy; both must be edited together to stay in step.
     */
    @JvmField
    val saveButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save),
            color = colorResource(R.color.text_color_333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif)
    }

    /**
     * Unlike fileNameLabel, no fontWeight is set, so Text falls back to its default weight. Keep the
     * two apart if their weights must differ.
     */
    @JvmField
    val fileNameLabelDefaultWeight: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_file_name),
                color = colorResource(R.color.text_color_8C8C8C),
                fontFamily = FontFamily.SansSerif)
    }

    /**
     * With no weight given, Text takes the weight of the surrounding text style, so the result can
     * change when a theme or a parent style changes.
     */
    @JvmField
    val descriptionLabelDefaultWeight: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_description),
                color = colorResource(R.color.text_color_8C8C8C),
                fontFamily = FontFamily.SansSerif)
    }

    /**
     * The RowScope receiver is never used in the body. It only lets this lambda be passed where
     * row-scoped content is expected, such as a Material Button's content slot.
     */
    @JvmField
    val cancelButtonTextCopy: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            color = colorResource(R.color.text_color_626262),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif)
    }

    /**
     * Differs from the cancel text only in its string and color resources, so the two buttons
     * match in size and weight.
     */
    @JvmField
    val saveButtonTextCopy: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.save),
            color = colorResource(R.color.text_color_333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif)
    }

    /**
     * Unlike selectFileLabel, no weight is set here, so the rendered weight comes from the ambient
     * text style.
     */
    @JvmField
    val selectFileLabelDefaultWeight: @Composable () -> Unit = {
        Text(text = stringResource(R.string.info_doc_select_file),
                color = colorResource(R.color.text_color_8C8C8C),
                fontFamily = FontFamily.SansSerif)
    }

    /**
     * A null contentDescription makes accessibility services skip the icon. The fixed Color.Gray
     * tint replaces the drawable's own colors and does not come from a color resource, unlike the
     * labels.
     */
    @JvmField
    val uploadIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_icon_feather_upload),
                contentDescription = null,
                tint = Color.Gray)
    }
}
