// Stand-in for Umeng share's ShareBoardlistener (com.umeng.socialize.utils). Plain stand-in:
// ShareAction.open() calls it with the board entry the user picked.
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
