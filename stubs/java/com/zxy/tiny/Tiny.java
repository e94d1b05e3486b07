/*
 * Stand-in for Tiny (image compression library, not served by any registry), with the calls this
 * app makes: Tiny.getInstance().source(file).asFile().withOptions(options).compress(callback).
 * It really compresses: decodes the image with BitmapFactory, scales it down to fit the options'
 * limits (each side at most 1280 px when none is set), writes a JPEG at the options' quality into
 * the temporary directory (the app's cache directory on a device) on a background thread, and
 * answers the callback on the main thread.
 */
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Tiny {
    private static final int DEFAULT_LIMIT = 1280;
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public FileSource source(File file) {
        return new FileSource(file);
    }

    public static class FileCompressOptions {
        /** JPEG quality, 0-100. */
        public int quality = 76;
        /** Largest width and height of the output in pixels; 0 means the default limit. */
        public int width;
        public int height;
    }

    public static class FileSource {
        private final File file;

        FileSource(File file) {
            this.file = file;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(file);
        }
    }

    public static class FileCompressEngine {
        private final File file;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(File file) {
            this.file = file;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    String out = compressNow();
                    main.post(() -> callback.callback(true, out, null));
                } catch (Exception e) {
                    main.post(() -> callback.callback(false, null, e));
                }
            }, "tiny").start();
        }

        private String compressNow() throws IOException {
            String path = file.getAbsolutePath();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            decode(bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            int maxW = options.width > 0 ? options.width : DEFAULT_LIMIT;
            int maxH = options.height > 0 ? options.height : DEFAULT_LIMIT;
            float scale = Math.min(1f, Math.min((float) maxW / bounds.outWidth, (float) maxH / bounds.outHeight));
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = 1;
            while (decode.inSampleSize * 2 * scale <= 1f) {
                decode.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(decode);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + path);
            }
            int w = Math.max(1, Math.round(bounds.outWidth * scale));
            int h = Math.max(1, Math.round(bounds.outHeight * scale));
            if (bitmap.getWidth() != w || bitmap.getHeight() != h) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, w, h, true);
                bitmap.recycle();
                bitmap = scaled;
            }
            File dir = new File(System.getProperty("java.io.tmpdir"), "tiny");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = File.createTempFile("tiny-", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, options.quality, os)) {
                    throw new IOException("cannot write " + out);
                }
            } finally {
                bitmap.recycle();
            }
            return out.getAbsolutePath();
        }

        /** Reads the file through a stream of its own (BitmapFactory.decodeFile's close needs JDK internals on the JVM). */
        private Bitmap decode(BitmapFactory.Options options) throws IOException {
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }
    }
}
