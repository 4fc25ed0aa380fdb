package com.liulishuo.lingochamp.videocourse.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.videocourse.dao.ReportDao;
import app.videocourse.dao.VideoCourseDubStateDao;
import app.videocourse.dao.VideoCourseDubStateDaoImpl;
import app.videocourse.dao.VideoCourseReportDaoImpl;
import app.videocourse.dao.VideoSentenceRecordDao;
import app.videocourse.dao.VideoSentenceRecordDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The video-course database as Room opens it (Room looks this class up by name): the tables of
 * schema version 10 (dub states, sentence records, metrics, the old upload table and the work
 * uploads) and the three DAOs. Older files are brought up by VideoCourseDB's migrations.
 */
public final class VideoCourseDB_Impl extends VideoCourseDB {

  private static final String IDENTITY_HASH = "video_course_v10";

  private volatile VideoCourseDubStateDao dubStateDao;
  private volatile VideoSentenceRecordDao sentenceRecordDao;
  private volatile ReportDao workUploadDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `vc_state` (`videoCourseId` TEXT NOT NULL, `versionTimeStampUsec` INTEGER NOT NULL, `studyDuration` INTEGER NOT NULL, `curSentenceIndex` INTEGER NOT NULL, PRIMARY KEY(`videoCourseId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vc_sentence_record` (`id` TEXT NOT NULL, `sentenceId` TEXT NOT NULL, `videoCourseId` TEXT NOT NULL, `score` INTEGER NOT NULL, `recordFilePath` TEXT NOT NULL, `detailScoreText` TEXT NOT NULL, `wordScores` TEXT NOT NULL, `pronunciation` REAL NOT NULL, `confidence` REAL NOT NULL, `tempo` REAL NOT NULL, `integrity` REAL NOT NULL, `fluency` REAL NOT NULL, `accuracy` REAL NOT NULL, `rawReport` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vc_matric` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `integrity` REAL NOT NULL, `workReport` TEXT, `courseId` TEXT NOT NULL, `uploadWorkId` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vc_upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` TEXT NOT NULL, `videoPath` TEXT NOT NULL, `vttPath` TEXT NOT NULL, `stringRecordSentence` TEXT NOT NULL, `score` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `videoUrl` TEXT NOT NULL, `vttUrl` TEXT NOT NULL, `uploadTimeMs` INTEGER NOT NULL, `status` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL, `localizedTitle` TEXT NOT NULL, `levelLocalizedId` TEXT NOT NULL, `source` TEXT NOT NULL, `title` TEXT NOT NULL, `privacy` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `vc_upload_v2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `courseId` TEXT NOT NULL, `version` TEXT NOT NULL, `title` TEXT NOT NULL, `localizedTitle` TEXT NOT NULL, `sentences` TEXT, `scoreReport` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `vttUrl` TEXT NOT NULL, `score` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `privacy` TEXT NOT NULL, `sharedUid` TEXT, `videoPath` TEXT NOT NULL, `vttPath` TEXT NOT NULL, `status` INTEGER NOT NULL, `uploadTimeMs` INTEGER NOT NULL, `coverUrl` TEXT NOT NULL, `levelLocalizedId` TEXT NOT NULL, `source` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : new String[]{"vc_state", "vc_sentence_record", "vc_matric", "vc_upload", "vc_upload_v2"}) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openCallback)
        .build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
        "vc_state", "vc_sentence_record", "vc_matric", "vc_upload", "vc_upload_v2");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String table : new String[]{"vc_state", "vc_sentence_record", "vc_matric", "vc_upload", "vc_upload_v2"}) {
        db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<Class<?>, List<Class<?>>>();
    converters.put(VideoCourseDubStateDao.class, Collections.<Class<?>>emptyList());
    converters.put(VideoSentenceRecordDao.class, Collections.<Class<?>>emptyList());
    converters.put(ReportDao.class, VideoCourseReportDaoImpl.getRequiredConverters());
    return converters;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public VideoCourseDubStateDao dubStateDao() {
    if (dubStateDao == null) {
      synchronized (this) {
        if (dubStateDao == null) dubStateDao = new VideoCourseDubStateDaoImpl(this);
      }
    }
    return dubStateDao;
  }

  @Override
  public VideoSentenceRecordDao sentenceRecordDao() {
    if (sentenceRecordDao == null) {
      synchronized (this) {
        if (sentenceRecordDao == null) sentenceRecordDao = new VideoSentenceRecordDaoImpl(this);
      }
    }
    return sentenceRecordDao;
  }

  @Override
  public ReportDao workUploadDao() {
    if (workUploadDao == null) {
      synchronized (this) {
        if (workUploadDao == null) workUploadDao = new VideoCourseReportDaoImpl(this);
      }
    }
    return workUploadDao;
  }
}
