/*
 * Resolves the app's external cache directory once, when the object is first used, and derives
 * every storage path from it or from its parent. Paths are only computed at initialisation, and
 * createAllDirs then creates each registered directory on disk. Kotlin initialises properties from
 * top to bottom. rootDirPath and cacheDirPath must therefore stay above the derived paths, and
 * allDirPaths must stay above the init block that fills it.
 */
package app.storage2

import android.os.Environment
import app.appcontext.AppContext
import com.liulishuo.sdk.utils.FileUtils
import java.io.File
import logging.LcLogger

object StoragePaths {
    /**
     * Calls getExternalCacheDir, which runs again on the next line, so the mkdirs and .nomedia
     * steps can run twice; parentFile!! throws if the resolved directory has no parent.
     */
    val rootDirPath: String = getExternalCacheDir().parentFile!!.absolutePath
    val cacheDirPath: String = getExternalCacheDir().absolutePath

    /**
     * Registry of the directories createAllDirs makes; it must be created before the init block
     * below adds to it.
     */
    private val allDirPaths: ArrayList<String> = ArrayList()
    val dataCollectDirPath: String = generateDirInCache("data_collect").absolutePath
    @JvmField val tmpDirPath: String = generateDirInCache("tmp").absolutePath
    @JvmField val imgDirPath: String = generateDirInCache("img").absolutePath
    @JvmField val screenshotDirPath: String = generateDirInCache("screenshot").absolutePath
    @JvmField val crashDirPath: String = generateDirInCache("crash").absolutePath
    @JvmField val logDirPath: String = generateDirInCache("log").absolutePath
    val netCacheDirPath: String = generateDirInCache("net_cache").absolutePath
    val shareCacheDirPath: String = generateDirInCache("share").absolutePath

    // tmpDir
    @JvmField val mediaDirPath: String = File(tmpDirPath, "media").absolutePath
    /**
     * Subdirectories of tmp; they are only registered here and are created later by createAllDirs.
     */
    val fileFromUriDirPath: String = File(tmpDirPath, "file_from_uri").absolutePath
    val reportFileDirPath: String = File(tmpDirPath, "report_file").absolutePath

    // rootDir
    @JvmField val lessonDirPath: String = generateDirInRoot("lesson").absolutePath
    private val lessonWorkDirPath: String = File(lessonDirPath, "work").absolutePath
    val picturesDirPath: String = generateDirInRoot("pictures").absolutePath
    @JvmField val resourceDirPath: String = generateDirInRoot("resource").absolutePath
    @JvmField val userFileDirPath: String = generateDirInRoot("user_file").absolutePath

    init {
        allDirPaths.add(dataCollectDirPath)
        allDirPaths.add(tmpDirPath)
        allDirPaths.add(imgDirPath)
        allDirPaths.add(crashDirPath)
        allDirPaths.add(logDirPath)
        allDirPaths.add(netCacheDirPath)
        allDirPaths.add(shareCacheDirPath)
        // tmpDir
        allDirPaths.add(mediaDirPath)
        allDirPaths.add(fileFromUriDirPath)
        allDirPaths.add(reportFileDirPath)
        // rootDir
        allDirPaths.add(lessonDirPath)
        allDirPaths.add(lessonWorkDirPath)
        allDirPaths.add(picturesDirPath)
        allDirPaths.add(resourceDirPath)
        allDirPaths.add(userFileDirPath)
        // screenshot
        allDirPaths.add(screenshotDirPath)
    }

    /**
     * Exposes the private lessonWorkDirPath as a static getter for Java callers.
     */
    @JvmStatic
    val lessonWorkDir: String
        get() = lessonWorkDirPath

    private fun generateDirInCache(dirName: String): File {
        return File(cacheDirPath, dirName)
    }

    private fun generateDirInRoot(dirName: String): File {
        return File(rootDirPath, dirName)
    }

    /**
     * Uses the external cache only when storage is mounted and the directory exists or can be
     * created; otherwise it returns the internal cacheDir, where no .nomedia file is made.
     */
    private fun getExternalCacheDir(): File {
        var path: File? = null
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state) {
            val externalCacheDir = AppContext.getContext().externalCacheDir
            if (externalCacheDir != null) {
                if (externalCacheDir.exists() || externalCacheDir.mkdirs()) {
                    path = externalCacheDir
                } else {
                    LcLogger.warn("LCPath", "Unable to create external cache directory")
                }
            }
        }
        if (null == path) {
            return AppContext.getContext().cacheDir
        }
        try {
            //在应用私有文件中形成 .nomedia 文件，防止媒体扫描工具扫描该内容
            File(path, ".nomedia").createNewFile()
        } catch (e: Exception) {
            LcLogger.warn("LCPath", "Can't create \".nomedia\" file in application external cache directory")
        }
        return path
    }

    /**
     * Computes the paths (this object's initialiser), once AppContext is set.
     */
    fun init() = Unit

    /**
     * Deletes file_from_uri and its contents first, so each call starts it empty, then creates any
     * registered directory that is missing; mkdirs results are ignored.
     */
    fun createAllDirs() {
        //每次创建文件夹需要删除
        FileUtils.deleteRecursively(File(fileFromUriDirPath))
        for (path in allDirPaths) {
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
    }
}
