/*
 * Bean passed to IUser.submitExtraData, written through setters; ServerName is its only field with
 * a getter.
 */
package com.jh.game.sdk.data;

/**
 * Role data handed to IUser.submitExtraData. The server name field may carry the whole role as a
 * JSON object.
 */
public class UserExtraData {
    private int DataType;
    private int MoneyNum;
    /**
     * Text here, unlike the int level in PayParams and JHUserInfo.
     */
    private String RoleLevel;
    private String RoleID;
    private String RoleName;
    /**
     * An int here, while PayParams keeps the server id as a String.
     */
    private int ServerID;
    private String ServerName;

    public void setDataType(int dataType) {
        DataType = dataType;
    }

    public void setMoneyNum(int moneyNum) {
        MoneyNum = moneyNum;
    }

    public void setRoleLevel(String roleLevel) {
        RoleLevel = roleLevel;
    }

    public void setRoleID(String roleID) {
        RoleID = roleID;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public void setServerID(int serverID) {
        ServerID = serverID;
    }

    public String getServerName() {
        return ServerName;
    }

    public void setServerName(String serverName) {
        ServerName = serverName;
    }
}
