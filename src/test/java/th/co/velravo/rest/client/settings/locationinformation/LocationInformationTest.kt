package th.co.velravo.rest.client.settings.locationinformation

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.location.Address
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonParser
import de.miverix.android.R
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServerRule
import th.co.velravo.rest.client.onboarding.views.upgradeaccount.AddressAutocomplete
import th.co.velravo.rest.client.settings.SettingsTestSupport
import th.co.velravo.rest.client.settings.SettingsTestSupport.awaitMain
import th.co.velravo.rest.client.settings.SettingsTestSupport.pick
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.AddEditLocationInformationActivity
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.dialog.OfficeHourDialogFragment
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.mapsearch.MapsActivity
import th.co.velravo.rest.client.settings.locationinformation.companyimage.CompanyImageActivity
import th.co.velravo.rest.client.settings.secretarycheatsheet.SecretaryCheatSheetActivity
import java.io.File
import java.util.Base64
import java.util.Locale

/** The company locations as the settings page opens them: the list, a new location, an edited and a deleted one, office hours, a new photo, a photo and the logo deleted in the image viewer, an address picked on the map or searched there. */
@RunWith(RobolectricTestRunner::class)
class LocationInformationTest {

    @get:Rule
    val server = StandInServerRule()

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val store get() = server.server().store()

    private fun open(): LocationInformationActivity {
        val account = SettingsTestSupport.signIn(context)
        return SettingsTestSupport.open(LocationInformationActivity::class.java, LocationInformationActivity.newIntent(context, account))
    }

