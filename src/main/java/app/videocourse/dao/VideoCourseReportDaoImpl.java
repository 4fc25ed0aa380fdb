/*
 * Maps rows of the vc_upload_v2 table to VideoCourseReportModel objects and back, over a Room
 * database handed in at construction. The constructor builds four reusable statement helpers:
 * insert-or-replace, delete by id, full-row update and shared-uid update. The write methods run
 * these helpers inside a database transaction. The three read methods each run a SELECT, resolve
 * every column index by name once and copy each row into a fresh model. All methods that write or
 * read whole models use the same twenty columns, and the sentences, scoreReport and privacy
 * columns pass through one shared converter instance as strings.
 */
package app.videocourse.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.liulishuo.report.VideoCourseReportModel;

import converters.RoomTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ReportDao with hand-bound SQL; its fields are all final and set once in the
 * constructor, and the data itself lives only in the database.
 */
public final class VideoCourseReportDaoImpl implements ReportDao {
  /**
   * Database that every query and transaction goes through; the statement helpers below are built
   * against it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole model with INSERT OR REPLACE; used only by insert.
   */
  private final EntityInsertionAdapter<VideoCourseReportModel> __insertionAdapterOfVideoCourseReportModel;

  /**
   * Deletes by id alone, so only the model's id matters when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<VideoCourseReportModel> __deletionAdapterOfVideoCourseReportModel;

  /**
   * Rewrites all twenty columns of the row whose id matches the model's id; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<VideoCourseReportModel> __updateAdapterOfVideoCourseReportModel;

  /**
   * One compiled UPDATE of sharedUid that updateSharedUid borrows and gives back on each call
   * instead of compiling anew.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSharedUid;

  /**
   * Converts the sentences, scoreReport and privacy properties to and from the strings stored in
   * their columns. It is shared by the insert and update binders and all three readers, so a
   * change in its string format changes both what is written and how existing rows are read back.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Only stores the database and builds the statement helpers; no SQL is run here.
   */
  public VideoCourseReportDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoCourseReportModel = new EntityInsertionAdapter<VideoCourseReportModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a model whose id is still 0 is inserted
        // without an explicit key and, for an integer primary key, SQLite assigns the next rowid;
        // any other id is written as given. OR REPLACE means a row that clashes on a unique key,
        // such as an existing id, is deleted and replaced by this one instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `vc_upload_v2` (`id`,`courseId`,`version`,`title`,`localizedTitle`,`sentences`,`scoreReport`,`videoUrl`,`vttUrl`,`score`,`duration`,`privacy`,`sharedUid`,`videoPath`,`vttPath`,`status`,`uploadTimeMs`,`coverUrl`,`levelLocalizedId`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseReportModel value) {
        // Placeholders are bound in the column order of the INSERT text, 1 to 20; a new column has
        // to be added to the query and here at the same position, or values shift into the wrong
        // columns. Each nullable string is bound as NULL when absent because bindString does not
        // accept null.
        stmt.bindLong(1, value.getId());
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLocalizedTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalizedTitle());
        }
        // The sentence list is stored as one string produced by the converter; a null string from
        // the converter is stored as NULL.
        final String _tmp = __roomTypeConverters.sentenceReportsToJson(value.getSentences());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // The score report is likewise stored as one converter string in column 7, NULL when the
        // converter returns null.
        final String _tmp_1 = __roomTypeConverters.scoreReportToJson(value.getScoreReport());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoUrl());
        }
        if (value.getVttUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVttUrl());
        }
        // Score and duration are bound as integers straight from the model with no null branch, so
        // rows written here never hold NULL in these columns.
        stmt.bindLong(10, value.getScore());
        stmt.bindLong(11, value.getDuration());
        // Privacy is stored in the converter's string form and read back through stringToPrivacy,
        // so those two converter methods have to stay inverses of each other.
        final String _tmp_2 = __roomTypeConverters.privacyToString(value.getPrivacy());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        if (value.getSharedUid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSharedUid());
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoPath());
        }
        if (value.getVttPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVttPath());
        }
        // Status and upload time are integer columns; uploadTimeMs is bound as a long with no
        // narrowing.
        stmt.bindLong(16, value.getStatus());
        stmt.bindLong(17, value.getUploadTimeMs());
        if (value.getCoverUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCoverUrl());
        }
        if (value.getLevelLocalizedId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLevelLocalizedId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSource());
        }
      }
    };
    this.__deletionAdapterOfVideoCourseReportModel = new EntityDeletionOrUpdateAdapter<VideoCourseReportModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on id only; an id with no row deletes nothing and raises no error.
        return "DELETE FROM `vc_upload_v2` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseReportModel value) {
        // Only the id is bound, so the rest of the model may be stale or empty.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVideoCourseReportModel = new EntityDeletionOrUpdateAdapter<VideoCourseReportModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw, rather than
        // replacing another row. The WHERE id = ? slot is parameter 21. When no row has that id,
        // nothing is updated and no error occurs.
        return "UPDATE OR ABORT `vc_upload_v2` SET `id` = ?,`courseId` = ?,`version` = ?,`title` = ?,`localizedTitle` = ?,`sentences` = ?,`scoreReport` = ?,`videoUrl` = ?,`vttUrl` = ?,`score` = ?,`duration` = ?,`privacy` = ?,`sharedUid` = ?,`videoPath` = ?,`vttPath` = ?,`status` = ?,`uploadTimeMs` = ?,`coverUrl` = ?,`levelLocalizedId` = ?,`source` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCourseReportModel value) {
        // Parameters 1 to 20 follow the same order and null handling as the insert binder, so the
        // two binders must be changed together.
        stmt.bindLong(1, value.getId());
        if (value.getCourseId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCourseId());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getLocalizedTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalizedTitle());
        }
        final String _tmp = __roomTypeConverters.sentenceReportsToJson(value.getSentences());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = __roomTypeConverters.scoreReportToJson(value.getScoreReport());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideoUrl());
        }
        if (value.getVttUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVttUrl());
        }
        stmt.bindLong(10, value.getScore());
        stmt.bindLong(11, value.getDuration());
        final String _tmp_2 = __roomTypeConverters.privacyToString(value.getPrivacy());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        if (value.getSharedUid() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSharedUid());
        }
        if (value.getVideoPath() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVideoPath());
        }
        if (value.getVttPath() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getVttPath());
        }
        stmt.bindLong(16, value.getStatus());
        stmt.bindLong(17, value.getUploadTimeMs());
        if (value.getCoverUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCoverUrl());
        }
        if (value.getLevelLocalizedId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLevelLocalizedId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getSource());
        }
        // The id is bound a second time for the WHERE clause; since SET id takes the same value,
        // the row keeps its key. Example: a model with id 7 runs SET id = 7, ... WHERE id = 7.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSharedUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only sharedUid, leaving the other nineteen columns as they are; parameter 1 is
        // the new value and parameter 2 the row id.
        final String _query = "UPDATE vc_upload_v2 SET sharedUid = ? WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Deletes the row with the report's id inside a transaction; if the delete throws,
   * setTransactionSuccessful is skipped and endTransaction rolls it back. The affected-row count
   * from handle is discarded, so callers cannot tell whether a row existed.
   */
  @Override
  public void delete(VideoCourseReportModel report) {
    // Throws when this blocking call is made from a coroutine context inherited from a suspending
    // Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfVideoCourseReportModel.handle(report);
      // Marks the transaction to commit; without this call endTransaction would roll the delete
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one report by id and returns null when no row matches.
   */
  @Override
  public VideoCourseReportModel getById(long id) {
    final String _sql = "SELECT * FROM vc_upload_v2 where id = ?";
    // Takes a query object with one argument slot from Room's pool; it has to be released after
    // the cursor is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread without copying the cursor and without a cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // here rather than yielding a wrong value later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocalizedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedTitle");
      final int _cursorIndexOfSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "sentences");
      final int _cursorIndexOfScoreReport = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreReport");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVttUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vttUrl");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
      final int _cursorIndexOfSharedUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUid");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfVttPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vttPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTimeMs");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfLevelLocalizedId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelLocalizedId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final VideoCourseReportModel _result;
      // Only the first row is read; if the cursor is empty the result is null rather than an empty
      // model.
      if (_cursor.moveToFirst()) {
        _result = new VideoCourseReportModel();
        // id is read with getLong and no null check, matching the long bound on insert.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        _result.setCourseId(_tmpCourseId);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _result.setVersion(_tmpVersion);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpLocalizedTitle;
        if (_cursor.isNull(_cursorIndexOfLocalizedTitle)) {
          _tmpLocalizedTitle = null;
        } else {
          _tmpLocalizedTitle = _cursor.getString(_cursorIndexOfLocalizedTitle);
        }
        _result.setLocalizedTitle(_tmpLocalizedTitle);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSentences)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSentences);
        }
        // The stored string, or null for a NULL column, goes through the converter, so how a NULL
        // sentences column appears on the model depends on jsonToSentenceReports.
        _result.setSentences(__roomTypeConverters.jsonToSentenceReports(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfScoreReport)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfScoreReport);
        }
        // The score report string is turned back into an object by the converter that produced it
        // on write.
        _result.setScoreReport(__roomTypeConverters.jsonToScoreReport(_tmp_1));
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _result.setVideoUrl(_tmpVideoUrl);
        final String _tmpVttUrl;
        if (_cursor.isNull(_cursorIndexOfVttUrl)) {
          _tmpVttUrl = null;
        } else {
          _tmpVttUrl = _cursor.getString(_cursorIndexOfVttUrl);
        }
        _result.setVttUrl(_tmpVttUrl);
        final int _tmpScore;
        // Integer columns are read without an isNull check; on Android's SQLite cursor a NULL
        // stored there reads as 0.
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrivacy)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPrivacy);
        }
        _result.setPrivacy(__roomTypeConverters.stringToPrivacy(_tmp_2));
        final String _tmpSharedUid;
        if (_cursor.isNull(_cursorIndexOfSharedUid)) {
          _tmpSharedUid = null;
        } else {
          _tmpSharedUid = _cursor.getString(_cursorIndexOfSharedUid);
        }
        _result.setSharedUid(_tmpSharedUid);
        final String _tmpVideoPath;
        if (_cursor.isNull(_cursorIndexOfVideoPath)) {
          _tmpVideoPath = null;
        } else {
          _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        }
        _result.setVideoPath(_tmpVideoPath);
        final String _tmpVttPath;
        if (_cursor.isNull(_cursorIndexOfVttPath)) {
          _tmpVttPath = null;
        } else {
          _tmpVttPath = _cursor.getString(_cursorIndexOfVttPath);
        }
        _result.setVttPath(_tmpVttPath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final long _tmpUploadTimeMs;
        _tmpUploadTimeMs = _cursor.getLong(_cursorIndexOfUploadTimeMs);
        _result.setUploadTimeMs(_tmpUploadTimeMs);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _result.setCoverUrl(_tmpCoverUrl);
        final String _tmpLevelLocalizedId;
        if (_cursor.isNull(_cursorIndexOfLevelLocalizedId)) {
          _tmpLevelLocalizedId = null;
        } else {
          _tmpLevelLocalizedId = _cursor.getString(_cursorIndexOfLevelLocalizedId);
        }
        _result.setLevelLocalizedId(_tmpLevelLocalizedId);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _result.setSource(_tmpSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool; this runs even when a
      // column lookup or a converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every row of the table with no ORDER BY, so the list order is whatever SQLite returns.
   */
  @Override
  public List<VideoCourseReportModel> getAll() {
    final String _sql = "SELECT * FROM vc_upload_v2";
    // No placeholders, so the pooled query is taken with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocalizedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedTitle");
      final int _cursorIndexOfSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "sentences");
      final int _cursorIndexOfScoreReport = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreReport");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVttUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vttUrl");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
      final int _cursorIndexOfSharedUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUid");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfVttPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vttPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTimeMs");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfLevelLocalizedId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelLocalizedId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // The list is presized to the row count; an empty table gives an empty list, never null.
      final List<VideoCourseReportModel> _result = new ArrayList<VideoCourseReportModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row once, including the
      // first, each into a new model.
      while (_cursor.moveToNext()) {
        final VideoCourseReportModel _item;
        _item = new VideoCourseReportModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpLocalizedTitle;
        if (_cursor.isNull(_cursorIndexOfLocalizedTitle)) {
          _tmpLocalizedTitle = null;
        } else {
          _tmpLocalizedTitle = _cursor.getString(_cursorIndexOfLocalizedTitle);
        }
        _item.setLocalizedTitle(_tmpLocalizedTitle);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSentences)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSentences);
        }
        _item.setSentences(__roomTypeConverters.jsonToSentenceReports(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfScoreReport)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfScoreReport);
        }
        _item.setScoreReport(__roomTypeConverters.jsonToScoreReport(_tmp_1));
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpVttUrl;
        if (_cursor.isNull(_cursorIndexOfVttUrl)) {
          _tmpVttUrl = null;
        } else {
          _tmpVttUrl = _cursor.getString(_cursorIndexOfVttUrl);
        }
        _item.setVttUrl(_tmpVttUrl);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrivacy)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPrivacy);
        }
        _item.setPrivacy(__roomTypeConverters.stringToPrivacy(_tmp_2));
        final String _tmpSharedUid;
        if (_cursor.isNull(_cursorIndexOfSharedUid)) {
          _tmpSharedUid = null;
        } else {
          _tmpSharedUid = _cursor.getString(_cursorIndexOfSharedUid);
        }
        _item.setSharedUid(_tmpSharedUid);
        final String _tmpVideoPath;
        if (_cursor.isNull(_cursorIndexOfVideoPath)) {
          _tmpVideoPath = null;
        } else {
          _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        }
        _item.setVideoPath(_tmpVideoPath);
        final String _tmpVttPath;
        if (_cursor.isNull(_cursorIndexOfVttPath)) {
          _tmpVttPath = null;
        } else {
          _tmpVttPath = _cursor.getString(_cursorIndexOfVttPath);
        }
        _item.setVttPath(_tmpVttPath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpUploadTimeMs;
        _tmpUploadTimeMs = _cursor.getLong(_cursorIndexOfUploadTimeMs);
        _item.setUploadTimeMs(_tmpUploadTimeMs);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpLevelLocalizedId;
        if (_cursor.isNull(_cursorIndexOfLevelLocalizedId)) {
          _tmpLevelLocalizedId = null;
        } else {
          _tmpLevelLocalizedId = _cursor.getString(_cursorIndexOfLevelLocalizedId);
        }
        _item.setLevelLocalizedId(_tmpLevelLocalizedId);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        // Each filled model is appended in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces the report inside a transaction and returns the row id SQLite reports for
   * it, which for a report with id 0 is the newly assigned key. This method does not write that id
   * back into the model, so callers who need it must use the return value.
   */
  @Override
  public long insert(VideoCourseReportModel report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfVideoCourseReportModel.insertAndReturnId(report);
      __db.setTransactionSuccessful();
      // The id is returned after setTransactionSuccessful, but the commit itself happens in
      // endTransaction in the finally block.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the row whose id equals the report's id with all of the report's fields, in a
   * transaction. A missing row is left alone without error, and a constraint violation throws and
   * rolls back.
   */
  @Override
  public void update(VideoCourseReportModel report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfVideoCourseReportModel.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all reports with the given courseId, in no set order.
   */
  @Override
  public List<VideoCourseReportModel> getByCourseId(String courseId) {
    final String _sql = "SELECT * FROM vc_upload_v2 WHERE courseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null courseId is bound as NULL, and since courseId = NULL is never true in SQL, the result
    // is then an empty list even if some rows hold a NULL courseId.
    if (courseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLocalizedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedTitle");
      final int _cursorIndexOfSentences = CursorUtil.getColumnIndexOrThrow(_cursor, "sentences");
      final int _cursorIndexOfScoreReport = CursorUtil.getColumnIndexOrThrow(_cursor, "scoreReport");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfVttUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "vttUrl");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
      final int _cursorIndexOfSharedUid = CursorUtil.getColumnIndexOrThrow(_cursor, "sharedUid");
      final int _cursorIndexOfVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "videoPath");
      final int _cursorIndexOfVttPath = CursorUtil.getColumnIndexOrThrow(_cursor, "vttPath");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTimeMs");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfLevelLocalizedId = CursorUtil.getColumnIndexOrThrow(_cursor, "levelLocalizedId");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // Same row-to-model copy as getAll: a presized list, empty when nothing matches.
      final List<VideoCourseReportModel> _result = new ArrayList<VideoCourseReportModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoCourseReportModel _item;
        _item = new VideoCourseReportModel();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpCourseId;
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _tmpCourseId = null;
        } else {
          _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        _item.setCourseId(_tmpCourseId);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        _item.setVersion(_tmpVersion);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpLocalizedTitle;
        if (_cursor.isNull(_cursorIndexOfLocalizedTitle)) {
          _tmpLocalizedTitle = null;
        } else {
          _tmpLocalizedTitle = _cursor.getString(_cursorIndexOfLocalizedTitle);
        }
        _item.setLocalizedTitle(_tmpLocalizedTitle);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSentences)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSentences);
        }
        _item.setSentences(__roomTypeConverters.jsonToSentenceReports(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfScoreReport)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfScoreReport);
        }
        _item.setScoreReport(__roomTypeConverters.jsonToScoreReport(_tmp_1));
        final String _tmpVideoUrl;
        if (_cursor.isNull(_cursorIndexOfVideoUrl)) {
          _tmpVideoUrl = null;
        } else {
          _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        }
        _item.setVideoUrl(_tmpVideoUrl);
        final String _tmpVttUrl;
        if (_cursor.isNull(_cursorIndexOfVttUrl)) {
          _tmpVttUrl = null;
        } else {
          _tmpVttUrl = _cursor.getString(_cursorIndexOfVttUrl);
        }
        _item.setVttUrl(_tmpVttUrl);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfPrivacy)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfPrivacy);
        }
        _item.setPrivacy(__roomTypeConverters.stringToPrivacy(_tmp_2));
        final String _tmpSharedUid;
        if (_cursor.isNull(_cursorIndexOfSharedUid)) {
          _tmpSharedUid = null;
        } else {
          _tmpSharedUid = _cursor.getString(_cursorIndexOfSharedUid);
        }
        _item.setSharedUid(_tmpSharedUid);
        final String _tmpVideoPath;
        if (_cursor.isNull(_cursorIndexOfVideoPath)) {
          _tmpVideoPath = null;
        } else {
          _tmpVideoPath = _cursor.getString(_cursorIndexOfVideoPath);
        }
        _item.setVideoPath(_tmpVideoPath);
        final String _tmpVttPath;
        if (_cursor.isNull(_cursorIndexOfVttPath)) {
          _tmpVttPath = null;
        } else {
          _tmpVttPath = _cursor.getString(_cursorIndexOfVttPath);
        }
        _item.setVttPath(_tmpVttPath);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final long _tmpUploadTimeMs;
        _tmpUploadTimeMs = _cursor.getLong(_cursorIndexOfUploadTimeMs);
        _item.setUploadTimeMs(_tmpUploadTimeMs);
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _item.setCoverUrl(_tmpCoverUrl);
        final String _tmpLevelLocalizedId;
        if (_cursor.isNull(_cursorIndexOfLevelLocalizedId)) {
          _tmpLevelLocalizedId = null;
        } else {
          _tmpLevelLocalizedId = _cursor.getString(_cursorIndexOfLevelLocalizedId);
        }
        _item.setLevelLocalizedId(_tmpLevelLocalizedId);
        final String _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
        }
        _item.setSource(_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets sharedUid on one row without loading or rewriting the rest of it; a null sharedUid clears
   * the column to NULL, and an unknown id changes nothing.
   */
  @Override
  public void updateSharedUid(long id, String sharedUid) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement; the finally block gives it back so the next call
    // reuses it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSharedUid.acquire();
    int _argIndex = 1;
    if (sharedUid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sharedUid);
    }
    // Parameter 2 is the id for the WHERE clause; the binding order has to follow the query text,
    // value first, id second.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    // Binding happens before the transaction starts; only the execution is inside it, and an
    // exception there skips setTransactionSuccessful so endTransaction rolls back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release follows endTransaction and runs even when execution throws, so the statement
      // is always given back.
      __preparedStmtOfUpdateSharedUid.release(_stmt);
    }
  }

  /**
   * Reports that the database need not supply any converter instances for this class; the
   * converter it uses comes from its own field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
