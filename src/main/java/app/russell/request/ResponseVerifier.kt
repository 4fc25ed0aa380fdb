/*
 * Turns server responses into Either values: a present error code yields Left with a
 * RussellException, and otherwise the response passes through as Right.
 */
@file:JvmName("ResponseVerifier")

package app.russell.request

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.RussellException

/**
 * 验证 response
 */
fun <A : BaseResponse> A.verify(): Either<RussellException, A> {
    return if (code != null) { // 是错误业务码
        Left(RussellException(code, error))
    } else {
        Right(this)
    }
}

/**
 * 验证 map response
 */
fun Map<String, Any>.verifyMap(): Either<RussellException, Map<String, Any>> {
    return if (this["code"] != null) { // 是错误业务码
        // For example, {"code": 401, "error": "x"} gives RussellException("401", "x"), and a
        // missing error gives null.
        Left(RussellException(this["code"].toString(), this["error"]?.toString()))
    } else {
        Right(this)
    }
}
