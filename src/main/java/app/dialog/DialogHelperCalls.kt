package app.dialog

import android.app.Activity
import android.content.DialogInterface

/*
 * DialogHelper is Java: these give Kotlin callers its two other call forms, with named listeners
 * (`yesListener = …, noListener = …`) or with dialog-button lambdas (`{ dialog, which -> … }`).
 */

fun DialogHelper.showDialog(
    activity: Activity, title: String?, description: String?, positiveText: String?,
    negativeText: String?, imageResId: Int?, yesListener: () -> Unit, noListener: () -> Unit
) = showDialog(activity, title, description, positiveText, negativeText, imageResId, yesListener, noListener)

fun DialogHelper.showDialog(
    activity: Activity, title: String?, description: String?, positiveText: String?,
    negativeText: String?, imageResId: Int?, positiveButton: (DialogInterface?, Int) -> Unit,
    negativeButton: (DialogInterface?, Int) -> Unit
) = showDialog(activity, title, description, positiveText, negativeText, imageResId,
    { positiveButton(null, DialogInterface.BUTTON_POSITIVE) }, { negativeButton(null, DialogInterface.BUTTON_NEGATIVE) })
