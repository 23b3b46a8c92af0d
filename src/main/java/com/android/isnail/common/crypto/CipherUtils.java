package com.android.isnail.common.crypto;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES in CBC mode with an 8-byte iv; the key is derived from a string (the first 24
 * bytes of its SHA-256 digest).
 */
public class CipherUtils {
    private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A new random 8-byte iv.
     */
    public static byte[] generateKey() {
        byte[] iv = new byte[8];
        RANDOM.nextBytes(iv);
        return iv;
    }

    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    private static byte[] run(int mode, byte[] data, String key, byte[] iv) throws Exception {
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8")), 24);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes, "DESede"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    public static byte[] encrypt(byte[] data, String key, byte[] iv) throws Exception {
        return run(Cipher.ENCRYPT_MODE, data, key, iv);
    }

    public static byte[] decrypt(byte[] data, String key, byte[] iv) throws Exception {
        return run(Cipher.DECRYPT_MODE, data, key, iv);
    }

    /**
     * Encrypts the text's UTF-8 bytes and gives them as Base64.
     */
    public static String encrypt(String text, String key, byte[] iv) throws Exception {
        return new String(ByteCodec.encode(encrypt(text.getBytes("UTF-8"), key, iv)), "UTF-8");
    }

    public static String decrypt(String text, String key, byte[] iv) throws Exception {
        return new String(decrypt(ByteCodec.decode(text.getBytes("UTF-8")), key, iv), "UTF-8");
    }

    /**
     * Encrypts with the iv made of the seed's eight big-endian bytes, and gives the result as
     * Base64.
     */
    public static String encrypt(byte[] data, String key, int seed) throws Exception {
        byte[] iv = ByteBuffer.allocate(8).putLong(seed).array();
        return new String(ByteCodec.encode(encrypt(data, key, iv)), "UTF-8");
    }
}
