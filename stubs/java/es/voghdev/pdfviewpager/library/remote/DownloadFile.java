// Stand-in for pdfviewpager's DownloadFile (es.voghdev.pdfviewpager.library.remote). Working
// replacement: RemotePDFViewPager downloads the file and reports through DownloadFile.Listener on
// the main thread. Written from the project's callers; holds only what they use.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    interface Listener {

        /** The whole file is at destinationPath. */
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        /** progress bytes of total bytes have arrived; only called when the size is known. */
        void onProgressUpdate(int progress, int total);
    }
}
