/*
 * Defines the Room database for video course data (dubbing state, sentence recordings, work
 * metrics, work uploads and reports), stored in one SQLite file per signed-in user. getDatabase
 * opens the file named after the current user's id on its first call, registers nine migrations
 * that carry any schema from version 1 up to 10, and caches the instance. That cached instance is
 * returned until closeDatabase closes and clears it. So after a user change, closeDatabase must
 * run before getDatabase for the new user's file to be opened.
 */
package com.liulishuo.lingochamp.videocourse.db

import androidx.annotation.WorkerThread
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.config3.AppConfig2
import app.appcontext.AppContext
import app.videocourse.dao.ReportDao
import app.videocourse.dao.VideoCourseDubStateDao
import app.videocourse.dao.VideoSentenceRecordDao
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.videocourse.model.VideoCourseDubStateModel
import com.liulishuo.lingochamp.videocourse.model.VideoSentenceRecordModel
import com.liulishuo.lingochamp.videocourse.model.VideoWorkMatricModel
import com.liulishuo.lingochamp.videocourse.utils.IntArrayConverter
import com.liulishuo.report.VideoCourseReportModel
import com.liulishuo.video_course.WorkUploadModel
import converters.RoomTypeConverters

/**
 * Raising version requires a matching Migration to be registered in getDatabase. No destructive
 * fallback is configured, so Room refuses to open a file it has no migration path for.
 */
@Database(entities = [VideoCourseDubStateModel::class,
  VideoSentenceRecordModel::class,
  VideoWorkMatricModel::class,
  WorkUploadModel::class,
  VideoCourseReportModel::class], version = 10)
/**
 * Converters from both classes are available to every entity and DAO in this database.
 */
@TypeConverters(RoomTypeConverters::class, IntArrayConverter::class)
abstract class VideoCourseDB : RoomDatabase() {

  abstract fun dubStateDao(): VideoCourseDubStateDao

  abstract fun sentenceRecordDao(): VideoSentenceRecordDao

  abstract fun workUploadDao(): ReportDao

