/*
 * Builds the slide data for the calendar tutorial pager. Each CalendarTutorialModel pairs a
 * drawable resource id with a title and up to three text lines taken from string resources. The
 * companion supplies two separate lists: a one-item start page, personalised with the user's
 * display name and flagged isFirstPage, and the ten remaining slides in fixed order. Strings are
 * looked up through the given Context at call time, so the lists follow whatever locale that
 * Context has then.
 */
package th.co.velravo.rest.client.calendar.tutorial

import android.content.Context
import de.miverix.android.R
import th.co.velravo.rest.model.useraccount.UserAccount

/**
 * imageView holds a drawable resource id, not a view. The three subtitles are nullable, though
 * both factories here fill all of them. isFirstPage stays false except for the start page.
 */
data class CalendarTutorialModel (val imageView: Int, val title: String, val subtitle1: String?, val subtitle2: String?,val subtitle3: String?,val isFirstPage : Boolean = false){


    companion object{
        /**
         * Returns a new list of slides 2 to 11, in that order, on each call. Slide 2 gets an empty
         * title rather than a string resource, so its header text is blank.
         */
        fun tutorials(context: Context) =
            listOf(
                CalendarTutorialModel(R.drawable.calendar_tutorial_2, "", context.getString(R.string.calendar_tutorial_slide_2_subtitle), context.getString(R.string.calendar_tutorial_slide_2_text), context.getString(R.string.calendar_tutorial_slide_2_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_3, context.getString(R.string.calendar_tutorial_slide_3_title), context.getString(R.string.calendar_tutorial_slide_3_subtitle), context.getString(R.string.calendar_tutorial_slide_3_text), context.getString(R.string.calendar_tutorial_slide_3_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_4, context.getString(R.string.calendar_tutorial_slide_4_title), context.getString(R.string.calendar_tutorial_slide_4_subtitle), context.getString(R.string.calendar_tutorial_slide_4_text), context.getString(R.string.calendar_tutorial_slide_4_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_5, context.getString(R.string.calendar_tutorial_slide_5_title), context.getString(R.string.calendar_tutorial_slide_5_subtitle), context.getString(R.string.calendar_tutorial_slide_5_text), context.getString(R.string.calendar_tutorial_slide_5_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_6, context.getString(R.string.calendar_tutorial_slide_6_title), context.getString(R.string.calendar_tutorial_slide_6_subtitle), context.getString(R.string.calendar_tutorial_slide_6_text), context.getString(R.string.calendar_tutorial_slide_6_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_7, context.getString(R.string.calendar_tutorial_slide_7_title), context.getString(R.string.calendar_tutorial_slide_7_subtitle), context.getString(R.string.calendar_tutorial_slide_7_text), context.getString(R.string.calendar_tutorial_slide_7_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_8, context.getString(R.string.calendar_tutorial_slide_8_title), context.getString(R.string.calendar_tutorial_slide_8_subtitle), context.getString(R.string.calendar_tutorial_slide_8_text), context.getString(R.string.calendar_tutorial_slide_8_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_9, context.getString(R.string.calendar_tutorial_slide_9_title), context.getString(R.string.calendar_tutorial_slide_9_subtitle), context.getString(R.string.calendar_tutorial_slide_9_text), context.getString(R.string.calendar_tutorial_slide_9_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_10, context.getString(R.string.calendar_tutorial_slide_10_title), context.getString(R.string.calendar_tutorial_slide_10_subtitle), context.getString(R.string.calendar_tutorial_slide_10_text), context.getString(R.string.calendar_tutorial_slide_10_tip)),
                CalendarTutorialModel(R.drawable.calendar_tutorial_11, context.getString(R.string.calendar_tutorial_slide_11_title), context.getString(R.string.calendar_tutorial_slide_11_subtitle), context.getString(R.string.calendar_tutorial_slide_11_text), context.getString(R.string.calendar_tutorial_slide_11_tip))
            )


        /**
         * Wraps slide 1 in a single-element list so it can be handled like the tutorials() list.
         * Its title is the slide 1 title string, then one space, then getDisplayName() of the
         * given account. Only this entry sets isFirstPage to true.
         */
        fun startPage(context: Context,userAccount: UserAccount) =
            listOf<CalendarTutorialModel>(CalendarTutorialModel(R.drawable.calendar_tutorial_1,
                context.getString(R.string.calendar_tutorial_slide_1_title) +  " " + userAccount.getDisplayName(), context.getString(R.string.calendar_tutorial_slide_1_subtitle), context.getString(R.string.calendar_tutorial_slide_1_text),
                context.getString(R.string.calendar_tutorial_slide_1_tip),isFirstPage = true))


    }
}
