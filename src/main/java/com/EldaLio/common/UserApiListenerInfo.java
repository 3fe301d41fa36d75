/*
 * Base class whose callbacks are all empty, so a game overrides only the events it needs and the
 * rest are ignored.
 */
package com.EldaLio.common;

/**
 * SDK回调初始化、登录、登出事件的类；游戏继承它并覆写所需的方法。
 */
public class UserApiListenerInfo {
    /** code 0: init succeeded, 1: init failed. */
    public void onInit(int code, Object msg) {
    }

    /** obj is the LoginDao of the server login. */
    public void onLogin(Object obj) {
    }

    /**
     * ExampleGameTest expects this to receive the text "logout".
     */
    public void onLogout(Object obj) {
    }
}
