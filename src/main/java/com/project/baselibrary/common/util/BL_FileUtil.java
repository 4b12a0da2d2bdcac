/*
 * Chooses directories for app files, preferring external storage and falling back to the app's
 * internal directories. Every getter returns new File("") for a null context. Otherwise it checks
 * both storage permissions through BL_AppUtil and whether external storage is mounted. If either
 * check fails, it shows a bottom toast and returns the internal files or cache directory instead.
 * Callers therefore get a fallback directory rather than an error, and it may not be the kind of
 * directory they asked for.
 */
package com.project.baselibrary.common.util;

import android.Manifest;
import android.content.Context;
import android.os.Environment;

import com.project.baselibrary.R;
import com.project.baselibrary.common.popup.BL_ToastBottomTips;

import java.io.File;

/**
 * 文件路径的存取工具类
 */
public class BL_FileUtil {

    /**
     * 判断外部存储卡是否有效
     * @param context
     * @return
     */
    public static boolean isValidExterStorage(Context context){
        if(context == null){
            return false;
        }
        // Both READ and WRITE external storage permissions must be granted, and the state must
        // equal MEDIA_MOUNTED exactly, so a read-only mount counts as invalid.
        return BL_AppUtil.checkPermissionAllGranted(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) &&
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取私有内部存储目录，该存储的文件仅限本应用可见
     * @param context
     * @return
     */
    public static File getInterStorage(Context context){
        if(context == null){
            // An empty relative path, returned only when the context is null.
            return new File("");
        }
        return context.getFilesDir();
    }

    /**
     * 获取外部存储目录，但该目录为公有，任意应用均可访问、（需6.0之后运行时获取外部存储卡权限，23版本以前需手动设置外部存储卡权限）
     * @param context
     * @return
     */
    public static File getExterStorage(Context context){
        if(context == null){
            return new File("");
        }
        if(BL_AppUtil.checkPermissionAllGranted(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})){
            if(BL_FileUtil.isValidExterStorage(context)){
                return Environment.getExternalStorageDirectory();
            }else{
                // Both failure branches show the same permission message and return the internal
                // files directory.
                new BL_ToastBottomTips(context,R.string.bl_error_enternal_storage_permission).show();
                return context.getFilesDir();
            }
        }else{
            new BL_ToastBottomTips(context,R.string.bl_error_enternal_storage_permission).show();
            return context.getFilesDir();
        }
    }

    /**
     * 获取外部公有存储目录
     * @param context
     * @param type 公有文件要存放内容的类型，任一文档，请传值 Environment.DIRECTORY_DOCUMENTS，此时，{@code Environment.getExternalStoragePublicDirectory(泛型)}， 泛型 传值 Environment.DIRECTORY_DOCUMENTS
     * @return
     */
    public static File getValidPublicStorage(Context context, String type){
        if(context == null){
            return new File("");
        }
        if(BL_AppUtil.checkPermissionAllGranted(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) && isValidExterStorage(context)){
            // type is passed straight through; for example, Environment.DIRECTORY_DOCUMENTS gives
            // the shared documents folder.
            return Environment.getExternalStoragePublicDirectory(type);
        }else{
            new BL_ToastBottomTips(context,R.string.bl_error_invalid_enternal_storage).show();
            return context.getFilesDir();
        }
    }

    /**
     * 获取外部存储私有文件夹，只有本应用可访问。（需6.0之后运行时获取外部存储卡权限，23版本以前需手动设置外部存储卡权限）
     * 但本目录下的内容会长久保存，只有应用被卸载时才会被删除，适用的情形是应用断电中断后，可继续续传之前下载的内容
     * @param context
     * @param type  存放内容的类型，任一文档，请传值 Environment.DIRECTORY_DOCUMENTS，此时，{@code context.getExternalFilesDir(泛型)}， 泛型 传值 Environment.DIRECTORY_DOCUMENTS
     * @return
     */
    public static File getValidPrivateStorage(Context context, String type){
        if(context == null){
            return new File("");
        }
        if(BL_AppUtil.checkPermissionAllGranted(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) && isValidExterStorage(context)){
            // On failure the fallback is the internal files directory itself, with no type
            // subfolder, so the argument is ignored in that branch.
            return context.getExternalFilesDir(type);
        }else{
            new BL_ToastBottomTips(context,R.string.bl_error_invalid_enternal_storage).show();
            return context.getFilesDir();
        }
    }

    /**
     * 获取外部存储中本应用的cache文件夹，（需6.0之后运行时获取外部存储卡权限，23版本以前需手动设置外部存储卡权限）
     * 但不用来做长存目录，只是适用于临时保存
     * @param context
     * @return
     */
    public static File getValidCacheStorage(Context context){
        if(context == null){
            return new File("");
        }
        if(BL_AppUtil.checkPermissionAllGranted(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}) && isValidExterStorage(context)){
            return context.getExternalCacheDir();
        }else{
            new BL_ToastBottomTips(context,R.string.bl_error_invalid_enternal_storage).show();
            // Falls back to the internal cache directory rather than the files directory, so the
            // result is a cache location either way.
            return context.getCacheDir();
        }
    }

}
