/*
 * Binds a list of grade models into grade_item rows, each showing an icon, a title and a score.
 * The list is null until setGrades runs, so the adapter reports zero rows before then, and each
 * new list redraws every row.
 */
package app.levelscore.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.common.R
import com.liulishuo.lingochamp.lt.model.LevelScoreGradeModel

internal class LevelScoreGradeAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<LevelScoreGradeAdapter.GradeViewHolder>() {
    /**
     * Null means not yet set, and getItemCount treats it as empty.
     */
    private var grades: List<LevelScoreGradeModel>? = null

    override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
        // RecyclerView binds only positions below getItemCount, so get is reached only with a
        // non-null list and an index in range.
        holder.bind(grades?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
        return LayoutInflater.from(parent.context).inflate(R.layout.grade_item, parent, false).run { GradeViewHolder(this) }
    }

    fun setGrades(grades: List<LevelScoreGradeModel>) {
        this.grades = grades
        // Full refresh, since no diff against the previous list is made.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return grades?.size ?: 0
    }

    inner class GradeViewHolder internal constructor(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        /**
         * Nullable because findViewById returns null when the layout lacks the id, and bind then
         * skips that view.
         */
        private var iconView: AppCompatImageView?
        private var titleView: AppCompatTextView?
        private var scoreView: AppCompatTextView?

        init {
            iconView = itemView.findViewById(R.id.icon)
            titleView = itemView.findViewById(R.id.title)
            scoreView = itemView.findViewById(R.id.score)
        }

        fun bind(model: LevelScoreGradeModel?) {
            // A null model leaves the row's views unchanged.
            if (model != null) {
                iconView?.setImageResource(model.icon)
                titleView?.text = model.title
                scoreView?.text = model.score
            }
        }
    }
}
