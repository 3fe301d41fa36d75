/*
 * Plain holder of role data that the game fills through setters and hands to the SDK for a role
 * report. Every field is a String, so numbers such as level, balance and vip go in as text like
 * "12", "60" and "1". Nothing here checks or converts a value, and any field left unset stays
 * null.
 */
package com.EldaLio.common;

/**
 * 角色信息：游戏填好后交给 FuseSDK.setExtData。scene_Id 为 enterServer、createRole 或 levelUp。
 */
public class ExtraDataInfo {
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String level;
    private String balance;
    private String vip;
    /**
     * Picks the kind of report: ExampleGameTest expects enterServer to produce a logReport of type
     * 634 and createRole one of type 353, in that order.
     */
    private String scene_Id;
    private String currency;

    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getBalance() { return balance; }
    public void setBalance(String balance) { this.balance = balance; }
    public String getVip() { return vip; }
    public void setVip(String vip) { this.vip = vip; }
    /**
     * Read by LSDK.setExtData, which only logs the scene together with the role id and role name.
     */
    public String getScene_Id() { return scene_Id; }
    public void setScene_Id(String scene_Id) { this.scene_Id = scene_Id; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
}