  companion object {

    private const val DB_NAME = "video_course.db"

    /**
     * SQLite only allows adding a NOT NULL column when it has a non-null default, so every
     * existing upload row receives source 'YOUTUBE'.
     */
    private val migration1To2 = object : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vc_upload_info ADD COLUMN source TEXT DEFAULT 'YOUTUBE' NOT NULL")
      }
    }

    private val migration2To3 = object : Migration(2, 3) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows get an empty title.
        database.execSQL("ALTER TABLE vc_upload_info ADD COLUMN title TEXT DEFAULT '' NOT NULL")
      }
    }

    private val migration3To4 = object : Migration(3, 4) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS keeps this step from failing when the table is already present.
        database.execSQL("CREATE TABLE IF NOT EXISTS vc_matric (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` TEXT NOT NULL, `integrity` REAL NOT NULL)")
      }
    }

    private val migration4To5 = object : Migration(4, 5) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE vc_matric ADD COLUMN workReport TEXT")
      }
    }

    /**
     * Replaces vc_upload_info with vc_upload and links metrics to uploads. The order matters: the
     * link needs the copied rows to exist, and the old table can only be dropped after its rows
     * are copied.
     */
    private val migration5To6 = object : Migration(5, 6) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `vc_matric` ADD COLUMN uploadWorkId INTEGER")
        database.execSQL("CREATE TABLE IF NOT EXISTS `vc_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `vttPath` TEXT NOT NULL, `stringRecordSentence` TEXT NOT NULL, `score` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `videoUrl` TEXT NOT NULL, `vttUrl` TEXT NOT NULL, `uploadTimeMs` INTEGER NOT NULL, `status` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL, `localizedTitle` TEXT NOT NULL, `levelLocalizedId` TEXT NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL)")

        // id is not copied, so AUTOINCREMENT assigns each copied row a new id. For example, three
        // old rows receive ids 1, 2 and 3 in the freshly created vc_upload.
        database.execSQL("INSERT INTO `vc_upload` (courseId, videoPath, vttPath, stringRecordSentence, score, duration, videoUrl, vttUrl, uploadTimeMs, status, coverUrl, localizedTitle, levelLocalizedId, source, title) " +
          "SELECT courseId, videoPath, vttPath, stringRecordSentence, score, duration, videoUrl, vttUrl, uploadTimeMs, status, coverUrl, localizedTitle, levelLocalizedId, source, title " +
          "FROM `vc_upload_info`")

        // The scalar subquery pairs each metric with an upload that has the same courseId. If
        // several uploads share a courseId, SQLite uses the first row returned; a metric with no
        // match gets NULL.
        database.execSQL("UPDATE `vc_matric` SET uploadWorkId= (SELECT id FROM vc_upload WHERE vc_matric.courseId=vc_upload.courseId)")
        database.execSQL("DROP TABLE IF EXISTS vc_upload_info")
      }
    }

    private val migration6To7 = object : Migration(6, 7) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // Existing uploads get an empty privacy value.
        database.execSQL("ALTER TABLE vc_upload ADD COLUMN privacy TEXT DEFAULT '' NOT NULL")
      }
    }

    private val migration7To8 = object : Migration(7, 8) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // vc_upload_v2 is created empty. Its column definitions must match what Room expects for
        // the entities listed above, because Room checks the migrated schema against them and
        // fails on a mismatch.
        database.execSQL(
          "CREATE TABLE IF NOT EXISTS `vc_upload_v2` (" +
            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
            "`courseId` TEXT NOT NULL, " +
            "`title` TEXT NOT NULL, " +
            "`localizedTitle` TEXT NOT NULL, " +
            "`sentences` TEXT, " +
            "`scoreReport` TEXT NOT NULL, " +
            "`videoUrl` TEXT NOT NULL, " +
            "`vttUrl` TEXT NOT NULL, " +
            "`score` INTEGER NOT NULL, " +
            "`duration` INTEGER NOT NULL, " +
            "`privacy` TEXT NOT NULL, " +
            "`videoPath` TEXT NOT NULL, " +
            "`vttPath` TEXT NOT NULL, " +
            "`status` INTEGER NOT NULL, " +
            "`uploadTimeMs` INTEGER NOT NULL, " +
            "`coverUrl` TEXT NOT NULL, " +
            "`levelLocalizedId` TEXT NOT NULL, " +
            "`source` TEXT NOT NULL" +
            ")")

        // Existing sentence records get an empty rawReport.
        database.execSQL("ALTER TABLE vc_sentence_record ADD COLUMN rawReport TEXT DEFAULT '' NOT NULL")
      }
    }

    private val migration8To9 = object : Migration(8, 9) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // The default is interpolated into the SQL when the migration runs, so every existing row
        // gets the platformToken value current at that moment.
        database.execSQL(
          "ALTER TABLE `vc_upload_v2` ADD COLUMN version TEXT NOT NULL DEFAULT '${AppConfig2.platformToken}'")
      }
    }

    private val migration9To10 = object : Migration(9, 10) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable with no default, so existing rows hold NULL.
        database.execSQL(
          "ALTER TABLE `vc_upload_v2` ADD COLUMN sharedUid TEXT")
      }
    }

    private var instance: VideoCourseDB? = null

    /**
     * One database file per user.
     */
    private fun buildDbName(): String {
      // Read on every build, so the name follows whichever user is signed in when a new instance
      // is made. For example, user id 42 opens 42_video_course.db.
      val user = UserHelper.getUser()
      return "${user.id}_${DB_NAME}"
    }

    /**
     * Returns the cached instance without checking which user is signed in; only a null instance
     * triggers a build. Room runs the migrations when the file is first actually opened, not at
     * build().
     */
    @Synchronized
    fun getDatabase(): VideoCourseDB = instance ?: Room
        .databaseBuilder(AppContext.getContext(), VideoCourseDB::class.java, buildDbName())
        .addMigrations(migration1To2)
        .addMigrations(migration2To3)
        .addMigrations(migration3To4)
        .addMigrations(migration4To5)
        .addMigrations(migration5To6)
        .addMigrations(migration6To7)
        .addMigrations(migration7To8)
        .addMigrations(migration8To9)
        .addMigrations(migration9To10)
        .build().also { instance = it }

    @WorkerThread
    @Synchronized
    fun closeDatabase() {
      // Closing releases the file, and clearing instance makes the next getDatabase build a new
      // database, which may be for a different user.
      instance?.close()
      instance = null
    }
  }
}
