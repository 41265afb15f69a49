/*
 * Encrypts and decrypts bytes with Triple DES in ECB mode with PKCS5 padding, using the UTF-8
 * bytes of the key string as the key. encodeMapUrl also creates a random per-request key together
 * with an address that carries it. Callers must use the same key string for both directions.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 接口报文的3DES加解密，密钥取key的前24个字节
 */
public class DESedeUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * 一次请求的地址和报文密钥：随机生成24位密钥，随地址以codeKey参数发给服务端
     */
    public static Map<String, String> encodeMapUrl(String baseUrl) {
        // Picks 24 characters from 62 letters and digits. Each is one UTF-8 byte, which gives the
        // 24 bytes a DESede key spec needs.
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 24; i++) {
            key.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        Map<String, String> map = new HashMap<>();
        map.put("codeKey", key.toString());
        // The key holds only letters and digits, so it can go into the query without encoding.
        map.put("url", baseUrl + "?codeKey=" + key);
        return map;
    }

    public static byte[] encryptMode(String key, String src) {
        return doFinal(Cipher.ENCRYPT_MODE, key, src.getBytes(StandardCharsets.UTF_8));
    }

    public static String decryptMode(String key, byte[] src) {
        return new String(doFinal(Cipher.DECRYPT_MODE, key, src), StandardCharsets.UTF_8);
    }

    /**
     * Any key or cipher error, for example a key shorter than 24 bytes or bad padding on decrypt,
     * is rethrown unchecked as IllegalArgumentException.
     */
    private static byte[] doFinal(int mode, String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DESede")
                    .generateSecret(new DESedeKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
