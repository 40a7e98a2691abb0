/*
 * Runs queued tasks one at a time in insertion order; each task starts only after the previous one
 * reports success, and the first failure ends the run.
 */
package th.co.velravo.rest.client.utils

class TaskOrderCommand {

    private val queue = arrayListOf<TaskOrderCommandListener>()

    fun addToQueue(orderCommand: TaskOrderCommandListener): TaskOrderCommand {
        queue.add(orderCommand)
        return this
    }

    fun processCommands(callback: (Boolean) -> Unit): TaskOrderCommand {
        if (!queue.isEmpty()) {
            val task = queue[0]
            task.execute {
                if (it) {
                    // A failed task is not removed, so calling again retries from that task.
                    queue.remove(task)
                    processCommands(callback)
                }
                else {
                    callback.invoke(false)
                }
            }
        }
        else {
            callback.invoke(true)
        }

        return this
    }

}
