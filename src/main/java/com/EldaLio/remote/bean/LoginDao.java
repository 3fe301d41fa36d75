/*
 * Read-only result of the server login, passed to onLogin as a plain Object; with no setters, only
 * parsing fills its fields, and a missing field stays null.
 */
package com.EldaLio.remote.bean;

/**
 * 服务器登录返回的 data，由 Gson 解析。
 */
public class LoginDao {
    private String channelCode;
    private String userName;
    private ExtInfoDao extInfoDao;

    public String getChannelCode() { return channelCode; }
    public String getUserName() { return userName; }
    public ExtInfoDao getExtInfoDao() { return extInfoDao; }
}
