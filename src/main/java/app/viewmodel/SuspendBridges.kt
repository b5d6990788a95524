package app.viewmodel

import app.db.SearchHistoryDao
import app.imagesearch.ImageRepository
import com.meldalio.imagedownloader.model.FilterOptionList
import com.meldalio.imagedownloader.model.SearchHistory
import com.meldalio.imagedownloader.model.SearchImageResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The DAO and the repository are written in Java, taking the continuation as their last
 * parameter: these let Kotlin call them as the suspend functions they are.
 */

suspend fun SearchHistoryDao.getAll(): List<SearchHistory> =
    suspendCoroutineUninterceptedOrReturn { getAll(it) }

suspend fun SearchHistoryDao.insert(searchHistory: SearchHistory): Unit =
    suspendCoroutineUninterceptedOrReturn { insert(searchHistory, it) }

suspend fun SearchHistoryDao.delete(searchHistory: SearchHistory): Unit =
    suspendCoroutineUninterceptedOrReturn { delete(searchHistory, it) }

suspend fun ImageRepository.searchImages(
    query: String, page: Int, filters: List<FilterOptionList>
): Pair<Int, List<SearchImageResponse>> =
    suspendCoroutineUninterceptedOrReturn { searchImages(query, page, filters, it) }
