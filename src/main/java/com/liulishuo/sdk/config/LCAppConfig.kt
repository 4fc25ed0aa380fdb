/*
 * Sets up a remote app-config client for the "grape" project, settles which deployment environment
 * the app runs against, and turns that config into service base URLs, web page URLs with query
 * parameters, numeric and string extras, and per-environment keys. initialize must run before
 * anything else here, because every other member reads AppConfig.getRoot() or
 * AppConfig.internalEnv, and those only hold data once AppConfig.initialize has run. Config text
 * comes from remoteConfigFetcher over HTTP. isTestEnvironment, computed from the stored
 * environment name, decides URL schemes in Host and which key getter SecretConfig returns. ApiUrls
 * fixes its site prefix once per process, from the time zone or a weighted random draw.
 */
package com.liulishuo.sdk.config

import android.app.Application
import android.util.Log
import app.config3.AppConfig2
import com.liulishuo.appconfig.core.AppConfig
import com.liulishuo.appconfig.core.ConfigListener
import com.liulishuo.appconfig.core.ConfigSource
import com.liulishuo.pellelix.language.LCLanguage
import java.io.IOException
import java.util.TimeZone
import app.keys.AppKeys
import kotlin.random.Random
import okhttp3.OkHttpClient
import okhttp3.Request
import app.util2.isAmerica

object LCAppConfig {

  /**
   * onLoaded runs only from the listener added at the end, so it can be null when the caller needs
   * no notice.
   */
  fun initialize(application: Application, onLoaded: (() -> Unit)?) {
    val configuration =
      AppConfig.Configuration(application, "grape")
        .setDataSource(remoteConfigFetcher)
        .setRemote(false)
        .setPreload(AppConfig2.isDebugMode)
    AppConfig.initialize(configuration)
    // This read has to follow AppConfig.initialize, since internalEnv is what the initialized
    // store has kept from earlier launches.
    var environmentName = AppConfig.internalEnv.environmentName
    // With no stored name, the build's productionName picks one: stagingEnv maps to "develop",
    // betaEnv to "beta", and anything unknown falls back to "production". Writing it back means
    // later launches reuse this choice and skip the mapping.
    if (environmentName == null) {
      environmentName =
        when (AppConfig2.productionName) {
          AppConfig2.stagingEnv -> AppEnv.DEVELOP.envName
          AppConfig2.betaEnv -> AppEnv.BETA.envName
          AppConfig2.productionEnv -> AppEnv.PRODUCTION.envName
          else -> AppEnv.PRODUCTION.envName
        }
      AppConfig.internalEnv.environmentName = environmentName
    }
    AppConfig.switchEnvironment(environmentName)
    AppConfig.addOnAppConfigLoadedListener(
      object : ConfigListener {
        override fun onFlagChanged(environment: String, completed: Boolean) {
          logDebug("load remote config $completed")
          // environmentName here is the local captured above, not the object property. The
          // callback fires only when the reported environment differs from the one chosen at
          // startup; the completed flag is just logged.
          if (environmentName != environment) {
            onLoaded?.invoke()
          }
        }
      }
    )
  }

  private val remoteConfigFetcher: ConfigSource =
    object : ConfigSource() {
      @Throws(IOException::class)
      override fun fetch(environmentName: String, project: String): String? {
        // A new client is built on every fetch, and execute() blocks the calling thread until the
        // response arrives.
        val client = OkHttpClient.Builder().build()
        val request =
          Request.Builder().url("https://app-config.llscdn.com/$project/$environmentName").get().build()
        val call = client.newCall(request)
        // use closes the response on both branches. A non-2xx status gives null instead of
        // throwing, while an IOException from execute() reaches the caller.
        return call.execute().use { response ->
          if (response.isSuccessful) {
            logDebug("success response:$response")
            response.body()?.string()
          } else {
            logDebug("fail response:$response")
            null
          }
        }
      }
    }

  /**
   * Nothing is written to logcat unless AppConfig2.isDebugMode is set.
   */
  private fun logDebug(msg: String) {
    if (AppConfig2.isDebugMode) {
      Log.d("LCAppConfig", msg)
    }
  }

  val environmentName: String?
    get() = AppConfig.internalEnv.environmentName

