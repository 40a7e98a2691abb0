/*
 * Converts dp to whole pixels using the system density, truncating: 10 dp at density 2.75 gives
 * 27.
 */
@file:JvmName("EmployeeDepartmentAdapterKt")

package th.co.velravo.rest.client.settings.employeelist.util

import android.content.res.Resources

private fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
