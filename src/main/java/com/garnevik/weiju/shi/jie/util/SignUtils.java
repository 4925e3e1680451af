package com.garnevik.weiju.shi.jie.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

import kotlin.Pair;

/**
 * Request signing. Callers sign path + sort(params) + nonce + timestamp; the pair sent with the
 * request is a fresh random key (encryptedKey) and the MD5 of the key followed by that text (sign).
 */
public class SignUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The parameters as key=value joined by '&', keys in ascending order, null keys and values left out. */
    public static String sort(Map<String, Object> map) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) sorted.put(e.getKey(), e.getValue());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static Pair<String, String> getSignPair(String text) {
        byte[] keyBytes = new byte[16];
        RANDOM.nextBytes(keyBytes);
        String key = hex(keyBytes);
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return new Pair<>(key, hex(md5.digest((key + text).getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
