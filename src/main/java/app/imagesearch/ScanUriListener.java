package app.imagesearch;

import android.media.MediaScannerConnection;
import android.net.Uri;

import j.o.c.r;

/**
 * Only stores the uri the scanner reports into uri.f, replacing any earlier value. The uri is null
 * when the scan failed.
 */
public final class ScanUriListener implements MediaScannerConnection.OnScanCompletedListener {
    public final r<Uri> uri;

    public ScanUriListener(r<Uri> uri) {
        this.uri = uri;
    }

    @Override
    public final void onScanCompleted(java.lang.String s, android.net.Uri uri) {
        this.uri.f = uri;
    }
}
