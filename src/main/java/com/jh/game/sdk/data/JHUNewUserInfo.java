/*
 * Plain fields filled by FusionInterface.SubmitExtraData; missing text keys become empty strings
 * and a missing rolelevel becomes 0.
 */
package com.jh.game.sdk.data;

/**
 * Role read from the extra-data JSON that the game submits.
 */
public class JHUNewUserInfo {
    public String type;
    public String zoneid;
    public String zonename;
    public String roleid;
    public String rolename;
    public int rolelevel;
    public String vip;
    public String partyname;
    public String balancenum;
}
