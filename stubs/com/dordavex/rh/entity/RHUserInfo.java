// Stand-in for the aggregator SDK's API.
package com.dordavex.rh.entity;

public class RHUserInfo {
    private String message;
    private boolean result;
    private String token;
    private String uid;
    private String userName;
    private String nick;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public boolean isResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getNick() { return nick; }
    public void setNick(String nick) { this.nick = nick; }
}
