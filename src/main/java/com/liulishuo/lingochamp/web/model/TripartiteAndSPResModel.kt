/*
 * Study-plan flag and a mutable key-to-boolean status map, both defaulted.
 */
package com.liulishuo.lingochamp.web.model

data class TripartiteAndSPResModel( var isStudyPlanComplete: Boolean = false ,var tripartiteStatuses: MutableMap<String, Boolean>  = mutableMapOf())
