/*
 * SDK.UserGameInfo hands this to IUser.submitUserInfo together with a type string. Zone and vip
 * are ints here, while PayParams carries them as text.
 */
package com.jh.game.sdk.data;

/**
 * Role info reported by JHApi.UserGameInfo. Each setter returns this so calls can be chained.
 */
public class JHUserInfo {
    /**
     * Unset strings stay null and unset numbers stay 0; nothing here checks ranges.
     */
    private String RoleName;
    private String RoleId;
    private int RoleLevel;
    private String BalanceName;
    /**
     * An int here, while PayParams keeps its BalanceNumber as a String.
     */
    private int BalanceNumber;
    private int Power;
    private int Vip;
    private int ZoneId;
    private String ZoneName;
    private String PartyName;
    private long CreateRoleTimestamp;
    private long UpgradeRoleTimestamp;

    public String getRoleName() {
        return RoleName;
    }

    public JHUserInfo setRoleName(String roleName) {
        RoleName = roleName;
        return this;
    }

    public String getRoleId() {
        return RoleId;
    }

    public JHUserInfo setRoleId(String roleId) {
        RoleId = roleId;
        return this;
    }

    public int getRoleLevel() {
        return RoleLevel;
    }

    public JHUserInfo setRoleLevel(int roleLevel) {
        RoleLevel = roleLevel;
        return this;
    }

    public JHUserInfo setBalanceName(String balanceName) {
        BalanceName = balanceName;
        return this;
    }

    public int getBalanceNumber() {
        return BalanceNumber;
    }

    public JHUserInfo setBalanceNumber(int balanceNumber) {
        BalanceNumber = balanceNumber;
        return this;
    }

    public JHUserInfo setPower(int power) {
        Power = power;
        return this;
    }

    public int getVip() {
        return Vip;
    }

    public JHUserInfo setVip(int vip) {
        Vip = vip;
        return this;
    }

    public int getZoneId() {
        return ZoneId;
    }

    public JHUserInfo setZoneId(int zoneId) {
        ZoneId = zoneId;
        return this;
    }

    public String getZoneName() {
        return ZoneName;
    }

    public JHUserInfo setZoneName(String zoneName) {
        ZoneName = zoneName;
        return this;
    }

    public String getPartyName() {
        return PartyName;
    }

    public JHUserInfo setCreateRoleTimestamp(long createRoleTimestamp) {
        CreateRoleTimestamp = createRoleTimestamp;
        return this;
    }

    public JHUserInfo setUpgradeRoleTimestamp(long upgradeRoleTimestamp) {
        UpgradeRoleTimestamp = upgradeRoleTimestamp;
        return this;
    }

    /**
     * Formats the info passed in, not this object, reading its private fields directly. Because it
     * is an overload that takes a parameter, it is not the toString that string concatenation
     * calls, so callers write info.toString(info). Null strings print as null.
     */
    public String toString(JHUserInfo info) {
        return "RoleName=" + info.RoleName + " RoleId=" + info.RoleId + " RoleLevel=" + info.RoleLevel
                + " BalanceName=" + info.BalanceName + " BalanceNumber=" + info.BalanceNumber
                + " Power=" + info.Power + " Vip=" + info.Vip + " ZoneId=" + info.ZoneId
                + " ZoneName=" + info.ZoneName + " PartyName=" + info.PartyName
                + " CreateRoleTimestamp=" + info.CreateRoleTimestamp
                + " UpgradeRoleTimestamp=" + info.UpgradeRoleTimestamp;
    }
}
