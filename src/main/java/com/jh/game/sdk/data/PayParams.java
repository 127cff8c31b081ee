/*
 * Mutable bean that the game fills and SDK.Pay hands to the pay plug-in; FusionInterface.GetOrder
 * copies its fields into the order-create request. Setters return nothing, so calls cannot be
 * chained.
 */
package com.jh.game.sdk.data;

/**
 * One payment request. Price is in fen (1/100 yuan).
 */
public class PayParams {
    private String ProductId;
    /**
     * The game's own order number, sent as cpOrderId; the channel's order number comes back
     * separately in SDK.PayCallBack.
     */
    private String OrderID;
    /**
     * Sent as decimal text: 600 fen goes out as "600", meaning 6 yuan.
     */
    private int Price;
    private String ProductName;
    private String ProductDesc;
    /**
     * An int sent as text, so an unset level goes out as "0" rather than being dropped.
     */
    private int RoleLevel;
    private String RoleId;
    private String RoleName;
    /**
     * Unset strings stay null, and Http leaves them out of the request.
     */
    private String ServerId;
    private String ServerName;
    /**
     * Vip, PartyName and BalanceNumber are strings here, unlike the int fields of JHUserInfo.
     */
    private String Vip;
    private String PartyName;
    private String BalanceNumber;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int price) {
        Price = price;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductDesc() {
        return ProductDesc;
    }

    public void setProductDesc(String productDesc) {
        ProductDesc = productDesc;
    }

    public int getRoleLevel() {
        return RoleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        RoleLevel = roleLevel;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getServerId() {
        return ServerId;
    }

    public void setServerId(String serverId) {
        ServerId = serverId;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }

    public String getVip() {
        return Vip;
    }

    public void setVip(String vip) {
        Vip = vip;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getBalanceNumber() {
        return BalanceNumber;
    }

    public void setBalanceNumber(String balanceNumber) {
        BalanceNumber = balanceNumber;
    }
}
