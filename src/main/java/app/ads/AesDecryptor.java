/*
 * Decrypts a hex-encoded AES ciphertext into a String. Each pair of hex digits becomes one byte,
 * the static key text is converted to key bytes, and the bytes are decrypted with a Cipher
 * obtained for "AES". Both key fields are static and are rewritten on every call.
 */
package app.ads;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String keyText = "";
    public static byte[] keyBytes;

    public static String decrypt(String encryptedText) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        keyText = "AES_KEY_16_BYTES";
        keyBytes = keyText.getBytes();
        // hex string -> bytes
        int txtLen = encryptedText.length() / 2;
        byte[] txtBytes = new byte[txtLen];
        for (int i=0; i < txtLen; i++) {
            // A non-hex pair throws NumberFormatException. byteValue keeps the low 8 bits, so "ff"
            // becomes -1.
            txtBytes[i] = Integer.valueOf(encryptedText.substring(i*2, i*2+2), 16).byteValue();
        }
        // SecretKeySpec accepts any key length, but init throws InvalidKeyException unless the key
        // is 16, 24 or 32 bytes.
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
        // The bare "AES" transformation uses the provider's default mode and padding, so no IV is
        // passed to init.
        Cipher cipherAes = Cipher.getInstance(
                "AES"
        );
        cipherAes.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] bytesDecrypted = cipherAes.doFinal(txtBytes);
        return new String(bytesDecrypted);
    }
}
