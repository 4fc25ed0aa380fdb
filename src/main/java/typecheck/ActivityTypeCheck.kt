package typecheck

import app.asset.isLocalAvailable
import com.liulishuo.lingochamp.exercise.base.data.ActivityData

object ActivityTypeCheck {

    /**
     * Whether the level test can show the activity at once. The presentation types (picture,
     * reading, video) are shown as they are; any other type once every asset it names is on disk.
     * Otherwise the level test downloads them first and dispatches the activity again.
     */
    @JvmStatic
    fun isPresentation(activityData: ActivityData): Boolean = when (activityData.dataType) {
        ActivityData.ActivityDataType.PRESENT_PIC,
        ActivityData.ActivityDataType.PRESENT_READING,
        ActivityData.ActivityDataType.PRESENT_VIDEO -> true
        else -> activityData.assets.all { it.isLocalAvailable() }
    }
}
