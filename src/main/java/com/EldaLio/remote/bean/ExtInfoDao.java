/*
 * Filled only by deserialization, since it has no setter; token is null when the reply lacks it.
 */
package com.EldaLio.remote.bean;

/**
 * 登录返回的扩展信息，带登录 token。
 */
public class ExtInfoDao {
    private String token;

    public String getToken() { return token; }
}
