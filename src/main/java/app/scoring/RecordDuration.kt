package app.scoring

import com.liulishuo.center.recorder.base.ProcessResult

/**
 * The duration defaults to 0 when none is given.
 */
class RecordDuration(val tag: String? = null, val duration: Long = 0) :
    ProcessResult()
