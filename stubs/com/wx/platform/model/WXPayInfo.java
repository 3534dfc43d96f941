// Stand-in for the WX sign-in and payment SDK's pay info (the SDK is not rebuilt here); its
// toString names each field, so the SDK stand-in's log shows what reached it.
package com.wx.platform.model;

public class WXPayInfo {

    private int price;
    private int goodsCount;
    private int ratio;
    private String productId;
    private String productName;
    private String productDesc;
    private String orderId;
    private String roleId;
    private String roleName;
    private String serverId;
    private String serverName;
    private String notifyUrl;
    private String extraInfo;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "WXPayInfo{price=" + price + ", goodsCount=" + goodsCount + ", ratio=" + ratio
                + ", productId=" + productId + ", productName=" + productName
                + ", productDesc=" + productDesc + ", orderId=" + orderId + ", roleId=" + roleId
                + ", roleName=" + roleName + ", serverId=" + serverId + ", serverName=" + serverName
                + ", notifyUrl=" + notifyUrl + ", extraInfo=" + extraInfo + "}";
    }
}
