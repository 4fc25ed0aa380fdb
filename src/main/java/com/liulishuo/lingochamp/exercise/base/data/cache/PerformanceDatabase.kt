package com.liulishuo.lingochamp.exercise.base.data.cache

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.appcontext.AppContext
import app.exercise.cache.ActivityEventDao
import app.exercise.cache.PerformanceDao
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.lingochamp.exercise.base.data.cache.model.ActivityEventModel
import com.liulishuo.lingochamp.exercise.base.data.cache.model.PerformanceModel
import converters.RoomTypeConverters

/**
 * Changing either entity needs a version bump and a Room migration for files already on disk.
 */
@Database(
  entities = [PerformanceModel::class, ActivityEventModel::class],
  version = 1
)
@TypeConverters(RoomTypeConverters::class)
abstract class PerformanceDatabase : RoomDatabase() {
  abstract val activityEventDao: ActivityEventDao
  abstract val performanceDao: PerformanceDao

  companion object DatabaseProvider {
    // One database file per user
    private val databaseName: String get() = "${UserHelper.getUser().id}_performance.db"
    private var instance: PerformanceDatabase? = null


    /**
     * The name is read only when the instance is first built; later calls return that cached
     * instance whatever the current user id is.
     */
    fun getOrCreate(): PerformanceDatabase {
      if (instance == null) {
        instance = Room.databaseBuilder(AppContext.context, PerformanceDatabase::class.java, databaseName).build()
      }
      return instance!!
    }
  }
}
