/*
 * Maps each request kind to its relative endpoint path, which getUrl returns.
 */
package com.nornelix.eiplayer.common.http;

public enum URLSource {
    LIVE_CHECK_SIGN("/live/room/check/sign");

    private final String url;

    URLSource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
