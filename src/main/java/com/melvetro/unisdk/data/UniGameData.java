/*
 * Holds the player's account, role and server details as strings, plus an open-ended map of extra
 * key/value data. getData and setData work only on the extra map. toStringGameData builds a
 * query-style string of all fields and extra entries and sends it to the log instead of returning
 * it.
 */
package com.melvetro.unisdk.data;

import android.util.Log;

import com.melvetro.unisdk.utils.UniSdkLog;

import java.util.HashMap;
import java.util.Map;

public class UniGameData {
	private static final String TAG = "UniGameData";
	private String accountId;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String serverName;
	private String serverId;
	private String loginData;
	/**
	 * Stays null until the first setData call creates it.
	 */
	private Map<String, String> extraData;
    public String getAccountId() {
        return accountId;
    }

    

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getLoginData() {
        return loginData;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setLoginData(String loginData) {
        this.loginData = loginData;
    }

    public String getData(String key) {
    	// A missing map and a missing key both return the string "0", so callers cannot tell an
    	// absent key from a stored "0".
    	if(this.extraData == null) return "0";
    	
        if(this.extraData.containsKey(key)){
        	Log.i(TAG, "getData key: " + key+" value: " + this.extraData.get(key));
        	return this.extraData.get(key);
        }
    	
    	Log.i(TAG, "getData key: " + key+" value: not found");
        return "0";
    }
    
    public void setData(String key, String value) {
    	// HashMap accepts null keys and values, so setData stores whatever it is given without
    	// checks.
    	if(this.extraData ==null)
    		this.extraData = new HashMap<String,String>();
    	
    	Log.i(TAG, "setData key: " + key+" value: " + value);
    	this.extraData.put(key, value);
    }


	public UniGameData() {
	}

	public void toStringGameData() {
		try {
			// Unset fields appear as the text "null", e.g. an unset roleName gives
			// "&roleName=null".
			String stringData = "accountId=" + this.accountId; 
			stringData += "&roleId=" + this.roleId ; 
			stringData += "&roleName="+ this.roleName;
			stringData += "&roleLevel="+  this.roleLevel;
			stringData += "&serverName=" + this.serverName;
			stringData += "&serverId=" + this.serverId;
			stringData += "&loginData=" + this.loginData;
			
        	// Extra entries are appended after the fixed fields, in HashMap iteration order.
        	if(extraData != null){
	            for (String extraDataKey : extraData.keySet()) {
	            	stringData += "&" + extraDataKey + "=" + extraData.get(extraDataKey);
	            }
        	}
        	UniSdkLog.d(TAG,"gameData=====" + stringData);
		} catch (Exception e) {
			UniSdkLog.e(TAG, e.getMessage());
		}
	}
}
