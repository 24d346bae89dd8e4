package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * app版本更新
 */
public class AppUpgradeResp implements Serializable {

    private String version; //最新版本号
    private int status; //0->不提示 其他->弹窗提示
    private String desc; //更新说明，其中字面的 "\n" 表示换行
    private String url; //下载地址

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
