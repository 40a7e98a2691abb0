/*
 * Converts values that SQLite cannot hold directly into column types Room can store, and back
 * again. Dates become epoch milliseconds, DocumentNotificationType becomes its ordinal, and lists
 * and model objects become JSON text through Gson. Room calls these methods in pairs: a writer
 * from the model type to a Long, Int or String, and a reader back. It picks the pair whose
 * parameter and return types match the entity field. The JSON readers pass Gson a TypeToken so
 * element types survive erasure, every list reader turns an absent column into an empty list, and
 * each JSON conversion builds its own Gson, so calls share no state and need no order.
 */
package th.co.velravo.rest.client.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.util.Date
import th.co.velravo.rest.client.onboarding.views.aboutyourcompany.models.BusinessTerminologyModel
import th.co.velravo.rest.client.settings.callscenario.addedit.model.CallScenarioResponse
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenario
import th.co.velravo.rest.client.settings.callscenario.data.model.CallScenarioTemplate
import th.co.velravo.rest.client.settings.callscenario.data.model.FieldTypes
import th.co.velravo.rest.client.settings.callscenario.data.model.Fields
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.appointment.Appointment
import th.co.velravo.rest.model.appointment.AvailableSlotResponse
import th.co.velravo.rest.model.appointment.Calendar
import th.co.velravo.rest.model.callforwarding.WebHookData
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocationUserAccounts
import th.co.velravo.rest.model.customer.plan.Extension
import th.co.velravo.rest.model.customer.plan.Feature
import th.co.velravo.rest.model.customer.promo.AffectedExtension
import th.co.velravo.rest.model.document.DocumentNotificationType
import th.co.velravo.rest.model.document.FileMetaData
import th.co.velravo.rest.model.document.Link
import th.co.velravo.rest.model.employee.EmployeeCallNote
import th.co.velravo.rest.model.employee.EmployeePhoneNumber
import th.co.velravo.rest.model.infodoc.Attachments
import th.co.velravo.rest.model.infodoc.FolderDetails
import th.co.velravo.rest.model.onboarding.OnboardingModule
import th.co.velravo.rest.model.onboarding.OnboardingSubModule
import th.co.velravo.rest.model.referral.ReferralAccount
import th.co.velravo.rest.model.secretary.PhoneNumberTag

/**
 * Holds no fields; every method depends only on its argument, so Room may call any of them in any
 * order.
 */
class TypeTransformations {
    /**
     * Reads epoch milliseconds back into a Date, so a stored 1500 becomes a Date 1.5 seconds after
     * the epoch; a NULL column stays null.
     */
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    /**
     * Date.time counts milliseconds since the epoch, so a round trip through fromTimestamp keeps
     * millisecond precision and nothing finer.
     */
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    /**
     * Indexes the declared constants by the stored number, so 2 reads back as the third constant;
     * a number outside the constant range throws ArrayIndexOutOfBoundsException, and reordering or
     * inserting constants changes what stored rows mean.
     */
    @TypeConverter
    fun toDocumentNotificationType(value: Int) = DocumentNotificationType.values()[value]

    @TypeConverter
    fun fromDocumentNotificationType(value: DocumentNotificationType) = value.ordinal

    @TypeConverter
    fun fromStringToTagsList(value: String?): List<PhoneNumberTag> {
        // The anonymous TypeToken subclass keeps List<PhoneNumberTag> as a generic type at
        // runtime; with a raw List, Gson would fill the list with maps instead of PhoneNumberTag
        // objects.
        val listType = object : TypeToken<List<PhoneNumberTag>>() {}.type as ParameterizedType
        // Gson returns null for a null string, an empty string or the text null, and the elvis
        // turns each into an empty list; malformed JSON throws JsonSyntaxException instead.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun tagsListToString(tags: MutableList<PhoneNumberTag>?): String {
        // An empty list is written as "[]" and no list as "null"; both read back as an empty list.
        return Gson().toJson(tags)
    }