    /** The list laid out, once its locations have come. */
    private fun list(activity: Activity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitMain { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        return list
    }

    /** The add/edit screen that the list started, with its sections laid out. */
    private fun addEdit(activity: Activity): AddEditLocationInformationActivity {
        val started = shadowOf(activity).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(AddEditLocationInformationActivity::class.java, started.intent).setup().get()
        SettingsTestSupport.idle(500)
        return screen.apply { layOut() }
    }

    /** Lays the add/edit screen's sections out on a tall area, so that all of them are in it. */
    private fun AddEditLocationInformationActivity.layOut() {
        val sections = findViewById<RecyclerView>(R.id.recycleView)
        sections.measure(0, 0); sections.layout(0, 0, 1080, 8000)
    }

    /** The add/edit screen's section with this [head] opened by a tap on its header (unless its [content] shows), then laid out as [layOut]. */
    private fun AddEditLocationInformationActivity.openSection(head: Int, content: Int) {
        val sections = findViewById<RecyclerView>(R.id.recycleView)
        if (!findViewById<View>(content).isShown) SettingsTestSupport.tapAnew { SettingsTestSupport.onScreen(sections, findViewById<View>(head)) }
        SettingsTestSupport.idle(300)
        layOut()
    }

    /** The list's row of the location [name]: opened by a tap on its header (unless it is), then its Edit tapped. */
    private fun tapEdit(activity: Activity, name: String = "Berger Consulting") {
        fun row(): View {
            val list = list(activity)
            return (0 until list.childCount).map { list.getChildAt(it) }.single { SettingsTestSupport.find(it, name) != null }
        }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        if (!row().findViewById<View>(R.id.layout_active).isShown) SettingsTestSupport.tapAnew { SettingsTestSupport.onScreen(list, row().findViewById<View>(R.id.layout_header)) }
        SettingsTestSupport.tapAnew { SettingsTestSupport.onScreen(list, row().findViewById<View>(R.id.edit_btn)) }
    }

    @After
    fun noGeocoderNorMaps() {
        GeocodingService.places.clear()
        MapsModule.installed = false
    }

    /** A map's surface, as the maps module put it in a map view or a map fragment's view. */
    private fun surface(map: View) = (map as ViewGroup).getChildAt(0) as? MapsModule.Surface

    private fun berlin(street: String, zip: String, latitude: Double, longitude: Double) = Address(Locale.GERMANY).apply {
        setAddressLine(0, "$street, $zip Berlin, Germany")
        thoroughfare = street.substringBeforeLast(" "); subThoroughfare = street.substringAfterLast(" ")
        locality = "Berlin"; postalCode = zip; countryName = "Germany"
        this.latitude = latitude; this.longitude = longitude
    }

    /**
     * The map screen as the editor of the stored location (Friedrichstraße 12) opens it, on a device
     * with a geocoder that also knows [other] and Play services' maps, once it offers the stored
     * address. Gives the editor, the intent that opened the map screen, and the map screen.
     */
    private fun mapScreenFromTheEditor(other: Address): Triple<AddEditLocationInformationActivity, Intent, MapsActivity> {
        GeocodingService.places += listOf(berlin("Friedrichstraße 12", "10117", 52.5076, 13.3904), other)
        MapsModule.installed = true
        val activity = open()
        tapEdit(activity)
        val screen = addEdit(activity)
        // the form's map shows the stored address; a tap opens the map screen there
        val preview = screen.findViewById<MapView>(R.id.map)
        awaitMain { preview.isShown && surface(preview)?.target == LatLng(52.5076, 13.3904) }
        surface(preview)!!.tap()
        val started = shadowOf(screen).nextStartedActivityForResult
        val maps = Robolectric.buildActivity(MapsActivity::class.java, started.intent).setup().get()
        awaitMain { maps.findViewById<TextView>(R.id.text_address).text.startsWith("Friedrichstraße 12") }
        return Triple(screen, started.intent, maps)
    }

    /**
     * The stored location edited on the map screen as the editor opens it: [pick] makes the screen
     * offer Torstraße 5, which is taken and saved.
     */
    private fun pickOnMap(pick: (MapsActivity, TextView) -> Unit) {
        val (screen, started, maps) = mapScreenFromTheEditor(berlin("Torstraße 5", "10119", 52.5293, 13.4015))
        pick(maps, maps.findViewById(R.id.text_address))
        SettingsTestSupport.tap(maps.findViewById(R.id.use_location_btn))
        assertTrue(maps.isFinishing)
        shadowOf(screen).receiveResult(started, shadowOf(maps).resultCode, shadowOf(maps).resultIntent)

        val preview = screen.findViewById<MapView>(R.id.map)
        awaitMain { surface(preview)?.target == LatLng(52.5293, 13.4015) }
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))
        awaitMain { store.get("companylocations", 4101).get("address").asString == "Torstraße 5" }
        val saved = store.get("companylocations", 4101)
        assertEquals(listOf("10119", "Berlin", "Germany"), listOf("zip", "city", "country").map { saved.get(it).asString })
    }

    @Test
    fun anAddressPickedOnTheMapBecomesTheLocationsAddress() = pickOnMap { maps, address ->
        // the map dragged to another street offers that address
        surface(maps.supportFragmentManager.findFragmentById(R.id.map)!!.requireView())!!.drag(LatLng(52.5290, 13.4010))
        assertEquals("Torstraße 5, Berlin, Germany, 10119", address.text.toString())
    }

    @Test
    fun anAddressSearchedOnTheMapBecomesTheLocationsAddress() = pickOnMap { maps, address ->
        // part of the street typed and searched: the address found is listed under the field and picked
        val search = maps.supportFragmentManager.findFragmentById(R.id.place_autocomplete_fragment)!!.requireView() as ViewGroup
        val field = search.getChildAt(0) as EditText
        SettingsTestSupport.type(field, "Torstr")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitMain { SettingsTestSupport.find(search, "Torstraße 5, 10119 Berlin, Germany") != null }
        SettingsTestSupport.click(search, "Torstraße 5, 10119 Berlin, Germany")
        assertEquals("Torstraße 5, 10119 Berlin, Germany", address.text.toString())
    }

    @Test
    fun aSpotOnTheMapWithoutPostalCodeOrCountryIsTakenWithoutThem() {
        // open water: the geocoder knows the spot by its name only, with no postal code, city or country
        val (screen, started, maps) = mapScreenFromTheEditor(
            Address(Locale.GERMANY).apply { setAddressLine(0, "Ostsee"); latitude = 54.6; longitude = 13.8 })
        val address = maps.findViewById<TextView>(R.id.text_address)

        // the map dragged out to sea offers the spot by its name
        surface(maps.supportFragmentManager.findFragmentById(R.id.map)!!.requireView())!!.drag(LatLng(54.6, 13.8))
        assertTrue(address.text.toString(), address.text.startsWith("Ostsee") && !address.text.contains("null"))
        SettingsTestSupport.tap(maps.findViewById(R.id.use_location_btn))
        shadowOf(screen).receiveResult(started, shadowOf(maps).resultCode, shadowOf(maps).resultIntent)
        // the form takes it without the postal code of the address before
        screen.layOut()
        assertEquals("", screen.findViewById<EditText>(R.id.zip_input_text).text.toString())
    }

    @Test
    fun listsTheLocationWithItsOfficeHours() {
        val texts = SettingsTestSupport.texts(list(open()))
        assertTrue(texts.toString(), texts.contains("Berger Consulting"))
        assertTrue(texts.toString(), texts.any { it.contains("Friedrichstraße 12") })
        assertTrue(texts.toString(), texts.containsAll(listOf("09:00-17:00", "09:00-14:00", "Closed")))
    }

    @Test
    fun addsALocationWithOfficeHours() {
        val activity = open()
        list(activity)
        SettingsTestSupport.tap(activity.findViewById(R.id.add_btn))
        val screen = addEdit(activity)

        // nine to five suggested, then Monday's hours given three more: 07:00-10:00 over their start, 12:00-13:00 within them
        // and 17:00-18:00 from their end, which the editor stores as one
        screen.openSection(R.id.layout_head_office_hour, R.id.layout_active_office_hour)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), screen.findViewById<View>(R.id.setTimeSuggestion)))
        SettingsTestSupport.click(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), screen.findViewById<View>(R.id.office_hours)), "09:00 - 17:00")
        val editor = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OfficeHourDialogFragment>().single().requireView()
        val rows = editor.findViewById<ListView>(R.id.list_item_step1)
        listOf(7 to 10, 12 to 13, 17 to 18).forEachIndexed { i, (open, close) ->
            SettingsTestSupport.tap(editor.findViewById(R.id.add_hour_btn))
            if (i == 0) {
                // the time picker that the field's focus opens (pick takes it) says what it asks for
                SettingsTestSupport.row(rows, 1).findViewById<View>(R.id.open_time_input_text).requestFocus()
                SettingsTestSupport.idle(100)
                SettingsTestSupport.assertNoIdTexts(ShadowDialog.getLatestDialog().window!!.decorView)
            }
            pick(rows, i + 1, R.id.open_time_input_text, open, 0)
            pick(rows, i + 1, R.id.close_time_input_text, close, 0)
        }
        SettingsTestSupport.tap(editor.findViewById(R.id.save_btn))
        screen.layOut()

        // the street picked from the suggestions for a part of it, on a device with a geocoder
        GeocodingService.places += berlin("Torstraße 5", "10119", 52.5293, 13.4015)
        val street = screen.findViewById<AddressAutocomplete>(R.id.street_input_layout).binding.streetAutoComplete
        SettingsTestSupport.type(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), street), "Torstr")
        awaitMain { street.adapter?.count == 1 }
        street.onItemClickListener.onItemClick(ListView(screen).apply { adapter = street.adapter }, null, 0, 0)
        screen.layOut()
        // the city chosen by touch from the country's cities, as the app's cities lookup offers them
        val city = screen.findViewById<AutoCompleteTextView>(R.id.city_dropdown)
        awaitMain { city.adapter?.count == 5 }
        SettingsTestSupport.choose(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), city), "Cologne")
        SettingsTestSupport.type(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), screen.findViewById<EditText>(R.id.zip_input_text)), "10119")
        // the name the form offers (the company's) replaced
        val name = screen.findViewById<EditText>(R.id.location_name_input_text)
        awaitMain { name.text.toString() == "Berger Consulting" }
        SettingsTestSupport.type(name, "Workshop North")
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))

        awaitMain { store.where("companylocations", "name", "Workshop North").isNotEmpty() }
        val saved = store.where("companylocations", "name", "Workshop North").single()
        assertEquals(5001, saved.get("customerId").asInt)
        assertEquals("Torstraße 5", saved.get("address").asString)
        assertEquals("Cologne", saved.get("city").asString)
        assertEquals("07:00-18:00;", saved.get("mondayBusinessHours").asString)
        assertEquals("-;", saved.get("sundayBusinessHours").asString)
        awaitMain { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun editsALocation() {
        val activity = open()
        tapEdit(activity)
        val screen = addEdit(activity)
        val name = screen.findViewById<EditText>(R.id.location_name_input_text)
        awaitMain { name.text.toString() == "Berger Consulting" }
        SettingsTestSupport.type(name, "Berger Consulting Mitte")
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))

        awaitMain { store.get("companylocations", 4101).get("name").asString == "Berger Consulting Mitte" }
        val saved = store.get("companylocations", 4101)
        assertEquals(true, saved.get("headquarter").asBoolean)
        assertEquals("09:00-17:00;", saved.get("mondayBusinessHours").asString)
    }

    @Test
    fun deletesALocation() {
        val id = store.insert("companylocations", JsonParser.parseString("""{"customerId": 5001, "name": "Workshop North",
            "headquarter": false, "address": "Torstraße 5", "zip": "10119", "city": "Berlin", "country": "Germany", "images": []}""")
            .asJsonObject).get("id").asInt
        val activity = open()
        val list = list(activity)
        awaitMain { list.adapter!!.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        tapEdit(activity, "Workshop North")
        val screen = addEdit(activity)
        awaitMain { screen.findViewById<EditText>(R.id.location_name_input_text).text.toString() == "Workshop North" }
        SettingsTestSupport.tap(screen.findViewById(R.id.delete_location))
        SettingsTestSupport.tap(SettingsTestSupport.alertDialog().getButton(DialogInterface.BUTTON_POSITIVE))

        awaitMain { store.get("companylocations", id) == null }
        awaitMain { screen.isFinishing }
        assertEquals(listOf("Berger Consulting"), store.where("companylocations", "customerId", 5001).map { it.get("name").asString })
    }

    @Test
    fun aPickedPhotoIsUploadedAndShownInTheList() {
        val activity = open()
        tapEdit(activity)
        val started = shadowOf(activity).peekNextStartedActivityForResult()
        val screen = addEdit(activity)
        awaitMain { screen.findViewById<EditText>(R.id.location_name_input_text).text.toString() == "Berger Consulting" }
        SettingsTestSupport.tap(screen.findViewById(R.id.add_photo_btn))
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File(context.filesDir, "front.png").apply { writeBytes(Base64.getDecoder().decode(png)) }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))

        awaitMain { store.get("companylocations", 4101).getAsJsonArray("images").size() == 1 }
        val slot = store.get("companylocations", 4101).getAsJsonArray("images")[0].asJsonObject
        assertEquals(Base64.getEncoder().encodeToString(photo.readBytes()), store.get("companyimages", slot.get("id").asInt).get("data").asString)
        awaitMain { screen.isFinishing }
        shadowOf(activity).receiveResult(started.intent, shadowOf(screen).resultCode, null)
        awaitMain {
            val row = list(activity).getChildAt(0)
            row.findViewById<View>(R.id.layout_photos).visibility == View.VISIBLE &&
                row.findViewById<RecyclerView>(R.id.image_recycler_view).adapter?.itemCount == 1
        }
    }

    @Test
    fun aClosedDayOpenedAllDayInTheOfficeHoursDialogIsSaved() {
        val activity = open()
        tapEdit(activity)
        val screen = addEdit(activity)
        awaitMain { screen.findViewById<EditText>(R.id.location_name_input_text).text.toString() == "Berger Consulting" }
        // Saturday's row (closed) opens the dialog for that day; Sunday is added, both open 24 hours
        screen.openSection(R.id.layout_head_office_hour, R.id.layout_active_office_hour)
        SettingsTestSupport.click(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), screen.findViewById<View>(R.id.office_hours)),
            context.getString(R.string.saturday))
        val dialog = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OfficeHourDialogFragment>().single().requireView()
        SettingsTestSupport.tap(dialog.findViewById(R.id.sun_btn))
        SettingsTestSupport.tap(dialog.findViewById(R.id.checkbox_open24))
        SettingsTestSupport.tap(dialog.findViewById(R.id.save_btn))
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))

        awaitMain { store.get("companylocations", 4101).get("saturdayBusinessHours").asString == "00:00-23:59;" }
        assertEquals(listOf("00:00-23:59;", "09:00-14:00;"), listOf("sundayBusinessHours", "fridayBusinessHours")
            .map { store.get("companylocations", 4101).get(it).asString })
    }

    @Test
    fun theOfficeHoursDialogOpenWhileTheScreenIsMadeAnewClosesAndOpensAgain() {
        val activity = open()
        tapEdit(activity)
        val controller = Robolectric.buildActivity(AddEditLocationInformationActivity::class.java,
            shadowOf(activity).nextStartedActivityForResult.intent).setup()
        SettingsTestSupport.idle(500)
        val first = controller.get().apply { layOut() }
        awaitMain { first.findViewById<EditText>(R.id.location_name_input_text).text.toString() == "Berger Consulting" }
        first.openSection(R.id.layout_head_office_hour, R.id.layout_active_office_hour)
        SettingsTestSupport.click(SettingsTestSupport.onScreen(first.findViewById(R.id.recycleView), first.findViewById<View>(R.id.office_hours)),
            context.getString(R.string.saturday))
        // the system's dark theme or language switched while the dialog is open: the screen is made anew
        val screen = controller.recreate().get()
        SettingsTestSupport.idle(500)
        fun dialogs() = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<OfficeHourDialogFragment>()
        assertTrue("the dialog made anew without its day stays open", dialogs().isEmpty())

        screen.layOut()
        awaitMain { screen.findViewById<EditText>(R.id.location_name_input_text).text.toString() == "Berger Consulting" }
        screen.openSection(R.id.layout_head_office_hour, R.id.layout_active_office_hour)
        SettingsTestSupport.click(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), screen.findViewById<View>(R.id.office_hours)),
            context.getString(R.string.saturday))
        val dialog = dialogs().single().requireView()
        SettingsTestSupport.tap(dialog.findViewById(R.id.checkbox_open24))
        SettingsTestSupport.tap(dialog.findViewById(R.id.save_btn))
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))
        awaitMain { store.get("companylocations", 4101).get("saturdayBusinessHours").asString == "00:00-23:59;" }
    }

    @Test
    fun officeHoursPickedByAQuickPickButtonAreSaved() {
        val activity = open()
        tapEdit(activity)
        val screen = addEdit(activity)
        awaitMain { screen.findViewById<EditText>(R.id.location_name_input_text).text.toString() == "Berger Consulting" }
        screen.openSection(R.id.layout_head_office_hour, R.id.layout_active_office_hour)
        SettingsTestSupport.tap(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), screen.findViewById<View>(R.id.setTimeSuggestion2)))
        val save = screen.findViewById<View>(R.id.save_button)
        assertTrue("the save button is disabled", save.isEnabled)
        SettingsTestSupport.tap(save)

        awaitMain { store.get("companylocations", 4101).get("mondayBusinessHours").asString == "08:00-18:00;" }
    }

    @Test
    fun officeHoursEditedStayWhenTheirSectionIsClosedAndOpenedAgain() {
        val activity = open()
        tapEdit(activity)
        val screen = addEdit(activity)
        awaitMain { screen.findViewById<EditText>(R.id.location_name_input_text).text.toString() == "Berger Consulting" }
        screen.openSection(R.id.layout_head_office_hour, R.id.layout_active_office_hour)
        SettingsTestSupport.click(SettingsTestSupport.onScreen(screen.findViewById(R.id.recycleView), screen.findViewById<View>(R.id.office_hours)),
            context.getString(R.string.saturday))
        val dialog = screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<OfficeHourDialogFragment>().single().requireView()
        SettingsTestSupport.tap(dialog.findViewById(R.id.checkbox_open24))
        SettingsTestSupport.tap(dialog.findViewById(R.id.save_btn))
        // the section closed and opened again before saving
        val sections = screen.findViewById<RecyclerView>(R.id.recycleView)
        repeat(2) {
            SettingsTestSupport.tapAnew { SettingsTestSupport.onScreen(sections, screen.findViewById<View>(R.id.layout_head_office_hour)) }
            SettingsTestSupport.idle(300)
            screen.layOut()
        }
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))

        awaitMain { store.get("companylocations", 4101).get("saturdayBusinessHours").asString == "00:00-23:59;" }
    }

    @Test
    fun aLocationMadeMainWhileNoneIsIsSaved() {
        store.patch("companylocations", 4101, JsonParser.parseString("""{"headquarter": false}""").asJsonObject)
        val activity = open()
        tapEdit(activity)
        val screen = addEdit(activity)
        awaitMain { screen.findViewById<EditText>(R.id.location_name_input_text).text.toString() == "Berger Consulting" }
        SettingsTestSupport.tap(screen.findViewById(R.id.checkbox_make_main))
        SettingsTestSupport.tap(screen.findViewById(R.id.save_button))

        awaitMain { store.get("companylocations", 4101).get("headquarter").asBoolean }
        awaitMain { screen.isFinishing }
    }

    @Test
    fun theListMadeAnewByAConfigurationChangeShowsTheLocationsAndClosesOnBack() {
        val account = SettingsTestSupport.signIn(context)
        val controller = Robolectric.buildActivity(LocationInformationActivity::class.java, LocationInformationActivity.newIntent(context, account)).setup()
        // the system's dark theme or language switched while the screen is open: the screen is made anew
        val screen = controller.recreate().get()
        assertTrue(SettingsTestSupport.texts(list(screen)).contains("Berger Consulting"))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(screen.isFinishing)
    }

    /** A 1x1 PNG, as a phone's photo or logo would be stored. */
    private val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC"

    /** The image viewer that [from] started, its options sheet opened and "delete" tapped. */
    private fun deleteInViewer(from: Activity): Pair<Intent, CompanyImageActivity> {
        val started = shadowOf(from).nextStartedActivityForResult
        val viewer = Robolectric.buildActivity(CompanyImageActivity::class.java, started.intent).setup().get()
        shadowOf(viewer).clickMenuItem(R.id.option1)
        val options = ShadowDialog.getLatestDialog()
        SettingsTestSupport.expand(options)
        SettingsTestSupport.tap(options.findViewById(R.id.lldelete))
        return started.intent to viewer
    }

    @Test
    fun aPhotoOpenedFromTheListIsDeletedFromTheLocation() {
        for (id in listOf(4191, 4192)) store.insert("companyimages", JsonParser.parseString(
            """{"id": $id, "companyLocationId": 4101, "contentType": "image/png", "data": "$png"}""").asJsonObject)
        store.patch("companylocations", 4101, JsonParser.parseString("""{"images": [{"id": 4191, "name": "front"}, {"id": 4192, "name": "door"}]}""").asJsonObject)
        val activity = open()
        val photos = { list(activity).getChildAt(0).findViewById<RecyclerView>(R.id.image_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 400) } }
        awaitMain { photos().adapter?.itemCount == 2 }
        // the row's photos as the list shows them on the screen; the first one tapped
        val shown = SettingsTestSupport.onScreen(list(activity), list(activity).getChildAt(0).findViewById<RecyclerView>(R.id.image_recycler_view))
        SettingsTestSupport.tap(shown.getChildAt(0).findViewById(R.id.image_show))
        val (intent, _) = deleteInViewer(activity)

        awaitMain { store.get("companylocations", 4101).getAsJsonArray("images").size() == 1 }
        val kept = store.get("companylocations", 4101).getAsJsonArray("images")[0].asJsonObject.get("id").asInt
        assertEquals(listOf(kept), store.list("companyimages").map { it.get("id").asInt })
        // back in the list, the location shows the one photo left
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)
        awaitMain { list(activity).getChildAt(0).findViewById<RecyclerView>(R.id.image_recycler_view).adapter?.itemCount == 1 }
    }

    @Test
    fun theLogoOpenedFromTheCheatSheetIsDeletedAndANewOneUploaded() {
        val file = store.insert("companyinformationfiles", JsonParser.parseString(
            """{"customerId": 5001, "fileName": "logo.png", "extension": "png", "fileType": "image", "data": "$png"}""").asJsonObject).get("id").asInt
        store.patch("companyinformations", 7401, JsonParser.parseString("""{"logo": {"id": $file, "fileName": "logo.png", "extension": "png"}}""").asJsonObject)
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val account = SettingsTestSupport.signIn(context)
        val sheet = SettingsTestSupport.open(SecretaryCheatSheetActivity::class.java, SecretaryCheatSheetActivity.newIntent(context, account))
        val logo = sheet.findViewById<View>(R.id.gifImageView)
        awaitMain { logo.visibility == View.VISIBLE }
        SettingsTestSupport.tap(logo)
        SettingsTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llViewPhoto))
        val (intent, viewer) = deleteInViewer(sheet)

        awaitMain { viewer.isFinishing }
        assertEquals(null, store.get("companyinformationfiles", file))
        assertEquals(false, store.get("companyinformations", 7401).has("logo"))
        shadowOf(sheet).receiveResult(intent, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        // another logo picked from the gallery and saved is uploaded
        SettingsTestSupport.tap(logo)
        SettingsTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.llGallery))
        val pick = shadowOf(sheet).nextStartedActivityForResult
        val picked = File(context.filesDir, "new-logo.png").apply { writeBytes(Base64.getDecoder().decode(png)) }
        shadowOf(sheet).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        SettingsTestSupport.tap(sheet.findViewById(R.id.save_btn))
        awaitMain { store.list("companyinformationfiles").any { it.has("data") } }
        assertEquals(store.list("companyinformationfiles").single().get("id"), store.get("companyinformations", 7401).getAsJsonObject("logo").get("id"))
    }
}
