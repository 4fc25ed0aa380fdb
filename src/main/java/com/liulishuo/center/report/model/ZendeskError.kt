/*
 * Exception with a code and optional reason; detail becomes its message.
 */
package com.liulishuo.center.report.model

class ZendeskError(var errorCode: String, var reason: String?, var detail: String?): Exception(detail) {
}
