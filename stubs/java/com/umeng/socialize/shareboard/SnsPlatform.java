// Stand-in for Umeng share's SnsPlatform (com.umeng.socialize.shareboard), one entry of the share
// board. Plain stand-in: the board of ShareAction hands it to ShareBoardlistener.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public SHARE_MEDIA mPlatform;
    public String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform, String showWord) {
        this.mPlatform = platform;
        this.mShowWord = showWord;
    }
}
