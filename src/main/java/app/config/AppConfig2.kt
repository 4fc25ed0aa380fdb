/*
 * Holds shared Alix settings for the app: the tracker and config start from library defaults,
 * while the user-info ActionData and the delegate stay null until set. Setters are private, so
 * configure writes the first three and bindDelegate alone writes the delegate.
 */
package app.config

import com.liulishuo.alix.ActionData
import com.liulishuo.alix.AlixConfig
import com.liulishuo.alix.AlixDelegate
import com.liulishuo.alix.AlixTracker

object AppConfig2 {
    var userInfoDelegate: ActionData? = null
        private set
    var alixTracker: AlixTracker = AlixTracker.defaultTracker()
        private set
    var envConfig: AlixConfig = AlixConfig.defaultConfig()
        private set
    var alixDelegate: AlixDelegate? = null
        private set

    fun configure(
        envConfig: AlixConfig,
        userInfoDelegate: ActionData,
        alixTracker: AlixTracker,
    ) {

        this.envConfig = envConfig
        this.userInfoDelegate = userInfoDelegate
        this.alixTracker = alixTracker
    }

    fun bindDelegate(alixDelegate: AlixDelegate) {
        this.alixDelegate = alixDelegate
    }
}
