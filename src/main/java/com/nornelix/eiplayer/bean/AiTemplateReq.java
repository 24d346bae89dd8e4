package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * ai文案模板请求；/text/sum 也用它返回剩余次数
 */
public class AiTemplateReq implements Serializable {

    private String part; //直播间名称
    private String brand; //品牌名称
    private String feature; //品牌特色
    private String history; //品牌历史
    private String address; //门店地址
    private String benefits; //直播福利
    private String thail; //粉丝专享优惠
    private String difference; //门店差异
    private String advantage; //门店优势
    private String businessHours; //营业时间
    private String rule; //团购券使用规则
    private String securitiesSles; //售后
    private long sum; //ai文案剩余次数（/text/sum 返回）

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBenefits() {
        return benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public String getThail() {
        return thail;
    }

    public void setThail(String thail) {
        this.thail = thail;
    }

    public String getDifference() {
        return difference;
    }

    public void setDifference(String difference) {
        this.difference = difference;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getSecuritiesSles() {
        return securitiesSles;
    }

    public void setSecuritiesSles(String securitiesSles) {
        this.securitiesSles = securitiesSles;
    }

    public long getSum() {
        return sum;
    }

    public void setSum(long sum) {
        this.sum = sum;
    }
}
