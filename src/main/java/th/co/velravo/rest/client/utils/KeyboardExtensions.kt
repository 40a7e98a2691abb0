/*
 * Android helpers for activities and contexts: dp-to-pixel conversion, keyboard detection by
 * comparing the root view with the visible window frame, a toast with a custom layout, and suspend
 * wrappers that turn the navigation menu repository's callbacks into a single coroutine result.
 * Each suspend function resumes once, from either the data callback or the error callback.
 */
package th.co.velravo.rest.client.utils

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import de.miverix.android.databinding.ToastLayoutBinding
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

val Activity.rootView: View
    get() {
        return findViewById(android.R.id.content)
    }

/**
 * Returns unrounded pixels; dpToPx below truncates to an Int instead.
 */
fun Context.convertDpToPx(dp: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        this.resources.displayMetrics
    )

fun Activity.isKeyboardOpen(): Boolean {
    val visibleBounds = Rect()
    rootView.getWindowVisibleDisplayFrame(visibleBounds)
    // The part of the root view hidden by the keyboard, for example 1800 - 1000 = 800 px.
    val heightDiff = rootView.height - visibleBounds.height()
    // 50dp of tolerance for bars that are not the keyboard; at density 2 that is 100 px, so 800 >
    // 100 means open.
    val marginOfError = Math.round(this.convertDpToPx(50F))
    return heightDiff > marginOfError
}

fun Activity.isKeyboardClosed(): Boolean {
    return !isKeyboardOpen()
}

fun Context.makeToast(message: CharSequence) {
    val layoutInflater = LayoutInflater.from(this)
    // A null parent with attach false builds the view on its own, so the toast can own it.
    val toastBinding = ToastLayoutBinding.inflate(layoutInflater, null, false)
    toastBinding.message.text = message
    val toast = Toast(this)
    toast.duration = Toast.LENGTH_SHORT
    toast.view = toastBinding.root
    toast.show()
}

suspend fun Context.canShowFeature(
    account: UserAccount,
    isRemote: Boolean,
    key: String,
): Boolean = suspendCoroutine { continuation ->
    Injection.provideNavigationMenuRepository(this).getVisibleFeatures(
        account.userAccountId,
        isRemote,
        object :
            NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
            override fun onDataListLoaded(result: List<VisibleFeature>) {
                // True when any visible feature's name equals key exactly; an empty list gives
                // false.
                val canShow = result.any { it.name == key }
                continuation.resume(canShow)
            }

            override fun onError(error: String) {
                // A load failure counts as not visible.
                continuation.resume(false)
            }

        }
    )
}

suspend fun Context.getMaxUsageForFeature(
    account: UserAccount,
    isRemote: Boolean,
    key: String,
): Int? = suspendCoroutine { continuation ->
    Injection.provideNavigationMenuRepository(this).getVisibleFeaturesWithMaxAllow(
        account.userAccountId,
        isRemote,
        object :
            NavigationMenuDataSource.LoadDataListCallback<UserFeature> {
            override fun onDataListLoaded(result: List<UserFeature>) {
                val userFeature = result.find { it.name == key }
                // Null when no feature has this name, or when the match has no limit.
                continuation.resume(userFeature?.maxAllowedToAdd)
            }

            override fun onError(error: String) {
                // A load failure yields a limit of 1, not null.
                continuation.resume(1)
            }

        }
    )
}

fun Context.dpToPx(dp: Int): Int {
    // Truncates: 10dp at density 2.625 gives 26.25, which becomes 26.
    return (dp * resources.displayMetrics.density).toInt()
}
