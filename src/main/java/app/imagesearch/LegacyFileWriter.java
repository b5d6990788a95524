/*
 * Copies a download's byte stream into a file on whatever thread calls run(), reporting the
 * running byte count after each write. ImageDownloadCallback uses it on the storage path for
 * Android versions before Q and runs it inside a thread of its own. Any throwable from the copy
 * leaves run() unchanged, so that caller can delete the partial file and report 500. Both streams
 * are closed on success and on failure.
 */
package app.imagesearch;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class LegacyFileWriter implements Runnable {

    public final ResponseBody body;
    public final File file;
    public final int bufferSize;
    public final Function2<Long, Integer, Unit> progressListener;

    /**
     * bufferSize must be positive for the copy to make progress. ImageDownloadCallback passes the
     * content length, or 1024 when that length is not positive.
     */
    public LegacyFileWriter(ResponseBody body, File file, int bufferSize, Function2<? super Long, ? super Integer, Unit> listener) {
        this.body = body;
        this.file = file;
        this.bufferSize = bufferSize;
        this.progressListener = (Function2<Long, Integer, Unit>) listener;
    }

    @Override
    public final void run() {
        try {
            InputStream input = body.byteStream();
            File file = this.file;
            Integer bufferSize = this.bufferSize;
            Function2<Long, Integer, Unit> progressListener = this.progressListener;

            Throwable th = null;
            try {
                FileOutputStream output = new FileOutputStream(file);
                Throwable th2 = null;
                try {
                    byte[] buffer = new byte[bufferSize.intValue()];
                    long progress = 0;
                    while (true) {
                        int read = input.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        output.write(buffer, 0, read);
                        progress += read;
                        // The listener receives the cumulative byte count and the buffer size. For
                        // example, a 250000-byte body read with a 250000-byte buffer may report
                        // (250000, 250000) after one read, or several smaller counts if reads
                        // return fewer bytes.
                        progressListener.invoke(progress, bufferSize);
                    }
                    output.flush();
                    output.close();
                    input.close();
                } catch (Throwable th3) {
                    th2 = th3;
                    throw th3;
                } finally {
                    CloseableKt.closeFinally(output, th2);
                }
            } catch (Throwable th4) {
                th = th4;
                throw th4;
            } finally {
                CloseableKt.closeFinally(input, th);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws a checked exception from run() without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Unchecked rethrow: the original throwable propagates as is.
        throw (T) thrown;
    }
}
