/*
 * Holds an order's price, role, server, order and product fields as plain strings, set and read
 * with no checks.
 */
package com.plug.sdk;

/**
 * Stand-in for the host's order data, which the game hands to the plug's pay.
 */
public class PayParams {
    private String price, roleId, roleName, serverId, serverName, orderID, productId, productName;

    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getRoleId() { return roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerId() { return serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getOrderID() { return orderID; }
    public void setOrderID(String orderID) { this.orderID = orderID; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
}
