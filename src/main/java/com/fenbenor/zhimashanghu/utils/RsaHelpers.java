package com.fenbenor.zhimashanghu.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA for the signed requests: the server's public key ships in assets/rsa_public_key.pem
 * (base64 of the X.509 key). Requests are encrypted with it; replies that the server encrypted
 * with its private key are decrypted with it.
 */
public class RsaHelpers {

    private static final String RSA = "RSA/ECB/PKCS1Padding";
    private static final String KEY_FILE = "rsa_public_key.pem";

    /**
     * The public key as its base64 text, without the PEM header lines.
     */
    public static String getAssetsData(Context context) {
        try (InputStream in = context.getAssets().open(KEY_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            StringBuilder key = new StringBuilder();
            for (String line : out.toString("UTF-8").split("\n")) {
                if (!line.startsWith("-----")) {
                    key.append(line.trim());
                }
            }
            return key.toString();
        } catch (Exception e) {
            throw new IllegalStateException("public key missing from assets", e);
        }
    }

    public static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes = base64Dec(key);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
    }

    /**
     * Encrypts the request text with the public key, in blocks the key size allows, and returns
     * it as base64.
     */
    public static String sPubEncrypt(String data, Context context) {
        try {
            PublicKey key = getPublicKey(getAssetsData(context));
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plain = data.getBytes("UTF-8");
            int block = 117;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < plain.length; offset += block) {
                out.write(cipher.doFinal(plain, offset, Math.min(block, plain.length - offset)));
            }
            return base64Enc(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException("RSA encryption failed", e);
        }
    }

    /**
     * Decrypts what the server encrypted with its private key, block by block.
     */
    public static byte[] decryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(publicKey));
        Cipher cipher = Cipher.getInstance(RSA);
        cipher.init(Cipher.DECRYPT_MODE, key);
        int block = 128;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    public static String base64Enc(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Dec(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
