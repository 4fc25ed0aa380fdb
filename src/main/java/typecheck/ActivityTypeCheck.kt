package typecheck

import com.liulishuo.lingochamp.exercise.base.data.ActivityData

object ActivityTypeCheck {

    /**
     * The presentation types (picture, reading, video) are shown as they are, with no answering.
     */
    @JvmStatic
    fun isPresentation(activityData: ActivityData): Boolean = when (activityData.dataType) {
        ActivityData.ActivityDataType.PRESENT_PIC,
        ActivityData.ActivityDataType.PRESENT_READING,
        ActivityData.ActivityDataType.PRESENT_VIDEO -> true
        else -> false
    }
}
