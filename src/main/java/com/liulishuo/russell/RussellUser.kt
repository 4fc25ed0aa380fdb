/*
 * Models a user as a JSON-style map and fetches it from the server. RussellUser and its nested
 * scopes each wrap a WPrism over a string-keyed map. Their properties read and write named fields
 * through Json delegates, and nested objects such as user, profile and birthDate come back as new
 * scope instances built over the matching sub-object. The companion is a step processor that sends
 * a GET request, verifies the returned map and passes either a RussellUser or the failure to the
 * callback.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.OptionF
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.optics.PrismFactory
import com.liulishuo.russell.internal.optics.WPrism
import com.liulishuo.russell.internal.optics.getValue
import com.liulishuo.russell.internal.optics.json.Json
import com.liulishuo.russell.internal.optics.json.JsonFields.provideDelegate
import com.liulishuo.russell.internal.optics.mapIso
import com.liulishuo.russell.internal.optics.phantomPair
import com.liulishuo.russell.internal.optics.setValue
import com.liulishuo.russell.network.BaseResponse
import app.russell.request.RequestExecutor
import app.russell.request.verifyMap

/**
 * User represents a user of the system, backed by its JSON fields.
 */
@Keep
class RussellUser(
    store: WPrism<Unit, Map<String, *>> = PrismFactory.fromValue(null),
    val changes: WPrism<Unit, Map<String, *>> = PrismFactory.fromValue(
            null))
  : WPrism<Unit, Map<String, *>> by (store phantomPair changes) {

  /**
   * Wraps a plain decoded map, such as a server response, and leaves changes at its default prism.
   */
  constructor(map: Map<String, *>) : this(PrismFactory.fromValue(map))

  /**
   * Built from the nested object for this key through the UserScope constructor; profile below is
   * built the same way.
   */
  val user: UserScope by (Json.Obj to ::UserScope)
  val profile: ProfileScope by (Json.Obj to ::ProfileScope)

  @Keep
  class UserScope private constructor(store: WPrism<Unit, Map<String, *>>,
      val changes: WPrism<Unit, Map<String, *>>)
    : WPrism<Unit, Map<String, *>> by (store phantomPair changes) {

    // The primary constructor is private, so callers supply only the store and each scope starts
    // with a fresh changes prism.
    constructor(store: WPrism<Unit, Map<String, *>> = PrismFactory.fromValue(null)) : this(store, PrismFactory.fromValue(null))

    val id: String? by Json.Str
    val login: String? by Json.Str
    var nick: String? by Json.Str
    var avatar: String? by Json.Str
    // Reading passes the stored string through Gender's companion, so an unrecognised value
    // becomes Unknown; writing stores the raw string, so Female is written as FEMALE.
    var gender: Gender? by Json.Str.mapIso(OptionF.map(Gender), { it?.raw })
    val createdAtUsec: String? by Json.Str
    val isDeleted: Boolean? by Json.Bool
    val pwdExist: Boolean? by Json.Bool
  }

  @Keep
  class ProfileScope private constructor(store: WPrism<Unit, Map<String, *>>,
      val changes: WPrism<Unit, Map<String, *>>)
    : WPrism<Unit, Map<String, *>> by (store phantomPair changes) {

    constructor(store: WPrism<Unit, Map<String, *>> = PrismFactory.fromValue(null)) : this(store, PrismFactory.fromValue(null))

    var profession: String? by Json.Str
    val email: String? by Json.Str
    val maskedMobile: String? by Json.Str
    val puppetMobile: String? by Json.Str

    val oauthAccounts: List<*>? by Json.Arr

    val birthDate: Date by (Json.Obj to ::Date)

    /**
     * Recomputed on every access, so each account getter below rebuilds it. Entries that are not
     * maps are dropped, and the result is null when oauthAccounts is absent.
     */
    private val oauthAccountSequence: Sequence<OAuthAccount>? get() =
      oauthAccounts?.asSequence()
          ?.filterIsInstance<Map<String, Any>>()
          ?.map(::OAuthAccount)
  
    /**
     * Gives the first account whose provider is exactly QQ and ignores any later duplicates. It is
     * null when nothing matches or there is no list.
     */
    val qqAccount: OAuthAccount? get() =
      oauthAccountSequence?.firstOrNull { it.provider == "QQ" }
    
    val wechatAccount: OAuthAccount? get() =
      oauthAccountSequence?.firstOrNull { it.provider == "WECHAT" }
    
    val weiboAccount: OAuthAccount? get() =
      oauthAccountSequence?.firstOrNull { it.provider == "WEIBO" }
  }

  @Keep
  sealed class Gender(val raw: String) {

    @Keep
    object Male : Gender("MALE")
    
    @Keep
    object Female : Gender("FEMALE")
    
    @Keep
    object Unknown : Gender("UNKNOWN")
    override fun toString(): String = raw

    /** Resolves a raw value to its gender, falling back to [Unknown]. */
    companion object : (String) -> Gender {
      /**
       * Matches raw exactly, including case: MALE gives Male, while male gives Unknown.
       */
      override fun invoke(raw: String): Gender =
          listOf(Male, Female, Unknown).firstOrNull { it.raw == raw } ?: Unknown
    }
  }

  /**
   * Unlike the scopes, it delegates straight to its store with no changes pair, and all its fields
   * are read-only.
   */
  class OAuthAccount(private val store: WPrism<Unit, Map<String, *>>)
      : WPrism<Unit, Map<String, *>> by store {
    constructor(map: Map<String, *>) : this(PrismFactory.fromValue(map))

    val provider: String? by Json.Str
    val uid: String? by Json.Str
    val openid: String? by Json.Str
    val nick: String? by Json.Str
    val avatar: String? by Json.Str
  }

  @Keep
  class Date private constructor(store: WPrism<Unit, Map<String, *>>,
      val changes: WPrism<Unit, Map<String, *>>)
    : WPrism<Unit, Map<String, *>> by (store phantomPair changes) {

    constructor(store: WPrism<Unit, Map<String, *>> = PrismFactory.fromValue(null)) : this(store, PrismFactory.fromValue(null))

    var year: Number? by Json.Num
    var month: Number? by Json.Num
    var day: Number? by Json.Num
  }

  object Update {
    @Keep
    class Response : BaseResponse()
  }

  companion object Companion : StepProcessor<Unit, RussellUser>() {
    object GetUserProcessor : Step {
      override fun toString(): String = "Processor for GetUser"
    }

    override val tag: Step get() = GetUserProcessor
    /**
     * Read once when the companion is initialised; the request URL is baseURL followed by this
     * path.
     */
    val api = AuthPaths.INSTANCE.userPath

    /**
     * Fetches the user's information.
     */
    override fun AuthContext.invoke(@Suppress("UNUSED_PARAMETER") input: Unit, android: Context,
        callback: (Either<Throwable, RussellUser>) -> Unit): () -> Unit {

      val path = api
      // A Left passes through unchanged. A successful map must also pass verifyMap before it is
      // wrapped in a RussellUser; if verification fails, its Left reaches the callback instead.
      val onResponse: (Either<Throwable, Map<String, *>>) -> Unit = { response ->
        val verified = when (response) {
          is Left -> response
          is Right -> (response.value as Map<String, Any>).verifyMap()
        }
        callback(when (verified) {
          is Right -> Right(RussellUser(verified.value))
          is Left -> verified
        })
      }
      val queries = emptyMap<String, String>()
      val headers = emptyMap<String, String>()
      val disposable = DisposableList()
      // Sends a GET with no queries, headers or body and asks for the response as a Map. The
      // network handle is stored in the list that is returned to the caller.
      disposable.add(network.execute(
          RequestExecutor.Params("GET", baseURL + path, queries, headers, null, Map::class.java),
          android) {
        // results arriving after disposal are dropped
        @Suppress("UNCHECKED_CAST")
        if (!disposable.isDisposed) onResponse(it as Either<Throwable, Map<String, *>>)
      })
      // The caller invokes this to cancel the step, and from then on the isDisposed check stops
      // any late response.
      return disposable
    }
  }
}
