/*
 * Declares the contract a web container implements to switch a Bard web view between normal,
 * immersion and fullscreen layouts and to set a light or dark status bar style, with each
 * operation answering through a nullable result and a nullable Throwable. FitMode.State carries
 * the status bar color, style and navigation bar status between mode changes. Its applyTo both
 * reads and writes that state: entering immersion records the window's current opaque status bar
 * color, and a later switch to normal paints it back. StatusBarStyle and NavigationBarStatus each
 * apply themselves to an Activity. NoState ignores writes and reads null, so normal mode restores
 * no color or style with it.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.os.Build
import android.view.WindowManager
import com.liulishuo.lingoweb.utils.BardNavigationBar
import com.liulishuo.lingoweb.utils.BardStatusBar
import systembar.applyFullscreen
import systembar.applyNormal
import systembar.setSystemUiFlags
import systembar.statusBarResetDark
import systembar.statusBarResetLight

interface BardContainerMethods {

    companion object {}

    enum class FitMode {

        ///< 正常
        normal,

        ///< 沉浸式状态栏
        immersion,

        ///< 全屏幕显示
        fullscreen;

        interface State {

            companion object {

                /**
                 * Builds a mutable State from the given values; State() with no arguments starts
                 * with all three fields null.
                 */
                operator fun invoke(
                    statusBarColor: Int? = null,
                    statusBarStyle: StatusBarStyle? = null,
                    navigationBarStatus: NavigationBarStatus? = null,
                ): State {
                    return object : State {
                        override var statusBarColor: Int? = statusBarColor
                        override var statusBarStyle: StatusBarStyle? = statusBarStyle
                        override var navigationBarStatus: NavigationBarStatus? =
                            navigationBarStatus
                    }
                }
            }

            var statusBarColor: Int?

            var statusBarStyle: StatusBarStyle?

            var navigationBarStatus: NavigationBarStatus?

            fun applyTo(fitMode: FitMode, activity: Activity) {
                when (fitMode) {
                    fullscreen -> {
                        activity.applyFullscreen()
                    }
                    immersion -> {
                        activity.window?.let { window ->
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Remember the current non-transparent color so normal mode can restore it
                                statusBarColor = window.statusBarColor.let { if (it == 0) null else it }
                                    ?: statusBarColor
                            }
                            // Lets content extend under the system bars while clearing
                            // FLAG_FULLSCREEN, so the status bar stays visible over the page;
                            // system UI flags are then reset to 0.
                            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                            activity.setSystemUiFlags(0)
                        }
                    }
                    normal -> {
                        // Translucency and layout are reset first, then the stored style and color
                        // are applied on top; a null style or color leaves whatever the reset
                        // produced.
                        BardStatusBar.cancelTranslucent(activity)
                        activity.applyNormal()
                        statusBarStyle?.applyTo(activity)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            statusBarColor?.let { color ->
                                activity.window?.let { window ->
                                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                    window.statusBarColor = color
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Only normal shows the navigation bar; immersion and fullscreen both map to hide.
             */
            fun navigationBarStatusForFitMode(fitMode: FitMode): NavigationBarStatus {
                return when (fitMode) {
                    normal -> NavigationBarStatus.show
                    else -> NavigationBarStatus.hide
                }
            }

            /**
             * Shared stateless State whose getters always return null and whose setters discard
             * values.
             */
            object NoState : State {
                override var statusBarColor: Int?
                    get() = null
                    set(_) {}
                override var statusBarStyle: StatusBarStyle?
                    get() = null
                    set(_) {}
                override var navigationBarStatus: NavigationBarStatus?
                    get() = null
                    set(_) {}
            }
        }
    }

    enum class StatusBarStyle {
        light {
            override fun applyTo(activity: Activity) = activity.statusBarResetLight()
        },
        dark {
            override fun applyTo(activity: Activity) = activity.statusBarResetDark()
        }, ;

        /**
         * Each constant delegates to the matching systembar reset extension and returns that
         * call's Boolean.
         */
        abstract fun applyTo(activity: Activity): Boolean

    }

    /**
     * Both constants do nothing when the activity has no window.
     */
    enum class NavigationBarStatus {
        show {
            override fun applyTo(activity: Activity) {
                activity.window?.let { BardNavigationBar.showNavigationBar(it) }
            }
        },
        hide {
            override fun applyTo(activity: Activity) {
                activity.window?.let { BardNavigationBar.hideNavigationBar(it) }
            }
        };

        abstract fun applyTo(activity: Activity)

    }

    fun changeWebviewFitMode(
        bard: Bard
        , fitMode: FitMode
        , cb: (Unit?, Throwable?) -> Unit
    )


    fun changeStatusBarStyle(
        bard: Bard,
        statusBarStyle: StatusBarStyle,
        cb: (Boolean?, Throwable?) -> Unit
    )

}
