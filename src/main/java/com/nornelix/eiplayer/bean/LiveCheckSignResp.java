/*
 * Serializable bean holding check, cookie-check and bind URLs, a mark, and a set of JavaScript
 * strings named after login steps: agree button, login popup button, mobile input, ercode input,
 * login button, cookie check and send ercode. It only stores and returns these strings. No getter
 * defaults or validates, so any field the response lacks reads as null, and callers must check
 * before loading a URL or running a script.
 */
package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 直播后台检查信息
 */

public class LiveCheckSignResp implements Serializable {

    /**
     * checkCodeUrl and checkLogUrl are returned exactly as set; this class checks no URL form.
     */
    private String checkCodeUrl;//方法一 获取cookie的授权地址 （链接抖音 星图软链接）
    private String checkLogUrl;  //登录检查地址
    /**
     * The JavaScript fields hold script text as plain strings; this class neither parses nor runs
     * them.
     */
    private String agreeButJavaScript;
    private String cookieCheckUrl;
    private String bindUrl;
    /**
     * mark is stored and returned unchanged, and nothing in this class gives it a format.
     */
    private String mark;

    private String loginPopButJavaScript;
    private String mobileInputJavaScript;
    private String ercodeInputJavaScript;
    private String loginButJavaScript;
    private String cookieCheckJavaScript;
    private String sendErcodeJavaScript;

    public String getCheckCodeUrl() {
        return checkCodeUrl;
    }

    public void setCheckCodeUrl(String checkCodeUrl) {
        this.checkCodeUrl = checkCodeUrl;
    }

    public String getCheckLogUrl() {
        return checkLogUrl;
    }

    public void setCheckLogUrl(String checkLogUrl) {
        this.checkLogUrl = checkLogUrl;
    }

    public String getAgreeButJavaScript() {
        return agreeButJavaScript;
    }

    public void setAgreeButJavaScript(String agreeButJavaScript) {
        this.agreeButJavaScript = agreeButJavaScript;
    }

    public String getCookieCheckUrl() {
        return cookieCheckUrl;
    }

    public void setCookieCheckUrl(String cookieCheckUrl) {
        this.cookieCheckUrl = cookieCheckUrl;
    }

    public String getBindUrl() {
        return bindUrl;
    }

    public void setBindUrl(String bindUrl) {
        this.bindUrl = bindUrl;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getLoginPopButJavaScript() {
        return loginPopButJavaScript;
    }

    public void setLoginPopButJavaScript(String loginPopButJavaScript) {
        this.loginPopButJavaScript = loginPopButJavaScript;
    }

    public String getMobileInputJavaScript() {
        return mobileInputJavaScript;
    }

    public void setMobileInputJavaScript(String mobileInputJavaScript) {
        this.mobileInputJavaScript = mobileInputJavaScript;
    }

    public String getErcodeInputJavaScript() {
        return ercodeInputJavaScript;
    }

    public void setErcodeInputJavaScript(String ercodeInputJavaScript) {
        this.ercodeInputJavaScript = ercodeInputJavaScript;
    }

    public String getLoginButJavaScript() {
        return loginButJavaScript;
    }

    public void setLoginButJavaScript(String loginButJavaScript) {
        this.loginButJavaScript = loginButJavaScript;
    }

    public String getCookieCheckJavaScript() {
        return cookieCheckJavaScript;
    }

    public void setCookieCheckJavaScript(String cookieCheckJavaScript) {
        this.cookieCheckJavaScript = cookieCheckJavaScript;
    }

    public String getSendErcodeJavaScript() {
        return sendErcodeJavaScript;
    }

    public void setSendErcodeJavaScript(String sendErcodeJavaScript) {
        this.sendErcodeJavaScript = sendErcodeJavaScript;
    }
}
