// Stand-in for the xlsdk channel SDK (not served by any registry): written from PlatformHelperSDK's calls.
package com.xlsdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/** An order handed to the SDK's pay; toString shows what was set. */
public class PayInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setUid(String uid) { values.put("uid", uid); }

    public void setRole_id(String roleId) { values.put("role_id", roleId); }

    public void setRole_name(String roleName) { values.put("role_name", roleName); }

    public void setRole_level(String roleLevel) { values.put("role_level", roleLevel); }

    public void setServer_id(String serverId) { values.put("server_id", serverId); }

    public void setServer_name(String serverName) { values.put("server_name", serverName); }

    public void setGame_no(String gameNo) { values.put("game_no", gameNo); }

    public void setPay_money(String payMoney) { values.put("pay_money", payMoney); }

    public void setOrder_desc(String orderDesc) { values.put("order_desc", orderDesc); }

    public void setOrder_name(String orderName) { values.put("order_name", orderName); }

    public void setProduct_name(String productName) { values.put("product_name", productName); }

    public void setProduct_id(String productId) { values.put("product_id", productId); }

    public void setExt(String ext) { values.put("ext", ext); }

    @Override
    public String toString() {
        return values.toString();
    }
}
