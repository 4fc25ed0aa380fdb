/*
 * Decodes a protobuf Course and turns it into a CourseDetailModel whose units keep the order of
 * unit_ids.
 */
package app.course.data

import com.liulishuo.lingochamp.Course
import com.liulishuo.lingochamp.Unit
import com.liulishuo.lingochamp.learn.model.course.CourseDetailModel
import com.liulishuo.lingochamp.learn.model.course.UnitModel
import java.io.IOException

object CourseDetailParser {
    /**
     * Decode failures from Course.ADAPTER surface to the caller as IOException.
     */
    @Throws(IOException::class)
    fun parseCourseDetail(pbBytes: ByteArray) =
            CourseDetailModel().apply {
                val course = Course.ADAPTER.decode(pbBytes)
                val list = ArrayList<UnitModel>()
                for (unitId in course.unit_ids) {
                    val unit = course.indexed_units[unitId]
                    // Ids absent from indexed_units are skipped, so the list can be shorter than
                    // unit_ids.
                    if (unit != null) {
                        list.add(UnitModel(unit, course))
                    }
                }
                units = list
            }
}
