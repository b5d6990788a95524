package app.imagesearch;

import android.media.MediaScannerConnection;
import android.net.Uri;

import kotlin.jvm.internal.Ref;

/**
 * Only stores the uri the scanner reports into uri.element, replacing any earlier value. The uri is null
 * when the scan failed.
 */
public final class ScanUriListener implements MediaScannerConnection.OnScanCompletedListener {
    public final Ref.ObjectRef<Uri> uri;

    public ScanUriListener(Ref.ObjectRef<Uri> uri) {
        this.uri = uri;
    }

    @Override
    public final void onScanCompleted(java.lang.String s, android.net.Uri uri) {
        this.uri.element = uri;
    }
}
