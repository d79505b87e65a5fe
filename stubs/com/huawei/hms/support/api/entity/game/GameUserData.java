// Stand-in for Huawei's HMS agent.
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
    public String displayName;
    public String playerId;
    public String gameAuthSign;
    public String ts;
    public Integer isAuth;
    public Integer playerLevel;

    public String getDisplayName() { return displayName; }
    public String getPlayerId() { return playerId; }
    public String getGameAuthSign() { return gameAuthSign; }
    public String getTs() { return ts; }
    public Integer getIsAuth() { return isAuth; }
    public Integer getPlayerLevel() { return playerLevel; }
}
