/*
 * Result type; its sole variant Error wraps an exception and two strings.
 */
package valmeDor

sealed class ApiResult<out T> {
    data class Error(
        val exception: Exception,
        val message: String = "",
        val error: String = ""
    ) : ApiResult<Nothing>()
}
