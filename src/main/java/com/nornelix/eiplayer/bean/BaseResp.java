package com.nornelix.eiplayer.bean;

/**
 * Status fields shared by plain OkHttp responses. status is "success" on success.
 */
public class BaseResp {

    private String status;
    private String msg;
    private String code;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
