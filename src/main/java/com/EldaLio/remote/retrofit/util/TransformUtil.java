/*
 * Builds the signed form body for the login request from a parameter map and a key.
 */
package com.EldaLio.remote.retrofit.util;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class TransformUtil {
    /**
     * The form body: params sorted by name as name=value (values form-encoded), then sign, the
     * lower-case hex MD5 of the same string with raw values, followed by key.
     */
    public static String getParams(HashMap<String, Object> params, String key) {
        StringBuilder raw = new StringBuilder();
        StringBuilder body = new StringBuilder();
        // TreeMap sorts by key, so neither the body nor the signed text depends on HashMap order;
        // a null key would throw here.
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            String value = String.valueOf(entry.getValue());
            String separator = raw.length() == 0 ? "" : "&";
            // Example from LoginTest: {uid="", access_token="a b&c"} gives the raw text
            // "access_token=a b&c&uid=" and the body "access_token=a+b%26c&uid=".
            raw.append(separator).append(entry.getKey()).append('=').append(value);
            body.append(separator).append(entry.getKey()).append('=').append(URLEncoder.encode(value, StandardCharsets.UTF_8));
        }
        // The key follows the raw text with no separator, so the signed text ends "…&uid=key". An
        // empty map gives just "sign=" plus the MD5 of the key alone.
        return body.append(body.length() == 0 ? "" : "&").append("sign=").append(md5(raw + key)).toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros, so the hex is always 32 characters long even when the
            // digest starts with zero bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
