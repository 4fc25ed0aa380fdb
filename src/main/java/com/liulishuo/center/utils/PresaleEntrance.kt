/*
 * Opens the presale purchase page for one entrance type, as a web view, a Flutter page, or a web
 * fragment preloaded hidden in the host activity. Every public entry point first checks
 * UserHelper.isTwoCAccount. A url passed to the constructor takes precedence over the server
 * purchase config, and appendUserParams adds the login and entrance value to web URLs.
 * loadAndShowPage must run before displayLoadedSalePage for the hidden fragment to be reused; that
 * fragment is shown once and then cleared, after which display falls back to the url or the
 * purchase config. Each page that gets shown is reported to PremiumInterestHelper.
 */
package com.liulishuo.center.utils

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import app.appcontext.AppContext
import app.config3.RxSchedulers
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.model.PurchaseConfigModel
import com.liulishuo.ui.fragment.BaseActivity
import com.liulishuo.ui.subscriber.ToastErrorObserver
import logging.AppLogger
import res.ShareStrings
import navigation.AppNavigator
import toast.ToastHelper

class PresaleEntrance(
    private val context: Context,
    private val entranceType: EntranceType,
    private val url: String? = null,
    private var forceRefresh: Boolean = true,
    // false: loadAndShowPage only preloads the page hidden; displayLoadedSalePage shows it later.
    private val autoShow: Boolean = true,
) {

    companion object {
        private const val TAG = "PresaleEntrance"
        private const val PAGE_ID = "page_id"

    }

    /**
     * Holds the hidden fragment added by addPageFragment. Non-null means a preload is ready, and
     * displayLoadedSalePage clears it once shown.
     */
    private var loadedFragment: Fragment? = null


    /**
     * try to display the cached page
     * @return true: show succeed or show fail with error message
     *         false: just return and let caller handle it
     */
    private fun tryShowCachedUrl(): Boolean {
        // Also returns true when login is missing, because the toast has already been shown. It
        // returns false only for a logged-in user with no url, and then the caller must fetch the
        // purchase config.
        when {
            requireLogin(true) -> {
                // should login, so display error message
                return true
            }
            !url.isNullOrEmpty() -> {
                openWebPage(url)
                return true
            }
            else -> return false
        }
    }

    private fun addPageFragment(activity: BaseActivity, url: String) {
        val fragment = AppNavigator.getWebPlugin()
            .createWebFragment(appendUserParams(url), null, forceRefresh)
        // The fragment is added and hidden in the same transaction, so it loads in the activity's
        // rootViewId container without appearing.
        activity.supportFragmentManager.beginTransaction()
            .add(activity.rootViewId, fragment)
            .hide(fragment)
            .commit()
        loadedFragment = fragment
    }

    private fun openFlutterPage(pageId: String?, webUrl: String) {
        AppNavigator.getFlutterCenterPlugin().openFlutterPage(AppContext.getContext(), webUrl, forceRefresh)
        PremiumInterestHelper.onPresaleShown()
    }

    private fun showWebFragment(fragment: Fragment) {
        AppNavigator.getWebPlugin().openWebFragment(AppContext.getContext(), fragment)
        PremiumInterestHelper.onPresaleShown()
    }

    private fun openWebPage(webUrl: String) {
        AppNavigator.getWebPlugin().launchWebView(AppContext.getContext(), appendUserParams(webUrl), forceRefresh)
        PremiumInterestHelper.onPresaleShown()
    }

    private fun openPurchaseLink(model: PurchaseConfigModel) {
        val appLink = Uri.parse(model.applinkUri)
        val pageId = appLink.getQueryParameter(PAGE_ID)

        // If the app link has no page_id query parameter, or an empty one, the plain purchase URL
        // opens in a web view; otherwise the app link goes to the Flutter page.
        if (pageId.isNullOrEmpty()) {
            openWebPage(model.purchaseUrl)
        } else {
            openFlutterPage(pageId, model.applinkUri)
        }
    }

    private fun requireLogin(showToast: Boolean): Boolean {
        if (!UserHelper.isTwoCAccount()) {
            if (showToast) {
                ToastHelper.showToast(context, ShareStrings.loginRequired)
            }
            return true
        }
        return false
    }

    private fun appendUserParams(url: String): String {
        // Existing query parameters are kept. For example, a/p?a=1 becomes
        // a/p?a=1&userLogin=<login>&enterFrom=<entrance value>.
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("userLogin", UserHelper.getUser().login)
            .appendQueryParameter("enterFrom", entranceType.value.toString())
            .toString()
    }

    fun displayLoadedSalePage() {
        if (requireLogin(true)) {
            return
        }

        // The preloaded fragment is used up here, so a second call opens a new page instead of
        // reusing it.
        loadedFragment?.let {
            showWebFragment(it)
            loadedFragment = null
            return
        }

        if (!url.isNullOrEmpty()) {
            openWebPage(url)
            return
        }

        val purchaseConfig = LCServerConfig.getPurchaseConfig(entranceType)
        if (purchaseConfig == null) {
            AppLogger.warn(TAG, "displayLoadedSalePage error: null purchaseConfig: $entranceType")
        } else {
            openPurchaseLink(purchaseConfig)
        }
    }

    fun loadAndShowPage() {
        if (requireLogin(false)) {
            return
        }

        if (loadedFragment != null) {
            // already loaded
            return
        }

        (context as? BaseActivity)?.takeIf {
            // Skipped once the activity's state is saved, because committing a fragment
            // transaction then throws.
            !it.supportFragmentManager.isStateSaved
        }?.let {
            if (!url.isNullOrEmpty()) {
                addPageFragment(it, url)
                return
            }
            // The subscription is registered on the activity with addDisposable. Configs with a
            // non-empty app link are not preloaded, so displayLoadedSalePage later sends them
            // through openPurchaseLink.
            it.addDisposable(
                LCServerConfig.getPurchaseConfigSingle(entranceType).observeOn(RxSchedulers.main())
                    .subscribeWith(object : ToastErrorObserver<PurchaseConfigModel>() {
                        override fun onSuccess(model: PurchaseConfigModel) {
                            super.onSuccess(model)
                            // add a page that can be hidden
                            if (model.applinkUri.isEmpty()) {
                                addPageFragment(it, model.purchaseUrl)
                            }
                        }
                    })
            )
        }
    }

    fun show() {
        // The study-plan entrance opens without forcing a refresh, and the field stays false for
        // later calls on this instance.
        if (entranceType == EntranceType.STUDYPLAN) {
            this.forceRefresh = false
        }
        if (tryShowCachedUrl()) {
            return
        }

        // On failure, the superclass handling runs first and then a log line naming the entrance
        // type.
        LCServerConfig.getPurchaseConfigSingle(entranceType).observeOn(RxSchedulers.main())
            .subscribe(object : ToastErrorObserver<PurchaseConfigModel>() {
                override fun onSuccess(model: PurchaseConfigModel) {
                    super.onSuccess(model)
                    openPurchaseLink(model)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    AppLogger.error(TAG, e, "show error: $entranceType")
                }
            })
    }

    fun openAppLink(appLinkUri: String) {
        if (tryShowCachedUrl()) {
            return
        }

        val appLink = Uri.parse(appLinkUri)
        val pageId = appLink.getQueryParameter(PAGE_ID)
        // A url given to the constructor wins over this app link, because tryShowCachedUrl runs
        // first.
        openFlutterPage(pageId ?: "", appLinkUri)
    }
}
