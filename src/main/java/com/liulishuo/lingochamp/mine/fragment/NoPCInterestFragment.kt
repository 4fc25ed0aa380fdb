/*
 * Screen whose only action is a subscribe button: a throttled click logs click_presale_entrance
 * with the me, study_record and pc parameters, then shows a PresaleEntrance for the STUDY_RECORD
 * entrance over the host activity.
 */
package com.liulishuo.lingochamp.mine.fragment

import com.liulishuo.center.model.EntranceType
import com.liulishuo.center.utils.PresaleEntrance
import com.liulishuo.lingochamp.mine.R
import com.liulishuo.ui.fragment.BaseFragment
import com.liulishuo.ui.widget.ShadowTextView
import app.util2.setThrottledClickListener

class NoPCInterestFragment : BaseFragment() {

  companion object {
    /**
     * Takes no arguments and nothing is read from a Bundle.
     */
    fun newInstance(): NoPCInterestFragment {
      return NoPCInterestFragment()
    }
  }

  override val layoutRes: Int get() {
    return R.layout.fragment_no_pc_interest
  }

  override fun onLazyInit() {
    super.onLazyInit()
    requireView().findViewById<ShadowTextView>(R.id.tv_subscribe).setThrottledClickListener {
      doUmsAction("click_presale_entrance", hashMapOf("category" to "me", "page_name" to "study_record", "page_type" to "pc"))
      PresaleEntrance(hostActivity, EntranceType.STUDY_RECORD).show()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
