/*
 * Supplies a response callback that ignores every response it receives.
 */
package com.liulishuo.russell.okhttp3

import okhttp3.Response

internal object DefaultOnResponse : (Response) -> Unit {

    override fun invoke(resp: Response) {}

}
