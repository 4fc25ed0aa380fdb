/*
 * Builds typed settings that read and write a ConfigStore by key with a default, and parses a JSON
 * response into them. createSetting turns a NamedKey plus a reader and writer into a ValueCodec;
 * reads fall back to the default when the store or stored value is null, and writes replace a null
 * value with the default. parseResponse writes all settings in one edit block.
 */
package com.liulishuo.thanossdk

import com.liulishuo.thanossdk.utils.ThanosSelfLog
import org.json.JSONObject

internal inline fun <V> readValue(store: ConfigStore?, setting: ValueCodec<V>) = setting.decode(store)

internal fun <V> writeValue(
    editor: ConfigStore.Editor,
    setting: ValueCodec<V>,
    value: V
) = setting.write(editor, value)

internal fun <V> createSetting(
    receiver: NamedKey<V>,
    reader: ConfigStore.(String, V) -> V?,
    writer: ConfigStore.Editor.(String, V) -> Unit
) = object : ValueCodec<V> {
    override fun decode(store: ConfigStore?) =
        store?.let { reader(it, receiver.key, receiver.defVal) }
            ?: receiver.defVal

    override fun write(editor: ConfigStore.Editor, value: V) = editor.writer(
        receiver.key,
        value ?: receiver.defVal
    )
}

internal fun booleanSetting(receiver: NamedKey<Boolean>) =
    createSetting(receiver, ConfigStore::getBoolean, ConfigStore.Editor::putBoolean)

internal fun intSetting(receiver: NamedKey<Int>) =
    createSetting(receiver, ConfigStore::getInt, ConfigStore.Editor::putInt)

internal var hostSetting: ValueCodec<String> =
    createSetting(
        NamedKey("host", "https://log-server.example"),
        { key, defVal -> getString(key, defVal)?.takeIf { it.isNotBlank() } },
        ConfigStore.Editor::putString
    )

internal val needStopSetting = booleanSetting(NamedKey("needStop", false))

internal val needStopHeartbeatSetting =
    booleanSetting(NamedKey("needStopHeartbeat", false))

internal val onlyWifiSetting = booleanSetting(NamedKey("onlyWifi", false))

internal val ignoreCodeLogSetting = booleanSetting(NamedKey("ignoreCodeLog", false))

internal val heartbeatIntervalSetting = intSetting(NamedKey("heartbeatInterval", 60))

internal val logFileMaxSizeSetting = intSetting(NamedKey("logFileMaxSize", 500 * 1024))

internal val logFileValidTimeIntervalSetting =
    intSetting(NamedKey("logFileValidTimeInterval", 5 * 24 * 60 * 60))


internal fun ConfigStore.parseResponse(text: String?) {
    // Null or empty text leaves the stored settings untouched.
    if (text.isNullOrEmpty()) {
        return
    }

    try {
        val json = JSONObject(text)
        edit {
            // optString gives an empty string when host is absent, and that is written as is;
            // decode later turns it back into the default.
            writeValue(this,hostSetting,json.optString("host"))
            //设置heartbeatInterval最小值为5秒
            json.optInt("heartbeatInterval").also {
                // Example: a missing heartbeatInterval makes optInt return 0, which is stored as
                // 5, while 30 is stored unchanged.
                writeValue(this,heartbeatIntervalSetting,if (it<5) 5 else it)
            }

            writeValue(this,needStopSetting,json.optBoolean("needStop"))
            writeValue(this,needStopHeartbeatSetting,json.optBoolean("needStopHeartbeat"))

            writeValue(this,ignoreCodeLogSetting,json.optBoolean("ignoreCodeLog"))
            writeValue(this,onlyWifiSetting,json.optBoolean("onlyWifi"))

            // Unlike heartbeatInterval, a missing field here is stored as 0 rather than the
            // default.
            json.optInt("logFileMaxSize").also {
                writeValue(this,logFileMaxSizeSetting,it)
            }
            json.optInt("logFileValidTimeInterval").also {
                writeValue(this,logFileValidTimeIntervalSetting,it)
            }

        }
    } catch (e: Exception) {
        // Malformed JSON fails in the JSONObject constructor before edit runs, so it is only
        // logged and nothing is written.
        ThanosSelfLog.error { e.message }
    }
}
