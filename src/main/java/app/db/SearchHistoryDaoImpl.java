package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.meldalio.imagedownloader.model.SearchHistory;

import h.t.m_2;
import h.v.e;
import h.v.i_2;
import h.v.j_2;
import h.v.n_2;
import h.v.p;
import h.v.r;
import h.v.s;
import h.x.a.f;

import j.m.d;
import j.m.j.a.c;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import k.a.d0;
import k.a.g1;
import k.a.l_2;
import k.a.z0;

/**
 * Runs the SearchHistory SQL against __db. The insert and delete statement adapters are built
 * once, in the constructor.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  public final n_2 __db;

  public final j_2<SearchHistory> __insertAdapterOfSearchHistory;

  public final i_2<SearchHistory> __deleteAdapterOfSearchHistory;

  public SearchHistoryDaoImpl(@NonNull final n_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfSearchHistory = new j_2<SearchHistory>(__db) {
      @Override
      public void e(@NonNull final f statement, @NonNull final SearchHistory entity) {
        // A null title is bound as SQL NULL rather than passed to the string binder.
        if (entity.getSearchTitle() == null) {
          statement.x(1);
        } else {
          statement.o(1, entity.getSearchTitle());
        }
        statement.Q(2, entity.getSearchTime());
        // nullif in the SQL turns id 0 into NULL, so the row receives a new id. Any other id is
        // inserted as given, and a clash aborts the insert.
        statement.Q(3, entity.getId());
      }

      @Override
      @NonNull
      public String c() {
        return "INSERT OR ABORT INTO `SearchHistory` (`searchTitle`,`searchTime`,`id`) VALUES (?,?,nullif(?, 0))";
      }
    };
    this.__deleteAdapterOfSearchHistory = new i_2<SearchHistory>(__db) {
      @Override
      @NonNull
      public String c() {
        // Matches on id only; the entity's title and time are ignored.
        return "DELETE FROM `SearchHistory` WHERE `id` = ?";
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public Object insert(final SearchHistory searchHistory, final d<? super j.j_2> $completion) {
    return h.v.f.a(__db, true, new Callable<j.j_2>() {
      @Override
      public j.j_2 call() throws Exception {
        // __db.g() in the finally below is reached even if the insert throws.
        __db.c();
        try {
          __insertAdapterOfSearchHistory.f(searchHistory);
          __db.q();
          return j.j_2.a;
        } finally {
          __db.g();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final SearchHistory searchHistory, final d<? super j.j_2> $completion) {
    return h.v.f.a(__db, true, new Callable<j.j_2>() {
      @Override
      public j.j_2 call() throws Exception {
        __db.c();
        try {
          final r _stmtAdapter = __deleteAdapterOfSearchHistory;
          final f _stmt = _stmtAdapter.a();
          try {
            // An entity still holding id 0 deletes nothing, because the insert above never stores
            // 0 as an id.
            _stmt.Q(1, searchHistory.getId());
            _stmt.r();
          } catch (Throwable ex) {
            _stmtAdapter.d(_stmt);
            throw ex;
          }
          // Hand the shared statement back so it can be reused
          if (_stmt == _stmtAdapter.c) {
            _stmtAdapter.a.set(false);
          }
          __db.q();
          return j.j_2.a;
        } finally {
          __db.g();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAll(final d<? super List<SearchHistory>> $completion) {
    // Newest entries come first.
    final String _sql = "SELECT * FROM SearchHistory ORDER BY searchTime DESC";
    final p _statement = p.g(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final Callable<List<SearchHistory>> _callable = new Callable<List<SearchHistory>>() {
      @Override
      @NonNull
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = h.v.v.b.b(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * does not matter.
          final int _cursorIndexOfSearchTitle = m_2.h(_cursor, "searchTitle");
          final int _cursorIndexOfSearchTime = m_2.h(_cursor, "searchTime");
          final int _cursorIndexOfId = m_2.h(_cursor, "id");
          // Sized to the row count. An empty table gives an empty list, never null.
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
            // The constructor takes only title and time, so the id is set afterwards.
            _item = new SearchHistory(_tmpSearchTitle,_tmpSearchTime);
            final int _tmpId;
            // The id is read as an int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
          _statement.k();
        }
      }
    };
    Object _returnValue;
    if (__db.o() && __db.k()) {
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
      final j.m.f _context = ((c) $completion).g;
      _context.get(s.f_3);
      final d0 _dispatcher = m_2.k(__db);
      final l_2 _continuation = new l_2<>(i.e.b.b.a.R($completion), 1);
      _continuation.v();
      final g1 _job = i.e.b.b.a.e0(z0.f, _dispatcher, null, new e(_callable, _continuation, null), 2, null);
      _continuation.l(new h.v.d(_cancellationSignal, _job));
      _returnValue = _continuation.u();
    }
    return _returnValue;
  }
}
