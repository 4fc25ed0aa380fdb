/*
 * Maps each routable deep-link address to a handler that opens the matching screen, mostly through
 * AppNavigator plugins. A caller picks an entry and calls route with the link's query parameters
 * and original Uri. route checks the study languages, then runs that entry's onRoute, or
 * onLanguageNotSupport, which by default wakes the app instead. Many handlers first call
 * openHomePageIfNeeded so home is launched when the router activity is the only thing running. The
 * shared state read here is ActivityTracker's activity count and last visible activity, plus the
 * user's study language from UserHelper.
 */
package com.liulishuo.center.router

import android.content.Intent
import android.net.Uri
import app.appcontext.AppContext
import app.content.UrlHolder
import app.lifecycle.ActivityTracker
import logging.AppLogger
import navigation.AppNavigator
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.model.StudyPlanEntranceFrom
import com.liulishuo.center.utils.PresaleEntrance
import com.liulishuo.center.utils.toJsonString
import com.liulishuo.center.utils.toMap
import com.liulishuo.ui.fragment.BaseActivity
import org.greenrobot.eventbus.EventBus

/**
 * 可路由的链接：[uri] 为链接地址，[languages] 为支持的学习语言
 */
enum class LingochampLink(val uri: String, val type: Int, val languages: List<LinkLanguage>) {

