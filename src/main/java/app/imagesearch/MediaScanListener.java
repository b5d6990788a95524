/*
 * Completes a download on the path for Android versions before Q once the media scanner has
 * indexed the written file. It resumes the continuation with code 100 and the scanner's uri, which
 * Android passes as null when the scan failed.
 */
package app.imagesearch;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final kotlin.coroutines.Continuation<kotlin.Pair<Integer, ? extends Uri>> continuation;

    public MediaScanListener(kotlin.coroutines.Continuation<? super kotlin.Pair<Integer, ? extends Uri>> cont) {
        this.continuation = (kotlin.coroutines.Continuation<kotlin.Pair<Integer, ? extends Uri>>) (kotlin.coroutines.Continuation) cont;
    }

    @Override
    public final void onScanCompleted(java.lang.String path, android.net.Uri uri) {
        Integer progress = 100;
        this.continuation.resumeWith(new kotlin.Pair<>(progress, uri));
    }
}
