/*
 * Holds app-wide settings as static fields: server addresses built from a base URL that a system
 * property can replace, folder paths under external storage, background drawables, request codes,
 * and flags that screens read and set. NETEXCEPTION is built from the URL's host and port, and
 * BaseUtils.showNetexception compares error text against it. Derived fields are computed once when
 * the class loads, so assigning URL later leaves them unchanged.
 */
package com.dorrezo.kuaidi.utils;

import android.os.Environment;

import com.dorrezo.kuaidi.R;

import okhttp3.HttpUrl;

/**
 * 常量
 */
public class Constant {
    // 接口地址，以"/"结尾
    public static String URL = System.getProperty("kuaidi.url", "http://127.0.0.1:8686/");
    // 图片地址，服务器返回的图片路径相对于它
    public static String URLIMAGE = URL + "Uploads/";
    // 分享页面地址
    public static String SHAREPATH = URL + "share/";
    // 接口签名密钥：token = MD5(timestamp + MD5STRING)
    public static String MD5STRING = System.getProperty("kuaidi.secret", "kdsign2015");
    // 服务器连不上时 okhttp 给出的异常文字
    public static String NETEXCEPTION = "java.net.ConnectException: Failed to connect to /"
            + HttpUrl.get(URL).host() + ":" + HttpUrl.get(URL).port();

    // 本地文件夹
    public static String ROOTPATH = Environment.getExternalStorageDirectory() + "/kuaidi/";
    /**
     * All folders sit under ROOTPATH, which ends in "/", so the names join without another slash.
     */
    public static String PATH = ROOTPATH + "image/";
    public static String APKPATH = ROOTPATH + "apk/";
    public static String COPYPATH = ROOTPATH + "copy/";
    public static String FEEDBACKCOPYPATH = ROOTPATH + "feedback/";

    // 背景图：BACKGROUNDRESOURCER 日间，BACKGROUNDRESOURCE 夜间
    public static int BACKGROUNDRESOURCE = R.drawable.bj1;
    public static int BACKGROUNDRESOURCER = R.drawable.bj1white;

    // 个人信息页选择头像
    public static int PersonalinfoActivityrequestcode = 1001;
    public static int PersonalinfoActivityresultcode = 1002;

    // 订单导入时是否取消了导入对话框
    public static boolean isImport = false;
    // 快递员详情的服务范围是否展开，收起时显示的个数
    public static boolean isShowAll = false;
    public static int scopeNumber = 0;
}
