package app.imagesearch;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Completes the continuation with code 100 whatever the outcome. The uri is null when the scanner
 * could not scan the path.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final j.m.d<j.e<Integer, ? extends Uri>> continuation;

    public MediaScanListener(j.m.d<? super j.e<Integer, ? extends Uri>> cont) {
        this.continuation = (j.m.d<j.e<Integer, ? extends Uri>>) (j.m.d) cont;
    }

    @Override
    public final void onScanCompleted(java.lang.String path, android.net.Uri uri) {
        Integer progress = 100;
        this.continuation.h(new j.e<>(progress, uri));
    }
}
