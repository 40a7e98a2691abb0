/*
 * Sealed outcome of an operation: success with data, failure with an exception, or a loading
 * state.
 */
package th.co.velravo.rest.client.settings.callscenario.data.model

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    /**
     * Typing Error and Loading as Result<Nothing> lets them stand for any Result<T>, because R is
     * covariant.
     */
    data class Error(val exception: Exception) : Result<Nothing>()
    object Loading : Result<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Loading -> "Loading"
        }
    }
}
