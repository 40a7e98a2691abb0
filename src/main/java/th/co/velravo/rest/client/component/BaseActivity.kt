/*
 * Common base for the app's activities, taking its locale handling from LocaleAwareCompatActivity.
 */
package th.co.velravo.rest.client.component

import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity

open class BaseActivity : LocaleAwareCompatActivity()
