/*
 * Reusable Compose pieces for screens: a back-press interceptor, a loading dialog that cannot be
 * dismissed and shows a spinning gradient ring, and two confirm/cancel dialogs that differ mainly
 * in spacing and text sizes. Each dialog is visible only while its caller keeps composing it. The
 * loading dialog hands its drawing to ProgressIndicatorLoading. The confirm dialogs send outside
 * taps, back presses and the cancel label to the same onDismiss lambda, and send the confirm label
 * to onConfirm.
 */
package th.co.velravo.rest.client.settings.infodoc.utils

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

// Registers a back-press callback on the current dispatcher while this composable is in composition.
@Composable
fun BackPressHandler(onBackPress: () -> Unit) {
    // This is null when no back-press dispatcher owner is provided, and in that case no callback
    // is registered.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Wrapping the lambda in updated state lets the registered callback call the newest lambda
    // after recomposition, even though the effect below restarts only when the dispatcher changes.
    val currentOnBackPress by rememberUpdatedState(onBackPress)
    // A new object is built on each recomposition, but only the instance captured when the effect
    // last ran is registered. It is created enabled, so it consumes back presses while it is
    // attached.
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            currentOnBackPress()
        }
    }
    // The effect is keyed on the dispatcher. If the dispatcher changes, onDispose removes the old
    // callback before the new one is added, and leaving composition also removes it.
    DisposableEffect(key1 = dispatcher) {
        dispatcher?.addCallback(backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

/**
 * Modal loading dialog: an elevated surface with rounded corners, padded by the given insets, with
 * the spinner centred inside. Its visibility depends only on whether the caller composes it.
 */
@Composable
fun DialogBoxLoading(
    cornerRadius: Dp = 16.dp,
    paddingStart: Dp = 56.dp,
    paddingEnd: Dp = 56.dp,
    paddingTop: Dp = 32.dp,
    paddingBottom: Dp = 32.dp,
    progressIndicatorColor: Color = Color(0xFF35898F),
    progressIndicatorSize: Dp = 80.dp
) {

    // The empty dismiss handler means back presses and outside taps do nothing, so the dialog
    // closes only when the caller stops composing it.
    Dialog(onDismissRequest = {}) { // Draw a rectangle shape with rounded corners inside the dialog

        Surface(shape = RoundedCornerShape(size = cornerRadius), elevation = 4.dp) {
            Column(
                modifier = Modifier.padding(
                    start = paddingStart,
                    end = paddingEnd,
                    top = paddingTop,
                    bottom = paddingBottom,
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center,
            ) {

                ProgressIndicatorLoading(progressIndicatorSize, progressIndicatorColor)
            }
        }

    }
}

/**
 * Spinner made of a thin white progress ring that is always full, wrapped in a 12dp sweep-gradient
 * border that rotates without stopping. The rotation, not the progress value, is what makes it
 * look busy.
 */
@Composable
fun ProgressIndicatorLoading(
    progressIndicatorSize: Dp,
    progressIndicatorColor: Color
) {
    // This is the angle in degrees that drives the rotation. It is read again on each animation
    // frame while the transition runs.
    val rotaMember by rememberInfiniteTransition().animateFloat(

        initialValue = 0f,
        targetValue = 360f,

        animationSpec = infiniteRepeatable(

            animation = keyframes {
                // Keyframes interpolate linearly by default, so the angle grows evenly from 0 at 0
                // ms to 360 at 1080 ms, one third of a degree per millisecond; at 540 ms it is
                // 180. Each repeat restarts at 0, which looks the same as 360, so the spin shows
                // no jump.
                durationMillis = 1080
                360f at 1080
            },
        ),
    )

    // A progress of 1f draws a complete ring rather than an arc. The order of modifiers matters:
    // rotate comes before border, so the border is drawn inside the rotated layer and spins. The
    // gradient runs from white, to a faint tint, to the full tint around the circle.
    CircularProgressIndicator(
        progress = 1f, modifier = Modifier
            .size(progressIndicatorSize)
            .rotate(rotaMember)
            .border(
                width = 12.dp, brush = Brush.sweepGradient(
                    colors = listOf(
                        Color.White,
                        progressIndicatorColor.copy(alpha = 0.1f),
                        progressIndicatorColor
                    )
                ), shape = CircleShape
            ),
        color = Color.White,
        strokeWidth = 1.dp
    )
}

/**
 * Confirmation dialog with a message of at most two lines, plus a cancel label and a filled
 * confirm label at the end of a row. Outside taps, back presses and the cancel label all call
 * onDismiss; only the confirm label calls onConfirm. The dialog stays on screen until the caller
 * stops composing it.
 */
@Composable
fun DialogBoxDeleteItem(
    cornerRadius: Dp = 12.dp,
    deleteButtonColor: Color = colorResource(id = de.miverix.android.R.color.bg_color_EEEEEE),
    cancelButtonColor: Color = Color(0xFF35898F),
    titleTextStyle: TextStyle = TextStyle(
        color = Color.Black.copy(alpha = 0.87f),
        fontSize = 20.sp,
        fontFamily = FontFamily.SansSerif,
    ),
    messageTextStyle: TextStyle = TextStyle(
        color = Color.Black.copy(alpha = 0.95f),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 22.sp,
        fontFamily = FontFamily.SansSerif,
    ),
    buttonCancelTextStyle: TextStyle = TextStyle(
        color = colorResource(id = de.miverix.android.R.color.text_color_626262),
        fontSize = 16.sp,
        fontFamily = FontFamily.SansSerif
    ),
    buttonConfirmTextStyle: TextStyle = TextStyle(
        color = colorResource(id = de.miverix.android.R.color.text_color_333333),
        fontSize = 16.sp,
        fontFamily = FontFamily.SansSerif
    ),
    message: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {

    val context = LocalContext.current
    val appContext = context.applicationContext
    val paddingTopBottom = 6.dp
    // It is remembered so it survives recomposition. Both labels share it, and because indication
    // is null, neither shows a ripple.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Dismiss requests from back presses or taps outside the surface go to the same handler as the
    // cancel label.
    Dialog(onDismissRequest = {
        onDismiss.invoke()
    }) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(), shape = RoundedCornerShape(size = cornerRadius)
        ) {

            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 12.dp,
                    top = 8.dp,
                    bottom = 12.dp,
                )
            ) {

                // Together with the column's 8dp top padding, this places the message 16dp below
                // the surface edge.
                Spacer(modifier = Modifier.height(8.dp))


                // Messages longer than two lines are cut after the second line with an ellipsis.
                BasicText(
                    text = message,
                    style = messageTextStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    minLines = 1,
                    softWrap = true,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.height(14.dp))

                // End arrangement packs the cancel label, an 8dp gap and the confirm label against
                // the trailing edge.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {

                    // The width is fixed at 80dp. Padding comes after clickable, so the 6dp above
                    // and below the text stays inside the tappable area.
                    BasicText(
                        text = stringResource(id = de.miverix.android.R.string.title_button_cancel),
                        modifier = Modifier
                            .width(80.dp)
                            .wrapContentHeight()
                            .clickable(interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    onDismiss.invoke()
                                })
                            .padding(vertical = 6.dp),
                        style = buttonCancelTextStyle,
                        minLines = 1,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                    )

                    Spacer(modifier = Modifier.width(8.dp))


                    // The 42dp height is set before background and clickable, so the rounded fill
                    // and the tap target both cover the full 42dp. The 16dp horizontal padding and
                    // wrapContentHeight then inset the text and centre it vertically inside that
                    // box.
                    BasicText(
                        text = stringResource(id = de.miverix.android.R.string.title_button_confirm),
                        modifier = Modifier
                            .height(42.dp)
                            .padding()
                            .background(
                                color = deleteButtonColor,
                                shape = RoundedCornerShape(size = 12.dp)
                            )
                            .clickable(indication = null,
                                interactionSource = interactionSource,
                                onClick = {
                                    onConfirm.invoke()
                                })
                            .padding(horizontal = 16.dp)
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        style = buttonConfirmTextStyle,
                        minLines = 1,
                        maxLines = 1,
                        softWrap = true,
                        overflow = TextOverflow.Ellipsis,
                    )

                }

            }

        }

    }

}


