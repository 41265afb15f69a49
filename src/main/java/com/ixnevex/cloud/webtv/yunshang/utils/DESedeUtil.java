package com.ixnevex.cloud.webtv.yunshang.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 接口报文的3DES加解密，密钥取key的前24个字节
 */
public class DESedeUtil {

    /**
     * 加密接口的地址和本次请求的密钥：密钥由时间戳生成，时间戳随地址发给服务端
     */
    public static Map<String, String> encodeMapUrl(String url) {
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        Map<String, String> map = new HashMap<>();
        map.put("url", url + "?timestamp=" + timestamp);
        map.put("codeKey", "KEY_PREFIX" + timestamp + "KEY_SUFFIX");
        return map;
    }

    public static byte[] encryptMode(String key, String src) {
        return doFinal(Cipher.ENCRYPT_MODE, key, src.getBytes(StandardCharsets.UTF_8));
    }

    public static String decryptMode(String key, byte[] src) {
        return new String(doFinal(Cipher.DECRYPT_MODE, key, src), StandardCharsets.UTF_8);
    }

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
