// Stand-in for the xlsdk channel SDK (not served by any registry): written from PlatformHelperSDK's calls.
package com.xlsdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** The role data that the game reports; toString shows what was set. */
public class GameRoleBean {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setType(String type) { values.put("type", type); }

    public void setRoleid(String roleid) { values.put("roleid", roleid); }

    public void setRolename(String rolename) { values.put("rolename", rolename); }

    public void setLevel(String level) { values.put("level", level); }

    public void setServer_id(String serverId) { values.put("server_id", serverId); }

    public void setServer_name(String serverName) { values.put("server_name", serverName); }

    public void setHasGold(String hasGold) { values.put("hasGold", hasGold); }

    public void setVip(String vip) { values.put("vip", vip); }

    public void setSword(String sword) { values.put("sword", sword); }

    public void setRoleCreateTime(String roleCreateTime) { values.put("roleCreateTime", roleCreateTime); }

    public void setExt(String ext) { values.put("ext", ext); }

    @Override
    public String toString() {
        return values.toString();
    }
}
