/*
 * Returns fixed strings used to configure third-party SDKs: a license file name, a license id and
 * an app id, each hard-coded here.
 */
package com.project.baselibrary.common.util;

/**
 * 一些框架型文件的配置
 */
public class BL_FrameworkUtil {
    /**
     * 返回百度人脸识别的校验文件名
     * @return
     */
    public static String getBaiduFaceLicenseFile(){
        return "idl-license.face-android";
    }

    /**
     * 返回百度人脸识别的安全KEY
     * @return
     */
    public static String getBaiduFaceLicenseId(){
        return "YOUR_FACE_LICENSE_ID";
    }

    /**
     * 返回腾讯BUGLY的appKey
     * @return
     */
    public static  String getBuglyAppid(){
        return "YOUR_BUGLY_APP_ID";
    }
}
