package com.nornelix.eiplayer.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.utils.StringUtils;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.databinding.DialogBindDyBinding;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import quaviTo.DYUtils;

/**
 * Binds a Douyin account by QR code, for the live site ("zy") or the buyin backend ("xhc"). The
 * dialog does not store anything: the caller gets the cookie header and the account id and saves
 * them (LiveSettingFragment, as UserBindResp in CommonInfo.bindInfo).
 *
 * Log-in (web SSO, all addresses pass DYUtils.route, so they can be redirected):
 * <pre>
 * GET {SSO_HOST}/get_qrcode/?service=&amp;need_logo=false&amp;aid=&amp;fp=
 *     -> {"error_code":0,"data":{"qrcode":"&lt;base64 png&gt;","token":"..."}}
 * GET {SSO_HOST}/check_qrconnect/?service=&amp;token=&amp;need_logo=false&amp;aid=&amp;fp=
 *     -> {"data":{"status":"1|2|3|4|5","redirect_url":"..."}}
 *        1 waiting, 2 scanned, 3 confirmed (redirect_url set), 4/5 expired
 * GET redirect_url, following redirects; every Set-Cookie on the way is kept.
 * </pre>
 * The header handed back is "s_v_web_id=&lt;fp&gt;;" plus those cookies. The account id is the fp
 * value for "xhc" (sent as verifyFp/fp by DYUtils) and the uid of the logged-in user for "zy"
 * (the fp when it cannot be read).
 */
public class BindDYDialog extends QrBindDialog {

    /** 抖音登录服务，可用系统属性 quaviTo.dy.sso 替换 */
    public static volatile String SSO_HOST = prop("quaviTo.dy.sso", "https://sso.douyin.com");
    private static final int TIMEOUT_MS = 15000;

    // Assigned in initView, which runs inside the super constructor: no initializer here.
    private DialogBindDyBinding binding;
    private IBindDYListener bindListener;
    private String type;

    public BindDYDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentViewId(Bundle savedInstanceState) {
        return R.layout.dialog_bind_dy;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View contentView) {
        binding = DialogBindDyBinding.bind(contentView);
    }

    /**
     * type is "zy" (live site) or "xhc" (buyin). The listener gets the cookie header and the
     * account id on the UI thread after a successful log-in. Call before show().
     */
    public void initData(String type, IBindDYListener bindListener) {
        this.type = type;
        this.bindListener = bindListener;
        initButtons(binding.closeBindLayout, binding.feedbackView, binding.refreshErcode);
    }

    @Override
    TextView ercodeCont() {
        return binding.ercodeCont;
    }

    @Override
    void login(int seq) {
        login(seq, "xhc".equals(type));
    }

