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
    private var instanceName: String? = null


    /**
     * The name is read on every call; the cached instance is rebuilt when the current user id
     * no longer matches the file it was built for.
     */
    @Synchronized
    fun getOrCreate(): PerformanceDatabase {
      val name = databaseName
      if (instance == null || instanceName != name) {
        instance = Room.databaseBuilder(AppContext.context, PerformanceDatabase::class.java, name).build()
        instanceName = name
      }
      return instance!!
    }
  }
}
