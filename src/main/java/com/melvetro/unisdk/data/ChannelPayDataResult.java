/*
 * Mutable holder for the string fields of one channel order, filled through setters and read by
 * UniBuyingQuantityReport.reportPayForUni for the pay report.
 */
package com.melvetro.unisdk.data;

/**
 * 渠道下单结果：账号、金额、角色、区服和统一订单号
 */
public class ChannelPayDataResult {
    private String accountId;
    /**
     * Kept as a string and sent to the server as is, with no number parsing; a null value becomes
     * an empty form field in WebTask.addPart.
     */
    private String money;
    private String roleId;
    private String serverId;
    private String uniOrderId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getUniOrderId() {
        return uniOrderId;
    }

    public void setUniOrderId(String uniOrderId) {
        this.uniOrderId = uniOrderId;
    }
}
