/*
 * Stores and reads simple typed values in one private SharedPreferences file that every method
 * here shares. Each put method opens the file, writes one key and commits synchronously, returning
 * the commit result. Each get method reads one key with a default. A null context never throws:
 * puts return false, getSp and getSpEditor return null, and getters return "", 0 or false whatever
 * default was passed in.
 */
package com.project.baselibrary.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 个人信息存储文件
 */
public class BL_SpUtil {
    /**
     * sp键值
     */
    private final static String sp_key = "yybj_sp_userinfo";

    /**
     * Every method uses the same file name, so all callers share one key space. A key written as
     * an int and read with getString throws ClassCastException.
     */
    public static SharedPreferences getSp(Context context){
        if(context == null){
            return null;
        }
        // MODE_PRIVATE limits the file to this app's user id.
        return context.getSharedPreferences(sp_key, context.MODE_PRIVATE);
    }

    /**
     * The caller owns the returned editor and must call commit() or apply(); nothing is saved
     * otherwise.
     */
    public static SharedPreferences.Editor getSpEditor(Context context){
        if(context == null){
            return null;
        }
        return context.getSharedPreferences(sp_key, context.MODE_PRIVATE).edit();
    }

    /**
     * 先检测context是否为空，以免报错
     * 
     * @param context
     * @param key
     * @param value
     * @return true表示成功，false表示失败
     */
    public static boolean putString(Context context, String key, String value) {
        if(context == null){
            return false;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_key, context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit() writes to disk synchronously and returns whether the write succeeded, so each
        // put blocks the calling thread on file I/O.
        return editor.commit();
    }

    public static String getString(Context context, String key) {
        // A missing key yields "".
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultvalue) {
        if(context == null){
            // Returns "" even when defaultvalue is different: getString(null, "k", "x") gives "",
            // not "x".
            return "";
        }
        SharedPreferences settings = context.getSharedPreferences(sp_key, context.MODE_PRIVATE);
        return settings.getString(key, defaultvalue);
    }

    /**
     * 先检测context是否为空，以免报错
     * 
     * @param context
     * @param key
     * @param value
     * @return true表示成功，false表示失败
     */
    public static boolean putInt(Context context, String key, int value) {
        if(context == null){
            return false;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_key, context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(Context context, String key) {
        // A missing key yields 0.
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defaultvalue) {
        if(context == null){
            // Returns 0 with a null context, whatever defaultvalue is.
            return 0;
        }
        SharedPreferences settings = context.getSharedPreferences(sp_key, context.MODE_PRIVATE);
        // If the key holds a value of another type, getInt throws ClassCastException rather than
        // returning the default.
        return settings.getInt(key, defaultvalue);
    }

    /**
     * 先检测context是否为空，以免报错
     * 
     * @param context
     * @param key
     * @param value
     * @return true表示成功，false表示失败
     */
    public static boolean putLong(Context context, String key, long value) {
        if(context == null){
            return false;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_key, context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    public static long getLong(Context context, String key) {
        // The int literal 0 widens to a long default.
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long defaultvalue) {
        if(context == null){
            return 0;
        }
        SharedPreferences settings = context.getSharedPreferences(sp_key, context.MODE_PRIVATE);
        return settings.getLong(key, defaultvalue);
    }

    /**
     * 先检测context是否为空，以免报错
     * 
     * @param context
     * @param key
     * @param value
     * @return true表示成功，false表示失败
     */
    public static boolean putFloat(Context context, String key, float value) {
        if(context == null){
            return false;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_key, context.MODE_PRIVATE).edit();
        editor.putFloat(key, value);
        return editor.commit();
    }

    public static float getFloat(Context context, String key) {
        // A missing key yields 0f.
        return getFloat(context, key, 0f);
    }

    public static float getFloat(Context context, String key, float defaultvalue) {
        if(context == null){
            // getFloat(null, "k", 1.5f) returns 0, not 1.5.
            return 0;
        }
        SharedPreferences settings = context.getSharedPreferences(sp_key, context.MODE_PRIVATE);
        return settings.getFloat(key, defaultvalue);
    }

    /**
     * 先检测context是否为空，以免报错
     * 
     * @param context
     * @param key
     * @param value
     * @return true表示成功，false表示失败
     */
    public static boolean putBoolean(Context context, String key, boolean value) {
        if(context == null){
            return false;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(sp_key, context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // Same synchronous commit as the other put methods; false means the write did not reach
        // disk.
        return editor.commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultvalue) {
        if(context == null){
            // With a null context the result is false, so getBoolean(null, "k", true) is still
            // false.
            return false;
        }
        SharedPreferences settings = context.getSharedPreferences(sp_key, context.MODE_PRIVATE);
        return settings.getBoolean(key, defaultvalue);
    }
}
