/*
 * Order that the game fills with setters and passes to the payment call. Every field is a String
 * and nothing here checks it, so format errors only show up further down the chain.
 */
package com.EldaLio.remote.bean;

/**
 * 支付订单：游戏填好后交给 FuseSDK.payment。amount 以元为单位。
 */
public class PayOrderDao {
    /**
     * Reaches the channel as cp_trade_no; ExampleGameTest sees it echoed in the toast "未支付:
     * order-1".
     */
    private String orderId;
    private String serverId;
    private String roleId;
    private String roleName;
    /**
     * FuseSDKTest expects the amount "12.99" to reach the channel as total_fee=1200.
     */
    private String amount;
    private String subject;
    private String productId;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
}
