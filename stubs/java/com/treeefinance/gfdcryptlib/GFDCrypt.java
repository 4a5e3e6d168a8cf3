// Stand-in for the outside GFDCrypt native crypt library (not served): AES from javax.crypto with
// a key of this stand-in's own. The same text always gives the same cipher text (fixed IV), since
// callers look prefs up by the encrypted key; the output is Base64.
package com.treeefinance.gfdcryptlib;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class GFDCrypt {
    private static final byte[] DIGEST = sha256("gfdcrypt stand-in key");
    private static final SecretKeySpec KEY = new SecretKeySpec(Arrays.copyOfRange(DIGEST, 0, 16), "AES");
    private static final IvParameterSpec IV = new IvParameterSpec(Arrays.copyOfRange(DIGEST, 16, 32));

    private GFDCrypt() {
    }

    /** Base64 of the AES cipher text of text; null for null. */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that encrypt turned into data; null for null or for data it did not make. */
    public static String decrypt(String data) {
        if (data == null) {
            return null;
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, KEY, IV);
        return c;
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
