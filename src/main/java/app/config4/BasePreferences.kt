/*
 * Wraps one Android SharedPreferences file, named by preName and opened in private mode, as a
 * typed key-value store. Every read and write fetches the file again through the app context and
 * passes the key through toStorageKey, which subclasses override to namespace keys, so a value is
 * found only when it is written and read through the same mapping. Writes go through putValue,
 * which picks the typed setter from the runtime type of the value and either commits on the
 * caller's thread or applies in the background. Serializable objects are serialized and stored
 * through put, and getObject reads them back through getString and deserializes them.
 */
package app.config4

import android.annotation.SuppressLint
import android.content.Context
import app.appcontext.AppContext
import com.liulishuo.sdk.utils.SerializationUtils
import logging.LcLogger
import java.io.IOException
import java.io.Serializable

abstract class BasePreferences(private val preName: String) {
	private val mode = Context.MODE_PRIVATE

	private fun getContext(): Context {
		return AppContext.getContext()
	}

	/**
	 * A null key becomes the empty string and other keys pass through unchanged; an override here
	 * changes the key used by every read, write, contains and remove in this class.
	 */
	open fun toStorageKey(key: String?): String {
		return key ?: ""
	}

	@SuppressLint("ApplySharedPref")
	private fun putValue(key: String, value: Any, commitNow: Boolean): Boolean {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		val edit = pref.edit()
		// Types without a typed setter are stored as their toString(), so a Double 1.5 is saved as
		// the string "1.5" and can then be read back only as a string.
		when (value) {
			is Boolean -> edit.putBoolean(toStorageKey(key), value)
			is String -> edit.putString(toStorageKey(key), value)
			is Int -> edit.putInt(toStorageKey(key), value)
			is Long -> edit.putLong(toStorageKey(key), value)
			is Float -> edit.putFloat(toStorageKey(key), value)
			else -> edit.putString(toStorageKey(key), value.toString())
		}
		// commit writes on the calling thread and returns whether the change reached disk, while
		// apply returns at once.
		return if (commitNow) {
			edit.commit() // 强制提交
		} else {
			edit.apply() // 异步提交
			// asynchronous:  call completes immediately
			true // no feedback on write success
		}
	}

	fun clear() {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		val edit = pref.edit()
		// Removes every key in this file, whatever its prefix, and returns before the removal is
		// written.
		edit.clear().apply()
	}

	fun getBoolean(key: String, defValue: Boolean = false): Boolean {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		return pref.getBoolean(toStorageKey(key), defValue)
	}

	fun getLong(key: String, defValue: Long): Long {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		return pref.getLong(toStorageKey(key), defValue)
	}

	fun getString(key: String, defValue: String = ""): String {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		// Returns the empty string, not defValue, if the platform gives back null.
		return pref.getString(toStorageKey(key), defValue) ?: ""
	}

	open fun getInt(key: String, defValue: Int = 0): Int {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		return pref.getInt(toStorageKey(key), defValue)
	}

	fun getStringOrNull(key: String): String? {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		return pref.getString(toStorageKey(key), null)
	}

	open fun getFloat(key: String, defValue: Float): Float {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		return pref.getFloat(toStorageKey(key), defValue)
	}

	fun contains(key: String): Boolean {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		return pref.contains(toStorageKey(key))
	}

	//清空指定的 key
	fun remove(key: String) {
		val pref = getContext().getSharedPreferences(
			preName,
			mode
		)
		val edit = pref.edit()
		edit.remove(toStorageKey(key))
		edit.apply()
	}

	/**
	 * Set prefs data.
	 *
	 * @param value The data object.
	 * @param key   The constants of key.
	 */
	open fun put(key: String, value: Any): Boolean {
		// putInt, putString, putBoolean, setValue and putSerializable all call put, so an override
		// of put changes what they store; putAsync goes straight to putValue instead.
		return putValue(
			key,
			value,
			commitNow = true
		)
	}

	fun putAsync(key: String, value: Any) {
		putValue(
			key,
			value,
			commitNow = false
		)
	}

	/**
	 * Save object to prefs
	 */
	fun putSerializable(key: String, value: Serializable?): Boolean {
		var bRet = false
		try {
			val serialized =
				SerializationUtils.serialize(
					value
				)
			// Stays false when serialization throws IOException, which is logged and not rethrown.
			bRet = put(key, serialized)
		} catch (e: IOException) {
			LcLogger.error(
				this@BasePreferences,
				e,
				"save object exception"
			)
		}
		return bRet
	}

	/**
	 * Save object to prefs Async
	 */
	fun putSerializableAsync(key: String, value: Serializable?) {
		try {
			val serialized =
				SerializationUtils.serialize(
					value
				)
			putAsync(key, serialized)
		} catch (e: IOException) {
			LcLogger.error(
				this@BasePreferences,
				e,
				"save object exception"
			)
		}
	}

	/**
	 * Load object from prefs
	 */
	fun <T> getObject(key: String): T {
		// A missing key gives the empty string, which is still passed to deserialize; any
		// exception is logged and leaves result as null.
		val serialized = getString(key, "")
		var result: T? = null
		try {
			result = SerializationUtils.deserialize(serialized) as T?
		} catch (e: Exception) {
			LcLogger.error(
				this@BasePreferences,
				e,
				"get object exception"
			)
		}
		return result as T
	}
	/** This store, for callers that name it as a property (instance, config, preferences, prefs). */
	val instance: BasePreferences @JvmName("selfAsInstance") get() = this
	val config: BasePreferences @JvmName("selfAsConfig") get() = this
	val preferences: BasePreferences @JvmName("selfAsPreferences") get() = this
	val prefs: BasePreferences @JvmName("selfAsPrefs") get() = this

	/**
	 * Reads the raw stored value from getAll, so callers can check its actual type; this is null
	 * when the key is absent.
	 */
	private fun stored(key: String): Any? = getContext().getSharedPreferences(preName, mode).all[toStorageKey(key)]

	/** Reads a number whether it was stored as Int or as Long (NumericPreferences stores Long). */
	fun getInt2(key: String, defValue: Int = 0): Int = (stored(key) as? Number)?.toInt() ?: defValue

	/**
	 * Accepts any stored Number, so an Int 7 reads back as 7L; a missing key or a non-numeric
	 * value gives defValue.
	 */
	fun getLong2(key: String, defValue: Long = 0L): Long = (stored(key) as? Number)?.toLong() ?: defValue

	fun getBoolean2(key: String, defValue: Boolean = false): Boolean = getBoolean(key, defValue)

	fun getBool(key: String, defValue: Boolean = false): Boolean = getBoolean(key, defValue)

	fun getString2(key: String): String? = getStringOrNull(key)

	fun putInt(key: String, value: Int): Boolean = put(key, value)

	/**
	 * A null value is stored as the empty string, so contains then returns true and
	 * getStringOrNull returns "" rather than null.
	 */
	fun putString(key: String, value: String?): Boolean = put(key, value ?: "")

	fun putBoolean(key: String, value: Boolean): Boolean = put(key, value)

	fun setValue(key: String, value: Any): Boolean = put(key, value)
}
