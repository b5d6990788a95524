package app.imagesearch;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import j.j_2;
import j.o.b.p;

import java.io.File;

import l.l0;

import o.y;

/**
 * Callback used to save the image locally
 */
public final class ImageDownloadCallback implements o.f<l0> {

    public final ImageRepository repository;
    public final j.m.d<j.e<Integer, ? extends Uri>> continuation;
    public final String query;
    public final p<Long, Integer, j_2> progressListener;

    public ImageDownloadCallback(ImageRepository repository, j.m.d<? super j.e<Integer, ? extends Uri>> cont, String imageName, p<? super Long, ? super Integer, j_2> listener) {
        this.repository = repository;
        this.continuation = (j.m.d<j.e<Integer, ? extends Uri>>) (j.m.d) cont;
        this.query = imageName;
        this.progressListener = (p<Long, Integer, j_2>) listener;
    }

    @Override
    public void b(o.d<l0> call, Throwable t) {
        // Transport failure gives code 500 with a null uri. This is the same pair sent when
        // response.a() is false.
        continuation.h(new j.e<>(500, null));
    }

    @Override
    public void a(o.d<l0> call, y<l0> response) {
        if (response.a()) {
            ContentResolver resolver = repository.context.getContentResolver();
            l0 body = response.b;
            j.o.c.j_2.c(body);
            // When body.e() is zero or negative (e.g. -1), the copy buffer is 1024 bytes.
            // Otherwise it equals body.e(), e.g. 250000 gives a 250000-byte buffer.
            Integer bufferSize = (int) body.e();
            bufferSize = body.e() > 0L ? bufferSize : 1024;

            ContentValues contentValues = new ContentValues();
            String imageName = query;

            ImageRepository repo = repository;
            j.m.d c = continuation;
            p<Long, Integer, j_2> progressListener = this.progressListener;

            // From Android 10 (Q) the image goes through MediaStore under
            // Pictures/com.example.picturesaver. Older releases write a File in the same folder
            // and then scan it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, String.format("%s.gif", String.valueOf(imageName)));
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/gif");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/com.example.picturesaver");
                contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis());
                // IS_PENDING 1 keeps the entry hidden from other apps until MediaStoreWriter sets
                // it back to 0 after writing.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);

                Uri uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues);

                // The copy runs on a new thread that is not joined, so a() returns before the
                // bytes are written. The writer passes the result to the continuation later.
                Thread t = new Thread(new MediaStoreWriter(body, resolver, uri, c, contentValues, bufferSize, progressListener));
                t.start();
            } else {
                String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/com.example.picturesaver/";
                File path = new File(directory);

                if (!path.exists()) {
                    path.mkdirs();
                }

                File file = new File(path, String.format("%s.jpg", String.valueOf(imageName)));
                Thread t = new Thread(new LegacyFileWriter(body, file, bufferSize, progressListener));
                t.start();
                // On this path the continuation is completed by MediaScanListener, with the uri
                // the scanner reports.
                MediaScannerConnection.scanFile(repo.context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, new MediaScanListener(c));
            }

        } else {
            continuation.h(new j.e<>(500, null));
        }
    }

}
