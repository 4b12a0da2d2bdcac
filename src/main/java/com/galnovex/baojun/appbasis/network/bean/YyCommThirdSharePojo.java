package com.galnovex.baojun.appbasis.network.bean;

/**
 * What a third-party web page asks to share: title, description, page path, thumbnail url and
 * the share image built on the app side (held as Object; callers cast it to the share SDK's image).
 */
public class YyCommThirdSharePojo {
    private String title = "";
    private String description = "";
    private String path = "";
    private String imgUrl = "";
    private Object umImage;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getUmImage() {
        return umImage;
    }

    public void setUmImage(Object umImage) {
        this.umImage = umImage;
    }
}
