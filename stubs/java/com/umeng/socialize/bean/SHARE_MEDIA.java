// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize.bean). Plain stand-in: the share
// targets the project's callers name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /** WeChat chat */
    WEIXIN,
    /** WeChat moments */
    WEIXIN_CIRCLE
}
