// Stand-in for HiPermission (me.weyye.hipermission), written from this app's callers.
package me.weyye.hipermission;

public class PermissionItem {
    public String PermissionName;
    public String Permission;
    public int PermissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        Permission = permission;
        PermissionName = permissionName;
        PermissionIconRes = permissionIconRes;
    }
}
