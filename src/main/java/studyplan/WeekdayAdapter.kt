/*
 * Shows one label per weekday state in a RecyclerView, each bound by WeekdayViewHolder from the
 * adapter's items. A label is enabled only when its day is enabled and the adapter-wide
 * frequencyEnabled flag is on.
 */
package studyplan

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.appcontext.AppContext
import app.model.WeekDayState
import com.liulishuo.center.model.WeekDays
import com.liulishuo.ui.adapter.BaseRecyclerAdapter
import com.liulishuo.ui.fragment.BaseActivity
import resources.R

class WeekdayAdapter(context: BaseActivity) : BaseRecyclerAdapter<WeekDayState, RecyclerView.ViewHolder>(context) {

    /**
     * Read at bind time for every row, so a change shows only on rows that are rebound.
     */
    var frequencyEnabled = true

    /**
     * Rows with no item at this position, or holders of another type, keep only what the base
     * class bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        getItem(position)?.let { state ->
            (holder as? WeekdayViewHolder)?.bind(state, frequencyEnabled)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        WeekdayViewHolder(parent)

    class WeekdayViewHolder(parent: ViewGroup, @LayoutRes layoutRes: Int = R.layout.study_plan_frequency_item) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)) {

        private val dayLabel: TextView = itemView.findViewById(R.id.study_plan_frequency_item)

        fun bind(stateWeekDay: WeekDayState, frequencyEnabled: Boolean) {
            // Example: an enabled day still shows as disabled while frequencyEnabled is false.
            dayLabel.isEnabled = stateWeekDay.enabled && frequencyEnabled
            dayLabel.text = weekdayLabel(stateWeekDay.weekDay)
        }

        // The when covers every WeekDays value without an else, so a new enum value will not
        // compile until it gets a label.
        private fun weekdayLabel(days: WeekDays): String = when(days) {
            WeekDays.MON -> AppContext.getString(R.string.days_mon)
            WeekDays.TUE -> AppContext.getString(R.string.days_tue)
            WeekDays.WED -> AppContext.getString(R.string.days_wed)
            WeekDays.THUR -> AppContext.getString(R.string.days_thur)
            WeekDays.FRI -> AppContext.getString(R.string.days_fri)
            WeekDays.SAT -> AppContext.getString(R.string.days_sat)
            WeekDays.SUN -> AppContext.getString(R.string.days_sun)
        }
    }
}
