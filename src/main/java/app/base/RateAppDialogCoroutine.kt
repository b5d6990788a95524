package app.base

import app.dialog.PreferenceManager

/**
 * Helper coroutine that saves the current time as the rate dialog timestamp.
 */
suspend fun BaseActivity.rateAppDialogCoroutine() {
    val context = preferencesManager.context
    // Stores the current epoch milliseconds as the rate-duration timestamp.
    val lastShown = System.currentTimeMillis()
    PreferenceManager.getDataStore2(context).setRateDuration(lastShown)
}
