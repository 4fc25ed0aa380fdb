/*
 * Form-data parameters: URL, data and username may be null, but the password never is.
 */
package com.liulishuo.alix.model

data class FormDataJSParamsModel(val url: String?, val data: String?, val username: String?, val password: String) : JSParamsModel()