  /**
   * Each constant builds its URL from the named api base in the root config, read again on every
   * call so that an environment switch shows at once.
   */
  enum class Host {
    MAIN {
      override fun url(): String {
        return "${AppConfig.getRoot().getApiBase("main")?.let { addTrailingSlash(it) }}api/"
      }
    },
    LLSPAY {
      override fun url(): String {
        return AppConfig.getRoot().getApiBase("llsPay")?.let { addTrailingSlash(it) }.toString()
      }
    },
    CACHE {
      override fun url(): String {
        return AppConfig.getRoot().getApiBase("cache")?.let { addTrailingSlash(it) }.toString()
      }
    },
    PUSH {
      override fun url(): String {
        return if (isTestEnvironment) {
          "http://${AppConfig.getRoot().getApiBase("push")?.let { addTrailingSlash(it) }}api/v1"
        } else {
          "https://${AppConfig.getRoot().getApiBase("push")?.let { addTrailingSlash(it) }}api/v1"
        }
      }
    },
    UMS {
      override fun url(): String {
        return "${AppConfig.getRoot().getApiBase("event")?.let { addTrailingSlash(it) }}api/pub/configs/" +
          "data_collect"
      }
    },
    SHARE {
      override fun url(): String {
        // Shares MAIN's base and its "api/" suffix.
        return MAIN.url()
      }
    },
    ACCOUNT {
      override fun url(): String {
        return AppConfig.getRoot().getApiBase("account")?.let { addTrailingSlash(it) }.toString()
      }
    },
    WEB_CACHE {
      override fun url(): String {
        // Unlike most hosts, WEB_CACHE and ALIX return the base as it is, with no trailing slash
        // added.
        return AppConfig.getRoot().getApiBase("webCache").toString()
      }
    },
    ALIX {
      override fun url(): String {
        return AppConfig.getRoot().getApiBase("alix").toString()
      }
    },
    ALIX_TOKYO {
      override fun url(): String {
        return "${AppConfig.getRoot().getApiBase("alixTokyo")?.let { addTrailingSlash(it) }}api/"
      }
    },
    UTC_TIME {
      override fun url(): String {
        // Uses the main base without a trailing slash or "api/" path, and picks the scheme by
        // environment just as PUSH does.
        return if (isTestEnvironment) {
          "http://${AppConfig.getRoot().getApiBase("main")}"
        } else {
          "https://${AppConfig.getRoot().getApiBase("main")}"
        }
      }
    };

    abstract fun url(): String
  }

  /**
   * envName strings are what AppConfig stores and compares, so initialize and isTestEnvironment
   * both rely on them.
   */
  enum class AppEnv(var envName: String) {
    FEATURE("feature"),
    DEVELOP("develop"),
    STAGING("staging"),
    BETA("beta"),
    PRODUCTION("production");
  }

  object ApiUrls {
    // Must be initialized before sitePrefix, which reads it through pickAlixVariant().
    private var alixVariant = ""
    /**
     * Evaluated once, when ApiUrls is first touched. Any time zone id containing "America" always
     * gets "alixGlobal" and skips the random draw.
     */
    private val sitePrefix =
      if (TimeZone.getDefault().id.contains("America")) "alixGlobal" else pickAlixVariant()
    /**
     * Also fixed at first use. It picks the hybrid web route group for libraUrl and libraReportUrl
     * by the same time zone test.
     */
    private val hybridPrefix =
      if (TimeZone.getDefault().id.contains("America")) "hybridStatic" else "hybridLlssite"

    private fun resolveUrl(url: String, queryParameterGenerator: Map<String, String?>? = null): String {
      // Root leaves out a null value, as a missing one.
      @Suppress("UNCHECKED_CAST")
      return AppConfig.getRoot().resolveWebRoute(url, queryParameterGenerator as Map<String, String>?) ?: ""
    }

    /**
     * Caches the draw in alixVariant, so later calls return the same variant for the rest of the
     * process.
     */
    private fun pickAlixVariant(): String {
      if (alixVariant.isEmpty()) {
        // nextInt(101) yields 0..100. With alixRate 30, draws 31..100 give "alix" and 0..30 give
        // "alixDynamic". With alixRate 0 (the key is missing), only a draw of 0 gives
        // "alixDynamic".
        alixVariant = if (Random.nextInt(101) > AlixConfig.alixRate) "alix" else "alixDynamic"
      }
      return alixVariant
    }

    val termsOfUseUrl: String
      get() = resolveUrl("officialSite.termsOfUse")

    val trialLessonListUrl: String
      get() = resolveUrl("$sitePrefix.trial.lessonlist")

    fun getBeLessonUrl(
      lessonId: String,
      userSessionId: String?,
      userStatus: String?,
      needReport: Boolean?,
      recommendFinished: Boolean?,
    ): String {
      // Empty session or status strings are left out. skipReport is "1" for true, "0" for false
      // and omitted for null, while recommendFinished is always sent and null counts as "0". For
      // example, ("7", null, "", null, null) gives {id=7, recommendFinished=0}.
      val map = mutableMapOf("id" to lessonId)
      if (userSessionId?.isNotEmpty() == true) {
        map.put("userSessionId", userSessionId)
      }
      if (userStatus?.isNotEmpty() == true) {
        map.put("userStatus", userStatus)
      }
      if (needReport != null) {
        if (needReport) {
          map.put("skipReport", "1")
        } else {
          map.put("skipReport", "0")
        }
      }
      map.put("recommendFinished", if (recommendFinished == true) "1" else "0")
      return resolveUrl("$sitePrefix.beLesson", map)
    }

