/*
 * Adapts a Kotlin lambda to a lifecycle Observer whose equality and hash code come from the
 * lambda, so two wrappers around the same function compare equal.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function(value)

    /**
     * Matches any Observer that is also a FunctionAdapter with an equal delegate, keeping equals
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
