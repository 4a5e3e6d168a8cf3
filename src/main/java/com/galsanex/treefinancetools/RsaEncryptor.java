/*
 * Encrypts bytes with an RSA public key given as Base64 text. The plaintext is split into chunks
 * small enough for one padded RSA block each, and the encrypted blocks are concatenated in order.
 */
package com.galsanex.treefinancetools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA加密工具
 */
public class RsaEncryptor {

    private static String algorithm = "RSA";
    private static String transformation = algorithm + "/ECB/PKCS1Padding";

    /**
     * 公钥加密
     */
    public static byte[] rsaEncrypt(String publicKeyString, byte[] plaintext) throws IOException, InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding; anything else fails in
        // generatePublic with InvalidKeySpecException.
        byte[] keyBase64 = Base64.decode(publicKeyString, Base64.DEFAULT);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBase64);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);

        // Upper bound on plaintext bytes per doFinal call. For example, 300 bytes go in as chunks
        // of 117, 117 and 66, producing three cipher blocks back to back.
        int maxDecryptBlock = 117;
        byte[] encryptedData = null;
        // An empty plaintext skips the loop and yields an empty array.
        int inputLen = plaintext.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > maxDecryptBlock) {
                // doFinal resets the cipher to its initialized state after each call, so one
                // instance serves every chunk.
                cache = cipher.doFinal(plaintext, offSet, maxDecryptBlock);
            } else {
                cache = cipher.doFinal(plaintext, offSet, inputLen - offSet);
            }

            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count, giving 0, 117, 234, and so on.
            offSet = i * maxDecryptBlock;
        }
        encryptedData = out.toByteArray();
        out.close();

        return encryptedData;
    }
}
