// Stand-in for Luban's OnCompressListener (top.zibin.luban). Working replacement: written from the
// project's callers; every callback arrives on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
