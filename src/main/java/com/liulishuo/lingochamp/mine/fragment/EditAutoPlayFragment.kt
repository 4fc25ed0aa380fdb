/*
 * Lets the user pick one of three autoplay modes and keeps the choice in LcAccount under
 * setting.int.user_autoplay. On lazy init each row's throttled click is wired to
 * updateAutoPlaySelection with its code, and the method is then called once with the stored value
 * so the screen opens showing the current mode. updateAutoPlaySelection stores, logs and
 * broadcasts only when the code differs from the stored one, then redraws the rows so exactly one
 * carries the checkmark.
 */
package com.liulishuo.lingochamp.mine.fragment

import com.liulishuo.lingochamp.mine.R
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.widget.CustomFontTextView
import events.AutoPlayChangedEvent
import org.greenrobot.eventbus.EventBus
import account.LcAccount
import app.util2.setThrottledClickListener

class EditAutoPlayFragment : BaseFragment() {
  companion object {
    /**
     * Takes no arguments, since the fragment reads its state from LcAccount rather than from a
     * Bundle.
     */
    fun newInstance(): EditAutoPlayFragment {
      return EditAutoPlayFragment()
    }
  }

  override val layoutRes: Int get() {
    return R.layout.fragment_edit_auto_play
  }

  override fun onLazyInit() {
    super.onLazyInit()
    initNavigation(R.string.mine_autoplay_title)
    requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_all).setThrottledClickListener {
      updateAutoPlaySelection(0)
    }

    requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_wlan).setThrottledClickListener {
      updateAutoPlaySelection(1)
    }

    requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_off).setThrottledClickListener {
      updateAutoPlaySelection(2)
    }

    // This first call passes the stored value (0 if none was saved), so the change branch is
    // skipped and only the rows are drawn.
    updateAutoPlaySelection(LcAccount.instance.getInt("setting.int.user_autoplay", 0))
  }

  // 0: always, 1: Wi-Fi only, 2: off
  private fun updateAutoPlaySelection(autoPlaySetting: Int) {
    // Comparing against the persisted value makes a tap on the active row only a redraw; e.g.
    // stored 1, tap the wlan row (1) gives no log and no event, while a tap on the off row (2)
    // logs state "2", stores 2 and posts AutoPlayChangedEvent.
    if (autoPlaySetting != LcAccount.instance.getInt("setting.int.user_autoplay", 0)) {
      doUmsAction("change_autoplay", mapOf("category" to "me", "page_name" to "settings",
          "state" to autoPlaySetting.toString()))
      // Written before the event is posted; the event is built without the new value, so listeners
      // have to read it back from LcAccount.
      LcAccount.instance.putInt("setting.int.user_autoplay", autoPlaySetting)
      EventBus.getDefault().post(AutoPlayChangedEvent())
    }

    // Each branch marks one row selected with the trailing checkmark and clears selection and
    // drawable on the other two; a value outside 0..2 matches no branch and leaves the rows as
    // they were.
    when (autoPlaySetting) {
      0-> {
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_all).isSelected = true
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_all)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mine_selected, 0)

        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_wlan)
            .isSelected = false

        // A resource id of 0 means no drawable, which removes the checkmark from this row.
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_wlan)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_off)
            .isSelected = false
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_off)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }
      1-> {
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_wlan).isSelected = true
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_wlan)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mine_selected, 0)

        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_all).isSelected = false
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_all)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_off).isSelected = false
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_off)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }
      2-> {
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_off).isSelected = true
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_off)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_mine_selected, 0)

        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_all).isSelected = false
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_all)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_wlan).isSelected = false
        requireView().findViewById<CustomFontTextView>(R.id.tv_mine_autoplay_wlan)
            .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
