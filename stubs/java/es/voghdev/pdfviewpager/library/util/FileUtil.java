// Stand-in for pdfviewpager's FileUtil (es.voghdev.pdfviewpager.library.util). Working replacement
// written from the project's callers.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    private FileUtil() {
    }

    /**
     * The last path segment of url, without query or fragment: "http://h/a/b.pdf?x=1" gives
     * "b.pdf". The downloader stores the file under this name in the cache folder.
     */
    public static String extractFileNameFromURL(String url) {
        if (url == null) {
            return "";
        }
        String name = url;
        int cut = name.indexOf('#');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        cut = name.indexOf('?');
        if (cut >= 0) {
            name = name.substring(0, cut);
        }
        while (name.endsWith("/")) {
            name = name.substring(0, name.length() - 1);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
