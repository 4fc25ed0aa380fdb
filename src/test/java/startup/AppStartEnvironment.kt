package startup

import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.inject.Named
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy

/**
 * The tests' host, starting the app as a phone does: the manifest's content providers (androidx.startup's, which
 * initialises WorkManager) are created before the Application's onCreate. A phone starts the app once per process,
 * but each test starts it again in the one JVM, so what the start before made of androidx.startup and WorkManager (its
 * instance and its constraint trackers) is dropped first. Robolectric finds it through META-INF/services.
 */
class AppStartEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk, @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>, plugins: Array<TestEnvironmentLifecyclePlugin>
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {

    init {
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(tmpDirName: String, config: ConfigurationStrategy.Configuration, appManifest: AndroidManifest) {
        drop(AppInitializer::class.java, "sInstance")
        drop(WorkManagerImpl::class.java, "sDelegatedInstance")
        drop(WorkManagerImpl::class.java, "sDefaultInstance")
        drop(Trackers::class.java, "sInstance")
        super.setUpApplicationState(tmpDirName, config, appManifest)
    }

    /**
     * The app's process ends with its test: WorkManager's threads end once idle (work still running finishes), so they
     * keep nothing of the test's app.
     */
    override fun tearDownApplication() {
        super.tearDownApplication()
        WorkManagerImpl.getInstance()?.configuration?.run {
            for (pool in listOf(executor, taskExecutor)) (pool as? ThreadPoolExecutor)?.run {
                setKeepAliveTime(1, TimeUnit.MILLISECONDS)
                allowCoreThreadTimeOut(true)
            }
        }
    }

    private fun drop(type: Class<*>, field: String) = type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    class Spec : AndroidSandbox.TestEnvironmentSpec(AppStartEnvironment::class.java)
}
