/*
 * Pairs a forwarding instruction with an excuse text and an optional event, comparing and hashing
 * all three fields; the nested event comparison uses EventData's own field-by-field equals.
 */
package th.co.velravo.rest.client.calendar.instruction.model

import de.miverix.android.calendars.data.ForwardingInstruction

data class InstructionData (var instructionType: ForwardingInstruction? = null){

    var excuse: String? = null
    var eventData: EventData? = null

    // Compares the body properties too, not only the constructor ones
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as InstructionData

        if (instructionType != other.instructionType) return false
        if (excuse != other.excuse) return false
        if (eventData != other.eventData) return false

        return true
    }

    /**
     * Uses the same factor-31 scheme as EventData with null fields counting as 0, so an empty
     * instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = instructionType?.hashCode() ?: 0
        result = 31 * result + (excuse?.hashCode() ?: 0)
        result = 31 * result + (eventData?.hashCode() ?: 0)
        return result
    }
}
