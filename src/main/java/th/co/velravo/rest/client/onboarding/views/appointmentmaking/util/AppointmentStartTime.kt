/*
 * Lists the allowed granularities for an appointment's start time. Its helpers convert between the
 * enum, the localized label shown to users and the plain constant name read back from the
 * database.
 */
package th.co.velravo.rest.client.onboarding.views.appointmentmaking.util

import android.content.Context
import de.miverix.android.R

enum class AppointmentStartTime {
    ANY, WHOLE_HOUR, HALF_HOUR, QUARTER_HOUR;

    companion object {
        /**
         * Maps each constant to its localized string resource, so the returned label depends on
         * the Context's locale.
         */
        fun fromEnumToText(context: Context, time: AppointmentStartTime): String {
            return when (time) {
                ANY -> context.getString(R.string.appointment_oba_create_config_appointment_start_time_any)!!
                WHOLE_HOUR -> context.getString(R.string.appointment_oba_create_config_appointment_start_time_hour)!!

                HALF_HOUR -> context.getString(R.string.appointment_oba_create_config_appointment_start_time_half)!!

                QUARTER_HOUR -> context.getString(R.string.appointment_oba_create_config_appointment_start_time_quater)!!
                else -> context.getString(R.string.appointment_oba_create_config_appointment_start_time_any)!!
            }
        }

        /**
         * Reverse of fromEnumToText: compares the text against each localized label in turn. It
         * only round-trips with labels built from a Context with the same locale; any unmatched
         * text, including an empty one, yields ANY.
         */
        fun fromStringToEnum(context: Context, text: String): AppointmentStartTime {
            return when {
                text == context.getString(R.string.appointment_oba_create_config_appointment_start_time_any) -> ANY
                text == context.getString(R.string.appointment_oba_create_config_appointment_start_time_hour) -> WHOLE_HOUR

                text == context.getString(R.string.appointment_oba_create_config_appointment_start_time_half) -> HALF_HOUR

                text == context.getString(R.string.appointment_oba_create_config_appointment_start_time_quater) -> QUARTER_HOUR

                else -> ANY
            }
        }

        /**
         * Matches the exact, case-sensitive constant name, so "HALF_HOUR" gives HALF_HOUR, while
         * "half_hour" or any unknown value falls back to ANY.
         */
        fun fromDBtoEnum(text:String):AppointmentStartTime{
            return when(text){
                "ANY"-> return ANY
                "WHOLE_HOUR"->return WHOLE_HOUR
                "HALF_HOUR"-> return HALF_HOUR
                "QUARTER_HOUR"->return QUARTER_HOUR
                else -> return ANY
            }
        }
    }
}
