package app.user

import android.content.Context
import app.appcontext.AppContext
import com.google.gson.Gson
import com.liulishuo.model.user.User

/**
 * Keeps the signed-in user across launches, as JSON in the app's preferences.
 */
object UserHelper2 {
    private const val KEY_USER = "user.json"

    private val prefs
        get() = AppContext.getContext().getSharedPreferences("user_store", Context.MODE_PRIVATE)

    /**
     * The stored user, or an empty (signed-out) one when none is stored.
     */
    @JvmStatic
    val user: User
        get() = prefs.getString(KEY_USER, null)?.let { Gson().fromJson(it, User::class.java) } ?: User()

    @JvmStatic
    fun saveUser(user: User) {
        prefs.edit().putString(KEY_USER, Gson().toJson(user)).apply()
    }
}
