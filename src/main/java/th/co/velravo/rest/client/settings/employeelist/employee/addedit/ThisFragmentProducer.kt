/*
 * A producer that returns the same fragment passed at construction on every call, typed as its
 * supertype T2.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import androidx.fragment.app.Fragment

internal class ThisFragmentProducer<T: T2, T2: Fragment>(private val thisViewModels: T) : () -> T2 {
    override fun invoke(): T2 {
        return thisViewModels
    }
}
