package app.dream.com.ui;

import codec.Decoder;

/**
 * Opens the outer layer of an encoded host address (ZalApp.decrypt then decodes the inner one).
 */
public class Decryptor {

    /**
     * No checks here: the result and any failure come from Decoder.decode as they are.
     */
    public byte[] decrypt(String keys) {
        return Decoder.decode(keys);
    }
}
