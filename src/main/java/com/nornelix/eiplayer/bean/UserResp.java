package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * Account data. The same class carries login, register, SMS and reset requests.
 */
public class UserResp implements Serializable {

    private String phone;
    private String password;
    private String smsCode;
    private Integer type; //短信类型：1->注册 2->找回密码
    private String token;
    private int status;
    private long expireDate; //会员到期时间（毫秒）

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }
}
