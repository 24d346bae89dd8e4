/*
 * Holds one bound live room's session: a cookie-style token string, the room id, and per-account
 * ids that the caller sets after construction. The constructor and addToken keep pieces of the
 * token separated by ';' so that more can be appended. setMsgToken pulls the msToken value out of
 * that string. isXHC chooses between two session kinds, depending only on whether xhcSessionId has
 * been set.
 */
package com.nornelix.eiplayer.common.product;

public class Pop {

    private final String roomId;
    private String token;

    /**
     * Non-null only for the XHC kind of session; isXHC depends on this field alone.
     */
    private String xhcSessionId;

    private String secUid;
    private String fpc;
    private String accountId;
    private String csrfSessionId;
    private String msgToken;

    /**
     * A null token stays null. Otherwise a trailing ';' is added if missing, so "a=1" is stored as
     * "a=1;" and addToken can append directly.
     */
    public Pop(String token, String roomId) {
        this.roomId = roomId;
        if(token == null){
            this.token = null;
        } else if (!token.endsWith(";")) {
            this.token = token + ";";
        } else{
            this.token = token;
        }
    }

    public String getXhcSessionId() {
        return xhcSessionId;
    }

    public void setXhcSessionId(String xhcSessionId) {
        this.xhcSessionId = xhcSessionId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    /**
     * The separator is added only when needed: token "a=1" plus "b=2" gives "a=1;b=2", and "a=1;"
     * plus "b=2" gives the same. The appended part is not given a trailing ';'.
     */
    public void addToken(String t){
        if(this.token == null){
            this.token = t;
        }else{
            this.token = this.token + (this.token.endsWith(";") ? "" : ";" )  + t;
        }
    }

    public String getFpc() {
        return fpc;
    }

    public void setFpc(String fpc) {
        this.fpc = fpc;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSecUid() {
        return secUid;
    }

    public void setSecUid(String secUid) {
        this.secUid = secUid;
    }


    public String getCsrfSessionId() {
        return csrfSessionId;
    }

    public void setCsrfSessionId(String csrfSessionId) {
        this.csrfSessionId = csrfSessionId;
    }

    public boolean isXHC(){
        return xhcSessionId != null;
    }

    public String getMsgToken() {
        return msgToken;
    }

    /**
     * Leaves msgToken unchanged when the token is null or has no "msToken=". For
     * "a=1;msToken=xyz;b=2" it finds the '=' after "msToken" and the next ';', giving "xyz". With
     * no later ';' it takes the rest of the string.
     */
    public void setMsgToken() {
        if(this.token == null){
            return;
        }
        int h = this.token.indexOf("msToken=");
        if(h < 0){
            return;
        }
        int e = this.token.indexOf(";", h);
        if(e > -1){
            this.msgToken = this.token.substring(this.token.indexOf("=", h) + 1, e);
        }else{
            this.msgToken = this.token.substring(this.token.indexOf("=", h) + 1);
        }
    }

}
