/*
 * Computes MD5 digests of strings, byte arrays and input streams, either as raw 16-byte arrays or,
 * through MD5, as a 32-character lowercase hex string. The stream overload reads through
 * updateDigest, which feeds the digest in 1024-byte chunks.
 */
package com.welvarex.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    private static final String TAG = "MD5Util";

    private static final int STREAM_BUFFER_LENGTH = 1024;

    public static MessageDigest getDigest(String algorithm)
            throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(algorithm);
    }


    public static byte[] md5(String data) {
        // getBytes uses the platform default charset, so non-ASCII text can hash differently on
        // platforms with different defaults.
        return md5(data.getBytes());
    }

    public static byte[] md5(byte[] data) {
        MessageDigest digest = null;
        try {
            digest = getDigest("MD5");
            digest.update(data);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, so callers get null instead of an exception.
        return null;
    }

    public static byte[] md5(InputStream data) throws IOException,
            NoSuchAlgorithmException {
        return updateDigest(getDigest("MD5"), data).digest();
    }

    /**
     * Reads until the stream reports -1, so a read of zero bytes keeps looping; the stream is left
     * open for the caller to close.
     */
    public static MessageDigest updateDigest(MessageDigest digest,
                                             InputStream data) throws IOException {
        byte[] buffer = new byte[STREAM_BUFFER_LENGTH];
        int read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);

        while (read > -1) {
            digest.update(buffer, 0, read);
            read = data.read(buffer, 0, STREAM_BUFFER_LENGTH);
        }

        return digest;
    }

    public static String MD5(String s) {
        String ret = "";
        String result;
        MessageDigest messagedigest;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            result = s;
            messagedigest.update(result.getBytes());

            byte[] temp;
            temp = messagedigest.digest();
            StringBuffer sb = new StringBuffer("");
            for (int offset = 0; offset < temp.length; offset++) {
                // Bytes are signed, so adding 256 maps -128..-1 to 128..255; for example byte -16
                // becomes 240, printed as f0.
                int i = temp[offset];
                if (i < 0) {
                    i += 256;
                }
                // Values below 16 get a leading zero so every byte takes two hex digits: 10
                // becomes 0a and the result stays 32 characters.
                if (i < 16) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(i));
            }
            ret = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        // Stays the empty string when MD5 is unavailable.
        return ret;
    }
}
