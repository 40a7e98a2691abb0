/*
 * Kinds of conflict an address book entry can have, with a lookup from integer codes.
 */
package th.co.velravo.rest.model.contacts

enum class AddressBookConflictType {
    UNKNOWN_TYPE,
    ENTRY_EXISTED,
    DIFFERENT_SALUTATION,
    EMPTY_SALUTATION,
    REQUIRED_USER_DECISION;

    companion object{
        /**
         * Codes 0 to 4 map to the constants in declaration order; any other code, such as 5 or -1,
         * yields UNKNOWN_TYPE.
         */
        fun valueOf(type: Int) = when(type){
            0 -> UNKNOWN_TYPE
            1-> ENTRY_EXISTED
            2-> DIFFERENT_SALUTATION
            3-> EMPTY_SALUTATION
            4-> REQUIRED_USER_DECISION
            else -> UNKNOWN_TYPE
        }
    }

}
