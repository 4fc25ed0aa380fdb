/*
 * Holds one upload outcome, and its defaults mean failure. readBody turns a missing body or a read
 * error into an empty string.
 */
package app.oss

import okhttp3.Response

data class OssResponse(
    val isSuccessful: Boolean = false,
    val code: Int = 0,
    val bodyString: String = "",
    val endpointUrl: String = "",
) {
    companion object {
        fun readBody(response: Response): String = try {
            response.body()?.string().orEmpty()
        } catch (e: Exception) {
            ""
        }
    }
}
