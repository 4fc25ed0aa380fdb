package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs a string with HMAC-SHA1 under a secret key; the signature is given in Base64, as the
 * object-storage Authorization header takes it.
 */
public class HmacSHA1Signature {

    private static final String ALGORITHM = "HmacSHA1";

    public String computeSignature(String key, String data) throws Exception {
        Mac mac = Mac.getInstance(ALGORITHM);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
        byte[] signature = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature, Base64.NO_WRAP);
    }
}
