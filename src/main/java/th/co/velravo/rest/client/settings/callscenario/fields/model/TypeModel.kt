package th.co.velravo.rest.client.settings.callscenario.fields.model

import androidx.annotation.DrawableRes

/**
 * One entry of the form-field type dropdown: its shown name and its icon.
 */
data class TypeModel(val title: String, @DrawableRes val icon: Int)
