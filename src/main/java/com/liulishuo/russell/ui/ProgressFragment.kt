/*
 * Shows a non-cancelable progress dialog shared by reference-counted sessions. SessionRegistry
 * maps random non-zero ids to a SessionState holding the prompt and a count of show calls, and
 * each access shown here synchronizes on the registry. show raises the count and adds a dialog
 * tagged progressKey(id) only on the 0-to-1 step when none exists, while dismiss lowers it and
 * closes the dialog once it reaches zero or below. The fragment finds its session through the id
 * in its arguments, shows the prompt and follows its changes until the view is destroyed, and
 * resets the count to zero when dismissed.
 */
package com.liulishuo.russell.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.liulishuo.russell.internal.DisposableList
import com.liulishuo.russell.internal.SyncState
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.ui.ProgressKeysKt.progressKey
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.concurrent.atomic.AtomicInteger
import kotlin.properties.Delegates
import kotlin.random.Random

class ProgressFragment : DialogFragment() {
    object SessionRegistry {
        /**
         * refCount is the number of show calls not yet matched by dismiss; prompt is the text the
         * dialog displays.
         */
        class SessionState(val id: Int) {
            val prompt = SyncState<String?>(null)
            val refCount = AtomicInteger(0)
        }

        /**
         * Keyed by session id; SparseArray is not thread-safe, so callers lock on SessionRegistry
         * before touching it.
         */
        internal val sessions: SparseArray<SessionState> = SparseArray()

        // Picks a random non-zero id that is not in use yet and registers a new session under it.
        fun acquireSession(): SessionState = synchronized(this) {
            var randomId: Int

            // 0 is rejected because the fragment arguments use 0 to mean no session.
            do {
                randomId = Random.nextInt()
            } while (sessions.indexOfKey(randomId) >= 0 || randomId == 0)

            SessionState(randomId).also {
                sessions.put(randomId, it)
            }
        }
    }

    inner class SideData {
        // Stored in the fragment arguments; 0 means no session.
        var sessionId: Int?
            get() = arguments?.getInt("sideDataId")?.takeIf { it != 0 }
            set(value) {
                val fragment: Fragment = this@ProgressFragment
                // The id is written into the arguments, creating them if needed, so it survives
                // fragment recreation.
                val arguments = fragment.arguments ?: Bundle()
                arguments.putInt("sideDataId", value ?: 0)
                fragment.arguments = arguments
            }
    }

    val sideData = SideData()

    init {
        setStyle(STYLE_NO_TITLE, R.style.RussellProgressDialog)
    }

    // region Session State

    fun withSessionState(action: SessionRegistry.SessionState.() -> Unit) {
        // Does nothing if the fragment has no id or the registry has no entry for it; action runs
        // while holding the registry lock.
        val sessionId = sideData.sessionId

        if (sessionId != null) {
            synchronized(SessionRegistry) {
                SessionRegistry.let { registry ->
                    registry.sessions.get(sessionId)?.apply(action)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        withSessionState {
            // Covers a dismiss that ran before this dialog existed: show to 1, dismiss to 0 with
            // no fragment found, then attach sees 0 and closes the dialog.
            if (refCount.get() <= 0) {
                dismissAllowingStateLoss()
            }
        }
    }

    // endregion

    // region View

    internal var viewLifetime: () -> Unit by Delegates.observable(disposed) { _, oldValue, _ ->
        oldValue()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.russell_progress, container, false)

        val promptView: TextView = view.findViewById(R.id.russell_progress_prompt)
        val disposables = DisposableList()

        withSessionState {
            // Shows the current prompt at once, then follows later values from pipe.
            promptView.text = prompt.value

            disposables.add(prompt.pipe.subscribe {
                // Later prompt updates are applied only while the fragment's context is an
                // Activity.
                if (context is Activity) {
                    promptView.text = it
                }
            })
        }

        // Assigning viewLifetime invokes the previous value, so an older view's subscriptions are
        // released; onDestroyView assigns disposed to release these.
        viewLifetime = disposables

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewLifetime = disposed
    }

    // endregion

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        withSessionState {
            // Zeroing the count after any dismissal lets the next show call start from 0 and add a
            // fresh dialog.
            refCount.set(0)
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    companion object {
        /**
         * The default registers a new session; passing an id wraps that id without registering
         * anything.
         */
        fun createSession(id: Int = SessionRegistry.acquireSession().id) = ProgressSession(id)

        fun show(supportFragmentManager: FragmentManager, id: Int): Boolean =
            synchronized(SessionRegistry) {
                SessionRegistry.let { registry ->
                    val state = registry.sessions.get(id)

                    if (state != null) {
                        val oldValue = state.refCount.getAndIncrement()

                        // Only the 0-to-1 call adds a dialog; nested calls just raise the count,
                        // so two show calls need two dismiss calls.
                        if (oldValue == 0) {
                            val fragment = supportFragmentManager.findFragmentByTag(progressKey(id))

                            // If a ProgressFragment already sits under the tag, it is reused and
                            // false is returned.
                            if (fragment !is ProgressFragment) {
                                ProgressFragment().also {
                                    it.sideData.sessionId = id
                                    // Back press and outside taps cannot close it, so it ends only
                                    // through dismiss.
                                    it.isCancelable = false
                                    it.show(supportFragmentManager, progressKey(id))
                                }

                                return@show true
                            }
                        }
                    }

                    // Returned for unknown ids, nested calls and an already present dialog.
                    false
                }
            }

        fun dismiss(supportFragmentManager: FragmentManager, id: Int): Boolean {
            synchronized(SessionRegistry) {
                SessionRegistry.let { registry ->
                    val state = registry.sessions.get(id)

                    if (state != null) {
                        var oldValue = state.refCount.decrementAndGet()

                        while (oldValue <= 0) {
                            // The count drops below 0 when dismiss calls outnumber show calls; it
                            // is clamped back to 0, rereading if the compare fails, e.g. 0 to -1,
                            // reset to 0, then the dialog lookup.
                            if (oldValue < 0 && !state.refCount.compareAndSet(oldValue, 0)) {
                                oldValue = state.refCount.get()
                                continue
                            }

                            val fragment = supportFragmentManager.findFragmentByTag(progressKey(id))

                            if (fragment is ProgressFragment) {
                                fragment.dismissAllowingStateLoss()

                                return@dismiss true
                            } else {
                                // No dialog under the tag, e.g. show's transaction has not run
                                // yet; onAttach closes it later on seeing count 0.
                                break
                            }
                        }
                    }

                    return@dismiss false
                }
            }
        }
    }

    data class ProgressSession(val id: Int) {
        fun show(supportFragmentManager: FragmentManager, prompt: String? = null) {
            synchronized(SessionRegistry) {
                val state = SessionRegistry.sessions.get(id)

                if (state != null) {
                    // Set before showing so a dialog this call creates reads it in onCreateView;
                    // for an unknown id nothing is set and no dialog is shown.
                    state.prompt.value = prompt
                }
            }

            ProgressFragment.show(supportFragmentManager, id)
        }

        /**
         * True only when a dialog was found and dismissed.
         */
        fun dismiss(supportFragmentManager: FragmentManager) = ProgressFragment.dismiss(supportFragmentManager, id)
    }
}
