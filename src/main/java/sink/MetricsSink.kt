package sink

import thanos.OSType

/**
 * Takes over a client log before it is posted to Thanos; write returns true when it accepted the log.
 */
interface MetricsSink {
    fun write(
        appId: String,
        deviceId: String,
        appVersion: String,
        osType: OSType,
        osVersion: String,
        device: String,
        userId: String,
        level: Int,
        content: String,
        tmGmtOff: Int,
        line: Int,
        tag: String,
        filename: String,
        funcName: String
    ): Boolean
}
