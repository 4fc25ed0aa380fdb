package common

import app.appcontext.AppContext

/**
 * The app's string resource, formatted with args when there are any.
 */
fun getString(resId: Int, vararg args: Any?): String = AppContext.getString(resId, *args)
