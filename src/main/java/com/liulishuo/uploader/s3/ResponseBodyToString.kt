/*
 * Reads an OkHttp response body as a string, returning an empty string when the body is missing or
 * reading it throws.
 */
package com.liulishuo.uploader.s3

import okhttp3.Response

/**
 * Extract response body from response.
 */
object ResponseBodyToString : (Response) -> String {
  override fun invoke(response: Response): String {
    return try {
      response.body()?.string() ?: ""
    } catch (e: Exception) {
      ""
    }
  }
}
