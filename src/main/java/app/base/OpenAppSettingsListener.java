/*
 * Each click opens the system settings page for this app's own details. The page is chosen with a
 * "package:" URI built from the activity's package name.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class OpenAppSettingsListener implements View.OnClickListener {
    public final BaseActivity activity;

    public OpenAppSettingsListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