    @TypeConverter
    fun fromOnBoardingModuleToString(value: String?): List<OnboardingModule> {
        val listType = object : TypeToken<List<OnboardingModule>>() {}.type as ParameterizedType
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    /**
     * MutableList and List both compile to java.util.List, so Room pairs this writer with the List
     * reader above; an empty list is written as [].
     */
    @TypeConverter
    fun onBoardingModuleToString(onboardingModules: MutableList<OnboardingModule>): String {
        return Gson().toJson(onboardingModules)
    }

    @TypeConverter
    fun fromOnBoardingSubModuleToString(value: String?): List<OnboardingSubModule> {
        val listType = object : TypeToken<List<OnboardingSubModule>>() {}.type as ParameterizedType
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun onBoardingSubModuleToString(onboardingSubModules: MutableList<OnboardingSubModule>): String {
        return Gson().toJson(onboardingSubModules)
    }

    @TypeConverter
    fun stringToLinkedCallCenterNumberIds(value: String?): List<String> {
        val listType = object : TypeToken<List<String>>() {}.type as ParameterizedType
        // A stored ["a","b"] reads back as a two-item list; a NULL or empty column reads back as
        // an empty list.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun linkedCallCenterNumberIdsToString(value: MutableList<String>?): String? {
        // A null list becomes a NULL column rather than the text null, and
        // stringToLinkedCallCenterNumberIds reads that back as an empty list, so null and empty
        // cannot be told apart after a round trip.
        return if (value != null) {
            Gson().toJson(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun stringToLinkedAccounts(value: String?): List<ReferralAccount> {
        val listType = object : TypeToken<List<ReferralAccount>>() {}.type as ParameterizedType
        // ReferralAccount objects are rebuilt from JSON keys that match their field names.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun linkedAccountsToString(value: MutableList<ReferralAccount>?): String? {
        // Same null handling as linkedCallCenterNumberIdsToString: a NULL column on write, an
        // empty list on read.
        return if (value != null) {
            Gson().toJson(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun webHookDataToString(value: WebHookData?): String? {
        // Stores one object as a JSON object, not a list; a null value gives a NULL column.
        return if (value != null) {
            Gson().toJson(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun stringToWebHookData(value: String?): WebHookData? {
        // isNullOrEmpty catches both a NULL column and an empty string before Gson parses, so the
        // field reads back as null rather than as an empty WebHookData.
        return if (value.isNullOrEmpty()) {
            null
        } else {
            // A plain class token is enough here because WebHookData is not generic.
            Gson().fromJson(value, WebHookData::class.java)
        }
    }

    @TypeConverter
    fun fromStringToUsedApplications(value: String?): ArrayList<String> {
        // The return type is ArrayList, a different JVM type from List, so Room uses this pair for
        // ArrayList<String> fields and the List<String> pair above for List ones.
        val listType = object : TypeToken<ArrayList<String>>() {}.type as ParameterizedType
        return GsonBuilder().create().fromJson(value, listType) ?: arrayListOf()
    }

    @TypeConverter
    fun usedApplicationsToString(list: ArrayList<String>): String {
        // An empty list is written as [], which the reader above turns back into an empty
        // ArrayList.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun fromExtensionToString(value: String?): List<Extension> {
        val listType = object : TypeToken<List<Extension>>() {}.type as ParameterizedType
        // Gson fills each Extension field from the JSON key of the same name, so renaming a field
        // changes the stored keys, and older rows no longer fill it.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun extensionToString(extensions: List<Extension>): String {
        // Takes a non-null list; an empty one is stored as [].
        return Gson().toJson(extensions)
    }

    @TypeConverter
    fun fromFeatureToString(value: String?): List<Feature> {
        val listType = object : TypeToken<List<Feature>>() {}.type as ParameterizedType
        // Same scheme as the Extension pair, with Feature as the element type.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun featureToString(features: List<Feature>): String {
        return Gson().toJson(features)
    }

    @TypeConverter
    fun fromAffectedExtensionsToString(value: String?): List<AffectedExtension> {
        val listType = object : TypeToken<List<AffectedExtension>>() {}.type as ParameterizedType
        // Same scheme as the Extension pair, with AffectedExtension as the element type.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun affectedExtensionToString(affectedExtensions: List<AffectedExtension>): String {
        return Gson().toJson(affectedExtensions)
    }

    @TypeConverter
    fun fromStringToAppointments(value: String?): List<Appointment> {
        val listType = object : TypeToken<List<Appointment>>() {}.type as ParameterizedType
        // Appointment elements are rebuilt from their stored JSON objects.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun appointmentsToString(appointments: List<Appointment>?): String {
        // A null list is written as the text null rather than a NULL column, which
        // fromStringToAppointments reads back as an empty list.
        return Gson().toJson(appointments)
    }

    @TypeConverter
    fun calendarToString(value: Calendar?): String? {
        // Same as webHookDataToString: a null Calendar gives a NULL column.
        return if (value != null) {
            Gson().toJson(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun stringToCalendar(value: String?): Calendar? {
        // Same empty-or-NULL check as stringToWebHookData, so a stored Calendar reads back either
        // as a full object or as null.
        return if (value.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(value, Calendar::class.java)
        }
    }

    @TypeConverter
    fun fromStringToAvailableSlots(value: String?): List<AvailableSlotResponse> {
        // AvailableSlotResponse elements are rebuilt from their stored JSON objects.
        val listType = object : TypeToken<List<AvailableSlotResponse>>() {}.type as ParameterizedType
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun availableSlotsToString(features: List<AvailableSlotResponse>): String {
        return Gson().toJson(features)
    }


    @TypeConverter
    fun fromCompanyLocationUserAccountsToString(value: String?): List<CompanyLocationUserAccounts> {
        // Same scheme as the lists above, with CompanyLocationUserAccounts as the element type.
        val listType = object : TypeToken<List<CompanyLocationUserAccounts>>() {}.type as ParameterizedType
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun companyLocationUserAccountsToString(companyLocationUserAccounts: MutableList<CompanyLocationUserAccounts>): String {
        // The MutableList parameter still pairs with the List reader above, since both compile to
        // java.util.List.
        return Gson().toJson(companyLocationUserAccounts)
    }


    @TypeConverter
    fun fromCompanyImageToString(value: String?): List<CompanyImage> {
        // Room tells this pair from the CompanyImageModel pair below by the list's element type,
        // so each needs its own token.
        val listType = object : TypeToken<List<CompanyImage>>() {}.type as ParameterizedType
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun companyImageToString(companyImage: List<CompanyImage>): String {
        return Gson().toJson(companyImage)
    }

    @TypeConverter
    fun fromCompanyLogosToString(value: String?): List<CompanyImageModel> {
        val listType = object : TypeToken<List<CompanyImageModel>>() {}.type as ParameterizedType
        // CompanyImageModel is a separate element type from CompanyImage, so the stored JSON is
        // read into a different class.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun companyLogosToString(companyImage: List<CompanyImageModel>): String {
        return Gson().toJson(companyImage)
    }


    @TypeConverter
    fun fromBusinessTerminologiesToString(value: String?): List<BusinessTerminologyModel> {
        val listType = object : TypeToken<List<BusinessTerminologyModel>>() {}.type as ParameterizedType
        // Same scheme as the lists above, with BusinessTerminologyModel as the element type.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun businessTerminologiesToString(businessTerminologyModel: List<BusinessTerminologyModel>): String {
        return Gson().toJson(businessTerminologyModel)
    }

    @TypeConverter
    fun fromCompanyLocationsToString(value: String?): List<CompanyLocation> {
        val listType = object : TypeToken<List<CompanyLocation>>() {}.type as ParameterizedType
        // Each CompanyLocation is rebuilt field by field from its JSON object.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun companyLocationsToString(companyLocations: List<CompanyLocation>): String {
        return Gson().toJson(companyLocations)
    }

    @TypeConverter
    fun fromAttachmentsToString(value: String?): List<Attachments> {
        // Its writer, attachmentsToString, sits further down; Room pairs converters by type, not
        // by their place in the class.
        val listType = object : TypeToken<List<Attachments>>() {}.type as ParameterizedType
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun fromForwardingTargetsToString(value: String?): List<EmployeePhoneNumber> {
        val listType = object : TypeToken<List<EmployeePhoneNumber>>() {}.type as ParameterizedType
        // EmployeePhoneNumber elements are rebuilt from their stored JSON objects.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun forwardingTargetsToString(employeePhoneNumber: List<EmployeePhoneNumber>): String {
        return Gson().toJson(employeePhoneNumber)
    }

    @TypeConverter
    fun attachmentsToString(attachments: List<Attachments>): String {
        // An empty list is written as [], which fromAttachmentsToString reads back as an empty
        // list.
        return Gson().toJson(attachments)
    }

    @TypeConverter
    fun fromFolderDetailsToString(value: String?): FolderDetails? {
        // FolderDetails is not generic, so the plain Type is used without the ParameterizedType
        // cast.
        val listType = object : TypeToken<FolderDetails>() {}.type
        // With no elvis fallback, a NULL column, an empty string or the text null all read back as
        // null.
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun folderDetailsToString(folderDetails: FolderDetails?): String {
        // A null FolderDetails is written as the text null, which fromFolderDetailsToString reads
        // back as null, so null survives the round trip here.
        return Gson().toJson(folderDetails)
    }

    @TypeConverter
    fun fromNotificationTargetsToString(value: String?): List<EmployeeCallNote> {
        val listType = object : TypeToken<List<EmployeeCallNote>>() {}.type as ParameterizedType
        // EmployeeCallNote elements are rebuilt from their stored JSON objects.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun notificationTargetsToString(employeeCallNote: List<EmployeeCallNote>): String {
        return Gson().toJson(employeeCallNote)
    }

    @TypeConverter
    fun fromCallScenarioListToString(value: String?): List<CallScenario> {
        val listType = object : TypeToken<List<CallScenario>>() {}.type as ParameterizedType
        // Room tells this pair from the CallScenarioTemplate pair by the list's element type.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun callScenarioListToString(callScenarioList: List<CallScenario>): String {
        return Gson().toJson(callScenarioList)
    }

    @TypeConverter
    fun fromCallScenarioTemplateListToString(value: String?): List<CallScenarioTemplate> {
        val listType = object : TypeToken<List<CallScenarioTemplate>>() {}.type as ParameterizedType
        // CallScenarioTemplate elements are rebuilt from their stored JSON objects.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun callScenarioListTemplateToString(callScenarioList: List<CallScenarioTemplate>): String {
        return Gson().toJson(callScenarioList)
    }

    @TypeConverter
    fun fromFormFieldListToString(value: String?): List<FormFieldList> {
        val listType = object : TypeToken<List<FormFieldList>>() {}.type as ParameterizedType
        // FormFieldList elements are rebuilt from their stored JSON objects.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun formFieldListToString(formFieldList: List<FormFieldList>): String {
        return Gson().toJson(formFieldList)
    }

    @TypeConverter
    fun fromFieldTypesToString(value: String?): List<FieldTypes> {
        val listType = object : TypeToken<List<FieldTypes>>() {}.type as ParameterizedType
        // FieldTypes elements are rebuilt from their stored JSON objects.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun fieldTypesToString(formFieldList: List<FieldTypes>): String {
        return Gson().toJson(formFieldList)
    }

    @TypeConverter
    fun fromFieldToString(value: String?): List<Fields> {
        val listType = object : TypeToken<List<Fields>>() {}.type as ParameterizedType
        // Fields elements are rebuilt from their stored JSON objects.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun fieldToString(fieldList: List<Fields>): String {
        return Gson().toJson(fieldList)
    }

    @TypeConverter
    fun fromIntToString(value: String?): List<Int> {
        val listType = object : TypeToken<List<Int>>() {}.type as ParameterizedType
        // The token makes Gson build Int values; through a raw List, JSON numbers come back as
        // Double, so [1,2] would read as 1.0 and 2.0.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun intToString(intList: List<Int>): String {
        // Ints are written as bare JSON numbers, so [1,2] is stored as the text [1,2].
        return Gson().toJson(intList)
    }

    @TypeConverter
    fun fromContextsToString(value: String?): List<CallScenarioResponse> {
        val listType = object : TypeToken<List<CallScenarioResponse>>() {}.type as ParameterizedType
        // CallScenarioResponse elements are rebuilt from their stored JSON objects.
        return GsonBuilder().create().fromJson(value, listType) ?: listOf()
    }

    @TypeConverter
    fun contextsToString(formFieldList: List<CallScenarioResponse>): String {
        return Gson().toJson(formFieldList)
    }


    @TypeConverter
    fun fromFileMetaDataToString(value: String?): FileMetaData {
        // A single FileMetaData is stored as one JSON object per row; its type is not generic, so
        // no cast is needed.
        val listType = object : TypeToken<FileMetaData>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun fileMetaDataToString(fileMetaData: FileMetaData): String {
        // Writes the object's fields as JSON keys named after them.
        return Gson().toJson(fileMetaData)
    }

    @TypeConverter
    fun fromLinkToString(value: String?): Link {
        // Link is read like FileMetaData, from one JSON object per row.
        val listType = object : TypeToken<Link>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun linkToString(link: Link): String {
        // Writes the Link's fields as a JSON object, the form fromLinkToString reads back.
        return Gson().toJson(link)
    }
}
