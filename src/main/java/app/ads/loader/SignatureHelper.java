/*
 * Computes a lowercase hex HMAC-SHA1 of a request string, using a key decrypted once when the
 * class loads. EmailVerifyClient sends the result as its DC-Signature header.
 */
package app.ads.loader;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import common.Logger2;
import security.Decryptor;
import app.util.HexUtil;

public final class SignatureHelper {

    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));

    public SignatureHelper() {
    }

    public static final String KEY = Decryptor.decrypt(Decryptor.DEFAULT_KEY, "");

    /**
     * params must be non-null, because toString runs before the try. Any failure in MAC setup or
     * hashing is logged and yields null; otherwise the result is HexUtil's hex text, lowercased.
     */
    public static String sign(String params) {
        String sig = params.toString();

        String signature = null;

        try {
            SecretKeySpec key = new SecretKeySpec((KEY).getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);

            byte[] bytes = mac.doFinal(sig.getBytes());

            signature = HexUtil.toHexString(bytes);

        } catch (Exception e) {
            Decryptor.LOG.error(null, e);
        }

        return signature != null ? signature.toLowerCase(): signature;
    }
}
