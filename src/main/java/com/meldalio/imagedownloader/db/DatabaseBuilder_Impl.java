/*
 * Opens the search history database through the configured SQLite helper factory, and creates,
 * drops and checks the SearchHistory table through a RoomOpenHelper delegate. On open it records
 * the database and binds the invalidation tracker, which watches only SearchHistory.
 * clearAllTables empties that table in a transaction and then compacts the file. searchHistoryDao
 * builds one SearchHistoryDaoImpl on first use and keeps it.
 */
package com.meldalio.imagedownloader.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

import app.db.SearchHistoryDao;
import app.db.SearchHistoryDaoImpl;

/**
 * Room's implementation of DatabaseBuilder, found by Room.databaseBuilder under this name: it
 * creates the SearchHistory table and hands out SearchHistoryDaoImpl.
 */
public final class DatabaseBuilder_Impl extends DatabaseBuilder {
    /**
     * Volatile, so that the unlocked null check in searchHistoryDao sees a DAO that another thread
     * has fully built.
     */
    private volatile SearchHistoryDao searchHistoryDao;

    /**
     * The column names here must match the set onValidateSchema expects. SQLite fills id on
     * insert.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `SearchHistory` "
            + "(`searchTitle` TEXT, `searchTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 matches the version in DatabaseBuilder's @Database annotation.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_TABLE);
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // The tracker must be bound to the open database before observers can be told of
                // SearchHistory changes.
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Only the set of column names is compared. A table with exactly searchTitle,
                // searchTime and id passes. A missing or extra column fails, and the message
                // includes the table as it was found.
                TableInfo found = TableInfo.read(db, "SearchHistory");
                boolean valid = found.columns.keySet().equals(
                        new HashSet<>(java.util.Arrays.asList("searchTitle", "searchTime", "id")));
                return new RoomOpenHelper.ValidationResult(valid, valid ? null : "SearchHistory: " + found);
            }
        };
        RoomOpenHelper callback = new RoomOpenHelper(configuration, delegate,
                "search_history_v1", "search_history_v1");
        return configuration.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                        .name(configuration.name).callback(callback).build());
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no views or shadow tables, so both maps are empty, and SearchHistory is the
        // only table tracked.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "SearchHistory");
    }

    @Override
    public void clearAllTables() {
        // This throws on the main thread, which is why AppRule calls it from Dispatchers.IO.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // The delete runs in one transaction. The checkpoint and VACUUM sit in finally, so they
        // run even if the delete throws. VACUUM is skipped while an outer transaction is still
        // open, because SQLite does not allow it inside one.
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `SearchHistory`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SearchHistoryDao searchHistoryDao() {
        if (searchHistoryDao == null) {
            synchronized (this) {
                if (searchHistoryDao == null) {
                    searchHistoryDao = new SearchHistoryDaoImpl(this);
                }
            }
        }
        return searchHistoryDao;
    }
}
