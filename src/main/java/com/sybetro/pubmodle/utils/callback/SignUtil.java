package com.sybetro.pubmodle.utils.callback;

import android.support.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口签名
 */
public class SignUtil {

    @NonNull
    public static String sign(Map<String, String> map, String charset) {
        if (map == null) {
            map = new HashMap<>();
        }

        //排序
        Object[] array = map.keySet().toArray();
        Arrays.sort(array);
        boolean isFirst = true;
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < array.length; i++) {
            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("&");
            }
            sb.append(array[i]);
            sb.append("=");
            sb.append(map.get(array[i]));
        }

        //加入密钥
        sb.append("&v__s_k_=");
        sb.append("YOUR_SIGN_KEY");

        String result= md5(sb.toString().replaceAll(" ", "")).toUpperCase();

        return result;
    }

    /**
     * 生成MD5摘要
     */
    public static String md5(String inStr) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(inStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
        }
        byte[] bs = md5.digest();

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < bs.length; i++) {
            if (Integer.toHexString(0xFF & bs[i]).length() == 1) {
                result.append("0").append(Integer.toHexString(0xFF & bs[i]));
            } else {
                result.append(Integer.toHexString(0xFF & bs[i]));
            }
        }
        return result.toString();
    }
}
