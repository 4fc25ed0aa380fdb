package app.config4

object FlutterPreferences : NumericPreferences("FlutterSharedPreferences") {

	// Keys are stored with the "flutter." prefix, followed by the key prefix and the key.
	private var keyPrefix = ""
	override fun toStorageKey(key: String?): String {
		// Example: prefix "u1" and key "score" give "flutter.u1_score".
		return "flutter.${keyPrefix}_${key}"
	}

	fun setKeyPrefix(value: String) {
		keyPrefix = value
	}
}
