/*
 * Builds tagged loggers on top of a file-wide logger, and masks phone numbers for display. Masking
 * strips the region code and replaces up to four digits before the last four with asterisks.
 */
package com.liulishuo.russell.ui

private var logger: (String, String) -> Unit = NoOpLogger
internal fun tagLogger(tag: String): (String) -> Unit {
  // The logger in place now is captured, later changes do not affect the returned function
  return logger.let { log ->
    { message: String ->
      log(tag, message)
    }
  }
}

public fun maskPhone(phone: String): String {
  return maskPhoneNumber(phone)
}

private fun maskPhoneNumber(phone: String) : String {
  // Example: "+8613812345678" becomes "8613812345678". If a region code of 86 is the first code in
  // RegionCodes.all() that prefixes it, the rest is "13812345678".
  val phoneWithCode = phone.takeIf { it.startsWith("+") }?.substring(1) ?: phone
  val phoneCode = RegionCodes.all().find { phoneWithCode.startsWith(it.phoneCode.toString()) }
  val phoneNumber = phoneCode?.let { phone ->
    phoneWithCode.substring(phone.phoneCode.toString().length)
  } ?: phoneWithCode

  // Example: an 11-digit rest gives a start of 7 and an end of 3. Digits 3 to 6 become "****", so
  // the result is "+86 138****5678". A 5-digit rest gives "*2345".
  val phoneNumberStart = maxOf(phoneNumber.length - 4, 0)
  val phoneNumberEnd = maxOf(phoneNumberStart - 4, 0)

  val codePart = phoneCode?.let { "+${it.phoneCode} " } ?: ""
  val colorfulPhoneNumber = codePart + phoneNumber.replaceRange(
      phoneNumberEnd until phoneNumberStart,
      "*".repeat(phoneNumberStart-phoneNumberEnd))

  return colorfulPhoneNumber
}
