package th.co.velravo.rest.client.utils

/**
 * Sealed class for handling the different states of an async call
 */
sealed class Async<out T> {
    object Loading : Async<Nothing>()
    data class Success<out T>(val data: T) : Async<T>()
    data class Error(val errorMessage: Int) : Async<Nothing>()
}
