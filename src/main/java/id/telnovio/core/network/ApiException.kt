/*
 * A sealed family of API failures that callers can match exhaustively with when. Every case
 * carries a readable message; ServerError builds one from its status code when the given text is
 * null or blank, e.g. "Server error (503).".
 */
package id.telnovio.core.network

sealed class ApiException(message: String) : Exception(message) {
    class InvalidUrl(message: String = "Invalid API URL.") : ApiException(message)
    class NetworkError(cause: Throwable) : ApiException(cause.localizedMessage ?: "Network error.")
    class ServerError(val statusCode: Int, message: String?) : ApiException(
        message?.takeIf { it.isNotBlank() } ?: "Server error ($statusCode)."
    )
    class DecodingFailed(message: String = "Unexpected response from Neighborhood Platform.") : ApiException(message)
    class Unauthorized(message: String = "Session expired. Please sign in again.") : ApiException(message)
}