    private void login(int seq, boolean xhc) {
        String fp = newVerifyFp();
        String service = xhc ? DYUtils.BUYIN_HOST + "/" : DYUtils.DOUYIN_HOST + "/";
        // web app id of the site the log-in is for
        String aid = xhc ? "2631" : "6383";
        String query = "service=" + enc(service) + "&need_logo=false&aid=" + aid + "&fp=" + enc(fp);
        Map<String, String> jar = new LinkedHashMap<>();
        jar.put("s_v_web_id", fp);

        JSONObject qr = data(get(SSO_HOST + "/get_qrcode/?" + query, service, jar));
        if (!isCurrent(seq)) {
            return;
        }
        String token = qr == null ? null : qr.getString("token");
        String image = qr == null ? null : qr.getString("qrcode");
        if (StringUtils.isEmpty(token) || StringUtils.isEmpty(image)) {
            showTip(seq, "二维码获取失败，请点击刷新");
            return;
        }
        showErcode(seq, image);

        // 等待扫码并确认
        long deadline = System.currentTimeMillis() + ERCODE_EXPIRE_MS;
        String redirectUrl = null;
        boolean scannedShown = false;
        while (isCurrent(seq) && System.currentTimeMillis() < deadline) {
            JSONObject check = data(get(SSO_HOST + "/check_qrconnect/?" + query + "&token=" + enc(token), service, jar));
            String status = check == null ? null : check.getString("status");
            if ("3".equals(status)) {
                redirectUrl = check.getString("redirect_url");
                if (redirectUrl == null) {
                    // Confirmed without a redirect: the cookies of the answer are all there is.
                    redirectUrl = "";
                }
                break;
            } else if ("2".equals(status) && !scannedShown) {
                scannedShown = true;
                showTip(seq, "扫码成功，请在手机上确认登录");
            } else if ("4".equals(status) || "5".equals(status)) {
                break;
            }
            sleep(POLL_INTERVAL_MS);
        }
        if (!isCurrent(seq)) {
            return;
        }
        if (redirectUrl == null) {
            showTip(seq, "二维码已过期，请点击刷新");
            return;
        }
        showTip(seq, "登录成功，正在获取账号信息...");
        if (StringUtils.isNotEmpty(redirectUrl)) {
            // Only the cookies of the hops matter; the page itself is not used.
            get(redirectUrl, service, jar);
        }
        String header = cookieHeader(jar);
        String authId = fp;
        if (!xhc) {
            Pair<String, String> secUid = DYUtils.secUid(header);
            if (secUid != null && StringUtils.isNotEmpty(secUid.second)) {
                authId = secUid.second;
            }
        }
        if (!isCurrent(seq)) {
            return;
        }
        final String bindHeader = header;
        final String bindAuthId = authId;
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isCurrent(seq)) {
                    return;
                }
                CommonUtils.Companion.showTextToast(getContext(), "抖音绑定成功~");
                dismiss();
                if (bindListener != null) {
                    bindListener.bindSuccess(bindHeader, bindAuthId);
                }
            }
        });
    }

    //------------------- HTTP -------------------

    /**
     * "data" object of an SSO answer, or null.
     */
    private static JSONObject data(String body) {
        if (StringUtils.isEmpty(body)) {
            return null;
        }
        try {
            JSONObject json = JSON.parseObject(body);
            return json == null ? null : json.getJSONObject("data");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * GET that sends the jar's cookies and follows up to 5 redirects itself, so the Set-Cookie of
     * every hop lands in the jar. Returns the body of the final 2xx answer, or null.
     */
    private static String get(String url, String referer, Map<String, String> jar) {
        String target = url;
        for (int hop = 0; hop < 6 && target != null; hop++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(DYUtils.route(target)).openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setUseCaches(false);
                conn.setInstanceFollowRedirects(false);
                conn.setRequestProperty("User-Agent", DYUtils.UA);
                conn.setRequestProperty("Accept", "application/json, text/plain, */*");
                conn.setRequestProperty("Referer", referer);
                conn.setRequestProperty("Cookie", cookieHeader(jar));
                int code = conn.getResponseCode();
                keepCookies(conn, jar);
                if (code >= 300 && code < 400) {
                    String location = conn.getHeaderField("Location");
                    target = location == null ? null : new URL(new URL(target), location).toString();
                    continue;
                }
                if (code < 200 || code >= 300) {
                    return null;
                }
                InputStream in = conn.getInputStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                    return new String(out.toByteArray(), StandardCharsets.UTF_8);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return null;
    }

    /**
     * Puts the name=value part of every Set-Cookie into the jar; a later value of a name wins.
     */
    private static void keepCookies(HttpURLConnection conn, Map<String, String> jar) {
        Map<String, List<String>> fields = conn.getHeaderFields();
        if (fields == null) {
            return;
        }
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            if (e.getKey() == null || !"Set-Cookie".equalsIgnoreCase(e.getKey()) || e.getValue() == null) {
                continue;
            }
            for (String c : e.getValue()) {
                String pair = c.split(";")[0].trim();
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    jar.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
    }

    /**
     * "a=1;b=2;" from the jar.
     */
    private static String cookieHeader(Map<String, String> jar) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : jar.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append(';');
        }
        return sb.toString();
    }

    /**
     * A fresh browser fingerprint in the web format: verify_&lt;time base36&gt;_&lt;8&gt;_&lt;4&gt;_&lt;4&gt;_&lt;4&gt;_&lt;12&gt;.
     */
    private static String newVerifyFp() {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        Random random = new Random();
        StringBuilder sb = new StringBuilder("verify_").append(Long.toString(System.currentTimeMillis(), 36));
        int[] parts = {8, 4, 4, 4, 12};
        for (int len : parts) {
            sb.append('_');
            for (int i = 0; i < len; i++) {
                sb.append(chars.charAt(random.nextInt(chars.length())));
            }
        }
        return sb.toString();
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String prop(String key, String def) {
        try {
            String v = System.getProperty(key);
            return v == null || v.isEmpty() ? def : v;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 绑定成功回调：cookie 请求头与账号 id
     */
    public interface IBindDYListener {
        void bindSuccess(String header, String authId);
    }
}
