/*
 * Declares the Room database over the SearchHistory entity and hands out one shared instance of
 * it. Callers reach the history table through searchHistoryDao, which Room implements.
 */
package com.meldalio.imagedownloader.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.SearchHistoryDao
import com.meldalio.imagedownloader.model.SearchHistory

/**
 * The app's Room database, holding the search history. One instance per process.
 */
@Database(entities = [SearchHistory::class], version = 1, exportSchema = false)
abstract class DatabaseBuilder : RoomDatabase() {

    abstract fun searchHistoryDao(): SearchHistoryDao

    companion object {
        @Volatile
        private var instance: DatabaseBuilder? = null

        /**
         * This is a double-checked lock. The volatile read skips the lock once the instance is
         * set, and the second check inside the lock keeps two threads that both saw null from
         * building two databases. The instance is built from the application context, so it does
         * not hold the caller's activity.
         */
        fun getInstance(context: Context): DatabaseBuilder =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext, DatabaseBuilder::class.java, "search_history_db"
                ).build().also { instance = it }
            }
    }
}
