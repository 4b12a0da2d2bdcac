// Stand-in for Luban's CompressionPredicate (top.zibin.luban). Working replacement: written from
// the project's callers; decides per path whether the file is compressed.
package top.zibin.luban;

public interface CompressionPredicate {

    /**
     * @return true to compress the file at path, false to hand it back as it is
     */
    boolean apply(String path);
}
