package json

import org.json.JSONObject

/**
 * The value under [key] as a string, or "" when there is none.
 */
fun JSONObject.getStringValue(key: String): String = optString(key, "")
