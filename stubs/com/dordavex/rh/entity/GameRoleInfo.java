// Stand-in for the aggregator SDK's API.
package com.dordavex.rh.entity;

public class GameRoleInfo {
    private String scene_Id;
    private String zoneId;
    private String roleLevel;
    private String roleName;

    public String getScene_Id() { return scene_Id; }
    public void setScene_Id(String scene_Id) { this.scene_Id = scene_Id; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
}
