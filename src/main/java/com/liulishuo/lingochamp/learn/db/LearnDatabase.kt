package com.liulishuo.lingochamp.learn.db

import androidx.annotation.WorkerThread
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.learn.model.usercourse.UserActivityModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserEpisodeModel
import com.liulishuo.lingochamp.learn.model.usercourse.UserUnitModel
import com.liulishuo.model.course.CourseModel
import com.liulishuo.model.course.CourseStatus
import com.liulishuo.model.usercourse.UserCourseModel
import app.appcontext.AppContext
import converters.RoomTypeConverters
import app.dao.CourseDao
import app.dao.UserActivityDao
import app.dao.UserCourseDao
import app.dao.UserEpisodeDao
import app.dao.UserUnitDao

/**
 * Raising the version needs a matching Migration added in getInstance. With no migration path and
 * no destructive fallback, Room fails to open an older file.
 */
@Database(
  entities = arrayOf(
    CourseModel::class,
    UserCourseModel::class,
    UserActivityModel::class,
    UserUnitModel::class,
    UserEpisodeModel::class
  ),
  version = 6
)
@TypeConverters(
  RoomTypeConverters::class
)
abstract class LearnDatabase : RoomDatabase() {

  abstract fun courseDao(): CourseDao

  abstract fun userCourseDao(): UserCourseDao

  abstract fun userUnitDao(): UserUnitDao

  abstract fun userEpisodeDao(): UserEpisodeDao

  abstract fun userActivityDao(): UserActivityDao

  @WorkerThread
  fun clearUserData() {
    userCourseDao().logout()
  }

  companion object {

    @Volatile
    private var instance: LearnDatabase? = null

    // An open instance is returned without the lock: a transaction that calls this (upsertAll)
    // while closeDatabase holds the lock and waits for that transaction's connection would
    // otherwise never finish.
    fun getInstance(): LearnDatabase = instance ?: openInstance()

    @Synchronized
    private fun openInstance(): LearnDatabase {
      if (instance == null) {
        instance = Room.databaseBuilder(AppContext.getContext(),
            LearnDatabase::class.java,
            LearnDatabase.databaseName())
            .addMigrations(migration1To2)
            .addMigrations(migration2To3)
            .addMigrations(migration3To4)
            .addMigrations(migration4To5)
            .addMigrations(migration5To6)
            .build()
      }

      return instance!!
    }

    @WorkerThread
    @Synchronized
    fun closeDatabase() {
      // User rows are cleared before closing. Resetting instance afterwards makes the next
      // getInstance reopen under the current user's file name.
      instance?.let {
        it.clearUserData()
        it.close()
      }
      instance = null
    }

    /**
     * There is one file per user id, so the cached instance belongs to whoever was logged in at
     * the first getInstance call. closeDatabase must run before another user's data is read.
     */
    private fun databaseName() = "${UserHelper.getUser().id}_learn.db"

    val migration1To2 = object : Migration(1, 2) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // There is no default, so rows written before version 2 hold NULL in this column.
        database.execSQL("ALTER TABLE user_course ADD COLUMN needSync INTEGER")
      }
    }

    val migration2To3 = object : Migration(2, 3) {
      override fun migrate(database: SupportSQLiteDatabase) {
        // Existing rows take the PUBLISHED ordinal, so reordering CourseStatus changes what those
        // stored values mean.
        database.execSQL(
          "ALTER TABLE course ADD COLUMN status INTEGER DEFAULT ${CourseStatus.PUBLISHED.ordinal} NOT NULL")
      }
    }

    val migration3To4 = object : Migration(3, 4) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE course ADD COLUMN tags TEXT")
      }
    }

    val migration4To5 = object : Migration(4, 5) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE user_episode ADD COLUMN mode INTEGER")
      }
    }

    val migration5To6 = object : Migration(5, 6) {
      override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE course ADD COLUMN topicName TEXT")
        database.execSQL("ALTER TABLE course ADD COLUMN levelId TEXT")
      }
    }
  }
}
