/*
 * Builds string paths for video course files. Downloaded audio, video and other files go under the
 * lesson directory in a subfolder named by videoCourseId, zip archives go under the tmp directory,
 * and temporary video and vtt files go in the lesson work directory. The get* methods return the
 * same path for the same inputs, while each create* call adds a random UUID, so every call yields
 * a new name.
 */
package com.liulishuo.lingochamp.videocourse.utils

import app.util.FileNameUtils
import app.storage2.StoragePaths
import java.io.File
import java.util.UUID

object VideoCourseFilePaths {
    fun getAudioFilePath(videoCourseId: String, audioUrl: String) =
        "${StoragePaths.lessonDirPath}${File.separator}$videoCourseId${File.separator}${FileNameUtils.fromUrl(audioUrl)}.mp3"

    fun createTempVideoPath(videoCourseId: String) = "${StoragePaths.lessonWorkDir}${File.separator}$videoCourseId-${UUID.randomUUID()}.mp4"

    fun getDownloadFilePath(videoCourseId: String, downloadUrl: String) = "${StoragePaths.lessonDirPath}${File.separator}$videoCourseId${File.separator}${FileNameUtils.fromUrl(downloadUrl)}"

    /**
     * A null url is passed to fromUrl as an empty string, so the path still gets a name ending in
     * .zip.
     */
    fun getZipFilePath(videoCourseId: String, url: String?) = "${StoragePaths.tmpDirPath}${File.separator}$videoCourseId${File.separator}${FileNameUtils.fromUrl(url ?: "")}.zip"

    fun getVideoFilePath(videoCourseId: String, videoUrl: String) = "${StoragePaths.lessonDirPath}${File.separator}$videoCourseId${File.separator}${FileNameUtils.fromUrl(videoUrl)}.mp4"

    fun createTempVttPath(videoCourseId: String) = "${StoragePaths.lessonWorkDir}${File.separator}$videoCourseId-${UUID.randomUUID()}.vtt"
}
