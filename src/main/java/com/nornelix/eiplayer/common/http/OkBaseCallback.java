/*
 * Turns a raw response string into a typed object through the subclass's convert. The object goes
 * to the wrapped callback only when the string is non-empty and conversion returns non-null.
 */
package com.nornelix.eiplayer.common.http;

import com.nornelix.eiplayer.base.utils.StringUtils;

public abstract class OkBaseCallback<T> {

    protected final OkCallback<T> callback;

    protected OkBaseCallback(OkCallback<T> callback) {
        this.callback = callback;
    }


    /**
     * 数据处理完成
     */
    public void ok(final String data) {
        if (StringUtils.isEmpty(data)) return;
        T targetBean = convert(data);
        if (targetBean == null) return;
        callback.ok(targetBean);
    }

    protected abstract T convert(final String data);
}
