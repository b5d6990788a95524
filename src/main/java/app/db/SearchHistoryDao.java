/*
 * Declares load, insert and delete operations on search history in Kotlin coroutine form. Each
 * takes a Continuation and returns either its result or the coroutine suspension marker as Object.
 */
package app.db;

import com.meldalio.imagedownloader.model.SearchHistory;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface SearchHistoryDao {

    public Object getAll(Continuation<? super List<SearchHistory>> $completion);

    public Object insert(SearchHistory searchHistory, Continuation<? super Unit> $completion);

    public Object delete(SearchHistory searchHistory, Continuation<? super Unit> $completion);
}
