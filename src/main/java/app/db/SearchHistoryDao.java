package app.db;

import com.meldalio.imagedownloader.model.SearchHistory;

import j.j_2;
import j.m.d;

import java.util.List;

/**
 * Each call takes a completion argument and returns an Object instead of its result type.
 */
public interface SearchHistoryDao {

    public Object getAll(d<? super List<SearchHistory>> $completion);

    public Object insert(SearchHistory searchHistory, d<? super j_2> $completion);

    public Object delete(SearchHistory searchHistory, d<? super j_2> $completion);
}
