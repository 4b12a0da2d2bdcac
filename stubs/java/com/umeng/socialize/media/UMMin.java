// Stand-in for Umeng share's UMMin (com.umeng.socialize.media), a WeChat mini-program card. Plain
// stand-in: holds what the project's callers set.
package com.umeng.socialize.media;

public class UMMin {

    private final String webUrl;
    private String title;
    private String description;
    private String path;
    private String userName;
    private UMImage thumb;

    /** @param webUrl page opened where mini-programs are not supported */
    public UMMin(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The mini-program's original id. */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