    fun getLessonUrl(
      lessonId: String,
      userSessionId: String?,
      userStatus: String?,
      needReport: Boolean?,
      recommendFinished: Boolean?,
    ): String {
      // Builds the same parameters as getBeLessonUrl but resolves the "lesson" route instead of
      // "beLesson".
      val map = mutableMapOf("id" to lessonId)
      if (userSessionId?.isNotEmpty() == true) {
        map.put("userSessionId", userSessionId)
      }
      if (userStatus?.isNotEmpty() == true) {
        map.put("userStatus", userStatus)
      }
      if (needReport != null) {
        if (needReport) {
          map.put("skipReport", "1")
        } else {
          map.put("skipReport", "0")
        }
      }
      map.put("recommendFinished", if (recommendFinished == true) "1" else "0")
      return resolveUrl("$sitePrefix.lesson", map)
    }

    val alphaLessonListUrl: String
      get() = resolveUrl("$sitePrefix.alpha.lessonlist")

    fun getShareEverydaySentenceUrl(
      login: String,
      shareId: String,
      fromSource: String,
      coverUrl: String,
    ): String {
      return resolveUrl(
        "videoShare.everydayEnglishSentence",
        mutableMapOf(
          "lingoChamp_login" to login,
          "shareId" to shareId,
          "from_source" to fromSource,
          "coverUrl" to coverUrl,
        ),
      )
    }

    val trialGuestLessonUrl: String
      get() = resolveUrl("$sitePrefix.trial.guestLesson")

    val libraUrl: String
      get() = resolveUrl("$hybridPrefix.libra")

    val libraReportUrl: String
      get() = resolveUrl("$hybridPrefix.libraReport")

    val mainLessonListUrl: String
      get() = resolveUrl("$sitePrefix.main.lessonlist")

    val wwwUrl: String
      get() = resolveUrl("officialSite.www")

    val ptEntryUrl: String
      get() = resolveUrl("officialSite.ptEntry")

    val userReferUrl: String
      get() {
        val zone = TimeZone.getDefault()
        // lang follows the current app locale, and the other entries are fixed display settings
        // for the page.
        val map: Map<String, String?> =
          mutableMapOf(
            "lang" to LCLanguage.getLocale(),
            "webviewFitMode" to "immersion",
            "navigationStyle" to "dark",
            "bgColor" to "ffffff",
            "enterFrom" to "pt",
          )
        // An American time zone selects the US route, and every other zone selects the Asia route.
        return (if (zone.isAmerica()) resolveUrl("userReferH5.US", map) else resolveUrl("userReferH5.Asia", map)).orEmpty()
      }

    val policyUrl: String
      get() = resolveUrl("officialSite.policy")

    val productDetailsUrl: String
      get() = resolveUrl("officialSite.productDetails")

    val dailyCheckinUrl: String
      get() = resolveUrl("scholarShip.dailyCheckin")

    val rule100Url: String
      get() {
        // lang is read at each access, so a locale change shows up in the next URL.
        return resolveUrl(
          "scholarShip.rule100",
          mutableMapOf("source" to "android", "lang" to LCLanguage.getLocale()),
        )
      }

    fun getCalendarUrl(
      login: String,
      shareId: String,
      fromSource: String,
      redirectUrl: String? = null,
    ): String {
      val map: MutableMap<String, String?> =
        mutableMapOf(
          "lingoChamp_login" to login,
          "shareId" to shareId,
          "from_source" to fromSource,
        )
      // redirect_url is added only when it is non-null and non-empty. The same rule holds in the
      // other share builders below.
      if (!redirectUrl.isNullOrEmpty()) {
        map.put("redirect_url", redirectUrl)
      }
      return resolveUrl("scholarShip.calendar", map).orEmpty()
    }

    fun getAIMateShareUrl(
      login: String,
      redirectUrl: String?,
      channel: String,
      studyLanguage: String,
    ): String {
      val map: MutableMap<String, String?> =
        mutableMapOf(
          "lingoChamp_login" to login,
          "from_source" to channel,
          "study_language" to studyLanguage,
        )
      if (!redirectUrl.isNullOrEmpty()) {
        map.put("redirect_url", redirectUrl)
      }
      return resolveUrl("shares.AIMate", map).orEmpty()
    }

