/*
 * Decrypts VIP chapter content with a key derived from the chapter's key string, as the class
 * comment describes.
 */
package com.bravedor.reader.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * VIP 章节解密：内容为 AES/ECB/PKCS5Padding 密文的 Base64，密钥为章节 vipKey 的 MD5（16 字节）
 */
public final class CryptoUtils {

    /** 解密失败时为 null */
    public static String decrypt(String key, String text) {
        try {
            // MD5 always gives 16 bytes, which is a valid AES-128 key length whatever the input
            // string's length.
            byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
