/*
 * Describes one image slot in an image-editing screen. A slot holds a drawable id, an optional
 * image URL and file id, and a tag for add, edit, view or delete. Every constructor assigns all
 * four fields. Fields a constructor does not take get the none placeholder drawable or empty
 * strings.
 */
package com.galnovex.baojun.business.acommon.pojo;

import com.galnovex.baojun.business.R;

import java.io.Serializable;

/**
 * 图片编辑数据
 */
public class GalnoVexImgEditPojo implements Serializable {

    /**添加*/
    public static final int IMG_EDIT_TAG_ADD = 1001;
    /**编辑*/
    public static final int IMG_EDIT_TAG_EDIT = 1002;
    /**查看*/
    public static final int IMG_EDIT_TAG_VIEW = 1003;
    /**删除*/
    public static final int IMG_EDIT_TAG_DELETE = 1004;

    /**默认展位图*/
    private int imgResId = R.drawable.bl_image_none;
    /**图片链接,默认为空*/
    private String imgUrl = "";
    /**文件id*/
    private String fileId = "";
    /**当前状态*/
    private int imgEditTag = IMG_EDIT_TAG_ADD;

    public GalnoVexImgEditPojo(String imgUrl, int imgEditTag) {
        this.imgResId = R.drawable.bl_image_none;
        this.imgUrl = imgUrl;
        this.fileId = "";
        this.imgEditTag = imgEditTag;
    }

    /**
     * The only constructor that takes a file id; the drawable stays the placeholder.
     */
    public GalnoVexImgEditPojo(String imgUrl,String fileId, int imgEditTag) {
        this.imgResId = R.drawable.bl_image_none;
        this.imgUrl = imgUrl;
        this.fileId = fileId;
        this.imgEditTag = imgEditTag;
    }

    /**
     * The only constructor that takes a drawable other than the placeholder; URL and file id are
     * emptied.
     */
    public GalnoVexImgEditPojo(int imgResId, int imgEditTag) {
        this.imgResId = imgResId;
        this.imgUrl = "";
        this.fileId = "";
        this.imgEditTag = imgEditTag;
    }

    /**
     * Bare slot holding only a tag, e.g. IMG_EDIT_TAG_ADD, with the placeholder drawable and empty
     * strings.
     */
    public GalnoVexImgEditPojo(int imgEditTag) {
        this.imgResId = R.drawable.bl_image_none;
        this.imgUrl = "";
        this.fileId = "";
        this.imgEditTag = imgEditTag;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgEditTag() {
        return imgEditTag;
    }

    /**
     * Any int is accepted; nothing limits the tag to the four constants.
     */
    public void setImgEditTag(int imgEditTag) {
        this.imgEditTag = imgEditTag;
    }
}
