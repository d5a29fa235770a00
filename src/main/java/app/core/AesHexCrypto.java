/*
 * Decodes a hex string to bytes and decrypts them with AES, using the static key field as the raw
 * key, then returns the plaintext as a string. decrypt runs hexToBytes, then the key's bytes, then
 * aesDecrypt, so key must be set before any call.
 */
package app.core;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCrypto {

    /**
     * Its bytes in the platform default charset form the raw AES key, so their length must be a
     * valid AES key size or cipher.init throws InvalidKeyException.
     */
    public static String key;

    public static String decrypt(String ciphertext)
        throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        byte[] encryptedData = hexToBytes(ciphertext);
        byte[] keyBytes = key.getBytes();
        byte[] decryptedData = aesDecrypt(keyBytes, encryptedData);
        return new String(decryptedData);
    }

    private static byte[] aesDecrypt(byte[] keyBytes, byte[] encryptedData)
        throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SecretKeySpec
            secretKeySpec =
            new SecretKeySpec(keyBytes, "AES");// creates an AES key from the key bytes
        // Only the algorithm name is given, so the provider's default mode and padding apply.
        Cipher cipher = Cipher.getInstance("AES");// gets the cipher instance for the algorithm
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);// inits the cipher for decryption with the key
        return cipher.doFinal(encryptedData);// decrypts the encrypted bytes
    }

    public static byte[] hexToBytes(String hexString) {
        // Integer division drops an odd trailing character; "0aff" gives two bytes, 0x0a and 0xff,
        // and byteValue wraps 255 to -1.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }
}
