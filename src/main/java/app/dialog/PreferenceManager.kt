/*
 * Persists three app flags in one Preferences DataStore: the remove-ads purchase, the storage
 * permission status and the time the rate dialog was last shown. Setters suspend until DataStore
 * commits the edit. Each flow maps every snapshot the store emits to one value with a default, so
 * it updates after every write.
 */
package app.dialog

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PreferenceManager(val context: Context) {

    /**
     * Stores whether the remove-ads purchase has been made.
     */
    suspend fun editor(adRemoved: Boolean) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(SetAdRemovedStatusContinuation(adRemoved, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Stores when the rate-app dialog was last shown, in epoch milliseconds.
     */
    suspend fun setRateDuration(duration: Long) {
        @Suppress("UNCHECKED_CAST")
        context.dataStore.edit(SetRateDurationContinuation(duration, null) as suspend (MutablePreferences) -> Unit)
    }

    suspend fun setPermissionStatus(status: Boolean) {
        context.dataStore.edit {
            it[permissionStatusKey] = status
        }
    }

    companion object {
        /**
         * Every instance shares one store because the delegate lives in the companion, and its IO
         * scope with a SupervisorJob keeps one failed job from cancelling the store's other work.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "com.example.imagesearch_imagedownloader_fullhdimages",
            scope = CoroutineScope(Dispatchers.IO+ SupervisorJob())
        )
        private val permissionStatusKey = booleanPreferencesKey("storage_permission_status")
        /**
         * Public JvmField keys let other code read these values directly from the store's data,
         * while the permission key stays private.
         */
        @JvmField val durationKey = longPreferencesKey("duration_for_showing_rate_app_dialog")
        @JvmField val removeAdsKey = booleanPreferencesKey("remove_ads_option")

        fun create(context: Context) = PreferenceManager(context)
    }

    /**
     * Absent keys read as false, so nothing counts as denied or removed before a write.
     */
    val permissionStatusFlow : Flow<Boolean> = context.dataStore.data.map {
        it[permissionStatusKey] ?: false
    }
    val removeAdsFlow : Flow<Boolean> = context.dataStore.data.map {
        it[removeAdsKey] ?: false
    }

    /**
     * 0L means no recorded showing, which is earlier than any timestamp setRateDuration writes.
     */
    val durationFlow : Flow<Long> = context.dataStore.data.map {
        it[durationKey] ?: 0L
    }


}
