/*
 * Part of the replacement server (see ReplacementServer): the private half of the key pair whose
 * public half the app ships in src/main/assets/rsa_public_key.pem (a pair made for this project).
 * It decrypts the app's "sign" fields and encrypts the replies the app decrypts.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class Rsa {

    private static PrivateKey key;

    private static synchronized PrivateKey key() throws Exception {
        if (key == null) {
            File file = new File(System.getProperty("stub.dir", "stubs/server"), "rsa_private_key.pem");
            StringBuilder base64 = new StringBuilder();
            for (String line : new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII).split("\n")) {
                if (!line.startsWith("-----")) {
                    base64.append(line.trim());
                }
            }
            key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(base64.toString())));
        }
        return key;
    }

    /** The plain text of a field the app encrypted with the public key. */
    public static String decrypt(String base64) throws ApiError {
        try {
            byte[] data = Base64.getMimeDecoder().decode(base64);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 128) {
                out.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError("签名错误");
        }
    }

    /** The fields of an encrypted "a=1&b=2" text. */
    public static Map<String, String> decryptFields(String base64) throws ApiError {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : decrypt(base64).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return fields;
    }

    /** Encrypts with the private key, so the app can read it with the public key. */
    public static String encrypt(String text) {
        try {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 117) {
                out.write(cipher.doFinal(data, offset, Math.min(117, data.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
