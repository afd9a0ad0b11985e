// Stand-in for the channel SDK's role record (com.brsdk.android), which no registry serves.
// The fields are public so that a test can read the role the wrapper uploaded.
package com.brsdk.android.bean;

/**
 * Holds a role's details in public fields, each set by a setter that returns this object so that
 * calls chain, with enums for the event and gender.
 */
public class BRSdkRole {
    public enum Event { create, online, offline, levelUp, other }

    public enum Gender { unknown, male, female }

    public String roleId, roleName, roleLevel, serverId, serverName, balance, createTime;
    public String partyId, partyName, vipLevel, rolePower, reincarnation, profession;
    public Event roleEvent;
    public Gender gender;

    public BRSdkRole setRoleId(String v) { roleId = v; return this; }
    public BRSdkRole setRoleName(String v) { roleName = v; return this; }
    public BRSdkRole setRoleLevel(String v) { roleLevel = v; return this; }
    public BRSdkRole setServerId(String v) { serverId = v; return this; }
    public BRSdkRole setServerName(String v) { serverName = v; return this; }
    public BRSdkRole setBalance(String v) { balance = v; return this; }
    public BRSdkRole setCreateTime(String v) { createTime = v; return this; }
    public BRSdkRole setPartyId(String v) { partyId = v; return this; }
    public BRSdkRole setPartyName(String v) { partyName = v; return this; }
    public BRSdkRole setVipLevel(String v) { vipLevel = v; return this; }
    public BRSdkRole setRolePower(String v) { rolePower = v; return this; }
    public BRSdkRole setRoleEvent(Event v) { roleEvent = v; return this; }
    public BRSdkRole setReincarnation(String v) { reincarnation = v; return this; }
    public BRSdkRole setProfession(String v) { profession = v; return this; }
    public BRSdkRole setGender(Gender v) { gender = v; return this; }
}
