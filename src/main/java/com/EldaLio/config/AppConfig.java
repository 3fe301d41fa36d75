/*
 * Global settings read at call time: appId goes into the login params, appKey signs them, and
 * baseUrl addresses each login request.
 */
package com.EldaLio.config;

/**
 * appId and appKey are the game's and are set by it before login; baseUrl is the platform's login server.
 */
public class AppConfig {
    public static final String SECRETTOKEN = "EldaLioFuseSDK";
    public static String appId = "";
    public static String appKey = "";
    /**
     * Not final, so the tests can point it at their own LoginServer; RetrofitUtil reads it again
     * on every login.
     */
    public static String baseUrl = "https://api.notify.example/";
}
