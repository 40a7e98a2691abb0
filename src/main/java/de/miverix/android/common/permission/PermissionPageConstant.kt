/*
 * Groups the intent extra keys and page flag numbers that a permission screen reads from its
 * launching intent and branches on.
 */
package de.miverix.android.common.permission

class PermissionPageConstant {
    companion object {
        const val PAGE_FLAG = "PAGE_FLAG"
        const val CALL_CENTER_KEY = "CALL_CENTER_KEY"
        const val FORWARDING_NUMBER_KEY = "FORWARDING_NUMBER_KEY"

        const val TRANSFER_CALL = 1
        const val SHARE_CONTACT = 2
        const val VIP_CONTACT = 3
        const val REACHABILITY_SELECTION = 4
        const val CALL_IDENTIFICATION = 5
        const val INIT_INSTRUCTION_LOADING = 6
    }
}
