/*
 * Identifies which of the app's processes is running by matching the current pid against the
 * ActivityManager's list of running processes. isMainProcess looks the name up on every call.
 * resolveProcessName works out a short label once and keeps it in a companion field that all
 * callers share for the rest of the process.
 */
package com.liulishuo.thanossdk.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

class ProcessInfo {

    companion object {
        private var processName: String? = null

        fun isMainProcess(context: Context) : Boolean {
            val processName = findProcessNameByPid(context)
            return processName != null && processName == context.packageName
        }

        private fun findProcessNameByPid(context: Context): String? {
            val appProcesses = getRunningAppProcesses(context)
            if (appProcesses != null && appProcesses.isNotEmpty()) {
                for (appProcess in appProcesses) {
                    if (appProcess.pid == Process.myPid()) {
                        return appProcess.processName
                    }
                }
            }
            // Returned when the list is null or empty, or when no entry has this pid.
            return null
        }

        private fun getRunningAppProcesses(context: Context): List<ActivityManager.RunningAppProcessInfo>? {
            return (context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
        }

        fun resolveProcessName(context: Context): String {
            if (processName == null) {
                // The full name is mapped to a label. The package name itself becomes "main", and
                // a name such as "pkg:push" keeps its second colon-separated segment, "push". A
                // failed lookup becomes "unknown", which is cached like any other result.
                processName = findProcessNameByPid(context)?.let {
                    if (it == context.packageName) {
                        "main"
                    } else {
                        it
                    }
                }?.let {
                    if (it.contains(":")) {
                        it.split(":".toRegex()).dropLastWhile { part -> part.isEmpty() }.toTypedArray().let {
                            it[1]
                        }
                    } else {
                        it
                    }
                } ?: "unknown"
            }
            return processName as String
        }
    }
}
