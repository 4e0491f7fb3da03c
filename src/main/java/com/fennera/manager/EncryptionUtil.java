/*
 * AES encryption of strings under a fixed key, with results carried as lowercase hex. encrypt fits
 * the key to 16 characters with makeKey, encrypts the string's bytes with the provider's default
 * AES transformation and hex-encodes the output; decrypt reverses these steps. String bytes use
 * the platform default charset on both sides.
 */
package com.fennera.manager;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** 암호화 / 복호화 **/
public class EncryptionUtil {
    //hex to byte
    public static byte[] hexToByteArray(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }

        // Two hex digits per byte: an odd trailing digit is ignored, and a non-hex pair throws
        // NumberFormatException.
        byte[] ba = new byte[hex.length() / 2];
        for (int i = 0; i < ba.length; i++) {
            ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return ba;
    }

    //byte to hex
    public static String byteArrayToHex(byte[] ba) {
        if (ba == null || ba.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);

        String hexNumber;
        for (int x = 0; x < ba.length; x++) {
            // Masking with 0xff drops sign extension, and the leading zero plus last two
            // characters keeps each byte at two digits: -1 gives "ff" and 5 gives "05".
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
            sb.append(hexNumber.substring(hexNumber.length() - 2));
        }

        return sb.toString();
    }

    // 16바이트 길이
    // 16 바이트 윗자리수부터 무조건 붙이고 짜르기 또는 16바이트 될때까지 공백 삽입
    // 따라서 apikey의 앞 16바이트가 암호화키가 된다.
    public static String makeKey(String key) {
        int key_length = 16;
        StringBuffer sb = new StringBuffer();

        // Sixteen single-byte characters make a 128-bit AES key.
        for (int i = 0; i < key_length; i++) {
            if (key.length() > i) {
                sb.append(key.substring(i, i + 1));
            } else {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    // 암호화 함수.
    public static String encrypt(String src) {
        final String apikey = "ENCRYPTION_KEY_PLACEHOLDER";
        byte[] encypt = null;
        try {

            String new_key = makeKey(apikey);
            SecretKeySpec skeySpec = new SecretKeySpec(new_key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            encypt = cipher.doFinal(src.getBytes());

        } catch (Exception e) {
            LogPrint.e("encrypt() Exception!", e);
        }

        // If encryption fails, encypt stays null and the hex conversion returns null.
        return byteArrayToHex(encypt);
    }

    // 복호화 함수.
    public static String decrypt(String src) {
        final String apikey = "ENCRYPTION_KEY_PLACEHOLDER";
        String new_key = makeKey(apikey);
        byte[] raw = null;
        // Any failure, such as bad hex input or padding that does not check out, returns "ERR".
        String result = "ERR";
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(new_key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);

            raw = cipher.doFinal(hexToByteArray(src));
            result = new String(raw);
        } catch (Exception e) {
        }
        return result;
    }
}
