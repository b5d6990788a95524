/*
 * Implements the search history DAO on a Room database, and all three operations use the one
 * database held in __db. insert and delete each run one statement inside a transaction through
 * CoroutinesRoom.execute, while getAll reads every row, newest first. The two adapters built in
 * the constructor hold the SQL and bind entity values into it. getAll runs directly on the calling
 * thread when a transaction is already open; otherwise it hands the query to CoroutinesRoom and
 * returns whatever that returns.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.meldalio.imagedownloader.model.SearchHistory;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SearchHistory> __insertAdapterOfSearchHistory;

  public final EntityDeletionOrUpdateAdapter<SearchHistory> __deleteAdapterOfSearchHistory;

  /**
   * Both adapters are created once here and capture __db, so every operation on this instance goes
   * to the same database.
   */
  public SearchHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SearchHistory entity) {
        // A null title is bound as SQL NULL rather than passed to bindString.
        if (entity.getSearchTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSearchTitle());
        }
        statement.bindLong(2, entity.getSearchTime());
        // The id is bound last, into the nullif(?, 0) slot of the query below.
        statement.bindLong(3, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif turns an id of 0 into NULL and passes any other value through, so id 0 is written
        // as NULL and id 7 as 7. OR ABORT makes a conflicting row fail the statement with an
        // exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `SearchHistory` (`searchTitle`,`searchTime`,`id`) VALUES (?,?,nullif(?, 0))";
      }
    };
    this.__deleteAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final SearchHistory entity) {
        // Only the id is bound, so rows are matched by id alone; title and time play no part.
        statement.bindLong(1, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `SearchHistory` WHERE `id` = ?";
      }
    };
  }

  @Override
  public Object insert(final SearchHistory searchHistory, final Continuation<? super Unit> $completion) {
    // The second argument is true, which selects CoroutinesRoom's transactional mode; the callable
    // below also opens its own transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // __db.endTransaction() in the finally below is reached even if the insert throws.
        __db.beginTransaction();
        try {
          __insertAdapterOfSearchHistory.insert(searchHistory);
          // The transaction is marked successful only after the insert returns. If the insert
          // throws, the transaction stays unmarked and endTransaction rolls it back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SearchHistory searchHistory, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          final SharedSQLiteStatement _stmtAdapter = __deleteAdapterOfSearchHistory;
          // The delete statement is taken straight from the adapter, not through its entity
          // handling, so it must be given back by release on every path.
          final SupportSQLiteStatement _stmt = _stmtAdapter.acquire();
          try {
            _stmt.bindLong(1, searchHistory.getId());
            // No row count is checked, so an id that matches no row completes normally.
            _stmt.executeUpdateDelete();
          } catch (Throwable ex) {
            // Releasing before rethrowing returns the statement even when the delete fails; the
            // outer finally then ends the transaction without success, so nothing is committed.
            _stmtAdapter.release(_stmt);
            throw ex;
          }
          // Hand the shared statement back so it can be reused
          _stmtAdapter.release(_stmt);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final Continuation<? super List<SearchHistory>> $completion) {
    final String _sql = "SELECT * FROM SearchHistory ORDER BY searchTime DESC";
    // There are zero bind arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final Callable<List<SearchHistory>> _callable = new Callable<List<SearchHistory>>() {
      @Override
      @NonNull
      public List<SearchHistory> call() throws Exception {
        // The cursor is opened inside the callable, so the query runs on whichever thread calls
        // it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, and the lookup throws if one is absent, so a table lacking
          // any of the three fails before any row is read.
          final int _cursorIndexOfSearchTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTitle");
          final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity is preset to the row count; an empty table gives an empty list, never null.
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistory _item;
            final String _tmpSearchTitle;
            if (_cursor.isNull(_cursorIndexOfSearchTitle)) {
              _tmpSearchTitle = null;
            } else {
              _tmpSearchTitle = _cursor.getString(_cursorIndexOfSearchTitle);
            }
            final long _tmpSearchTime;
            _tmpSearchTime = _cursor.getLong(_cursorIndexOfSearchTime);
            // The entity is built from title and time, and the id is set on it separately.
            _item = new SearchHistory(_tmpSearchTitle,_tmpSearchTime);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when reading throws, so the query
          // object is given back once per call.
          _cursor.close();
          _statement.release();
        }
      }
    };
    Object _returnValue;
    // The direct path is taken only when the database is both open and already in a transaction.
    if (__db.isOpen() && __db.inTransaction()) {
      // Already inside an open transaction: run the query on the calling thread
      try {
        _returnValue = _callable.call();
      } catch (RuntimeException ex) {
        throw ex;
      } catch (Exception ex) {
        throw new RuntimeException(ex);
      }
    } else {
      // Run the query on the query dispatcher and suspend until it resumes the continuation
      _returnValue = CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
    }
    // On the direct path this is the list itself; otherwise it is what CoroutinesRoom.execute
    // returns.
    return _returnValue;
  }
}
