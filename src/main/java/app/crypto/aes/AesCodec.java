package app.crypto.aes;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

/**
 * The encoding of the "data" fields the app posts and of the response bodies DecryptInterceptor
 * reads: AES/CBC/PKCS5Padding over UTF-8 text, carried as Base64 without line breaks. The local
 * replacement server (stubs/server) speaks the same encoding.
 */
public final class AesCodec {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final byte[] KEY = "k7Qm2xVf9LpR4tWz".getBytes(StandardCharsets.UTF_8);

    private static final byte[] IV = "Hc3Nd8Ys1Gb6Jw5E".getBytes(StandardCharsets.UTF_8);

    private AesCodec() {
    }

    public static String encrypt(String plain) {
        if (plain == null || plain.isEmpty()) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Text that is not in this encoding (an empty string, a plain error page) comes back as it is.
     */
    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text.trim(), Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    /** The multipart "data" part of a feedback post, in the same encoding as the form fields. */
    public static String encode(String plain) {
        return encrypt(plain);
    }

    /** The "data" form field of a list request. */
    public static String getRequestBody(String json) {
        return encrypt(json);
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
