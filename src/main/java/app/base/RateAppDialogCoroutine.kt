package app.base

import app.dialog.PreferenceManager

/**
 * Helper coroutine that saves the current time as the rate dialog timestamp.
 */
suspend fun BaseActivity.rateAppDialogCoroutine() {
    // Stores the current epoch milliseconds as the rate-duration timestamp.
    val now = System.currentTimeMillis()
    PreferenceManager.create(preferencesManager.context).setRateDuration(now)
}