    fun getCheckinShareUrl(
      login: String,
      shareId: String,
      fromSource: String,
      redirectUrl: String? = null,
    ): String {
      val map: MutableMap<String, String?> =
        mutableMapOf(
          "lingoChamp_login" to login,
          "shareId" to shareId,
          "from_source" to fromSource,
        )
      if (!redirectUrl.isNullOrEmpty()) {
        map.put("redirect_url", redirectUrl)
      }
      return resolveUrl("shares.checkin", map).orEmpty()
    }

    fun getInviteFriendsUrl(
      login: String,
      redirectUrl: String?,
      channel: String,
    ): String {
      val map: MutableMap<String, String?> =
        mutableMapOf("lingoChamp_login" to login, "from_source" to channel)
      if (!redirectUrl.isNullOrEmpty()) {
        map.put("redirect_url", redirectUrl)
      }
      return resolveUrl("sharesV2.inviteFriends", map).orEmpty()
    }

    fun getScholarshipDailyUrl(login: String, shareId: String, fromSource: String): String {
      // All three parameters are always sent, with no empty-value filtering.
      return resolveUrl(
        "sharesV2.scholarshipDaily",
        mapOf("shareId" to shareId, "lingoChamp_login" to login, "from_source" to fromSource),
      )
    }

    fun getStudyDailyUrl(login: String, shareId: String, fromSource: String): String {
      return resolveUrl(
        "sharesV2.studyDaily",
        mapOf("shareId" to shareId, "lingoChamp_login" to login, "from_source" to fromSource),
      )
    }

    /**
     * Sends no from_source, unlike the other sharesV2 builders.
     */
    fun getPronReportUrl(login: String, shareId: String): String {
      return resolveUrl(
        "sharesV2.pronReport",
        mapOf("shareId" to shareId, "lingoChamp_login" to login),
      )
    }

    fun getVideoWorkUrl(
      login: String,
      shareId: String,
      fromSource: String,
      redirectUrl: String?,
    ): String {
      val map: MutableMap<String, String?> =
        mutableMapOf(
          "lingoChamp_login" to login,
          "shareId" to shareId,
          "from_source" to fromSource,
        )
      if (!redirectUrl.isNullOrEmpty()) {
        map.put("redirect_url", redirectUrl)
      }
      return resolveUrl("videoShares.videoWork", map).orEmpty()
    }
  }

  object AlixConfig {
    /**
     * Returns any extra as text, so numbers come back in their toString form.
     */
    fun getConfigString(key: String): String? {
      return AppConfig.getRoot().extra(key)?.toString()
    }

    val miniProgramId: String?
      get() = AppConfig.getRoot().extra("miniProgramId")?.toString()

    val miniProgramPath: String?
      get() = AppConfig.getRoot().extra("miniProgramPath")?.toString()

    /**
     * Takes any Number, while the counters below expect a Double.
     */
    val miniProgramType: Int
      get() = (AppConfig.getRoot().extra("miniProgramType") as Number).toInt()

    val scholarShipAcquireLink: String?
      get() = AppConfig.getRoot().extra("scholarShipAcquireLink")?.toString()

    /**
     * Falls back to 50 when the extra is absent, and a value of 80.0 gives 80.
     */
    val deMaxCountPerTime: Int
      get() = (AppConfig.getRoot().extra("DEMaxCountPerTime") as Double?)?.toInt() ?: 50

    /**
     * Falls back to 10 when the extra is absent.
     */
    val deCountPerTime: Int
      get() = (AppConfig.getRoot().extra("DECountPerTime") as Double?)?.toInt() ?: 10

    // Stored as a fraction; converted to a percentage.
    val alixRate: Int
      get() = ((AppConfig.getRoot().extra("alixRate") as Double?)?.times(100))?.toInt() ?: 0
  }

  val isTestEnvironment: Boolean
    get() {
      // Only feature, develop and staging count as test. Beta, production and a null name do not.
      val env = environmentName
      return AppEnv.FEATURE.envName == env || AppEnv.DEVELOP.envName == env ||
        AppEnv.STAGING.envName == env
    }

  /**
   * In test environments each pair returns its first key getter. wxAppId and xhsAppId do not
   * depend on the environment.
   */
  object SecretConfig {
    val poolId: String
      get() = if (isTestEnvironment) AppKeys.getKeyA() else AppKeys.getKeyB()

    val thanosSecret: String
      get() = if (isTestEnvironment) AppKeys.getKeyC() else AppKeys.getKeyD()

    val umsPwd: String
      get() = if (isTestEnvironment) AppKeys.getKeyE() else AppKeys.getKeyF()

    val wxAppId: String
      get() = AppKeys.getKeyG()

    val xhsAppId: String
      get() = AppKeys.getKeyH()
  }

  /**
   * Leaves "a/b/" unchanged and turns "a/b" into "a/b/".
   */
  private fun addTrailingSlash(url: String): String {
    return if (url.endsWith("/")) {
      url
    } else {
      "$url/"
    }
  }
}
