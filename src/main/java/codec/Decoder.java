package codec;

import android.util.Base64;

/**
 * Decodes the Base64 text the VPN manager sends.
 */
public class Decoder {

    public static byte[] decode(String text) {
        // Base64.DEFAULT accepts line breaks; malformed input throws IllegalArgumentException.
        return Base64.decode(text, Base64.DEFAULT);
    }
}
