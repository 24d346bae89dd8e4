/*
 * Holds one snapshot of live-room statistics, each kept as a String with a plain getter and setter
 * that store and return the value without parsing, checks or conversion. Counts, amounts,
 * durations and rates keep whatever text form the caller supplied, and a field stays null until
 * its setter runs. The fields do not depend on one another, so they can be set in any order. The
 * nested Item is a separate, immutable pair of a text and a value.
 */
package quaviTo;

public class LiveData {

    /**
     * 累计人气 累计观看人数
     */
    private String totalUser;

    /**
     * 在线观众 未知结构
     */
    private String olineUser;

    /**
     * 累计支付金额
     */
    private String totalPayAmount;

    /**
     * 分钟在线人数
     */
    private String minuteOnlineUser;

    /**
     * 平均观看时长
     */
    private String avgLiveTime;

    /**
     * 关注数量
     */
    private String createFans;

    /**
     * 订单数
     */
    private String orderCount;

    /**
     * 实时交易量
     */
    private String tradingVolume;

    /**
     * 点击率
     */
    private String prodClinkRage;

    /**
     * 转化率
     */
    private String prodTransRage;

    /**
     * Amounts are text like every other statistic here, so any sum or comparison needs the caller
     * to parse them first.
     */
    public String getTotalPayAmount() {
        return totalPayAmount;
    }

    public void setTotalPayAmount(String totalPayAmount) {
        this.totalPayAmount = totalPayAmount;
    }

    public String getOlineUser() {
        return olineUser;
    }

    public void setOlineUser(String olineUser) {
        this.olineUser = olineUser;
    }

    public String getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(String totalUser) {
        this.totalUser = totalUser;
    }

    public String getMinuteOnlineUser() {
        return minuteOnlineUser;
    }

    public void setMinuteOnlineUser(String minuteOnlineUser) {
        this.minuteOnlineUser = minuteOnlineUser;
    }

    public String getAvgLiveTime() {
        return avgLiveTime;
    }

    public void setAvgLiveTime(String avgLiveTime) {
        this.avgLiveTime = avgLiveTime;
    }

    public String getCreateFans() {
        return createFans;
    }

    public void setCreateFans(String createFans) {
        this.createFans = createFans;
    }

    public String getTradingVolume() {
        return tradingVolume;
    }

    public void setTradingVolume(String tradingVolume) {
        this.tradingVolume = tradingVolume;
    }

    /**
     * Rates have no fixed format here; a percent sign or decimal form is whatever the setter was
     * given.
     */
    public String getProdClinkRage() {
        return prodClinkRage;
    }

    public void setProdClinkRage(String prodClinkRage) {
        this.prodClinkRage = prodClinkRage;
    }

    public String getProdTransRage() {
        return prodTransRage;
    }

    public void setProdTransRage(String prodTransRage) {
        this.prodTransRage = prodTransRage;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    /**
     * Both fields are final and set only by the constructor, so an Item never changes after it is
     * built. As a static nested class it holds no reference to a LiveData instance.
     */
    public static class Item{
        private final String text;

        private final String value;

        public Item(String text, String value) {
            this.text = text;
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
