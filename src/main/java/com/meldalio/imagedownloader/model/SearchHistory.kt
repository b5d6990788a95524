package com.meldalio.imagedownloader.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One past search: its text and when it ran. The id is given by the database on insert.
 */
@Entity(tableName = "SearchHistory")
data class SearchHistory(
    var searchTitle: String,
    var searchTime: Long
) {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
