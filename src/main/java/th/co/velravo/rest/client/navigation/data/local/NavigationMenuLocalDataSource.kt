/*
 * Keeps the app's navigation menu tree and each account's feature lists in the database, and
 * serves them through callbacks. Each method that takes a callback does its database work on
 * appExecutors.diskIO and then calls the callback through appExecutors.mainThread, so callers
 * always get results later, on the main executor. Building an instance builds the fixed menu
 * hierarchy in memory and inserts it; rows are linked only by parentId. The read methods rebuild
 * parent and subMenus links from those rows. The selection and expansion methods walk parentId
 * chains upward and write their flags back, so they need the menu rows to be inserted first.
 */
package th.co.velravo.rest.client.navigation.data.local

import androidx.lifecycle.LiveData
import de.miverix.android.R
import th.co.velravo.rest.client.database.AppDatabase
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu
import th.co.velravo.rest.client.utils.AppExecutors
import th.co.velravo.rest.model.useraccount.UserFeature
import th.co.velravo.rest.model.useraccount.VisibleFeature

/**
 * The constructor is private, so instances come only from getInstance, which creates one instance
 * and ignores its arguments on every later call.
 */
class NavigationMenuLocalDataSource private constructor(
    private val appExecutors: AppExecutors,
    private val database: AppDatabase
) {
    /**
     * The three DAOs are fetched on first use, not at construction; by lazy uses Kotlin's default
     * synchronized mode, so concurrent first access from diskIO tasks resolves each DAO only once.
     */
    private val navigationMenuDao by lazy { database.navigationMenuDao() }
    private val visibleFeatureDao by lazy { database.visibleFeatureDao() }
    private val userFeatureDao by lazy { database.userFeatureDao() }

    /**
     * A null result from the DAO becomes an empty list, so the callback always gets a list.
     */
    fun getVisibleFeatures(userAccountId: Int, callback: (List<VisibleFeature>) -> Unit) {
        appExecutors.diskIO.execute {
            val visibleFeatures = visibleFeatureDao.getVisibleFeatures(userAccountId)
            appExecutors.mainThread.execute {
                callback.invoke(visibleFeatures ?: listOf())
            }
        }
    }

    /**
     * Replaces the account's visible features with the given names and reports the stored result;
     * an empty input list leaves only the delete step before the read-back.
     */
    fun saveVisibleFeatures(
        userAccountId: Int,
        visibleFeatures: List<String>,
        callback: (List<VisibleFeature>) -> Unit
    ) {
        appExecutors.diskIO.execute {
            // The delete runs before the inserts so that rows from an earlier save do not mix with
            // the new names. Example: saving ["a","b"] for account 5 deletes 5's rows, inserts
            // (5,"a") and (5,"b"), then reads them back.
            visibleFeatureDao.deleteVisibleFeatures(userAccountId)
            for (s in visibleFeatures) {
                val visibleFeature = VisibleFeature()
                visibleFeature.userAccountId = userAccountId
                visibleFeature.name = s
                visibleFeatureDao.saveVisibleFeature(visibleFeature)
            }
            // The callback gets the rows read back from the table, not the input strings, and null
            // becomes an empty list.
            val features = visibleFeatureDao.getVisibleFeatures(userAccountId)
            appExecutors.mainThread.execute {
                callback.invoke(features ?: listOf())
            }
        }
    }

    /**
     * Same shape as getVisibleFeatures: read on diskIO, then null becomes an empty list on the
     * main executor.
     */
    fun getUserFeatures(userAccountId: Int, callback: (List<UserFeature>) -> Unit) {
        appExecutors.diskIO.execute {
            val userFeatures = userFeatureDao.getUserFeatures(userAccountId)
            appExecutors.mainThread.execute {
                callback.invoke(userFeatures ?: listOf())
            }
        }
    }

    fun saveUserFeatures(
        userAccountId: Int,
        userFeatures: List<UserFeature>,
        callback: (List<UserFeature>) -> Unit
    ) {
        appExecutors.diskIO.execute {
            userFeatureDao.deleteUserFeatures(userAccountId)
            for (userFeature in userFeatures) {
                // The caller's UserFeature objects are changed in place, so after this call every
                // item in the passed list carries the given account id, whatever it held before.
                userFeature.userAccountId = userAccountId
                userFeatureDao.saveUserFeature(userFeature)
            }
            // As in saveVisibleFeatures, the callback reports the table's contents after the save,
            // not the objects that were passed in.
            val features = userFeatureDao.getUserFeatures(userAccountId)
            appExecutors.mainThread.execute {
                callback.invoke(features ?: listOf())
            }
        }
    }

    /**
     * This is a getter with no backing field: each access calls getNavigationMenusLiveData()
     * again, and nothing is cached here.
     */
    val navigationMenusLiveData: LiveData<List<NavigationMenu>>
        get() = navigationMenuDao.getNavigationMenusLiveData()

    /**
     * The DAO's row goes to the callback as it is; no subMenus or parent links are filled in,
     * unlike getNavigationMenus.
     */
    fun getNavigationMenu(id: Int, callback: (NavigationMenu) -> Unit) {
        appExecutors.diskIO.execute {
            val navigationMenu = navigationMenuDao.getNavigationMenu(id)
            appExecutors.mainThread.execute {
                callback.invoke(navigationMenu)
            }
        }
    }

    /**
     * Returns every row as one flat list in DAO order, with no tree links and no sorting.
     */
    fun getNavigationMenuItems(callback: (List<NavigationMenu>) -> Unit) {
        appExecutors.diskIO.execute {
            val navigationMenuList = navigationMenuDao.getNavigationMenus()
            appExecutors.mainThread.execute {
                callback.invoke(navigationMenuList)
            }
        }
    }

    /**
     * Builds a tree three levels deep. Its roots are the rows from getParentItem, and children and
     * grandchildren are loaded by id through getChildItem. Each is given its parent link and
     * stored in subMenus sorted by id. Rows deeper than that, such as 58 under 57 under 53 under
     * 6, are not attached.
     */
    fun getNavigationMenus(callback: (List<NavigationMenu>) -> Unit) {
        appExecutors.diskIO.execute {
            val navigationMenus: MutableList<NavigationMenu> = navigationMenuDao.getParentItem()
                .toMutableList()
            for (navigationMenu in navigationMenus) {
                val firstChild = navigationMenuDao.getChildItem(navigationMenu.id)
                if (!firstChild.isEmpty()) {
                    // sortedBy returns a new list that holds the same objects, so the parent links
                    // set while walking the unsorted firstChild also apply to the entries in
                    // subMenus. Example: children of 12 inserted as 13,20,17,18,16,19,21,15,14
                    // come out as 13 to 21.
                    navigationMenu.subMenus =
                        firstChild.sortedBy { it.id }
                    for (navigationMenuChild in firstChild) {
                        navigationMenuChild.parent = navigationMenu
                        val secondChild =
                            navigationMenuDao.getChildItem(navigationMenuChild.id)
                        if (!secondChild.isEmpty()) {
                            navigationMenuChild.subMenus =
                                secondChild.sortedBy { it.id }
                            for (navigationMenuGrandChild in secondChild) {
                                navigationMenuGrandChild.parent = navigationMenuChild
                            }
                        }
                    }
                }
            }
            // The top level is sorted only here. For example, if rows come back in insertion order
            // 1,2,3,4,5,7,10,6,8,9,11, the callback gets 1 through 11.
            appExecutors.mainThread.execute {
                callback.invoke(
                    navigationMenus.sortedBy { it.id }
                )
            }
        }
    }

    /**
     * Loads the settings row plus two levels below it. Child lists stay in DAO order and no parent
     * links are set, unlike getNavigationMenus. For settings this yields the twelve rows 12 to 77
     * and, under 53, rows 54 to 57 but not 58.
     */
    fun getSettingMenus(callback: (NavigationMenu) -> Unit) {
        appExecutors.diskIO.execute {
            // Menu 6 is the settings entry of the navigation.
            val navigationMenu = navigationMenuDao.getNavigationMenu(NavigationMenu.SETTINGS_ID)
            navigationMenu.subMenus = navigationMenuDao.getChildItem(NavigationMenu.SETTINGS_ID)
            if (navigationMenu.subMenus != null) {
                // Each settings child gets its own children as subMenus; the subMenus of those
                // grandchildren stay as loaded.
                for (settingMenu in navigationMenu.subMenus!!) {
                    settingMenu.subMenus = navigationMenuDao.getChildItem(settingMenu.id)
                }
            }
            appExecutors.mainThread.execute {
                callback.invoke(navigationMenu)
            }
        }
    }

    fun addNavigationMenu(
        menu: NavigationMenu,
        callback: (Boolean) -> Unit
    ) {
        // The callback receives true once insert returns. If insert throws, the exception stays on
        // the diskIO executor and the callback never runs, so false is never reported.
        appExecutors.diskIO.execute {
            navigationMenuDao.insert(menu)
            appExecutors.mainThread.execute {
                callback.invoke(true)
            }
        }
    }

    /**
     * Selects a menu by id and opens the path to it. Example with menuId 58: ancestors 57, 53 and
     * 6 are marked selected and expanded, the loop stops at 6 because its parentId is null, and
     * then 58 is marked selected. The walk needs every parentId chain to end in null; a cycle
     * would keep the loop running.
     */
    fun setSelection(menuId: Int, callback: (NavigationMenu) -> Unit) {
        appExecutors.diskIO.execute {
            // removeAllSelection must run first, so that afterwards the target and its ancestor
            // chain are the only selected rows.
            navigationMenuDao.removeAllSelection()
            val selectedMenu = navigationMenuDao.getNavigationMenu(menuId)
            var parent: Int? = selectedMenu.parentId
            while (parent != null) {
                val parentNavigationMenu = navigationMenuDao.getNavigationMenu(parent)
                parentNavigationMenu.isSelected = true
                parentNavigationMenu.isExpanded = true
                navigationMenuDao.update(parentNavigationMenu)
                parent = parentNavigationMenu.parentId
            }
            // The target is saved last with isSelected set, and its isExpanded stays as loaded, so
            // a selected leaf is not expanded itself.
            selectedMenu.isSelected = true
            navigationMenuDao.update(selectedMenu)
            appExecutors.mainThread
                .execute { callback.invoke(selectedMenu) }
        }
    }

    /**
     * Runs the same ancestor walk as the id variant, but starts from the caller's object. That
     * object's isSelected is set in place and the whole object is written back, so any other field
     * values it carries overwrite the stored row. The callback returns that same instance.
     */
    fun setSelection(menu: NavigationMenu, callback: (NavigationMenu) -> Unit) {
        appExecutors.diskIO.execute {
            navigationMenuDao.removeAllSelection()
            var parent = menu.parentId
            while (parent != null) {
                val parentNavigationMenu = navigationMenuDao.getNavigationMenu(parent)
                parentNavigationMenu.isSelected = true
                parentNavigationMenu.isExpanded = true
                navigationMenuDao.update(parentNavigationMenu)
                parent = parentNavigationMenu.parentId
            }
            menu.isSelected = true
            navigationMenuDao.update(menu)
            appExecutors.mainThread
                .execute { callback.invoke(menu) }
        }
    }

    /**
     * All menus go to the DAO in one update call, and the callback receives the same list object,
     * not a fresh read.
     */
    fun update(
        menus: List<NavigationMenu>,
        callback: (List<NavigationMenu>) -> Unit
    ) {
        appExecutors.diskIO.execute {
            navigationMenuDao.update(menus)
            appExecutors.mainThread.execute {
                callback.invoke(menus)
            }
        }
    }

    /**
     * Toggles expansion based on the isExpanded value of the passed object, not on the stored row.
     */
    fun setExpansion(
        menu: NavigationMenu,
        callback: (NavigationMenu) -> Unit
    ) {
        appExecutors.diskIO.execute {
            if (!menu.isExpanded) {
                // Expanding first clears the flag on every row, so only this menu and its
                // ancestors end up expanded. The menu itself is saved after the clearing, so its
                // true is not wiped. Example: expanding 57 collapses everything, then expands 57,
                // 53 and 6.
                navigationMenuDao.removeAllExpansion()
                menu.isExpanded = true
                var parent = menu.parentId
                while (parent != null) {
                    val parentNavigationMenu = navigationMenuDao.getNavigationMenu(parent)
                    parentNavigationMenu.isExpanded = true
                    navigationMenuDao.update(parentNavigationMenu)
                    parent = parentNavigationMenu.parentId
                }
            } else {
                // Collapsing follows the in-memory subMenus down two levels. If subMenus was never
                // filled, only the menu row is collapsed; rows below the grandchildren and all
                // ancestors keep their flags.
                menu.isExpanded = false
                for (navigationMenu in menu.subMenus.orEmpty()) {
                    navigationMenu.isExpanded = false
                    navigationMenuDao.update(navigationMenu)
                    for (navigationSubMenu in navigationMenu.subMenus.orEmpty()) {
                        navigationSubMenu.isExpanded = false
                        navigationMenuDao.update(navigationSubMenu)
                    }
                }
            }
            // This is the one save point for the passed menu in both branches.
            navigationMenuDao.update(menu)
            appExecutors.mainThread
                .execute { callback.invoke(menu) }
        }
    }

    /**
     * Each helper's argument is the id of a row that appNavigationMenu or settings creates, such
     * as 6 for settings and 57 for the calendar child. Changing an id in those lists means
     * changing the matching argument here.
     */
    fun generateNavigationMenu(callback: (List<NavigationMenu>) -> Unit) {
        val list: MutableList<NavigationMenu> = ArrayList()
        list.addAll(appNavigationMenu()) // Level 1.
        list.addAll(settings(6)) // Level 2.
        list.addAll(secretaryProfile(12)) // Level 3.
        list.addAll(aboutYourCompany(22)) // Level 3.
        list.addAll(forwardingCallToYou(31)) // Level 3.
        list.addAll(forwardingCallToUs(38)) // Level 3.
        list.addAll(additionalServices(42)) // Level 3.
        list.addAll(howToNotifyYou(47)) // Level 3.
        list.addAll(calendarSettings(53)) // Level 3.
        list.addAll(addressBookSettings(59)) // Level 3.
        list.addAll(userSettings(62)) // Level 3.
        list.addAll(billingSettings(67)) // Level 3.
        list.addAll(privacySettings(71)) // Level 3.
        list.addAll(appSettings(77)) // Level 3.
        list.addAll(childAppointmentCalendar(57)) // Level 4.
        // Only the insert and the read-back run on diskIO. Building the list touches only resource
        // ids and runs on the calling thread; the callback gets every stored row, not just the new
        // ones.
        appExecutors.diskIO.execute {
            navigationMenuDao.insert(list)
            val navigationMenus = navigationMenuDao.getNavigationMenus()
            appExecutors.mainThread.execute {
                callback.invoke(navigationMenus)
            }
        }
    }

    /**
     * These are the top-level rows, and the sixth argument, parentId, is null for every one of
     * them. Row 6 sits between 10 and 8 in this list; readers that sort by id do not keep this
     * order.
     */
    private fun appNavigationMenu(): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                1, R.string.navigation_dash_board, null,
                R.drawable.ic_dashboard, null, null, true, false, true
            ),
            NavigationMenu(
                2, R.string.navigation_call_history, null,
                R.drawable.ic_call_history, null, null, false, false, false
            ),
            NavigationMenu(
                3, R.string.chat_with_us, null,
                R.drawable.ic_chat_nav, null, null, false, false, false
            ),
            NavigationMenu(
                4, R.string.navigation_calendar, null,
                R.drawable.ic_calendar, null, null, false, false, false
            ),
            NavigationMenu(
                5, R.string.navigation_addressbook, null,
                R.drawable.ic_address_book, null, null, false, false, false
            ),
            NavigationMenu(
                7, R.string.navigation_call_statistic_app, null,
                R.drawable.ic_statistics_navigation, null, null, false, false, true
            ),
            NavigationMenu(
                10, R.string.navigation_info_area, null,
                R.drawable.ic_info_area_navi, null, null, false, false, true
            ),
            NavigationMenu(
                6, R.string.navigation_settings, null,
                R.drawable.ic_settings_navi, null, null, false, false, true
            ),
            NavigationMenu(
                8, R.string.navigation_tutorials, null,
                R.drawable.ic_tutorials, null, null, false, false, false
            ),
            NavigationMenu(
                9, R.string.recommend_app, null,
                R.drawable.ic_recommend, null, null, false, false, false
            ),
            NavigationMenu(
                11, R.string.navigation_feedback, null,
                R.drawable.ic_feedback, null, null, false, false, true
            )
        )
    }

    /**
     * The twelve rows under settings, with parentId 6. Their ids jump to leave room for each
     * group's children; for example, 12 is followed by 22 because 13 to 21 belong to 12. Unlike
     * deeper rows, each of these also carries a detail string, a drawable and an image name
     * string.
     */
    private fun settings(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                12, R.string.secretary_profile,
                R.string.secretary_profile_detail_text, R.drawable.ic_setting_secretary,
                "img_secretary_profile", parentId, false, false, false
            ),
            NavigationMenu(
                22, R.string.about_company,
                R.string.about_company_detail_text, R.drawable.ic_setting_about_your_company,
                "img_about_your_company", parentId, false, false, false
            ),
            NavigationMenu(
                31, R.string.forwarding_call_to_you,
                R.string.forwarding_call_to_you_detail_text, R.drawable.ic_setting_forward_calls_to_you,
                "img_forwarding_call_to_you", parentId, false, false, false
            ),
            NavigationMenu(
                38, R.string.forwarding_call_to_us,
                R.string.forwarding_call_to_us_detail_text, R.drawable.ic_setting_forward_calls_to_us,
                "img_forwarding_call_to_us", parentId, false, false, false
            ),
            NavigationMenu(
                42, R.string.additional_services,
                R.string.additional_services_detail, R.drawable.ic_setting_additional_sevices,
                "img_additional_services", parentId, false, false, false
            ),
            NavigationMenu(
                47, R.string.how_notify_you,
                R.string.how_to_notify_you_detail_text, R.drawable.ic_setting_how_to_notify_you,
                "img_how_to_notify_you", parentId, false, false, false
            ),
            NavigationMenu(
                53, R.string.calendar_settings,
                R.string.calendar_settings_detail_text, R.drawable.ic_setting_calendar_settings,
                "img_calendar_settings", parentId, false, false, false
            ),
            NavigationMenu(
                59, R.string.address_book_settings,
                R.string.address_book_settings_detail_text, R.drawable.ic_setting_address_book_settings,
                "img_address_book_settings", parentId, false, false, false
            ),
            NavigationMenu(
                62, R.string.user_settings,
                R.string.user_settings_detail_text, R.drawable.ic_setting_user_settings,
                "img_user_settings", parentId, false, false, false
            ),
            NavigationMenu(
                67, R.string.billing_settings,
                R.string.billing_settings_detail_text, R.drawable.ic_setting_billing_settings,
                "img_info_intro_category_billing", parentId, false, false, false
            ),
            NavigationMenu(
                71, R.string.privacy_settings,
                R.string.privacy_settings_detail_text, R.drawable.ic_setting_privacy_settings,
                "img_privacy_settings", parentId, false, false, false
            ),
            NavigationMenu(
                77, R.string.app_settings,
                R.string.app_settings_detail_text, R.drawable.ic_setting_app_settings,
                "img_app_settings", parentId, false, false, false
            )
        )
    }

    /**
     * Nine rows under 12, ids 13 to 21, listed out of id order. getNavigationMenus sorts them by
     * id; getSettingMenus leaves them in DAO order.
     */
    private fun secretaryProfile(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                13, R.string.greeting, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                14, R.string.navigation_standard_instruction,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                20, R.string.navigation_message_to_secretary,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                17, R.string.current_information,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                18, R.string.important_information,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                16, R.string.background_info,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                19, R.string.skills, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                21, R.string.info_documents,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                15, R.string.call_reason, null,
                null, null, parentId, false, false, false
            )
        )
    }

    /**
     * Six rows with ids 25 to 30 under 22, listed out of id order.
     */
    private fun aboutYourCompany(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                28, R.string.company_info, null,
                null, null, parentId, false, false, false
            ),
            NavigationMenu(
                29, R.string.location_info, null,
                null, null, parentId, false, false, false
            ),
            NavigationMenu(
                25,
                R.string.title_secretary_cheat_sheet, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                26,
                R.string.title_business_terminology, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                27,
                R.string.title_company_culture, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                30, R.string.employee_list,
                null, null, null, parentId, false, false, false
            )
        )
    }

    /**
     * Three rows under 31: 32, 33 and 37.
     */
    private fun forwardingCallToYou(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                32,
                R.string.phone_number_we_can_reach, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                33,
                R.string.emergency_numbers, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                37, R.string.incoming_call_preview,
                null, null, null, parentId, false, false, false
            )
        )
    }

    private fun forwardingCallToUs(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                39, R.string.secretary_numbers,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                40,
                R.string.how_to_setup_forwarding, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                43, R.string.voicemails, null,
                null, null, parentId, false, false, false
            ),
            NavigationMenu(
                41, R.string.landline_number,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                44, R.string.fax_numbers,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                46, R.string.waiting_queue,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                45, R.string.emails, null,
                null, null, parentId, false, false, false
            )
        )
    }

    private fun additionalServices(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                43, R.string.voicemails, null,
                null, null, parentId, false, false, false
            ),
            NavigationMenu(
                44, R.string.fax_numbers, null,
                null, null, parentId, false, false, false
            ),
            NavigationMenu(
                45, R.string.emails, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                46, R.string.waiting_queue,
                null, null, null, parentId, false, false, false
            )
        )
    }

    /**
     * Four rows under 47: 48, 50, 49 and 52.
     */
    private fun howToNotifyYou(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                48,
                R.string.notification_call_notes, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                50,
                R.string.notification_faxes, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                49,
                R.string.notification_voicemails, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                52, R.string.app_notification,
                null, null, null, parentId, false, false, false
            )
        )
    }

    /**
     * The rows under 53. Row 57 is also the parent passed to childAppointmentCalendar, which makes
     * it the only row at this level with children.
     */
    private fun calendarSettings(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                54, R.string.link_cloud_account_new,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                55,
                R.string.setup_call_handling_calendar_new, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                56, R.string.calendar_wizard,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                57, R.string.appointment_making_new,
                null, null, null, parentId, false, false, false
            )
        )
    }

    /**
     * The only fourth-level row: 58 under 57. getNavigationMenus and getSettingMenus stop one
     * level above it, so it appears only in flat reads and in the parentId walks of setSelection
     * and setExpansion.
     */
    private fun childAppointmentCalendar(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                58, R.string.external_booking_appointment,
                null, null, null, parentId, false, false, false
            )
        )
    }

    /**
     * Two rows under 59: 60 and 61.
     */
    private fun addressBookSettings(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                60, R.string.share_contacts,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                61, R.string.my_vips, null, null,
                null, parentId, false, false, false
            )
        )
    }

    /**
     * The rows under 62. Row 63 uses the same title resource as 78 under 77, but the two stay
     * separate rows with their own ids.
     */
    private fun userSettings(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                64, R.string.change_password, null,
                null, null, parentId, false, false, false
            ),
            NavigationMenu(
                66,
                R.string.account_recovery_contacts, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                65, R.string.telephone_password,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                63, R.string.ui_language, null,
                null, null, parentId, false, false, false
            )
        )
    }

    /**
     * Three rows under 67, ids 68 to 70 in order.
     */
    private fun billingSettings(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                68, R.string.invoice_data_title,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                69, R.string.tax_information_title,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                70, R.string.payment_data_title,
                null, null, null, parentId, false, false, false
            )
        )
    }

    /**
     * The rows under 71. Row 74 differs from its siblings only in its last boolean argument.
     */
    private fun privacySettings(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                72,
                R.string.callnote_history_max_days, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                73,
                R.string.delete_callnote_history, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                74, R.string.google_anylytics,
                null, null, null, parentId, false, false, true
            ),
            NavigationMenu(
                75, R.string.term_n_conditions,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                76,
                R.string.data_protection_policy, null, null,
                null, parentId, false, false, false
            )
        )
    }

    /**
     * The rows under 77. Rows 81 to 83 have their last boolean set to true, like 74 and several
     * top-level rows.
     */
    private fun appSettings(parentId: Int): List<NavigationMenu> {
        return listOf(
            NavigationMenu(
                78, R.string.ui_language, null,
                null, null, parentId, false, false, false
            ),
            NavigationMenu(
                79, R.string.imprint, null, null,
                null, parentId, false, false, false
            ),
            NavigationMenu(
                80, R.string.troubleshooting,
                null, null, null, parentId, false, false, false
            ),
            NavigationMenu(
                81, R.string.what_is_news_in,
                null, null, null, parentId, false, false, true
            ),
            NavigationMenu(
                82, R.string.report_bug, null,
                null, null, parentId, false, false, true
            ),
            NavigationMenu(
                83, R.string.app_licenses, null,
                null, null, parentId, false, false, true
            )
        )
    }

    /**
     * Each construction queues the full menu insert with an empty callback. Kotlin runs property
     * initializers and init blocks in textual order, so this block sits below the lazy DAO
     * properties and their delegates already exist when the queued task uses navigationMenuDao.
     */
    init {
        generateNavigationMenu {
            // Do Nothing
        }
    }

    companion object {
        @Volatile
        private var instance: NavigationMenuLocalDataSource? = null
        private const val VISIBLE_FEATURES_KEY = "visible_features"

        @JvmStatic
        fun getInstance(
            appExecutors: AppExecutors,
            database: AppDatabase
        ): NavigationMenuLocalDataSource {
            if (instance == null) {
                synchronized(NavigationMenuLocalDataSource::class.java) {
                    if (instance == null) {
                        instance = NavigationMenuLocalDataSource(appExecutors, database)
                    }
                }
            }
            // instance cannot be null here, because this code never resets it after one of the
            // branches above has set it.
            return instance!!
        }
    }
}
