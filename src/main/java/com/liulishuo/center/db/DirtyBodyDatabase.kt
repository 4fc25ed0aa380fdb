/*
 * Keeps one Room database of DataEventModel rows per signed-in user, named from the user id, and
 * schedules their upload. openDatabase builds the instance on first use and caches it.
 * closeDatabase releases it, so the next open resolves a fresh file name. When the database opens,
 * OpenCallback fetches the LiveData count of session-kind events and, on the main thread, moves
 * the shared dataCountObserver onto it. That observer enqueues upload work once the count reaches
 * the worker's limit or an admin flag asks for realtime upload.
 */
package com.liulishuo.center.db

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.AppLogger
import com.liulishuo.center.background.workers.UploadSessionWorker
import com.liulishuo.center.dataevent.DataEventModel
import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.utils.DataEventUtils
import com.liulishuo.data_event.DataEventGlobal
import app.config4.AdminConfigHolder
import converters.RoomTypeConverters
import app.dao.DataEventDao
import app.appcontext.AppContext

@Database(entities = [DataEventModel::class], version = 1)
@TypeConverters(RoomTypeConverters::class)
abstract class DirtyBodyDatabase : RoomDatabase() {

    abstract fun dataEventDao(): DataEventDao

    companion object {
        /**
         * Cached database; null until the first open and again after closeDatabase.
         */
        private var instance: DirtyBodyDatabase? = null

        /**
         * LiveData the shared observer is currently attached to, so the next onOpen can detach it
         * before switching.
         */
        private var observedCount: LiveData<Int>? = null

        /**
         * Example: a user with id 42 gets the file 42_dirty_body.db, so each account keeps its own
         * events.
         */
        private fun buildDatabaseFileName() = "${UserHelper.getUser().id}_dirty_body.db"

        /**
         * Synchronized on the companion, so concurrent callers share one instance instead of each
         * building one.
         */
        @Synchronized
        fun openDatabase(): DirtyBodyDatabase {
            return instance ?: Room.databaseBuilder(AppContext.getApplicationContext(),
                    DirtyBodyDatabase::class.java, buildDatabaseFileName())
                    .addCallback(OpenCallback())
                    .build()
                    .also { instance = it }
        }

        @Synchronized
        fun closeDatabase() {
            instance?.close()
            instance = null
        }

        /**
         * Drops the stored events of the user who signs out, and closes that user's file, so
         * the next open is the next user's.
         */
        fun clearAllDirtyBodies() {
            // Opening first means there is a database to clear even when none was cached.
            openDatabase().clearAllTables()
            closeDatabase()
        }

        /**
         * Fires on the main thread whenever the observed session count changes.
         */
        val dataCountObserver: Observer<Int> = Observer<Int> { dataCount ->
            AppLogger.d("DirtyBodyDatabase", "UploadSessionWorker dataevent data count is $dataCount")
            if (dataCount >= UploadSessionWorker.getAllLimitValue() || AdminConfigHolder.getBoolean("admin.bool.de_realtime_upload", false)) {
                DataEventUtils.enqueueUploadWork()
            }
        }

        class OpenCallback : RoomDatabase.Callback() {

            override fun onOpen(db: SupportSQLiteDatabase) {
                super.onOpen(db)
                val dbInstance = openDatabase()
                val data = dbInstance.dataEventDao().countByType(DataEventGlobal.Kind.SESSION.value)
                // LiveData observers must be added and removed on the main thread, so the switch
                // is posted to the main looper.
                Handler(AppContext.getApplicationContext().mainLooper).post {
                    observedCount?.removeObserver(dataCountObserver)
                    observedCount = data
                    data.run {
                        // onOpen can run on every open, and the observer is one shared instance.
                        // Removing it from the previous and current data first keeps it registered only once.
                        removeObserver(dataCountObserver)
                        observeForever(dataCountObserver)
                    }
                }
            }
        }
    }

}
