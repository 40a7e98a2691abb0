/*
 * Models one navigation menu entry both as a Room row and as a Parcelable that can pass between
 * Android components. The stored columns hold only a parent id, while the ignored parent, subMenus
 * and viewType fields are filled in memory to form a tree. Parceling carries the whole subMenus
 * subtree but never the parent link. equals and hashCode walk the tree downward and skip detail
 * and image. The companion object serves as the Parcelable CREATOR and also holds the fixed menu
 * ids and the map from feature flag keys to those ids.
 */
package th.co.velravo.rest.client.navigation.data.model

import androidx.room.PrimaryKey
import androidx.room.Entity
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Ignore
import kotlin.collections.mapOf

@Entity(tableName = "navigation_menus")
data class NavigationMenu(
    @PrimaryKey var id: Int,
    var name: Int,
    var detail: Int?,
    var icon: Int? = null,
    var image: String? = null,
    var parentId: Int? = null,
    var isSelected: Boolean = false,
    var isExpanded: Boolean = false,
    var isEnable: Boolean = true
) : Parcelable {

    /**
     * Not a column, so Room leaves it null on every loaded row, and it is neither parceled nor
     * compared. It exists only in memory after something sets it.
     */
    @Ignore
    var parent: NavigationMenu? = null

    /**
     * Not stored by Room, so rows read from the table have null here. Unlike parent, it is written
     * to the parcel and counted in equals and hashCode.
     */
    @Ignore
    var subMenus: List<NavigationMenu>? = null

    /**
     * Not a column; it is parceled, compared and hashed, but toString leaves it out.
     */
    @Ignore
    var viewType: Int? = null

    @Ignore
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
        // Runs after the primary constructor and fills the two ignored fields from the tail of the
        // parcel. createTypedArrayList rebuilds each child through CREATOR, which re-enters this
        // constructor and so restores the whole subtree, while parent stays null.
        subMenus = parcel.createTypedArrayList(CREATOR)
        viewType = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Compares every field except detail, image and parent, so two menus that differ only in those
     * are equal. hashCode leaves out the same fields, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact runtime class, so a subclass instance never equals a NavigationMenu.
        if (javaClass != other?.javaClass) return false

        other as NavigationMenu

        if (id != other.id) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (parentId != other.parentId) return false
        if (isSelected != other.isSelected) return false
        if (isExpanded != other.isExpanded) return false
        if (isEnable != other.isEnable) return false
        // List equality compares children one by one, recursing down the subtree. Since parent is
        // never compared, a child linked back to its parent does not send the comparison back up
        // the tree.
        if (subMenus != other.subMenus) return false
        if (viewType != other.viewType) return false

        return true
    }

    /**
     * Folds the same fields as equals with a multiplier of 31, counting null as 0 and booleans
     * through Boolean.hashCode. For id 2, name 7 and a null icon, the value runs 2, then 31*2+7 =
     * 69, then 31*69+0 = 2139. Later steps may overflow Int and wrap, which still gives a usable
     * hash.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name
        result = 31 * result + (icon ?: 0)
        result = 31 * result + (parentId ?: 0)
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + isExpanded.hashCode()
        result = 31 * result + isEnable.hashCode()
        // Hashes the whole subtree, so the value changes whenever any descendant's var fields
        // change.
        result = 31 * result + (subMenus?.hashCode() ?: 0)
        result = 31 * result + (viewType ?: 0)
        return result
    }

    /**
     * The field order here is the wire format read back by the Parcel constructor, so a field must
     * be added or moved in both places together. parent is not written, so a parceled tree is
     * rebuilt without upward links.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(name)
        parcel.writeValue(detail)
        parcel.writeValue(icon)
        parcel.writeValue(image)
        parcel.writeValue(parentId)
        // Each boolean is stored as a single byte, 1 or 0, and the reader treats any nonzero byte
        // as true.
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeByte(if (isExpanded) 1 else 0)
        parcel.writeByte(if (isEnable) 1 else 0)
        // Each child is written through its own writeToParcel, so parcel size grows with the whole
        // subtree.
        parcel.writeTypedList(subMenus)
        parcel.writeValue(viewType)
    }

    /**
     * Nothing such as a file descriptor is written, so the flags are 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Leaves out parent, subMenus and viewType, so logging a menu never prints a subtree or
     * follows the parent.
     */
    override fun toString(): String {
        return "NavigationMenu(id=$id, name=$name, detail=$detail, icon=$icon, image=$image, parentId=$parentId, isSelected=$isSelected, isExpanded=$isExpanded, isEnable=$isEnable)"
    }

    /**
     * Named CREATOR so that Kotlin exposes it as the static field Android looks up when
     * unparceling. The menu ids below run from 1 to 84 with no gaps. In
     * featureToNavigationMenuMap, one id may sit under several keys: CHAT_WITH_US is under both
     * web-chat keys, and VOICEMAILS_ID is under showVoice and showVoiceBookable. showInstructions
     * lists no ids, and ids such as DASHBOARD_ID or SETTINGS_ID appear under no key.
     */
    companion object CREATOR : Parcelable.Creator<NavigationMenu> {

        const val DASHBOARD_ID = 1

        const val CALL_HISTORY_ID = 2


        const val CHAT_WITH_US = 3

        const val CALENDAR_ID = 4

        const val ADDRESS_BOOK_ID = 5

        const val SETTINGS_ID = 6

        const val CALL_STATISTIC_ID = 7

        const val TUTORIAL_ID = 8

        const val RECOMMEND_APP_ID = 9

        const val INFO_AREA_ID = 10

        const val FEEDBACK_ID = 11



        const val SECRETARY_PROFILE_ID = 12

        const val GREETING_ID = 13

        const val DEFAULT_INSTRUCTION_ID = 14

        const val CALL_SCENARIO_ID = 15

        const val BACKGROUND_INFO_ID = 16

        const val CURRENT_INFO = 17

        const val IMPORTANT_INFO = 18

        const val SKILL_ID = 19

        const val MESSAGE_TO_SECRETARY_ID = 20

        const val INFO_DOCS_ID = 21

        const val ABOUT_YOUR_COMPANY_ID = 22



        const val GENERAL_INFORMATION = 23

        const val BUSINESS_DETAILS = 24

        const val SECRETARY_CHEAT_SHEET_ID = 25

        const val BUSINESS_TERMINOLOGY_ID = 26

        const val COMPANY_CULTURE_ID = 27

        const val COMPANY_INFO_ID = 28

        const val LOCATION_INFO_ID = 29

        const val EMPLOYEE_LIST_ID = 30


        const val FORWARDING_CALL_TO_YOU_ID = 31

        const val PHONE_NUMBER_WE_CAN_REACH_ID = 32

        const val EMERGENCY_NUMBERS_ID = 33

        const val HANDOUT_CONTACT_ADDRESS_ID = 34

        const val OUTGOING_NUMBER_ID = 35

        const val HOLD_MUSIC_ID = 36

        const val INCOMING_CALL_PREVIEW_ID = 37

        const val FORWARDING_CALL_TO_US_ID = 38

        const val SECRETARY_NUMBERS_ID = 39

        const val HOW_TO_SETUP_FORWARDING_ID = 40

        const val FORWARDING_LANDLINE_NUMBER_ID = 41

        const val ADDITIONAL_SERVICES_ID = 42

        const val VOICEMAILS_ID = 43

        const val FAX_NUMBERS_ID = 44

        const val EMAILS_ID = 45

        const val WAITING_QUEUE_ID = 46

        const val HOW_TO_NOTIFY_YOU_ID = 47

        const val CALL_NOTES_NOTIFICATION_ID = 48

        const val VOICE_NOTIFICATION_ID = 49

        const val FAX_NOTIFICATION_ID = 50

        const val EMAIL_NOTIFICATION_ID = 51

        const val APP_NOTIFICATION_ID = 52

        const val CALENDAR_SETTINGS_ID = 53

        const val LINK_CLOUD_ACCOUNT_ID = 54

        const val SETUP_CALL_HANDLING_CALENDAR_ID = 55

        const val CALENDAR_WIZARD_ID = 56

        const val APPOINTMENT_MAKING_CALENDAR_ID = 57

        const val EXTERNAL_APPOINTMENT_ID = 58

        const val ADDRESS_BOOK_SETTINGS_ID = 59

        const val SHARE_CONTACTS_ID = 60

        const val MY_VIPS = 61

        const val USER_SETTINGS_ID = 62

        const val UI_LANGUAGE_ID = 63

        const val PASSWORD_ID = 64

        const val TELEPHONE_PASSWORD_ID = 65

        const val ACCOUNT_RECOVERY_CONTACTS_ID = 66

        const val BILLING_ID = 67

        const val INVOICE_DATA = 68

        const val TAX_INFORMATION = 69

        const val PAYMENT_DATA = 70

        const val PRIVACY_SETTINGS_ID = 71

        const val CALL_HISTORY_MAX_DAYS_ID = 72

        const val DELETE_HISTORY_ID = 73

        const val GOOGLE_ANALYTICS_ID = 74

        const val TERM_N_CONDITIONS_ID = 75

        const val DATA_PROTECTION_ID = 76

        const val APP_SETTINGS_ID = 77

        const val APP_LANGUAGE_ID = 78

        const val IMPRINT_ID = 79

        const val TROUBLESHOOTING_ID = 80

        const val WHATS_NEWS_ID = 81

        const val REPORT_BUG_ID = 82

        const val APP_LICENSE_ID = 83

        const val TEST_ON_BOARDING = 84

        // Feature flag key to the ids of the menus it controls
        val featureToNavigationMenuMap: Map<String, List<Int>> = mapOf(
            "showPhoneService" to listOf(
                GREETING_ID,
                CURRENT_INFO,
                IMPORTANT_INFO,
                MESSAGE_TO_SECRETARY_ID,
                EMERGENCY_NUMBERS_ID,
                HANDOUT_CONTACT_ADDRESS_ID,
                OUTGOING_NUMBER_ID,
                SECRETARY_NUMBERS_ID,
                HOW_TO_SETUP_FORWARDING_ID,
                FORWARDING_LANDLINE_NUMBER_ID,
                CALL_NOTES_NOTIFICATION_ID,
                CALL_HISTORY_ID,
                TROUBLESHOOTING_ID
            ),
            "showInstructions" to listOf(
            ),
            "showInfoDocuments" to listOf(
                INFO_DOCS_ID
            ),
            "showCallScenarios" to listOf(
                CALL_SCENARIO_ID
            ),
            "showCompany" to listOf(
                SECRETARY_CHEAT_SHEET_ID,
                BUSINESS_TERMINOLOGY_ID
            ),
            "showCompanyCulture" to listOf(
                COMPANY_CULTURE_ID
            ),
            "showEmployees" to listOf(
                EMPLOYEE_LIST_ID
            ),
            "showCompanyInformation" to listOf(
                COMPANY_INFO_ID
            ),
            "showLocationInformation" to listOf(
                LOCATION_INFO_ID
            ),
            "showCallForwarding" to listOf(
                PHONE_NUMBER_WE_CAN_REACH_ID
            ),
            "showPreviewIncomingCall" to listOf(
                INCOMING_CALL_PREVIEW_ID
            ),
            "showHoldMusic" to listOf(
                HOLD_MUSIC_ID
            ),
            "showWebChatWidget" to listOf(
                CHAT_WITH_US
            ),
            "showWebChatConfig" to listOf(
                CHAT_WITH_US
            ),
            "showVoice" to listOf(
                VOICEMAILS_ID,
                VOICE_NOTIFICATION_ID
            ),
            "showVoiceBookable" to listOf(
                VOICEMAILS_ID
            ),
            "showFaxService" to listOf(
                FAX_NUMBERS_ID,
                FAX_NOTIFICATION_ID
            ),
            "showFaxBookable" to listOf(
                FAX_NUMBERS_ID
            ),
            "showEmailService" to listOf(
                EMAILS_ID,
                EMAIL_NOTIFICATION_ID
            ),
            "showWaitingQueue" to listOf(
                WAITING_QUEUE_ID
            ),
            "showCalendar" to listOf(
                LINK_CLOUD_ACCOUNT_ID,
                CALENDAR_ID
            ),
            "showCalendarBookable" to listOf(
                LINK_CLOUD_ACCOUNT_ID
            ),
            "showCallHandlingCalendar" to listOf(
                SETUP_CALL_HANDLING_CALENDAR_ID
            ),
            "showCallHandlingCalendarBookable" to listOf(
                SETUP_CALL_HANDLING_CALENDAR_ID
            ),
            "showAppointmentCalendar" to listOf(
                APPOINTMENT_MAKING_CALENDAR_ID
            ),
            "showAppointmentCalendarBookable" to listOf(
                APPOINTMENT_MAKING_CALENDAR_ID
            ),
            "showExtAppointmentConfig" to listOf(
                EXTERNAL_APPOINTMENT_ID
            ),
            "showAddressBook" to listOf(
                ADDRESS_BOOK_ID,
                SHARE_CONTACTS_ID,
                MY_VIPS
            ),
            "showUser" to listOf(
                UI_LANGUAGE_ID,
                PASSWORD_ID,
                TELEPHONE_PASSWORD_ID,
                ACCOUNT_RECOVERY_CONTACTS_ID
            ),
            "showBilling" to listOf(
                INVOICE_DATA,
                PAYMENT_DATA
            ),
            "showTaxInformation" to listOf(
                TAX_INFORMATION
            ),
            "showPriceList" to listOf(
                INFO_AREA_ID
            )
        )

        /**
         * Delegates to the Parcel constructor and is used for each child read by
         * createTypedArrayList.
         */
        override fun createFromParcel(parcel: Parcel): NavigationMenu {
            return NavigationMenu(parcel)
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<NavigationMenu?> {
            return arrayOfNulls(size)
        }
    }

}
