/*
 * Handles Flutter's "luckyDrawResult" call by storing false under the "sp.bool.luck_bag" key on
 * the account instance, then replying null.
 */
package com.liulishuo.flutter_center.channel.impl

import account.LcAccount
import com.liulishuo.center.model.ActBankRecordModel
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import io.flutter.plugin.common.MethodChannel

class LuckyBagBridge(methodChannel: MethodChannel) : FlutterMethodBridge(methodChannel) {

    companion object {
        const val BRIDGE_NAME = "com.laix.lingochamp/luckybag"
    }

    @FlutterFunction(name = "luckyDrawResult")
    fun luckyDrawResult(result: MethodChannel.Result, record: ActBankRecordModel) {
        // Stored before the reply, so the flag is written by the time Flutter receives success.
        LcAccount.instance.put("sp.bool.luck_bag", false)
        result.success(null)
    }
}
