/*
 * Classifies a process name: the main process must match exactly, while the privacy process only
 * has to contain the suffix somewhere in its name.
 */
package app.config3

object ProcessChecker {

    private val mainProcessName: String = "com.liulishuo.grape"
    private val privacySuffix: String = ":privacy"

    fun isMainProcess(process: String?): Boolean {
        return process != null && process == mainProcessName
    }

    fun isPrivacyProcess(process: String?): Boolean {
        return process != null && process.contains(privacySuffix)
    }
}
