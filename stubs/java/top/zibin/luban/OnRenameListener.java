// Stand-in for Luban's OnRenameListener (top.zibin.luban). Working replacement: written from the
// project's callers; names the compressed output file.
package top.zibin.luban;

public interface OnRenameListener {

    /**
     * @param filePath the source file's path
     * @return the output file's name in the target folder (used as given)
     */
    String rename(String filePath);
}
