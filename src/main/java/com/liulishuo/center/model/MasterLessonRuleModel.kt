package com.liulishuo.center.model

/**
 * 晋升类实验-视频课key列表
 */
data class MasterLessonRuleModel(
  val videoCourseCodesExp1: List<String>, //实验1
  val videoCourseCodesExp2: List<String>  //实验2
)
