/*
 * Process-wide holder for the platform user ids and the current UniGameData, reached through
 * getInstance, which creates the instance on first call and reuses it afterwards. The public
 * constructor can also make separate instances, and those do not share the singleton's state.
 */
package com.melvetro.unisdk.data;

public class UniPlatformData {
    private static UniPlatformData _instance = null;
    private String uniUserId;
    private UniGameData gameData;
    private String userId;
    
	public UniPlatformData(){
    	// Both ids start as empty strings rather than null, and a fresh UniGameData is created, so
    	// getGameData returns a non-null object unless setGameData is given null.
    	uniUserId = "";
    	
    	gameData = new UniGameData();
    	
    	userId = "";
    }
    
    public String getUniUserId() {
        return uniUserId;
    }

        public UniGameData getGameData() {
        return gameData;
    }

    public void setGameData(UniGameData gameData) {
        this.gameData = gameData;
    }

    public void setUniUserId(String uniUserId) {
        this.uniUserId = uniUserId;
    }

    public String getUserId() {
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    /**
     * Gives e.g. "uni_userId=abc&userId=42"; game data is not included.
     */
    public String DataToString() {
            String Str = "";
            Str += "uni_userId=" + this.uniUserId;
            Str += "&userId=" + this.userId;
            return Str;
    }
    
    public static UniPlatformData getInstance(){
    	if (_instance == null){
    		_instance = new UniPlatformData();
    	}
    	return _instance;
    }
}
