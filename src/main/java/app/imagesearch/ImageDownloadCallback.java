package app.imagesearch;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback used to save the image locally
 */
public final class ImageDownloadCallback implements retrofit2.Callback<ResponseBody> {

    public final ImageRepository repository;
    public final Continuation<Pair<Integer, ? extends Uri>> continuation;
    public final String fileName;
    public final Function2<Long, Integer, Unit> progressListener;

    public ImageDownloadCallback(ImageRepository repository, Continuation<? super Pair<Integer, ? extends Uri>> cont, String fileName, Function2<? super Long, ? super Integer, Unit> listener) {
        this.repository = repository;
        this.continuation = (Continuation<Pair<Integer, ? extends Uri>>) (Continuation) cont;
        this.fileName = fileName;
        this.progressListener = (Function2<Long, Integer, Unit>) listener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Transport failure gives code 500 with a null uri. This is the same pair sent when
        // response.isSuccessful() is false.
        continuation.resumeWith(new Pair<>(500, null));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            ContentResolver resolver = repository.context.getContentResolver();
            ResponseBody body = response.body();
            Intrinsics.checkNotNull(body);
            // When body.contentLength() is zero or negative (e.g. -1), the copy buffer is 1024
            // bytes. Otherwise it equals body.contentLength(), e.g. 250000 gives a 250000-byte
            // buffer.
            Integer bufferSize = (int) body.contentLength();
            bufferSize = body.contentLength() > 0L ? bufferSize : 1024;

            ContentValues contentValues = new ContentValues();

            ImageRepository repo = repository;
            Continuation c = continuation;
            Function2<Long, Integer, Unit> progressListener = this.progressListener;

            // From Android 10 (Q) the image goes through MediaStore under
            // Pictures/com.example.picturesaver. Older releases write a File in the same folder
            // and then scan it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, String.format("%s.gif", String.valueOf(fileName)));
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/gif");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/com.example.picturesaver");
                contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
                // IS_PENDING 1 keeps the entry hidden from other apps until MediaStoreWriter sets
                // it back to 0 after writing.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

                Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);

                // The copy runs on a new thread that is not joined, so onResponse returns before the
                // bytes are written. The writer passes the result to the continuation later.
                Thread t = new Thread(new MediaStoreWriter(body, resolver, uri, c, contentValues, bufferSize, progressListener));
                t.start();
            } else {
                String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/com.example.picturesaver/";
                File path = new File(directory);

                if (!path.exists()) {
                    path.mkdirs();
                }

                File file = new File(path, String.format("%s.jpg", String.valueOf(fileName)));
                LegacyFileWriter writer = new LegacyFileWriter(body, file, bufferSize, progressListener);
                Thread t = new Thread(() -> {
                    try {
                        writer.run();
                    } catch (Throwable thrown) {
                        // A failed copy reports 500 with no uri and drops the partial file.
                        file.delete();
                        c.resumeWith(new Pair<>(500, null));
                        return;
                    }
                    // On this path the continuation is completed by MediaScanListener, with the uri
                    // the scanner reports once the whole file is written.
                    MediaScannerConnection.scanFile(repo.context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, new MediaScanListener(c));
                });
                t.start();
            }

        } else {
            continuation.resumeWith(new Pair<>(500, null));
        }
    }

}
