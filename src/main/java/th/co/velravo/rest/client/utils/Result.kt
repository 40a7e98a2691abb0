package th.co.velravo.rest.client.utils

/**
 * A sealed class that encapsulates successful outcome with a value of type [T]
 * or a failure with message
 */
sealed class Result<out R> {
    /**
     * Loading carries no data, and Error holds only a message string.
     */
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: String) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
