package th.co.velravo.rest.client.settings.callscenario

/**
 * The state of an async load: loading, its data, an error text, or a message to show.
 */
sealed class Async<out T> {
    object Loading : Async<Nothing>()
    data class Success<out T>(val data: T) : Async<T>()
    data class Error(val errorMessage: String) : Async<Nothing>()
    data class Message(val message: String) : Async<Nothing>()
}
