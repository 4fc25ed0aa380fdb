/*
 * Presents an authentication response map as typed, nullable properties. The class implements
 * WPrism<Unit, Map<String, *>> by handing every prism call to the store it is given. Each property
 * is a delegate built by JsonFields.jsonField from a Json type tag, this object and the property's
 * own reference. The secondary constructor lets callers start from a plain map instead of a prism.
 */
package com.liulishuo.russell

import androidx.annotation.Keep
import com.liulishuo.russell.internal.optics.PrismFactory
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields

/**
 * Keep tells code shrinking not to remove or rename this class, whose fields are bound through
 * property references.
 */
@Keep
class JsonAuthenicationResult(store: WPrism<Unit, Map<String, *>>) :
    WPrism<Unit, Map<String, *>> by store {
  /**
   * PrismFactory.fromValue wraps the plain map, so both constructors end with a store to delegate
   * to.
   */
  constructor(map: Map<String, *>) : this(PrismFactory.fromValue(map))

  val accessToken: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::accessToken)

  val refreshToken: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::refreshToken)

  val expiresAtSec: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::expiresAtSec)

  val nick: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::nick)

  val avatar: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::avatar)

  val login: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::login)

  /**
   * The two expiry fields differ: expiresInSec uses the Num tag and is typed Number, while
   * expiresAtSec is a String.
   */
  val expiresInSec: Number? by JsonFields.jsonField(Json.Num, this, JsonAuthenicationResult::expiresInSec)

  val id: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::id)

  val mobile: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::mobile)

  val appId: String? by JsonFields.jsonField(Json.Str, this, JsonAuthenicationResult::appId)

  val pwdExist: Boolean? by JsonFields.jsonField(Json.Bool, this, JsonAuthenicationResult::pwdExist)

  val isNewRegister: Boolean? by JsonFields.jsonField(Json.Bool, this, JsonAuthenicationResult::isNewRegister)

  val securityMessage: String? by JsonFields.jsonField(
    Json.Str,
    this,
    JsonAuthenicationResult::securityMessage
  )
}
