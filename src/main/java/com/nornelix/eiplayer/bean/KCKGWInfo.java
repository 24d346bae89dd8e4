package com.nornelix.eiplayer.bean;

import java.io.Serializable;

/**
 * 购物车商品描述，由 GWJJInfo.eventDesc 解析
 */
public class KCKGWInfo implements Serializable {

    private String cardId;
    private String name;
    private String image;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
