/*
 * A producer that calls the wrapped producer on every invocation and returns its result, widening
 * its type from T to the ViewModelStoreOwner type T2.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.addedit

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerProducer<T2: ViewModelStoreOwner, T: T2>(private val ownerProducer: () -> T) : () -> T2 {
    override fun invoke(): T2 {
        return ownerProducer()
    }
}
