/*
 * Contract for one queued task that reports success or failure asynchronously.
 */
package th.co.velravo.rest.client.utils

interface TaskOrderCommandListener {

    fun execute(callback: (Boolean) -> Unit)

}
