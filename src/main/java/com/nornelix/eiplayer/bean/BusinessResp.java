package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 文件与业务的关联（添加、删除文件）
 */
public class BusinessResp implements Serializable {

    private Long businessId; //业务主键id（分类、关键词等）
    private Integer businessType; //业务类型：1->配音 2->关键词 3->欢迎 4->点赞 5->礼物 6->关注
    private Integer liveReplyType; //回复类型，同 businessType
    private Long fileId;
    private FileResp file;

    public Long getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Long businessId) {
        this.businessId = businessId;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public Integer getLiveReplyType() {
        return liveReplyType;
    }

    public void setLiveReplyType(Integer liveReplyType) {
        this.liveReplyType = liveReplyType;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public FileResp getFile() {
        return file;
    }

    public void setFile(FileResp file) {
        this.file = file;
    }
}
