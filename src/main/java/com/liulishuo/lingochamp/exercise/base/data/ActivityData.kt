/*
 * Holds one activity's state: its id, type, category, index, config and the assets added through
 * addAsset. Only the secondary constructor sets the owning lesson and data type. Outside code can
 * only read them, so an object built with the no-arg constructor keeps a null lesson and UNKNOWN
 * type.
 */
package com.liulishuo.lingochamp.exercise.base.data

import app.asset.BaseAsset
import com.liulishuo.core_course.ActivityCategory
import com.liulishuo.core_course.ActivityType

class ActivityData() {
    var activityType: ActivityType.Enum? = null
    /**
     * Reading activityId before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var activityId:String
    var category:Int  = ActivityCategory.Enum.UNKNOWN.value
    var index :Int = -1
    var config:ActivityConfig= ActivityConfig()
    var assets: MutableList<BaseAsset> = mutableListOf()
        private set

    var dataType: ActivityDataType = ActivityDataType.UNKNOWN
        private set

    var lesson:LessonData? = null
        private set

    constructor(data:LessonData,type:ActivityDataType ) : this() {
        this.lesson = data
        this.dataType = type
    }

    fun addAsset(asset:BaseAsset){
        this.assets.add(asset)
    }

    fun onProgress(progress:Int) {

    }
    enum class ActivityDataType {
        MCP,
        NUMBER,     //数字
        BUBBLE,
        CLOZE,
        MCQ,
        MCA,
        TEXT_SEQUENCE,
        CLICK_AND_DRAG,
        MATCH,
        LOCATING,
        SPOT_ERROR,
        SENTENCE_FRAGMENTS,
        ORAL_READING,
        SENTENCE_REPETITION,
        ROLE_PLAY,
        DICTATION,
        OPEN_QUESTION,
        PRESENT_PIC,
        PRESENT_READING,
        PRESENT_VIDEO,
        UNKNOWN,
    }
}
