/*
 * Runs the HMS game login and reports player data to HMS. login stores the caller's listener and
 * starts HMSAgent.Game.login on the UI thread. A successful, authenticated result is packed into
 * an RHUserInfo for the listener, while failures and account changes start the login again.
 * setGameRoleInfo keeps the latest role info and, for the "enterServer" scene, saves the zone,
 * level and role name to HMS. The logout listener is stored but never called in this class.
 */
package com.dordavex.rh.channel.newrh;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.listener.RHLoginListener;
import com.dordavex.rh.listener.RHLogoutLisenter;

import org.json.JSONObject;

class IUserAdapterImpl implements IUserAdapter {

    /**
     * Holds the latest role info passed to setGameRoleInfo, which getGameRoleInfo returns
     * unchanged; it stays null until first set.
     */
    GameRoleInfo info = null;
    RHLogoutLisenter rhLogoutLisenter = null;
    RHLoginListener  rhLoginlistener  = null;

    @Override
    public void login(final Activity activity, RHLoginListener listener) {
        Log.i("blend", "login");
        // Kept in a field because the retry path calls the private login without a listener. A
        // later call to login replaces it.
        rhLoginlistener = listener;
        login(activity);
    }

    private void login(final Activity activity) {
        // The HMS login call is posted to the UI thread, so this method returns before any result
        // arrives.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HMSAgent.Game.login(new LoginHandler() {
                    @Override
                    public void onResult(int retCode, GameUserData userData) {
                        // A zero code with non-null user data counts as success; every other
                        // result goes to the retry branch.
                        if (retCode == 0 && userData != null) {
                            // 登录成功
                            if (activity != null) {
                                HMSAgent.Game.showFloatWindow(activity);
                            }

                            Log.i("blend", "game login: onResult: retCode=" + retCode + "  displayName="+userData.getDisplayName()
                                + " | playerId is= "+ userData.getPlayerId()
                                + " |isAuth is "+ userData.getIsAuth() + " | ts is "+ userData.getTs() + "| playerLevel " + userData.getPlayerLevel());

                            // Only authenticated results reach the listener. When isAuth is not 1,
                            // nothing is reported and no retry starts, so the caller gets no
                            // callback.
                            if (userData.getIsAuth() == 1) {
                                JsonObject jsobj = new JsonObject();
                                jsobj.addProperty("displayName",  userData.getDisplayName());
                                jsobj.addProperty("playerId", userData.getPlayerId());
                                jsobj.addProperty("gameAuthSign", userData.getGameAuthSign());
                                jsobj.addProperty("isAuth", userData.getIsAuth());
                                jsobj.addProperty("ts", userData.getTs());
                                jsobj.addProperty("playerLevel", userData.getPlayerLevel());

                                RHUserInfo loginMessage = new RHUserInfo();

                                loginMessage.setMessage("登录成功");
                                loginMessage.setResult(true);
                                loginMessage.setToken(userData.getGameAuthSign());
                                loginMessage.setUid(userData.getPlayerId());
                                loginMessage.setUserName(userData.getDisplayName());
                                // The nick field carries all the login fields as one JSON string
                                // (displayName, playerId, gameAuthSign, isAuth, ts and
                                // playerLevel), so the receiver can read them together.
                                loginMessage.setNick(jsobj.toString());

                                Log.i("blend", "onLoginSuccess rhLoginListener "+ rhLoginlistener);
                                if (rhLoginlistener != null) {
                                    rhLoginlistener.onSuccess(loginMessage);
                                }
                            }
                        } else {
                            Log.i("blend", "game login: onResult: retCode="+retCode);

                            // Every failure restarts the login at once, with no limit and no
                            // delay, so retries stop only after a successful result.
                            login(activity);
                        }
                    }

                    @Override
                    public void onChange() {
                        Log.i("blend", "game login: login changed!");

                        // An account change also restarts the login, so the current listener may
                        // receive a second onSuccess for the new account.
                        login(activity);
                    }
                }, 1);
            }
        });
    }

    /**
     * 游戏账号退出的监听器
     */
    @Override
    public void setLogoutLisenter(RHLogoutLisenter lisenter) {
        Log.i("blend", "setLogoutLisenter");
        rhLogoutLisenter = lisenter;
    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo) {
        Log.i("blend", "setGameRoleInfo");

        info = gameRoleInfo;

        // A null role or null scene id is still stored in info, but nothing is sent to HMS.
        if(gameRoleInfo != null && gameRoleInfo.getScene_Id() != null){
            String sceneId = gameRoleInfo.getScene_Id();
            //创建角色
            if (sceneId.equals("createRole")) {
            }
            //进入游戏
            else if (sceneId.equals("enterServer")) {
                // Player info is saved only when the player enters a server, with the zone id as
                // area and the role level as rank.
                savePlayerInfo(info.getZoneId(), info.getRoleLevel(), info.getRoleName());
            }
            //角色升级
            else if (sceneId.equals("levelUp")) {
            }
        }
    }

    /**
     * save the Player information.
     */
    private void savePlayerInfo(String area, String rank, String role) {
        // prepare GamePlayerInfo
        GamePlayerInfo gpi = new GamePlayerInfo();
        gpi.area = area;
        gpi.rank = rank;
        gpi.role = role;
        // sociaty is always sent as an empty string.
        gpi.sociaty = "";

        HMSAgent.Game.savePlayerInfo(gpi, new SaveInfoHandler() {
            @Override
            public void onResult(int retCode) {
                // The save result is only logged; a failure is neither retried nor reported to the
                // caller.
                Log.i("blend", "game savePlayerInfo: onResult=" + retCode);
            }
        });
    }

    @Override
    public GameRoleInfo getGameRoleInfo() {
        return info;
    }

    @Override
    public boolean loginResult(int resultCode, String msg, JSONObject param) {
        // Always returns false, whatever the arguments.
        return false;
    }
    @Override
    public void switchUser(Activity activity, String erroMsg) {
    }

}
