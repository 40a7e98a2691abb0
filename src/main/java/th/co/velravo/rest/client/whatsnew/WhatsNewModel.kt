/*
 * Builds the slide content for a "what's new" carousel from string and drawable resources. The
 * `contents` method returns a fixed set of five slides. The suspending `contentsVisibleFeature`
 * method first fetches the account's visible features through `getVisibleFeature`, which turns the
 * repository's callback into a suspend call. It then includes the second and fourth slides only
 * when matching feature names are present. The first, third and fifth slides are always included,
 * and the first slide's summary lists the titles of the slides that follow.
 */
package th.co.velravo.rest.client.whatsnew

import android.content.Context
import android.util.Log
import de.miverix.android.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import th.co.velravo.rest.client.Injection
import th.co.velravo.rest.client.account.utils.DisplayNameUtils
import th.co.velravo.rest.client.navigation.data.NavigationMenuDataSource
import th.co.velravo.rest.client.navigation.data.NavigationMenuRepository
import th.co.velravo.rest.model.useraccount.UserAccount
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * `imageView` holds a drawable resource id, not a view. The three subtitles are shown as separate
 * text lines, and neither factory below sets `actionButton`, so it stays null.
 */
data class WhatsNewModel(
    val imageView: Int,
    val title: String,
    val subtitle1: String?,
    val subtitle2: String?,
    val subtitle3: String?,
    val actionButton: String? = null
) {
    companion object {
        /**
         * Always returns exactly five slides in fixed order, with no feature check. The first
         * title is formatted with the account's display name, and slides 1, 2, 3 and 5 insert the
         * app name into their texts. Slide 4's text is used unformatted here, unlike in
         * `contentsVisibleFeature`.
         */
        fun contents(context: Context, userAccount: UserAccount): List<WhatsNewModel> {
            return listOf(
                WhatsNewModel(
                    imageView = R.drawable.img_whatsnew_1,
                    title = String.format(
                        context.getString(R.string.slide_1_title),
                        DisplayNameUtils.getDisplayName(context, userAccount)
                    ),
                    subtitle1 = String.format(
                        context.getString(R.string.slide_1_subtitle),
                        context.getString(th.co.velravo.rest.R.string.app_name)
                    ),
                    subtitle2 = String.format(
                        context.getString(R.string.slide_1_text),
                        context.getString(th.co.velravo.rest.R.string.app_name)
                    ),
                    subtitle3 = context.getString(R.string.slide_1_tip)
                ),
                WhatsNewModel(
                    imageView = R.drawable.img_whatsnew_2,
                    title = context.getString(R.string.slide_2_title),
                    subtitle1 = context.getString(R.string.slide_2_subtitle),
                    subtitle2 = String.format(
                        context.getString(R.string.slide_2_text),
                        context.getString(th.co.velravo.rest.R.string.app_name)
                    ),
                    subtitle3 = context.getString(R.string.slide_2_tip)
                ),
                WhatsNewModel(
                    imageView = R.drawable.img_whatsnew_3,
                    title = context.getString(R.string.slide_3_title),
                    subtitle1 = context.getString(R.string.slide_3_subtitle),
                    subtitle2 = String.format(
                        context.getString(R.string.slide_3_text),
                        context.getString(th.co.velravo.rest.R.string.app_name)
                    ),
                    subtitle3 = context.getString(R.string.slide_3_tip)
                ),
                WhatsNewModel(
                    imageView = R.drawable.img_whatsnew_4,
                    title = context.getString(R.string.slide_4_title),
                    subtitle1 = context.getString(R.string.slide_4_subtitle),
                    subtitle2 = context.getString(R.string.slide_4_text),
                    subtitle3 = context.getString(R.string.slide_4_tip),
                ),
                WhatsNewModel(
                    imageView = R.drawable.img_whatsnew_5,
                    title = context.getString(R.string.slide_5_title),
                    subtitle1 = context.getString(R.string.slide_5_subtitle),
                    subtitle2 = String.format(
                        context.getString(R.string.slide_5_text),
                        context.getString(th.co.velravo.rest.R.string.app_name)
                    ),
                    subtitle3 = context.getString(R.string.slide_5_tip)
                ),
            )
        }

        /**
         * Returns between three and five slides. For example, if only `showWebChatWidget` is
         * present, the result is slides 1, 2, 3 and 5, four in total. If the feature list is
         * empty, only slides 1, 3 and 5 are returned.
         */
        suspend fun contentsVisibleFeature(context: Context, userAccount: UserAccount): List<WhatsNewModel> {
            // No child coroutines are started here, so the scope serves only as the target of the
            // labelled return at the end.
            return coroutineScope {
                // A repository is obtained from `Injection` on every call, using the caller's
                // context.
                val navigationMenuRepository: NavigationMenuRepository =
                    Injection.provideNavigationMenuRepository(context)
                // The order of the `add` calls below is the order the slides appear in.
                var slideList = arrayListOf<WhatsNewModel>()

                // Features enabled for this account
                val visibleFeatureUnfilteredList = getVisibleFeature(
                    navigationMenuRepository,
                    userAccount.userAccountId
                )
                // Logs every entry before any filtering, at debug level under the tag "WhatsNew".
                visibleFeatureUnfilteredList.forEach {
                    Log.d("WhatsNew", it.toString())
                }

                // Flags controlling the optional slides
                val isShowWebChatWidget = visibleFeatureUnfilteredList.any { it.name == "showWebChatWidget" }
                // Both flags use an exact, case-sensitive name match, so a duplicate entry changes
                // nothing. An empty list leaves both flags false.
                val isShowWhatsAppCallNote = visibleFeatureUnfilteredList.any { it.name == "showWhatsAppCallNote" }

                // Bullet list of highlighted features shown on the first slide
                val blah = StringBuilder()
                // The separators are placed so that there is never a trailing newline: one is
                // appended after the web-chat line and one before the call-note line. With both
                // flags set, the summary has three lines; with neither, it is just the slide 3
                // title.
                if (isShowWebChatWidget) {
                    // Each bullet reuses the title of the slide it announces, prefixed with the
                    // dot string and a space.
                    blah.append(context.getString(R.string.slide_dot) + " " + context.getString(R.string.slide_2_title))
                    blah.append("\n")
                }
                // This bullet is unconditional because slide 3 is always added below.
                blah.append(context.getString(R.string.slide_dot) + " " + context.getString(R.string.slide_3_title))
                if (isShowWhatsAppCallNote) {
                    blah.append("\n")
                    blah.append(context.getString(R.string.slide_dot) + " " + context.getString(R.string.slide_4_title))
                }

                // slide 1: welcome with the feature summary
                slideList.add(
                    WhatsNewModel(
                        imageView = R.drawable.img_whatsnew_1,
                        title = String.format(
                            context.getString(R.string.slide_1_title),
                            DisplayNameUtils.getDisplayName(context, userAccount)
                        ),
                        subtitle1 = String.format(
                            context.getString(R.string.slide_1_subtitle),
                            context.getString(th.co.velravo.rest.R.string.app_name)
                        ),
                        subtitle2 = blah.toString(),
                        subtitle3 = context.getString(R.string.slide_1_tip)
                    )
                )

                // ===== check web chat widget
                if (isShowWebChatWidget) {
                    // Inserted between slide 1 and slide 3, so it becomes the second slide only
                    // when the flag is set.
                    slideList.add(
                        WhatsNewModel(
                            imageView = R.drawable.img_whatsnew_2,
                            title = context.getString(R.string.slide_2_title),
                            subtitle1 = context.getString(R.string.slide_2_subtitle),
                            subtitle2 = String.format(
                                context.getString(R.string.slide_2_text),
                                context.getString(th.co.velravo.rest.R.string.app_name)
                            ),
                            subtitle3 = context.getString(R.string.slide_2_tip)
                        )
                    )
                }

                // Slide 3 is always present and follows the optional web-chat slide.
                slideList.add(
                    WhatsNewModel(
                        imageView = R.drawable.img_whatsnew_3,
                        title = context.getString(R.string.slide_3_title),
                        subtitle1 = context.getString(R.string.slide_3_subtitle),
                        subtitle2 = String.format(
                            context.getString(R.string.slide_3_text),
                            context.getString(th.co.velravo.rest.R.string.app_name)
                        ),
                        subtitle3 = context.getString(R.string.slide_3_tip)
                    )
                )

                // Unlike in `contents`, this version formats the slide 4 text with the app name.
                if (isShowWhatsAppCallNote) {
                    // shown only with the WhatsApp call note flag
                    slideList.add(
                        WhatsNewModel(
                            imageView = R.drawable.img_whatsnew_4,
                            title = context.getString(R.string.slide_4_title),
                            subtitle1 = context.getString(R.string.slide_4_subtitle),
                            subtitle2 = String.format(
                                context.getString(R.string.slide_4_text),
                                context.getString(th.co.velravo.rest.R.string.app_name)
                            ),
                            subtitle3 = context.getString(R.string.slide_4_tip),
                        )
                    )
                }

                // Always the last slide. Its text is formatted by passing the app name as a format
                // argument to `getString` rather than through `String.format`.
                slideList.add(
                    WhatsNewModel(
                        imageView = R.drawable.img_whatsnew_5,
                        title = context.getString(R.string.slide_5_title),
                        subtitle1 = context.getString(R.string.slide_5_subtitle),
                        subtitle2 = context.getString(
                            R.string.slide_5_text,
                            context.getString(th.co.velravo.rest.R.string.app_name)
                        ),
                        subtitle3 = context.getString(R.string.slide_5_tip)
                    )
                )
                // The mutable list is returned as a read-only `List`, ending the scope started
                // above.
                return@coroutineScope slideList
            }
        }

        // Errors yield an empty list instead of failing
        internal suspend fun getVisibleFeature(
            navigationMenuRepository: NavigationMenuRepository, userAccountId: Int
        ): List<VisibleFeature> = suspendCancellableCoroutine { cont ->
            navigationMenuRepository.getVisibleFeatures(userAccountId, false,
                object: NavigationMenuDataSource.LoadDataListCallback<VisibleFeature> {
                    // The loaded list is passed through unchanged, and filtering by name happens
                    // in the caller.
                    override fun onDataListLoaded(visibleFeatureList: List<VisibleFeature>) {
                        cont.resume(visibleFeatureList)
                    }
                    override fun onError(errorString: String) {
                        // The error text is discarded, so a failed load looks the same as an
                        // account with no visible features and produces the three-slide result.
                        cont.resume(listOf())
                    }
                })
        }
    }
}
