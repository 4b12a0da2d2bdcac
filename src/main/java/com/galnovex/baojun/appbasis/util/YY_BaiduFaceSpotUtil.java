/*
 * Sets up the Baidu face SDK singleton: each entry point initializes FaceSDKManager with the
 * application context and the license values from BL_FrameworkUtil, reads its FaceConfig, applies
 * the liveness actions and quality thresholds, and writes the config back. Both entry points apply
 * the same values, so calling either one before face collection or recognition leaves the SDK in
 * the same state.
 */
package com.galnovex.baojun.appbasis.util;

import android.content.Context;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.project.baselibrary.common.util.BL_FrameworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度人脸采集
 */

public class YY_BaiduFaceSpotUtil {

    /**
     * 人脸采集 - 配置参数
     */

    public static void initFaceCollectConfigure(Context context){

        // A null context returns before the SDK is touched, leaving its current setup in place.
        if(null == context){
            return;
        }

        // The application context is passed so the singleton keeps no reference to a shorter-lived
        // caller context.
        FaceSDKManager.getInstance().initialize(context.getApplicationContext(),
                BL_FrameworkUtil.getBaiduFaceLicenseId(),
                BL_FrameworkUtil.getBaiduFaceLicenseFile());


        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();

        // With random order turned off, the actions run in list order: blink first, then turn the
        // head left or right.
        faceConfig.setLivenessTypeList(initLivenessList());
        // 活体动作不随机
        faceConfig.setLivenessRandom(false);
        // 模糊度阈值
        faceConfig.setBlurnessValue(0.5f);
        // 光照阈值
        faceConfig.setBrightnessValue(40f);
        // 裁剪人脸大小
        faceConfig.setCropFaceValue(400);

        // 人脸检测精度阈值
        faceConfig.setNotFaceValue(0.6f);
        // 最小检测人脸
        faceConfig.setMinFaceSize(200);
        // 遮挡阈值
        faceConfig.setOcclusionValue(0.5f);
        // 人脸偏航角度
        faceConfig.setHeadYawValue(10);
        // 人脸俯仰角度
        faceConfig.setHeadPitchValue(10);
        // 人脸翻滚角度
        faceConfig.setHeadRollValue(10);
        // 开启质量检测
        faceConfig.setCheckFaceQuality(true);
        // 人脸解码线程数
        faceConfig.setFaceDecodeNumberOfThreads(2);
        // 开启声音提示
        faceConfig.setSound(true);

        // Stores the modified config back on the manager so the new values are the ones the SDK
        // uses.
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }


    /**
     * 人脸识别 - 配置参数 同人脸采集
     */

    public static void initFaceSpotConfigure(Context context){

        // A null context returns without initializing or reconfiguring the SDK.
        if(null == context){
            return;
        }

        FaceSDKManager.getInstance().initialize(context.getApplicationContext(),
                BL_FrameworkUtil.getBaiduFaceLicenseId(),
                BL_FrameworkUtil.getBaiduFaceLicenseFile());


        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();


        faceConfig.setLivenessTypeList(initLivenessList());
        // 活体动作不随机
        faceConfig.setLivenessRandom(false);
        // 模糊度阈值
        faceConfig.setBlurnessValue(0.5f);
        // 光照阈值
        faceConfig.setBrightnessValue(40f);
        // 裁剪人脸大小
        faceConfig.setCropFaceValue(400);
        // 人脸检测精度阈值
        faceConfig.setNotFaceValue(0.6f);
        // 最小检测人脸
        faceConfig.setMinFaceSize(200);
        // 遮挡阈值
        faceConfig.setOcclusionValue(0.5f);
        // 人脸偏航角度
        faceConfig.setHeadYawValue(10);
        // 人脸俯仰角度
        faceConfig.setHeadPitchValue(10);
        // 人脸翻滚角度
        faceConfig.setHeadRollValue(10);
        // 开启质量检测
        faceConfig.setCheckFaceQuality(true);
        // 人脸解码线程数
        faceConfig.setFaceDecodeNumberOfThreads(2);
        // 开启声音提示
        faceConfig.setSound(true);

        // Stores the modified config back on the manager so the new values are the ones the SDK
        // uses.
        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }



    /**
     * 活体动作：眨眼、左右摇头
     */
    private static List<LivenessTypeEnum> initLivenessList() {
        // Builds a new list on each call, in the order the actions are prompted.
        List<LivenessTypeEnum> livenessList = new ArrayList<>();
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.HeadLeftOrRight);
        return livenessList;
    }
}
