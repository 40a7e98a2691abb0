/*
 * Fills one expandable card in a RecyclerView with a company location's name, main-location
 * status, address, contact numbers, weekly office hours and photos. The bind method reads the
 * location's own expand flag to show or hide the detail area. Header taps, contact taps, photo
 * taps and the edit and make-main buttons are all handed to the caller through the callback and
 * the LocationActionListener, so this holder keeps no selection state of its own. Office-hour rows
 * are inflated one per time slot into a container that is cleared on every bind, and photos are
 * fetched one by one through the listener and appended to a fresh adapter.
 */
package th.co.velravo.rest.client.settings.locationinformation

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipDrawable
import de.miverix.android.R
import de.miverix.android.calendars.utils.UnitUtils
import de.miverix.android.databinding.ViewLocationInformationBinding
import de.miverix.android.databinding.ViewLocationOfficeHourBinding
import java.util.ArrayList
import java.util.Calendar
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter.CompanyImageAdapter
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.CompanyImageModel
import th.co.velravo.rest.model.customer.companylocotion.CompanyImage
import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

/**
 * Holds the card's view binding and the Context used for strings, drawables, inflation and dp
 * conversion; it is reused across positions, so every view that bind touches is reset explicitly
 * rather than left from an earlier location.
 */
class LocationInformationViewHolder(
    private val context: Context,
    private val binding: ViewLocationInformationBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Must be called on each rebind because every click listener captures this call's
     * companyLocation and position; selectedIndex is accepted but not read here.
     */
    fun bind(
        companyLocation: CompanyLocation,
        position: Int,
        selectedIndex: Int,
        actionListener: LocationInformationAdapter.LocationActionListener,
        callback: (Int, Boolean, Int) -> Unit
    ) {
        Log.d("Adapter", "${companyLocation.name}")
        binding.layoutHeader.setOnClickListener {
            // Passes the expand flag as it is before the tap, plus the card's scrollY, so the
            // caller decides the new state and rebinds; bind itself never changes expand.
            callback(position, companyLocation.expand, binding.cardView.scrollY)
        }
        if (companyLocation.expand) {
            binding.layoutActive.visibility = VISIBLE
        } else {
            binding.layoutActive.visibility = GONE
        }

        /**Span*/
        val mainLocationStr = context.getString(R.string.main_location)
        // The label is appended after the name and its start found with a case-insensitive search
        // from index 0, so the first occurrence is taken; the span then covers exactly the label's
        // length.
        val cs = SpannableString("${companyLocation.name} $mainLocationStr")
        val indexMainLocationStr = cs.indexOf(mainLocationStr, 0, true)
        cs.setSpan(
            createSpan(),
            indexMainLocationStr,
            (indexMainLocationStr + mainLocationStr.length),
            SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // A null name leaves the title text null, since trim is only called through the safe call.
        binding.companyLocationTitle.text = companyLocation.name?.trim()

        // headquarter is a nullable Boolean, so null counts as not main; the label and the
        // make-main button below are always shown in opposite states.
        binding.mainLocationText.visibility = if (companyLocation.headquarter == true) {
            VISIBLE
        } else {
            GONE
        }

        binding.makeMainBtn.visibility = if (companyLocation.headquarter == true) {
            GONE
        } else {
            VISIBLE
        }
        // Reads the visibility set by the expand check above, so that check has to run first or
        // the arrow would show the previous binding's state.
        if (binding.layoutActive.visibility == VISIBLE) {
            binding.imgHeader.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_ch_vector_arrow_up_icon
                )
            )
        } else {
            binding.imgHeader.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_ch_vector_arrow_down_icon
                )
            )
        }
        // Reset on every bind so a recycled card does not keep a stroke set elsewhere.
        binding.cardView.setStrokeColor(Color.parseColor("#EAEAEA"))

        // Each copy listener reads the view's text at click time, which is the number or email set
        // further down in this bind.
        binding.tvPhone1.setOnClickListener {
            actionListener.copyTextToClipboard(binding.tvPhone1.text.toString())
        }
        binding.tvPhone2.setOnClickListener {
            actionListener.copyTextToClipboard(binding.tvPhone2.text.toString())
        }
        binding.tvMobile.setOnClickListener {
            actionListener.copyTextToClipboard(binding.tvMobile.text.toString())
        }
        binding.tvFax.setOnClickListener {
            actionListener.copyTextToClipboard(binding.tvFax.text.toString())
        }
        binding.tvEmail.setOnClickListener {
            actionListener.copyTextToClipboard(binding.tvEmail.text.toString())
        }

        val address = companyLocation.address
        val addressAdditional = companyLocation.addressAdditional
        val city = companyLocation.city
        val zip = companyLocation.zip
        val country = companyLocation.country

        // Non-empty parts are trimmed and joined with single spaces in a fixed order; for example
        // address " X ", no additional line, city "Y" and zip "10" give "X Y 10".
        val addressBuilder = StringBuilder()
        if (address.isNullOrEmpty().not()) {
            addressBuilder.append(address?.trim())
        }
        if (addressAdditional.isNullOrEmpty().not()) {
            addressBuilder.append(" ${addressAdditional?.trim()}")
        }
        if (city.isNullOrEmpty().not()) {
            addressBuilder.append(" ${city?.trim()}")
        }
        if (zip.isNullOrEmpty().not()) {
            addressBuilder.append(" ${zip?.trim()}")
        }
        if (country.isNullOrEmpty().not()) {
            addressBuilder.append(" ${country?.trim()}")
        }
        binding.companyLocationAddress.text = addressBuilder

        val phone1 = companyLocation.telephone1
        val phone2 = companyLocation.telephone2
        val mobile = companyLocation.mobile
        val fax = companyLocation.fax
        val email = companyLocation.email

        // The whole contact block is hidden only when all five values are null or empty; otherwise
        // each row below is shown or hidden on its own.
        binding.layoutNumber.visibility =
            if (phone1.isNullOrEmpty() && phone2.isNullOrEmpty() && mobile.isNullOrEmpty() && fax.isNullOrEmpty() && email.isNullOrEmpty()) {
                GONE
            } else {
                VISIBLE
            }

        if (phone1.isNullOrEmpty()) {
            binding.tvPhone1.visibility = GONE
        } else {
            binding.tvPhone1.visibility = VISIBLE
            binding.tvPhone1.text = phone1
        }

        if (phone2.isNullOrEmpty()) {
            binding.tvPhone2.visibility = GONE
        } else {
            binding.tvPhone2.visibility = VISIBLE
            binding.tvPhone2.text = phone2
        }

        if (mobile.isNullOrEmpty()) {
            binding.tvMobile.visibility = GONE
        } else {
            binding.tvMobile.visibility = VISIBLE
            binding.tvMobile.text = mobile
        }

        if (fax.isNullOrEmpty()) {
            binding.tvFax.visibility = GONE
        } else {
            binding.tvFax.visibility = VISIBLE
            binding.tvFax.text = fax
        }

        if (email.isNullOrEmpty()) {
            binding.tvEmail.visibility = GONE
        } else {
            binding.tvEmail.visibility = VISIBLE
            binding.tvEmail.text = email
        }

        val calendar = Calendar.getInstance()
        // Calendar.DAY_OF_WEEK uses the same constants as Calendar.MONDAY through Calendar.SUNDAY,
        // which is what lets appendOfficeHour bold today's rows by a plain equality check.
        val dayNow = calendar.get(Calendar.DAY_OF_WEEK)

        // Clearing is needed because appendOfficeHour only adds rows; without it a recycled card
        // would pile up rows from earlier locations.
        binding.officeHours.removeAllViews()

        appendOfficeHour(
            companyLocation.mondayBusinessHours,
            context.getString(R.string.monday),
            dayNow,
            Calendar.MONDAY
        )

        appendOfficeHour(
            companyLocation.tuesdayBusinessHours,
            context.getString(R.string.tuesday),
            dayNow,
            Calendar.TUESDAY
        )

        appendOfficeHour(
            companyLocation.wednesdayBusinessHours,
            context.getString(R.string.wednesday),
            dayNow,
            Calendar.WEDNESDAY
        )

        appendOfficeHour(
            companyLocation.thursdayBusinessHours,
            context.getString(R.string.thursday),
            dayNow,
            Calendar.THURSDAY
        )

        appendOfficeHour(
            companyLocation.fridayBusinessHours,
            context.getString(R.string.friday),
            dayNow,
            Calendar.FRIDAY
        )

        appendOfficeHour(
            companyLocation.saturdayBusinessHours,
            context.getString(R.string.saturday),
            dayNow,
            Calendar.SATURDAY
        )

        appendOfficeHour(
            companyLocation.sundayBusinessHours,
            context.getString(R.string.sunday),
            dayNow,
            Calendar.SUNDAY
        )

        val images: List<CompanyImage>? = companyLocation.images
        // Uses the same two conditions as the block below, so the section is visible exactly when
        // an adapter is attached.
        binding.layoutPhotos.visibility = if (!images.isNullOrEmpty() && companyLocation.id != null) {
            VISIBLE
        } else {
            GONE
        }

        if (!images.isNullOrEmpty()) {
            // A new adapter is built on each bind, and each image is requested through the
            // listener with the location id; rows appear in whatever order the listener invokes
            // the callback.
            companyLocation.id?.let { locationId ->
                val adapter = CompanyImageAdapter(
                    object : CompanyImageAdapter.CompanyImageActionListener {
                        // Only image taps are forwarded, with the location id added; adding,
                        // removing and local-image lookups do nothing on this card.
                        override fun onClickAddPhoto() {}
                        override fun onClickCompanyImage(
                            data: List<CompanyImageModel>,
                            position: Int,
                        ) {
                            actionListener.onClickCompanyImage(locationId, data, position)
                        }

                        override fun onRemovePhoto(companyImage: CompanyImageModel) {}
                        override fun getLocalCompanyImage(
                            companyImage: CompanyImageModel,
                            callBack: (CompanyImageModel) -> Unit
                        ) {

                        }
                    }, false
                )
                val imageList = ArrayList<CompanyImage>()
                companyLocation.images?.forEach { image ->
                    actionListener.getCompanyImage(locationId,image){ imageData ->
                        adapter.addData(imageData)
                    }
                }
                binding.imageRecyclerView.adapter = adapter
                binding.imageRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.imageRecyclerView.isNestedScrollingEnabled = false
            }
        }

        binding.makeMainBtn.setOnClickListener {
            // A location without an id ignores the make-main tap.
            companyLocation.id?.let { locationId ->
                actionListener.onClickMakeAsMain(locationId )
            }
        }
        binding.editBtn.setOnClickListener {
            // Hands over the whole model so the caller can open the editor with every field.
            actionListener.onClickEdit(companyLocation)
        }
    }

    /**
     * Adds one or more rows for a single weekday; officeHours is a ";"-separated list of slots,
     * and null or empty input yields a single closed row.
     */
    @SuppressLint("SetTextI18n")
    private fun appendOfficeHour(
        officeHours: String?,
        textDay: String,
        dayNow: Int,
        dayOfHour: Int
    ) {
        if (officeHours.isNullOrEmpty()) {
            // The local binding shadows the holder's binding, but inside its own initializer the
            // name still means the holder's binding, so the container is used only as the layout
            // parent; attachToRoot is false and the row is added explicitly with this.binding.
            val binding = ViewLocationOfficeHourBinding.inflate(
                LayoutInflater.from(context), binding.officeHours, false
            )
            // Day and hour are bolded only when this row's weekday equals today's DAY_OF_WEEK.
            binding.day.typeface =
                if (dayNow == dayOfHour) Typeface.DEFAULT_BOLD else Typeface.SANS_SERIF
            binding.hour.typeface =
                if (dayNow == dayOfHour) Typeface.DEFAULT_BOLD else Typeface.SANS_SERIF
            binding.day.text = textDay
            binding.hour.text = context.getString(R.string.close)
            this.binding.officeHours.addView(binding.root)
        } else {
            // Empty pieces, as from a trailing ";", are skipped; "-" produces a closed row with
            // its day label, and any other piece becomes a time row.
            val mapHours = officeHours.split(";")
            mapHours.forEach { hour ->
                if (hour.isNotEmpty()) {
                    if (hour == "-") {
                        val binding = ViewLocationOfficeHourBinding.inflate(
                            LayoutInflater.from(context), binding.officeHours, false
                        )
                        binding.day.typeface =
                            if (dayNow == dayOfHour) Typeface.DEFAULT_BOLD else Typeface.SANS_SERIF
                        binding.hour.typeface =
                            if (dayNow == dayOfHour) Typeface.DEFAULT_BOLD else Typeface.SANS_SERIF
                        binding.day.text = textDay
                        binding.hour.text = context.getString(R.string.close)
                        this.binding.officeHours.addView(binding.root)
                    } else {
                        val binding = ViewLocationOfficeHourBinding.inflate(
                            LayoutInflater.from(context), binding.officeHours, false
                        )
                        binding.day.typeface =
                            if (dayNow == dayOfHour) Typeface.DEFAULT_BOLD else Typeface.SANS_SERIF
                        binding.hour.typeface =
                            if (dayNow == dayOfHour) Typeface.DEFAULT_BOLD else Typeface.SANS_SERIF
                        // Only the slot equal to the first element of the split list shows the day
                        // name, so "08:00-12:00;13:00-17:00" gives two rows with the day label on
                        // the first only.
                        binding.day.visibility = if (mapHours.indexOf(hour) == 0) { //consecutive daily
                            VISIBLE
                        } else {
                            GONE
                        }
                        binding.day.text = textDay
                        // The full-day range gets fixed wording; every other slot is shown exactly
                        // as stored.
                        binding.hour.text = if (hour == "00:00-23:59") {
                            "Open 24 hours"
                        } else {
                            hour // ex. 01:00-02:00
                        }
                        this.binding.officeHours.addView(binding.root)
                    }
                }
            }
        }
    }


    /**
     * Builds the chip image for the main-location label from an XML chip resource, then sets its
     * icon, icon size, background and text appearance in code.
     */
    private fun createSpan(): ImageSpan {
        val pixel = UnitUtils.convertDpToPixel(33f, context).toInt()
        val drawable = ChipDrawable.createFromResource(
            context,
            R.xml.main_location_chip
        )
        drawable.setChipIconResource(R.drawable.ic_check_circle_green_24dp)
        drawable.setChipIconSizeResource(R.dimen.chip_icon_main_location)
        drawable.setChipBackgroundColorResource(R.color.chip_main_location_bg_color)
        drawable.setTextAppearanceResource(R.style.ChipDrawableMainLocation)

        // An ImageSpan draws its drawable within these bounds, so the height is fixed at 33dp
        // converted to pixels while the width follows the chip's intrinsic width.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, pixel)
        return ImageSpan(drawable)
    }
}
