package app.dialog

import android.app.Activity

/**
 * DialogHelper is Java, so Kotlin callers can't name its listeners: this lets them write
 * `yesListener = …, noListener = …`.
 */
fun DialogHelper.showDialog(
    activity: Activity, title: String?, description: String?, positiveText: String?,
    negativeText: String?, imageResid: Int?, yesListener: () -> Unit, noListener: () -> Unit
) = showDialog(activity, title, description, positiveText, negativeText, imageResid, yesListener, noListener)
