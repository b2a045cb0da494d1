/*
 * Checks a signature over the UTF-8 bytes of a string against a Base64 public key.
 */
package com.bravedor.reader.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * RSA 验签（SHA1WithRSA，公钥为 Base64 的 X.509 编码）
 */
public final class RsaVerifier {

    /**
     * Returns true only when the signature matches; any parsing or verification error gives false
     * rather than an exception.
     */
    public static boolean verify(String content, String sign, String publicKey) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initVerify(key);
            // The content must be hashed as UTF-8 to match bytes signed with the same encoding.
            signature.update(content.getBytes("UTF-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
