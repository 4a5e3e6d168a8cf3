package com.sybetro.pubmodle.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串Md5加密工具类
 */
public class Md5Util {

    /** 字符串Md5加密，返回32位小写十六进制字符串 */
    public static String md5(String str) {
        String result = "";
        try {
            // 创建具有指定算法名称的信息摘要
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            // 哈希计算
            messageDigest.update(str.getBytes());

            // 得到哈希计算结果（16字节的二进制字节数组）
            byte[] bytes = messageDigest.digest();

            StringBuffer stringBuffer = new StringBuffer("");

            /*
             * 将16字节的摘要重新编码成32字符长度的十六进制字符串，
             * 每个字节对应两个十六进制字符
             */
            for (int i = 0; i < bytes.length; i++) {
                // 转负为正的结果
                int s;
                if ((s = bytes[i]) < 0) {
                    s += 256;
                }

                // 小于16时补0
                if (s < 16) {
                    stringBuffer.append("0");
                }
                // toHexString方法，整数转16进制（只能适用于无符号）
                stringBuffer.append(Integer.toHexString(s));
            }

            // StringBuffer转回字符串
            result = stringBuffer.toString();
            System.out.println("result: " + result);
        } catch (NoSuchAlgorithmException e) {
        }
        return result;
    }
}
