/*
 * Copies a download into a MediaStore entry that ImageDownloadCallback has already inserted as
 * pending, then resumes the continuation and clears the pending flag. It runs on a thread started
 * by that callback, so the continuation is completed here and not in onResponse. Success gives
 * code 100 with the entry's uri. Any throwable from opening, reading, writing or closing gives 500
 * with no uri and deletes the entry.
 */
package app.imagesearch;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.io.CloseableKt;

import okhttp3.ResponseBody;

public final class MediaStoreWriter implements Runnable {

    public final ResponseBody body;
    public final ContentResolver resolver;
    public final Uri uri;
    public final Continuation<Pair<Integer, ? extends Uri>> continuation;
    public final ContentValues values;
    public final int bufferSize;
    public final Function2<Long, Integer, Unit> progressListener;

    /**
     * values is the same ContentValues object used for the insert; run() clears it and reuses it
     * for the IS_PENDING update.
     */
    public MediaStoreWriter(ResponseBody body, ContentResolver resolver, Uri uri, Continuation<? super Pair<Integer, ? extends Uri>> c, ContentValues values, int bufferSize, Function2<? super Long, ? super Integer, Unit> listener) {
        this.body = body;
        this.resolver = resolver;
        this.uri = uri;
        this.continuation = (Continuation<Pair<Integer, ? extends Uri>>) (Continuation) c;
        this.values = values;
        this.bufferSize = bufferSize;
        this.progressListener = (Function2<Long, Integer, Unit>) listener;
    }

    @Override
    public final void run() {
        try {
            InputStream inputStream = body.byteStream();
            ContentResolver contentResolver = resolver;
            Uri imageLoc = uri;
            Continuation c = continuation;
            ContentValues contentValues = values;
            Integer bufferSize = this.bufferSize;
            Function2<Long, Integer, Unit> progressListener = this.progressListener;

            Throwable th = null;
            try {
                // uri is null when resolver.insert returned null. This check then throws, so the
                // catch below reports 500 and skips the delete.
                Intrinsics.checkNotNull(imageLoc);
                OutputStream output = contentResolver.openOutputStream(imageLoc, "w");
                Throwable th2 = null;
                try {
                    // Each chunk of up to bufferSize bytes is written straight through, and the
                    // listener gets the running total and the buffer size. For example, reads of
                    // 1024 and then 512 bytes with a 1024-byte buffer report (1024, 1024) and then
                    // (1536, 1024).
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    byte[] buffer = new byte[bufferSize.intValue()];
                    int len = 0;

                    long progress = 0;
                    while ((len = bufferedInputStream.read(buffer)) != -1) {
                        Intrinsics.checkNotNull(output);
                        output.write(buffer, 0, len);
                        progress += len;
                        progressListener.invoke(progress, bufferSize);
                    }
                    Intrinsics.checkNotNull(output);
                    output.flush();
                    output.close();
                    bufferedInputStream.close();
                } catch (Throwable th3) {
                    th2 = th3;
                    throw th3;
                } finally {
                    // Closes output again or, when th2 is set, closes it and attaches any close
                    // failure to th2 as a suppressed exception.
                    CloseableKt.closeFinally(output, th2);
                }

                // Reached only when the copy finished without throwing. Any throwable skips both
                // and ends in the catch below.
                Integer progress3 = 100;
                c.resumeWith(new Pair<Integer, Uri>(progress3, imageLoc));
                // the entry becomes visible to other apps once it is no longer pending
                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                // Passing only IS_PENDING = 0 updates just that one column of the entry.
                contentResolver.update(imageLoc, contentValues, null, null);
            } catch (Throwable th5) {
                th = th5;
                throw th5;
            } finally {
                CloseableKt.closeFinally(inputStream, th);
            }
        } catch (Throwable thrown) {
            // A failed read or write reports 500 with no uri and drops the half-written entry.
            continuation.resumeWith(new Pair<Integer, Uri>(500, null));
            if (uri != null) resolver.delete(uri, null, null);
        }
    }
}
