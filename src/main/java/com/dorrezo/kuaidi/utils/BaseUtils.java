/*
 * Static helpers: an MD5 hex digest, a per-install id kept in preferences, dp-to-pixel conversion,
 * whole-string format checks and a toast for failed requests.
 */
package com.dorrezo.kuaidi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.security.MessageDigest;
import java.util.UUID;

public class BaseUtils {
    // 小写十六进制的 MD5
    public static String getMD5(String s) {
        try {
            // Hashes the UTF-8 bytes, and each of the 16 digest bytes becomes two lowercase hex
            // digits, e.g. 0x0a as "0a", for 32 characters in all.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 本机标识，第一次生成后保存
    public static String getMyUUID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("first_pref", Context.MODE_PRIVATE);
        String uuid = preferences.getString("uuid", "");
        // Generated only when none is stored, then reused until the app's preferences are cleared.
        if (uuid.equals("")) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString("uuid", uuid).commit();
        }
        return uuid;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    // 快递单号：字母和数字
    public static boolean isExpress(String s) {
        // matches tests the whole string, so "AB12 3" fails because of the space.
        return s.matches("[A-Za-z0-9]+");
    }

    // 手机号
    public static boolean isMobileNO1(String s) {
        return s.matches("1[3-9][0-9]{9}");
    }

    // 密码：数字、字母、下划线，6-12位
    public static boolean isPassword(String s) {
        return s.matches("[A-Za-z0-9_]{6,12}");
    }

    public static void showNetexception(String msg, Context context) {
        // Only an exact match with the connect-failure text gets the network message.
        if (msg.equals(Constant.NETEXCEPTION)) {
            Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
