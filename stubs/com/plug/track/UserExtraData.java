package com.plug.track;

/**
 * Stand-in for the host's extra data: what the game reports of its role and progress for tracking.
 * The type says what happened; the event data is JSON text.
 */
public class UserExtraData {
    private String type, roleID, roleName, roleLevel, serverName, vipLevel, eventData;
    private int serverID, roleNum;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public String getVipLevel() { return vipLevel; }
    public void setVipLevel(String vipLevel) { this.vipLevel = vipLevel; }
    public int getRoleNum() { return roleNum; }
    public void setRoleNum(int roleNum) { this.roleNum = roleNum; }
    public String getEventData() { return eventData; }
    public void setEventData(String eventData) { this.eventData = eventData; }
}
