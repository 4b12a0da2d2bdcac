// Stand-in for pdfviewpager's RemotePDFViewPager (es.voghdev.pdfviewpager.library). Working
// replacement: a ViewPager that, once constructed, downloads the PDF at the url (java.net) on a
// worker thread into the context's cache folder under FileUtil.extractFileNameFromURL(url), and
// reports progress, success or failure to the DownloadFile.Listener on the main thread; a file that
// Apache PDFBox cannot open as a PDF is a failure. The caller then sets a PDFPagerAdapter on it.
// Written from the project's callers.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.pdfbox.Loader;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

/**
 * Runs the download from the constructor on a worker thread, so the listener given there gets
 * every callback, posted through the main-looper Handler. fetch streams the body into a ".part"
 * file next to the destination, posting a progress update per chunk only when the length is known,
 * then renames it into place; the finally block deletes any leftover part file, so a failed fetch
 * leaves no file under the final name.
 */
public class RemotePDFViewPager extends ViewPager {

    private static final int TIMEOUT_MS = 30000;

    private final Handler main = new Handler(Looper.getMainLooper());

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        download(context.getCacheDir(), pdfUrl, listener);
    }

    private void download(final File folder, final String url, final DownloadFile.Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String name = FileUtil.extractFileNameFromURL(url);
                    if (name.length() == 0) {
                        throw new IOException("no file name in url: " + url);
                    }
                    File destination = new File(folder, name);
                    fetch(url, destination, listener);
                    Loader.loadPDF(destination).close();
                    final String path = destination.getAbsolutePath();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(url, path);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailure(e);
                            }
                        }
                    });
                }
            }
        }, "pdf-download").start();
    }

    private void fetch(String url, File destination, final DownloadFile.Listener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        File folder = destination.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs() && !folder.exists()) {
            throw new IOException("cannot create " + folder);
        }
        File partial = new File(destination.getPath() + ".part");
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(partial);
            try {
                byte[] buffer = new byte[8192];
                int done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0 && listener != null) {
                        final int progress = done;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressUpdate(progress, total);
                            }
                        });
                    }
                }
                out.flush();
            } finally {
                out.close();
                in.close();
            }
            if (destination.exists() && !destination.delete()) {
                throw new IOException("cannot replace " + destination);
            }
            if (!partial.renameTo(destination)) {
                throw new IOException("cannot write " + destination);
            }
        } finally {
            connection.disconnect();
            if (partial.exists()) {
                partial.delete();
            }
        }
    }
}
