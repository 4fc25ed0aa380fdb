/*
 * Hosts the spot-the-error exercise. Once the view exists, it wraps the layout and the lesson data
 * in a presenter tied to the fragment lifecycle and registers an agent built from the agent
 * factory.
 */
package com.liulishuo.lingochamp.exercise.rentadex

import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.ui.BaseCCFragment
import com.liulishuo.lingochamp.exercise.rentadex.widget.RentaDexLayout
import res.LayoutIds
import res.ViewIds
import app.rentadex.presenter.RentaDexPresenter

class RentaDexFragment : BaseCCFragment<RentaDexData>() {
    override val layoutRes: Int = LayoutIds.fragmentRentaDex

    companion object RentaDexFragmentFactory {

        fun create(data: RentaDexData, config: ActivityConfig): RentaDexFragment {
            return RentaDexFragment().apply {
                putLessonArguments(data, config)
            }
        }
    }

    override fun setupViews() {

        // requireView throws if the view does not exist yet, so this must run after the layout is
        // inflated.
        val container = requireView().findViewById<RentaDexLayout>(ViewIds.rentaDexLayout)

        val entity: RentaDexPresenter = RentaDexPresenter(data, container, this.lifecycle)

        val agents = RentaDexFragmentAgents(entity, this)


        registerAdapter(
            RentaDexAgent(
                agents,
                activityId,
                data,
                activityConfig
            )
        )
    }

}
