package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * Bound Douyin account: the cookie header, the account id and the binding type.
 */
public class UserBindResp implements Serializable {

    private String header;
    private String accountId;
    private String type; //zy / xhc

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Derived from type; there is no field behind it.
     */
    public boolean isXHC() {
        return "xhc".equals(type);
    }
}
