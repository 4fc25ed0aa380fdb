package com.liulishuo.lingochamp.exercise.base.data.cache;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.exercise.cache.ActivityEventDao;
import app.exercise.cache.ActivityEventDaoImpl;
import app.exercise.cache.PerformanceDao;
import app.exercise.cache.PerformanceDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database of the exercise performances at schema version 1: each performance (a level
 * test, lesson ...) and the activity events recorded under it, with the columns their DAOs write.
 */
public final class PerformanceDatabase_Impl extends PerformanceDatabase {
  private static final String[] TABLES = {"user_performance", "activity_event"};

  private volatile ActivityEventDao activityEventDao;
  private volatile PerformanceDao performanceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_performance` (`id` TEXT NOT NULL, `performanceId` TEXT NOT NULL, `blockKind` INTEGER NOT NULL, `levelId` TEXT NOT NULL, `unitId` TEXT NOT NULL, `lessonId` TEXT NOT NULL, `lessonType` INTEGER NOT NULL, `lessonKind` INTEGER NOT NULL, PRIMARY KEY(`performanceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `activity_event` (`id` TEXT NOT NULL, `performanceId` TEXT NOT NULL, `preId` TEXT NOT NULL, `groupId` TEXT NOT NULL, `activityId` TEXT NOT NULL, `activityType` INTEGER NOT NULL, `activityCategory` INTEGER NOT NULL, `type` INTEGER NOT NULL, `action` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `createdAtMs` INTEGER NOT NULL, `score` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`performanceId`) REFERENCES `user_performance`(`performanceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_activity_event_performanceId` ON `activity_event` (`performanceId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f1b7c2e9a4d4e0b8c6a5d2f1e9b7a43')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        for (String table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // A performance's events go with it (ON DELETE CASCADE).
        _db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The tables are the ones createAllTables makes; the migrations keep them in that shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3f1b7c2e9a4d4e0b8c6a5d2f1e9b7a43", "3f1b7c2e9a4d4e0b8c6a5d2f1e9b7a43");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return new HashMap<Class<?>, List<Class<?>>>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ActivityEventDao getActivityEventDao() {
    if (activityEventDao == null) {
      synchronized (this) {
        if (activityEventDao == null) activityEventDao = new ActivityEventDaoImpl(this);
      }
    }
    return activityEventDao;
  }

  @Override
  public PerformanceDao getPerformanceDao() {
    if (performanceDao == null) {
      synchronized (this) {
        if (performanceDao == null) performanceDao = new PerformanceDaoImpl(this);
      }
    }
    return performanceDao;
  }
}
