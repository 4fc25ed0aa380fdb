/*
 * Holds five Float section scores, and each one is zero until set.
 */
package app.model

data class SPScore(
    var listening: Float = 0f,//口语中听力得分
    var speaking: Float = 0f,//口语中口语得分
    var reading: Float = 0f,
    var vocabulary: Float = 0f,
    var grammar: Float = 0f
)