  /**
   * Opens home if needed, then the PT report, with enter_from defaulting to "unknown".
   */
  PtLandingPage("grape://navigate/pt_entrance", 2, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      AppNavigator.getPtPlugin().openPtReport(AppContext.getContext(), params["enter_from"] ?: "unknown")
    }
  },

  PresalePage("grape://navigate/pre_sale_page", 3, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      // Looks up the entrance type by an exact, case-sensitive match of entrance_type against
      // entry names. A missing value or an unmatched spelling makes first throw, and the catch
      // falls back to POPUP.
      val entranceType = try {
        EntranceType.values().first { it.name == params["entrance_type"] }
      } catch (e: Exception) {
        EntranceType.POPUP
      }
      // Passes the whole original link string along with the optional url parameter.
      PresaleEntrance(AppContext.getContext(), entranceType, params["url"]).openAppLink(originUri.toString())
    }
  },

  HelpCenter("grape://navigate/help_center", 6, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      AppNavigator.getMinePlugin().openHelpPage(AppContext.getContext())
    }
  },

  WebView("grape://navigate/webview", 7, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      // Without a url parameter only the home check runs and no web view is opened.
      params["url"]?.let { AppNavigator.getWebPlugin().launchWebView(AppContext.getContext(), it) }
    }
  },

  HomeLearn("grape://navigate/home/learn", 9, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // Launches home directly, without the openHomePageIfNeeded checks, and passes the url
      // parameter as the target route, which may be null.
      AppNavigator.getHomePlugin().launchHomeActivity(AppContext.getContext(), targetRoute = params["url"])
    }
  },

  WakeUp("grape://navigate/wakeup", 10, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      wakeUpApp()
    }

    // Overrides the default fallback so this link still wakes the app when the language checks
    // fail, logging the resolved language list as a warning.
    override fun onLanguageNotSupport(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      wakeUpApp()
      AppLogger.w("Router", "Wake up must be support full language, current language is $language")
    }
  },

  VideoCourseDetail("grape://navigate/video_course/detail", 11, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      // Home is handled before the course_id check, so a link without course_id can still land on
      // home but plays nothing.
      val courseId = params["course_id"] ?: return
      AppNavigator.getVideoCoursePlugin().openVideoPlayer(
          AppContext.getContext(),
          courseId,
          "h5",
          params["topic_name"],
          params["level_id"]
      )
    }
  },

  VideoCourseLibrary("grape://navigate/video_course/library", 15, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      // The external library link passes false here, while InternalVideoCourseLibrary passes true
      // for the same call.
      AppNavigator.getVideoCoursePlugin().setVideoCourseVisible(AppContext.getContext(), false)
    }
  },
  FeedBack("grape://navigate/zendesk/send_feedback", 16, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
    mutableMapOf<String, String>().apply {
      put("category", "exampleapp")
      put("page_name", "push_notification")
      params["question_type"]?.let {
        put("question_type", it)
      }
    }
    }
  },
  Browser("grape://navigate/browser", 17, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      (params["url"] ?: return).let {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even if AppContext's context is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If no installed app can view the url, startActivity throws and the same url is opened in
        // the in-app web view instead.
        try {
          AppContext.getContext().startActivity(intent)
        } catch (e: Exception) {
          AppNavigator.getWebPlugin().launchWebView(AppContext.getContext(), it)
        }
      }
    }
  },
  MessageCenter("grape://navigate/message_center", 18, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // When home has to be opened, this link picks the page_me tab instead of the default
      // page_learn.
      openHomePageIfNeeded("page_me")
      AppNavigator.getMinePlugin().openFeedback(AppContext.getContext())
    }
  },
  VideoWork("grape://navigate/video_course/publish", 19, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // There is no home check here; a missing video_work_id ends routing with nothing opened.
      val videoWordId = params["video_work_id"] ?: return
      AppNavigator.getVideoCoursePlugin().openVideoReport(AppContext.getContext(), videoWordId)
    }
  },
  ScholarshipCalendar("grape://navigate/scholarship/calendar", 21, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      AppNavigator.getHomePlugin().refreshHome()
    }
  },
  CollectCommonEmail("grape://navigate/collect/common_email", 23, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(AppContext.getContext(), "/collect/email")
    }
  },
  AlixHomePage("grape://navigate/alix/home", 24, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // Only lesson_id, status and type are copied, each one only when present, so other query
      // parameters never reach the Flutter page.
      val alixParams = mutableMapOf<String, String>()
      params["lesson_id"]?.let {
        alixParams["lesson_id"] = it
      }

      params["status"]?.let {
        alixParams["status"] = it
      }

      params["type"]?.let {
        alixParams["type"] = it
      }
      openHomePageIfNeeded()
      val activity = ActivityTracker.findLastVisibleActivity()
      // The Flutter page needs a visible activity as its context; when there is none, nothing is
      // launched.
      if (activity != null) {
        AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(activity, LinkUrlBuilder.buildUrl("/alix/home", alixParams))
      }

    }
  },
  TopSelectList("grape://navigate/speak_course/top_select", 25, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
        AppNavigator.getDiscoverPlugin().refreshDiscover(AppContext.getContext())
    }
 },
  ChatHall("grape://navigate/chat_hall", 27, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // Opens the chat hall tab with source defaulting to "". If a url key exists, the target
      // route is a webview_page route that wraps that url; otherwise it is "chat_hall".
      AppNavigator.getHomePlugin().launchHomeActivity(AppContext.getContext(), "page_chat_hall", params["source"] ?: "", if(params.containsKey("url")){LinkUrlBuilder.buildUrl("webview_page",mapOf("url" to (params["url"]?: "")))}else{"chat_hall"})
    }
  },
  ChatChannel("grape://navigate/chat_channel", 29, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
        // A visible activity is required as the launch context; without one the link does nothing.
        val activity = ActivityTracker.findLastVisibleActivity() ?: return
        // With more than one tracked activity no tab is passed; with one or none the chat hall tab
        // is forced.
        val tabType = if (ActivityTracker.activityCount > 1) null else "page_chat_hall"
        // Works on a mutable copy of params, so the caller's map is untouched. All original keys
        // are forwarded to chat_room together with a rewritten join_options.
        AppNavigator.getHomePlugin().launchHomeActivity(activity, tabType, targetRoute = LinkUrlBuilder.buildUrl("chat_room", params.toMutableMap().apply {
          val map = mutableMapOf<String, Any?>()
          if(containsKey(KEY_JOIN_OPTIONS)){
            val joinOptionsJson = this[KEY_JOIN_OPTIONS]
            if (!joinOptionsJson.isNullOrBlank()) {
              // Entries from the join_options JSON go into the map first, so they win over the
              // top-level channel_type and core_user.
              joinOptionsJson.toMap().forEach {
                map[it.key] = it.value
              }
            }
          }
          // Example: with channel_type=voice and join_options holding channel_type text, the
          // result keeps text. With no join_options and channel_type=voice, the rebuilt
          // join_options holds channel_type voice.
          if(containsKey(KEY_CHANNEL_TYPE) && !this[KEY_CHANNEL_TYPE].isNullOrBlank() && !map.containsKey(KEY_CHANNEL_TYPE)){
            map[KEY_CHANNEL_TYPE] = this[KEY_CHANNEL_TYPE]
          }
          if(containsKey(KEY_CORE_USER) && !this[KEY_CORE_USER].isNullOrBlank() && !map.containsKey(KEY_CORE_USER)){
            map[KEY_CORE_USER] = this[KEY_CORE_USER]
          }
          // join_options is always written, even when the map is empty, and replaces the original
          // JSON string. Top-level channel_type and core_user also stay in the copy.
          put(KEY_JOIN_OPTIONS, map.toJsonString())
        }))
    }
  },
  ZendeskArticleDetail("grape://navigate/zendesk/article/detail", 29, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // A missing article_id or category_id becomes "0". There is no home check for this link.
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
              AppContext.getContext(),
              LinkUrlBuilder.buildUrl("/zendesk/article_detail", mapOf("article_id" to (params["article_id"] ?: "0"),
                      "category_id" to (params["category_id"] ?: "0")))
      )
    }
  },
  PcTrialHome("grape://navigate/pc/trial/home", 30, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      // trial_course_from defaults to "ADS" when the link leaves it out.
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
          AppContext.getContext(),
          LinkUrlBuilder.buildUrl("pc_trial_course_entrance", mapOf("trial_course_from" to (params["trial_course_from"] ?: "ADS")))
      )
    }
  },

  MilestoneDetail("grape://navigate/milestone/detail", 31, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      // The milestone and unit indexes default to "0", and source_from is always "push".
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
          AppContext.getContext(),
          LinkUrlBuilder.buildUrl("/milestone/detail", mapOf("milestone_index" to (params["milestone_index"] ?: "0"),
              "unit_index" to (params["unit_index"] ?: "0"),
              "source_from" to "push"))
      )
    }
  },

  LessonPreview("grape://navigate/lesson/preview", 32, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      // Every key is always sent. Missing ids become "", indexes become "0", flags become "false",
      // and the kinds and recommend_flag become "UNKNOWN"; source_from is fixed to "push".
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
          AppContext.getContext(),
          LinkUrlBuilder.buildUrl("lesson_preview", mapOf(
              "lesson_id" to (params["lesson_id"] ?: ""),
              "level_id" to (params["level_id"] ?: ""),
              "level_index" to (params["level_index"] ?: "0"),
              "unit_id" to (params["unit_id"] ?: ""),
              "unit_index" to (params["unit_index"] ?: "0"),
              "plan_kind" to ( params["plan_kind"] ?: "UNKNOWN"),
              "is_first_lesson_of_unit" to ( params["is_first_lesson_of_unit"] ?: "false"),
              "from_recommend" to (params["from_recommend"] ?: "false"),
              "today_finished" to (params["today_finished"] ?: "false"),
              "suggest_kind" to (params["suggest_kind"] ?: "UNKNOWN"),
              "recommend_flag" to (params["recommend_flag"] ?: "UNKNOWN"),
              "source_from" to "push"))
      )
    }
  },

  EveryDaySentence("grape://navigate/everyday_sentence/detail", 33, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      // The incoming day_key is forwarded under the key dayKey, or as "" when absent.
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
          AppContext.getContext(),
          LinkUrlBuilder.buildUrl(
              "everyday_sentence_detail", mapOf(
              "dayKey" to (params["day_key"] ?: ""),
              "source_from" to "push"
          )
          ))
    }
  },
  
  PurchaseSuccess("grape://navigate/purchase_success", 34, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // Posts the url (or "" when absent) on the default EventBus before waking. WakeUp.route then
      // ends in wakeUpApp on both of its branches, whatever the language result.
      EventBus.getDefault().post(UrlHolder(params["url"] ?: ""))
      WakeUp.route(params, originUri)
    }
  },
  
  ClubHome("grape://navigate/home/club", 35, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // No home check; the visible activity is the launch context, and the link does nothing if
      // there is none.
      val activity = ActivityTracker.findLastVisibleActivity() ?: return
      AppNavigator.getHomePlugin().launchHomeActivity(activity, "page_chat_hall")
    }
  },
  
  // 内部链接，type 标记为 1000
  InternalVideoCourseDetail("grape://navigate/internal/video_course/detail", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      val courseId = params["course_id"] ?: return
      // Unlike VideoCourseDetail, this passes source_from (possibly null) instead of "h5", plus
      // empty topic and level strings.
      AppNavigator.getVideoCoursePlugin().openVideoPlayer(AppContext.getContext(), courseId, params["source_from"], "", "")
    }
  },

  InternalMelmeTiaDetail("grape://navigate/internal/speak_course/detail", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      val courseId = params["course_id"] ?: return
      // The flag is true only when is_tob_custom_course equals "true" ignoring case. An absent key
      // or any other value gives false.
      val isTob = if (params.containsKey("is_tob_custom_course")) {
        try {
          params["is_tob_custom_course"]!!.toBoolean()
        } catch (e: Exception) {
          false
        }
      } else {
        false
      }
      AppNavigator.getLearnPlugin().openLearnPage(AppContext.getContext(), courseId, isTob)
    }
  },

  InternalPresalePage(
      "grape://navigate/internal/pre_sale_page",
      1000,
      LinkLanguage.values().toList()
  ) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // Unlike PresalePage, this uses valueOf on source_from. A missing value becomes "", and any
      // name that does not match throws, so the fallback is INVALID rather than POPUP. It calls
      // show without a url.
      val entranceType = try {
        EntranceType.valueOf(params["source_from"] ?: "")
      } catch (e: Exception) {
        EntranceType.INVALID
      }
      PresaleEntrance(AppContext.getContext(), entranceType).show()
    }
  },

  CustomizedPlan("grape://navigate/internal/customized_plan", 1000, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      AppNavigator.getStudyPlanPlugin().openStudyPlan(AppContext.getContext())
    }
  },

  InternalStudyPlan("grape://navigate/internal/study_plan", 1000, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
        // The key is read as spelled, "enteryFrom", with "" when absent. The last visible activity
        // is cast to BaseActivity, so this route expects one to be showing.
        val enterFrom = StudyPlanEntranceFrom.fromName(params["enteryFrom"]?: "")
        AppNavigator.getStudyPlanPlugin().launchStudyPlanFrom(ActivityTracker.findLastVisibleActivity() as BaseActivity, enterFrom)
    }
  },

  PcStarMap("grape://navigate/internal/pc_star_map", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // level_index defaults to 0. unit_index is null when absent or not a number. level_test is
      // true only for "true" ignoring case, and false when absent.
      val levelIndex = (params["level_index"] ?: "0").toInt()
      val unitIndex = params["unit_index"]?.toIntOrNull()
      val lessonID = params["lesson_id"]
      val isTest = params["level_test"].toBoolean()
      AppNavigator.getPCPlugin().openPcLesson(AppContext.getContext(), levelIndex, unitIndex, lessonID, isTest, params["source"])
    }
  },

  InternalVideoCourseLibrary("grape://navigate/internal/video_course/library", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // Passes true, while the external VideoCourseLibrary link passes false.
      AppNavigator.getVideoCoursePlugin().setVideoCourseVisible(AppContext.getContext(), true)
    }
  },

  InternalMelmeTiaLibrary("grape://navigate/internal/speak_course/library", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
        AppNavigator.getDiscoverPlugin().setDiscoverVisible(AppContext.getContext(), true)
    }
  },
  InternalToBMelmeTiaLibrary(
      "grape://navigate/internal/tob/custom_speak_course/library",
      1000,
      listOf(LinkLanguage.EN)
  ) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      AppNavigator.getDiscoverPlugin().openDiscover(AppContext.getContext())
    }
  },
   InternalTopSelect(
       "grape://navigate/internal/speak_course/top_select",
       1000,
       listOf(LinkLanguage.EN)
   ) {
     override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
       AppNavigator.getDiscoverPlugin().refreshDiscover(AppContext.getContext())
     }
   },
  InternalSettings("grape://navigate/internal/me/settings", 1000, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      AppNavigator.getMinePlugin().openAboutPage(AppContext.getContext())
    }
  },

  InternalVideoWorkList("grape://navigate/internal/video_course/video_work/list", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      val activity = ActivityTracker.findLastVisibleActivity()
      // Opens only when the top visible activity is a BaseActivity. source defaults to "unkown" as
      // written.
      if (activity is BaseActivity) {
        AppNavigator.getVideoCoursePlugin().openVideoWork(activity, null, params["source"] ?: "unkown")
      }
    }
  },
  InternalLearnRecord("grape://navigate/internal/learning_record", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // type defaults to "" when absent.
      AppNavigator.getMinePlugin().openUserProfile(AppContext.getContext(), params["type"] ?: "")
    }
  },
  InternalWorkBookList("grape://navigate/internal/word_book_list", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      AppNavigator.getWordPlugin().openWordList(AppContext.getContext(), "/word/list")
    }
  },
  InternalPtExercise("grape://navigate/internal/pt_exercise", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      // Needs a visible activity and all three of is_first, enter_from and restart. If any is
      // missing, nothing opens. The second boolean is always false.
      val lastActivity = ActivityTracker.findLastVisibleActivity() ?: return
      val isFirst = params["is_first"]
      val enterFrom = params["enter_from"]
      val restart = params["restart"]
      if (isFirst != null && enterFrom != null && restart != null) {
        AppNavigator.getPtPlugin().openPtPage(lastActivity, isFirst.toBoolean(), false, restart.toBoolean(), enterFrom)
      }
    }
  },
  InternalLT("grape://navigate/internal/pc_level_test", 1000, listOf(LinkLanguage.EN)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      val starLevelID = params["level_id"]
      val level = params["level"]
      // star_count defaults to 0 when absent.
      val expectStars = (params["star_count"] ?: "0").toInt()
      // level_id and level are both required. level is shifted to zero-based before the call, so
      // level=3 passes 2.
      if (starLevelID != null && level != null) {
        AppNavigator.getLtPlugin().openLevelTest(
            ActivityTracker.findLastVisibleActivity()!!,
            level.toInt() - 1,
            starLevelID,
            1,
            expectStars
        )
      }
    }
  },
  InternalMeEdit("grape://navigate/internal/me/edit", 1000, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      AppNavigator.getMinePlugin().openMessageCenter(AppContext.getContext())
    }
  },
  PtScoreTable("grape://navigate/internal/ptScoreTable", 1000, LinkLanguage.values().toList()) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(AppContext.getContext(), "pt_score_table")
    }
  },

  // 跳转到课程列表页
  PcCourseList("grape://navigate/pc/course_list", 36, LinkLanguage.values().toList()){
    override fun onRoute(
        language: List<LinkLanguage>,
        params: Map<String, String>,
        originUri: Uri
    ) {
      openHomePageIfNeeded()
      // Course list indexes default to "0", and source_from is always "push".
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
        AppContext.getContext(),
        LinkUrlBuilder.buildUrl("/pc/course_list", mapOf(
          "level_index" to (params["level_index"] ?: "0"),
          "unit_index" to (params["unit_index"] ?: "0"),
          "source_from" to "push"
        ))
      )
    }
  },

  /**
   * Supports EN and KO, unlike most EN-only entries.
   */
  AiMateEntrance("grape://navigate/ai_mate/entrance", 1000, listOf(LinkLanguage.EN, LinkLanguage.KO)) {
    override fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri) {
      openHomePageIfNeeded()
      AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(AppContext.getContext(), "ai_mate_entrance")
    }
  }
  ;

  // 链接支持的语言与用户的学习语言都匹配时才路由，否则交给 onLanguageNotSupport
  fun route(params: Map<String, String> = mutableMapOf(), originUri: Uri = Uri.parse(uri)) {
    val urlLanguages = originUri.getQueryParameters("study_language").map { resolveLanguage(it) }.toMutableList()
    if (urlLanguages.isEmpty()) {
      urlLanguages += (resolveLanguage(UserHelper.getUser().studyLanguage))
    }
    val languageResolved = urlLanguages.firstOrNull { this.languages.contains(it) }
    if (languageResolved != null && urlLanguages.firstOrNull { it.name.equals(UserHelper.getUser().studyLanguage, true) } != null) {
      onRoute(urlLanguages, params, originUri)
    } else {
      onLanguageNotSupport(urlLanguages, params, originUri)
    }
  }

  /**
   * Skips the entry's own handler and runs WakeUp's handler directly, so the app is at least
   * brought forward.
   */
  protected open fun onLanguageNotSupport(
      language: List<LinkLanguage>,
      params: Map<String, String>,
      originUri: Uri
  ) {
    WakeUp.onRoute(language, params, originUri)
  }

  /**
   * Launches home only when at most one activity is tracked and the top visible one is absent or
   * an LCRouterActivity. Example: a cold start with only LCRouterActivity opens home on tabType.
   * With two or more activities it returns at once.
   */
  protected fun openHomePageIfNeeded(tabType : String = "page_learn") {
    if (ActivityTracker.activityCount > 1) {
      return
    }
    val topActivity = ActivityTracker.findLastVisibleActivity()
    if (topActivity != null && topActivity !is LCRouterActivity) {
      return
    }
    AppNavigator.getHomePlugin().launchHomeActivity(AppContext.getContext(), tabType)
  }

  /**
   * 唤起app
   */
  protected fun wakeUpApp() {
    // With one or no activity this falls back to openHomePageIfNeeded. Otherwise it fires an
    // implicit VIEW intent in the default category, limited to the visible activity's package and
    // started from that activity. Nothing happens when no activity is visible.
    if (ActivityTracker.activityCount <= 1) {
      openHomePageIfNeeded()
      return
    }
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    val activity = ActivityTracker.findLastVisibleActivity()
    if (activity != null) {
      intent.setPackage(activity.packageName)
      activity.startActivity(intent)
    }
  }

  /**
   * Each entry's handler. It receives the resolved URL language list, the query parameters and the
   * original Uri, and is reached only through route or a direct call such as WakeUp.onRoute.
   */
  protected abstract fun onRoute(language: List<LinkLanguage>, params: Map<String, String>, originUri: Uri)

  /**
   * Keys that ChatChannel reads from the parameters and merges into the rebuilt join_options JSON.
   */
  companion object {
    const val KEY_JOIN_OPTIONS = "join_options"
    const val KEY_CHANNEL_TYPE = "channel_type"
    const val KEY_CORE_USER = "core_user"

  }
}
