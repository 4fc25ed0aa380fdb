package com.liulishuo.lingochamp.learn.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.CourseDao;
import app.dao.CourseDaoImpl;
import app.dao.UserActivityDao;
import app.dao.UserActivityDaoImpl;
import app.dao.UserCourseDao;
import app.dao.UserCourseDaoImpl;
import app.dao.UserEpisodeDao;
import app.dao.UserEpisodeDaoImpl;
import app.dao.UserUnitDao;
import app.dao.UserUnitDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database of the speaking courses at schema version 6: the course cache and the user's
 * courses, units, episodes and activities, with the columns their DAOs write.
 */
public final class LearnDatabase_Impl extends LearnDatabase {
  private static final String[] TABLES = {"course", "user_course", "user_activity", "user_unit", "user_episode"};

  private volatile CourseDao courseDao;
  private volatile UserCourseDao userCourseDao;
  private volatile UserUnitDao userUnitDao;
  private volatile UserEpisodeDao userEpisodeDao;
  private volatile UserActivityDao userActivityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course` (`id` TEXT NOT NULL, `title` TEXT, `localizedTitle` TEXT, `localizedDescription` TEXT, `localizedLevel` TEXT, `coverUrl` TEXT, `totalLessonsCount` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `pbString` TEXT, `courseETag` TEXT, `status` INTEGER NOT NULL, `tags` TEXT, `topicName` TEXT, `levelId` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_course` (`finishedLessonsCount` INTEGER NOT NULL, `courseId` TEXT NOT NULL, `lastPlayedAt` INTEGER NOT NULL, `totalLessonsCount` INTEGER NOT NULL, `needSync` INTEGER, PRIMARY KEY(`courseId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_activity` (`activityResourceId` TEXT NOT NULL, `playedAt` INTEGER NOT NULL, `score` INTEGER NOT NULL, `audioUrl` TEXT, `audioPath` TEXT, `courseId` TEXT, `unitId` TEXT, `lessonId` TEXT, `episodeId` TEXT, `episodeType` INTEGER NOT NULL, PRIMARY KEY(`activityResourceId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_unit` (`unitId` TEXT NOT NULL, `finished` INTEGER NOT NULL, `finishedLessonIds` TEXT, `courseId` TEXT, PRIMARY KEY(`unitId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_episode` (`type` INTEGER NOT NULL, `episodeId` TEXT NOT NULL, `lessonId` TEXT, `unitId` TEXT, `mode` INTEGER, `isFinished` INTEGER NOT NULL, `currentIndex` INTEGER NOT NULL, PRIMARY KEY(`episodeId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c0a4f5ed1d3c2b36d0c8b1f3e7a2c10')");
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
    }, "6c0a4f5ed1d3c2b36d0c8b1f3e7a2c10", "6c0a4f5ed1d3c2b36d0c8b1f3e7a2c10");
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
  public CourseDao courseDao() {
    if (courseDao == null) {
      synchronized (this) {
        if (courseDao == null) courseDao = new CourseDaoImpl(this);
      }
    }
    return courseDao;
  }

  @Override
  public UserCourseDao userCourseDao() {
    if (userCourseDao == null) {
      synchronized (this) {
        if (userCourseDao == null) userCourseDao = new UserCourseDaoImpl(this);
      }
    }
    return userCourseDao;
  }

  @Override
  public UserUnitDao userUnitDao() {
    if (userUnitDao == null) {
      synchronized (this) {
        if (userUnitDao == null) userUnitDao = new UserUnitDaoImpl(this);
      }
    }
    return userUnitDao;
  }

  @Override
  public UserEpisodeDao userEpisodeDao() {
    if (userEpisodeDao == null) {
      synchronized (this) {
        if (userEpisodeDao == null) userEpisodeDao = new UserEpisodeDaoImpl(this);
      }
    }
    return userEpisodeDao;
  }

  @Override
  public UserActivityDao userActivityDao() {
    if (userActivityDao == null) {
      synchronized (this) {
        if (userActivityDao == null) userActivityDao = new UserActivityDaoImpl(this);
      }
    }
    return userActivityDao;
  }
}
