package app.scorer.highlight

import com.liulishuo.lingoscorer.EndPointDetector

/** Supplies the end-point detector that runs beside a scorer. */
object ScoreHighlighter {
    @JvmStatic
    fun getDetector(): EndPointDetector = EndPointDetector()
}
