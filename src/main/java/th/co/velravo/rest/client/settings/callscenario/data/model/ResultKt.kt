package th.co.velravo.rest.client.settings.callscenario.data.model

/**
 * Convenience variable to determine if [Result] succeeded or not.
 */
val Result<*>.succeeded
    get() = when(this) {
        is Result.Success<*> -> data != null
        else -> false
    }