/**
 * Same layout and callback routing as DialogBoxDeleteItem, with these differences: there is no
 * leading 8dp spacer, the gap before the buttons is 16dp instead of 14dp, the button labels
 * default to 14sp, and the message style sets no font weight.
 */
@Composable
fun DialogBoxDisCardItem(
    cornerRadius: Dp = 12.dp,
    deleteButtonColor: Color = colorResource(id = de.miverix.android.R.color.bg_color_EEEEEE),
    cancelButtonColor: Color = Color(0xFF35898F),
    titleTextStyle: TextStyle = TextStyle(
        color = Color.Black.copy(alpha = 0.87f),
        fontSize = 20.sp,
        fontFamily = FontFamily.SansSerif,
    ),
    messageTextStyle: TextStyle = TextStyle(
        color = Color.Black.copy(alpha = 0.95f),
        fontSize = 16.sp,
        lineHeight = 22.sp,
        fontFamily = FontFamily.SansSerif,
    ),
    buttonCancelTextStyle: TextStyle = TextStyle(
        color = colorResource(id = de.miverix.android.R.color.text_color_626262),
        fontSize = 14.sp,
        fontFamily = FontFamily.SansSerif
    ),
    buttonConfirmTextStyle: TextStyle = TextStyle(
        color = colorResource(id = de.miverix.android.R.color.text_color_333333),
        fontSize = 14.sp,
        fontFamily = FontFamily.SansSerif
    ),
    message: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {

    val context = LocalContext.current
    val appContext = context.applicationContext
    val paddingTopBottom = 6.dp
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Back presses and outside taps go to onDismiss, just like the cancel label.
    Dialog(onDismissRequest = {
        onDismiss.invoke()
    }) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(), shape = RoundedCornerShape(size = cornerRadius)
        ) {

            Column(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 12.dp,
                    top = 8.dp,
                    bottom = 12.dp,
                )
            ) {

                // The message is the first child of the column, so it sits only the column's 8dp
                // top padding below the surface edge.
                BasicText(
                    text = message,
                    style = messageTextStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    minLines = 1,
                    softWrap = true,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )

                Spacer(modifier = Modifier.height(16.dp))

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.End
                ) {

                    // As in the delete dialog, the tappable area spans the full 80dp width plus
                    // the 6dp vertical padding.
                    BasicText(
                        text = stringResource(id = de.miverix.android.R.string.title_button_cancel),
                        modifier = Modifier
                            .width(80.dp)
                            .wrapContentHeight()
                            .clickable(interactionSource = interactionSource,
                                indication = null,
                                onClick = {
                                    onDismiss.invoke()
                                })
                            .padding(vertical = 6.dp),
                        style = buttonCancelTextStyle,
                        minLines = 1,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                    )

                    Spacer(modifier = Modifier.width(8.dp))


                    // The fill and the tap target cover the whole 42dp box, and the text is inset
                    // 16dp horizontally and centred vertically inside it.
                    BasicText(
                        text = stringResource(id = de.miverix.android.R.string.title_button_confirm),
                        modifier = Modifier
                            .height(42.dp)
                            .padding()
                            .background(
                                color = deleteButtonColor,
                                shape = RoundedCornerShape(size = 12.dp)
                            )
                            .clickable(indication = null,
                                interactionSource = interactionSource,
                                onClick = {
                                    onConfirm.invoke()
                                })
                            .padding(horizontal = 16.dp)
                            .wrapContentHeight()
                            .wrapContentWidth(),
                        style = buttonConfirmTextStyle,
                        minLines = 1,
                        maxLines = 1,
                        softWrap = true,
                        overflow = TextOverflow.Ellipsis,
                    )

                }

            }

        }

    }

}
