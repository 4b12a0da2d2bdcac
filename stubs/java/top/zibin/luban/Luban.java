// Stand-in for Luban, the image compressor (top.zibin.luban.Luban). Working replacement: written
// from the project's callers, not from the library. It decodes the image with BitmapFactory (an
// inSampleSize that brings the longer side down to MAX_SIDE), keeps the EXIF rotation, re-encodes
// it as JPEG into the target folder and reports the result through OnCompressListener on the main
// thread. Files at or under ignoreBy KB, and paths the filter refuses, are handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    /** Longest side, in pixels, that a compressed image keeps at most. */
    private static final int MAX_SIDE = 1600;
    /** JPEG quality of the re-encoded image. */
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String path;
        private int ignoreByKb = 100;
        private String targetDir;
        private boolean focusAlpha;
        private CompressionPredicate predicate;
        private OnRenameListener renameListener;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context == null ? null : context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            this.path = path;
            return this;
        }

        /** Files at or under this many KB are not compressed. */
        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** True keeps transparency by writing PNG for images that have an alpha channel. */
        public Builder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setRenameListener(OnRenameListener listener) {
            this.renameListener = listener;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.compressListener = listener;
            return this;
        }

        /** Compresses on a worker thread; onStart, then onSuccess or onError on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final OnCompressListener listener = compressListener;
            if (listener != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    listener.onStart();
                } else {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart();
                        }
                    });
                }
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final File result = compress();
                        if (listener != null) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onSuccess(result);
                                }
                            });
                        }
                    } catch (final Throwable e) {
                        if (listener != null) {
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(e);
                                }
                            });
                        }
                    }
                }
            }, "luban-compress").start();
        }

        private File compress() throws IOException {
            String source = path == null ? "" : path;
            File src = new File(source);
            // A refused path (blank, GIF ...) is handed back as it is.
            if (predicate != null && !predicate.apply(source)) {
                return src;
            }
            if (!src.isFile()) {
                throw new FileNotFoundException("no image file at " + source);
            }
            if (src.length() <= ignoreByKb * 1024L) {
                return src;
            }

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not a decodable image: " + source);
            }
            int longSide = Math.max(bounds.outWidth, bounds.outHeight);
            int sample = 1;
            // Luban's own sample size depends on the image's aspect ratio and on fixed bands of
            // the longer side. This stub only doubles the sample until the longer side fits
            // MAX_SIDE. For example, a 4000 px side gives sample 4, because 4000/2 = 2000 is still
            // above 1600 and 4000/4 = 1000 is not.
            while (longSide / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(source, options);
            if (bitmap == null) {
                throw new IOException("not a decodable image: " + source);
            }
            bitmap = rotateByExif(source, bitmap);

            // Luban itself picks PNG whenever focusAlpha is set. This stub picks PNG only when
            // focusAlpha is set and the decoded bitmap also has an alpha channel; otherwise it
            // writes JPEG.
            boolean png = focusAlpha && bitmap.hasAlpha();
            File dir = targetDir != null && targetDir.length() > 0 ? new File(targetDir)
                    : (context != null ? context.getCacheDir() : src.getParentFile());
            if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
                throw new IOException("cannot create " + dir);
            }
            String name = renameListener != null ? renameListener.rename(source) : null;
            if (TextUtils.isEmpty(name)) {
                name = System.currentTimeMillis() + "" + (int) (Math.random() * 1000) + (png ? ".png" : ".jpg");
            }
            File out = new File(dir, name);
            FileOutputStream fos = new FileOutputStream(out);
            try {
                if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, fos)) {
                    throw new IOException("cannot encode " + source);
                }
                fos.flush();
            } finally {
                fos.close();
                bitmap.recycle();
            }
            return out;
        }

        /** Turns the pixels upright as the camera's EXIF orientation says; JPEG re-encoding drops it. */
        private static Bitmap rotateByExif(String source, Bitmap bitmap) {
            int degrees = 0;
            try {
                int orientation = new ExifInterface(source).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degrees = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degrees = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degrees = 270;
                }
            } catch (Exception e) {
                degrees = 0;
            }
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }
}
