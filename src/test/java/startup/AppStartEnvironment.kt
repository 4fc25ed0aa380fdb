package startup

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.trackers.Trackers
import com.liulishuo.center.helper.UserHelper
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Named
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.ShadowProvider
import org.robolectric.manifest.AndroidManifest
import org.robolectric.pluginapi.Sdk
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.pluginapi.config.ConfigurationStrategy
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The tests' host, starting the app as a phone does: the manifest's content providers (androidx.startup's, which
 * initialises WorkManager) are created before the Application's onCreate. A phone starts the app once per process,
 * but each test starts it again in the one JVM, so what the start before made of androidx.startup and WorkManager (its
 * instance and its constraint trackers) is dropped first, and the process lifecycle (lifecycle-process's provider) starts
 * again with no activity started. Robolectric finds it through META-INF/services.
 */
class AppStartEnvironment(
    @Named("runtimeSdk") runtimeSdk: Sdk, @Named("compileSdk") compileSdk: Sdk,
    shadowProviders: Array<ShadowProvider>, plugins: Array<TestEnvironmentLifecyclePlugin>
) : AndroidTestEnvironment(runtimeSdk, compileSdk, shadowProviders, plugins) {

    init {
        setInstallContentProviders(true)
    }

    override fun setUpApplicationState(tmpDirName: String, config: ConfigurationStrategy.Configuration, appManifest: AndroidManifest) {
        testStarted = System.currentTimeMillis()
        // A SharedPreferences.apply() of the start before (an analytics thread's, say) that still waits for its write,
        // which Robolectric dropped with that start's QueuedWork, would hold its caller's locks for ever: it is woken.
        for ((thread, stack) in Thread.getAllStackTraces()) {
            if (stack.any { it.className == "android.app.QueuedWork" && it.methodName.endsWith("waitToFinish") }) thread.interrupt()
        }
        drop(AppInitializer::class.java, "sInstance")
        drop(WorkManagerImpl::class.java, "sDelegatedInstance")
        drop(WorkManagerImpl::class.java, "sDefaultInstance")
        drop(Trackers::class.java, "sInstance")
        val process = ProcessLifecycleOwner.get()
        for ((field, value) in listOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true,
                "mRegistry" to LifecycleRegistry(process))) set(process, field, value)
        // A phone's media player plays any sound it is given (the exercises' sound assets); Robolectric's plays only
        // the sources it is told of, and refuses the others.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        // What the app's main thread throws uncaught (a scheduler hands it to the thread's handler) ends the app on a
        // phone: it fails the test, thrown by the main thread's next message (out of the test's idling) and at the
        // test's end. The app's crash reporters, set up at its start, hand on to this handler and go on.
        val main = Thread.currentThread()
        mainCrash = null
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread !== main) System.err.print("Exception in thread \"${thread.name}\" ").also { e.printStackTrace() }
            else if (mainCrash == null) Handler(Looper.getMainLooper()).postAtFrontOfQueue { throw crashed(e) }.also { mainCrash = e }
        }
        super.setUpApplicationState(tmpDirName, config, appManifest)
    }

    /**
     * The app's process ends with its test: WorkManager's threads end once idle (work still running finishes), so they
     * keep nothing of the test's app.
     */
    override fun tearDownApplication() {
        dropUserSubscriptionsOf(RuntimeEnvironment.getApplication())
        super.tearDownApplication()
        WorkManagerImpl.getInstance()?.configuration?.run {
            for (pool in listOf(executor, taskExecutor)) (pool as? ThreadPoolExecutor)?.run {
                setKeepAliveTime(1, TimeUnit.MILLISECONDS)
                allowCoreThreadTimeOut(true)
            }
        }
        mainCrash?.let { throw crashed(it) }
    }

    /**
     * The app's start subscribes its handlers to UserHelper's user subjects, which outlive it here: they end with its
     * process, or each user change would run them (uploads and config fetches among them) once for every test before.
     */
    private fun dropUserSubscriptionsOf(app: Application) {
        for (subject in listOf(UserHelper.getUserSubject(), UserHelper.getChangeSubject())) {
            for (subscriber in (get(subject, "subscribers") as AtomicReference<*>).get() as Array<*>) {
                val onNext = (get(subscriber!!, "downstream") as? LambdaObserver<*>)?.let { get(it, "onNext") }
                if (onNext != null && onNext.javaClass.name.startsWith(app.javaClass.name + "$")) (subscriber as Disposable).dispose()
            }
        }
    }

    private fun get(owner: Any, field: String) = owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.get(owner)

    private fun crashed(e: Throwable) = AssertionError("the app crashed on its main thread", e)

    private fun drop(type: Class<*>, field: String) = type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)

    private fun set(owner: Any, field: String, value: Any) = owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(owner, value)

    class Spec : AndroidSandbox.TestEnvironmentSpec(AppStartEnvironment::class.java)

    private companion object {
        /**
         * When the running test's app started. A test still running ten minutes later is hung (the longest take about a
         * minute): every thread's stack is printed and the JVM ends, so the build fails with them in its output.
         */
        @Volatile var testStarted = System.currentTimeMillis()

        /** What the app's main thread threw uncaught in the running test. */
        var mainCrash: Throwable? = null

        init {
            Thread({
                while (System.currentTimeMillis() - testStarted < 600_000) Thread.sleep(10_000)
                Thread.getAllStackTraces().forEach { (thread, stack) -> println("\"${thread.name}\" ${thread.state}\n\tat " + stack.joinToString("\n\tat ")) }
                Runtime.getRuntime().halt(1)
            }, "hung-test-watchdog").apply { isDaemon = true }.start()
        }
    }
}
