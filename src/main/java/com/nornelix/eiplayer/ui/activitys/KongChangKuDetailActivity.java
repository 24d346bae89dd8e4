/*
 * Shows the three event lists (ZBJJInfo, ZNHFInfo and GWJJInfo) for one fieldContId in a single
 * RecyclerView, with three tab TextViews choosing which adapter it shows. The lists arrive as
 * Serializable intent extras from startActivity, and onCreate parses each item's eventDesc JSON
 * into a typed field. mCurrentPosition holds the tab state and decides what the add button opens
 * and which list getData refreshes. Deleting goes through a confirm dialog and an OkHttp GET, then
 * removes the item from the local list and posts an AddKuEvent. An AddEventEvent on the EventBus
 * triggers getData, which re-fetches all entries and replaces the current tab's list for the
 * matching fieldContId; both requests show a blocking loader and return to the UI thread with
 * runOnUiThread.
 */
package com.nornelix.eiplayer.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.GWJJInfo;
import com.nornelix.eiplayer.bean.KCKBean;
import com.nornelix.eiplayer.bean.KCKEventInfo;
import com.nornelix.eiplayer.bean.KCKGWInfo;
import com.nornelix.eiplayer.bean.KCKKeyInfo;
import com.nornelix.eiplayer.bean.ZBJJInfo;
import com.nornelix.eiplayer.bean.ZNHFInfo;
import com.nornelix.eiplayer.common.AddEventEvent;
import com.nornelix.eiplayer.common.AddKuEvent;
import com.nornelix.eiplayer.common.CommonApi;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.dialog.CommonToastDialog;
import com.nornelix.eiplayer.ui.adapter.KCKDetailAdapter;
import com.nornelix.eiplayer.ui.adapter.KCKShopDetailAdapter;
import com.nornelix.eiplayer.ui.adapter.KCKSmartReplyDetailAdapter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered on the default EventBus from onCreate until onDestroy, so onAddEventEvent can reload
 * data while the screen exists.
 */
public class KongChangKuDetailActivity extends AppCompatActivity {

    /**
     * Key of the entry these lists belong to; it is passed to the edit screens when adding, and
     * getData matches it against each body entry.
     */
    private String fieldContId;
    /**
     * The three lists shown by the tabs. Any of them is null when its extra was absent, and
     * getData replaces only the list of the current tab.
     */
    private List<ZBJJInfo> zbjjInfoList;
    private List<ZNHFInfo> znhfInfoList;
    private List<GWJJInfo> gwjjInfoList;

    private RecyclerView recyclerView;
    private KCKDetailAdapter kckEventAdapter;
    private KCKSmartReplyDetailAdapter kckReplyAdapter;
    private KCKShopDetailAdapter kckShopAdapter;
    private TextView zhiboEventTV;
    private TextView smartReplyTV;
    private TextView shopTV;

    /**
     * Selected tab, 0, 1 or 2. It starts at 0 as the int default and is set by itemClick, then
     * read by the add button and by getData to pick which list to touch.
     */
    private int mCurrentPosition;

    /**
     * Each list is cast to Serializable so the Serializable overload of putExtra takes it. The
     * cast throws ClassCastException if the List implementation is not Serializable, while a null
     * list just stores a null extra that onCreate tolerates.
     */
    public static void startActivity(Context context, String fieldContId, List<ZBJJInfo> zbjjInfoList, List<ZNHFInfo> znhfInfoList, List<GWJJInfo> gwjjInfoList) {
        Intent intent = new Intent(context, KongChangKuDetailActivity.class);
        intent.putExtra("fieldContId", fieldContId);
        intent.putExtra("ZBJJInfo", (Serializable) zbjjInfoList);
        intent.putExtra("ZNHFInfo", (Serializable) znhfInfoList);
        intent.putExtra("GWJJInfo", (Serializable) gwjjInfoList);
        context.startActivity(intent);
    }

    /**
     * Loading dialog shared by both requests; dismissDialog nulls it, so each showDialog after a
     * dismiss builds a fresh fragment.
     */
    private CustomLoading mCustomProgress;

    private void showDialog() {
        if (mCustomProgress == null) {
            mCustomProgress = new CustomLoading();
            // Not cancelable, so back cannot remove it while a request is pending; only
            // dismissDialog takes it down.
            mCustomProgress.setCancelable(false);
        }
        mCustomProgress.show(getSupportFragmentManager(), null);
    }

    private void dismissDialog() {
        if (mCustomProgress != null) {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can throw
            // when a callback lands after the activity has saved its state.
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }

    private OkHttpClient mClient;

    /**
     * Built lazily on the first request and then reused, so both requests share one client and its
     * connection pool. Every call passes through CommonInterceptor and has 30-second connect, read
     * and write timeouts.
     */
    private OkHttpClient getClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new CommonInterceptor(getApplicationContext(), ""))
                    .build();
        }
        return mClient;
    }

    /**
     * Confirm dialog created once and reused for every delete.
     */
    private CommonToastDialog dialog;

    /**
     * Each call re-arms the shared dialog with a new listener that captures o, so agreeing deletes
     * the item whose delete was tapped last.
     */
    private void deleteConfirm(Object o) {
        if (dialog == null) {
            dialog = new CommonToastDialog(this);
        }
        dialog.setCommonToast(this, "删除提醒", "确定要删除该事件？", "同意", new CommonToastDialog.IPKInviteListener() {
            @Override
            public void inviteAgree() {
                dialog.dismiss();
                deleteItem(o);
            }
        });
        dialog.show();
    }

    /**
     * Works out which of the three types o is and reads its eventId. Only the matching typed local
     * ends up non-null, and the UI step later uses that to pick which list to remove from.
     */
    private void deleteItem(Object o) {
        ZBJJInfo zbjjInfo = null;
        ZNHFInfo znhfInfo = null;
        GWJJInfo gwjjInfo = null;
        String eventId = null;
        if (o instanceof ZBJJInfo) {
            zbjjInfo = (ZBJJInfo) o;
            eventId = zbjjInfo.getEventId();
        } else if (o instanceof ZNHFInfo) {
            znhfInfo = (ZNHFInfo) o;
            eventId = znhfInfo.getEventId();
        } else if (o instanceof GWJJInfo) {
            gwjjInfo = (GWJJInfo) o;
            eventId = gwjjInfo.getEventId();
        }
        // The loader appears before the request is queued and is dismissed on the UI thread on
        // both failure and response.
        showDialog();
        Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("http://api.liveshop.example/field/event/del?id=" + eventId))
                .build();
        // Effectively-final copies, so the anonymous callback can capture them.
        ZBJJInfo finalZbjjInfo = zbjjInfo;
        ZNHFInfo finalZnhfInfo = znhfInfo;
        GWJJInfo finalGwjjInfo = gwjjInfo;
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs callbacks on a background thread, so the loader and the toast are
                // touched only through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.show(getApplicationContext(), e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                // If the activity is closing, the response is closed unread so its connection is
                // released and no UI work follows; the loader dismissal above is already queued.
                if (isFinishing()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so this branch needs no
                    // explicit close.
                    JSONObject jsonObject = JSON.parseObject(response.body().string());
                    if (TextUtils.equals("success", jsonObject.getString("status"))) {
                        //删除成功
                        EventBus.getDefault().post(new AddKuEvent());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // remove(Object) uses equals and takes out only the first equal
                                // element, then the same list goes back to the adapter to redraw.
                                // If o matched none of the three types, every local is null and
                                // nothing is removed.
                                if (finalZbjjInfo != null) {
                                    zbjjInfoList.remove(finalZbjjInfo);
                                    kckEventAdapter.setData(zbjjInfoList);
                                } else if (finalZnhfInfo != null) {
                                    znhfInfoList.remove(finalZnhfInfo);
                                    kckReplyAdapter.setData(znhfInfoList);
                                } else if (finalGwjjInfo != null) {
                                    gwjjInfoList.remove(finalGwjjInfo);
                                    kckShopAdapter.setData(gwjjInfoList);
                                }
                            }
                        });
                    } else {
                        // On a non-success status the server's msg is shown. A code of re_login or
                        // no_login also sets the login status to -1 and opens UserLoginActivity
                        // with FLAG_ACTIVITY_NEW_TASK.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KongChangKuDetailActivity.this, jsonObject.getString("msg"));
                                String code = jsonObject.getString("code");
                                if (TextUtils.equals("re_login", code) || TextUtils.equals("no_login", code)) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(KongChangKuDetailActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // Non-2xx responses are closed unread; the only visible effect is the loader
                    // disappearing.
                    response.close();
                }
            }
        });
    }

    /**
     * Marks exactly one of the three tab views as selected with white text and the others black,
     * then swaps the RecyclerView's adapter. Each adapter keeps its own data, so switching tabs
     * redraws without a request. Any position other than 0, 1 or 2 changes only mCurrentPosition.
     */
    private void itemClick(int position) {
        mCurrentPosition = position;
        if (position == 0) {
            zhiboEventTV.setSelected(true);
            zhiboEventTV.setTextColor(Color.WHITE);
            smartReplyTV.setSelected(false);
            smartReplyTV.setTextColor(Color.BLACK);
            shopTV.setSelected(false);
            shopTV.setTextColor(Color.BLACK);
            recyclerView.setAdapter(kckEventAdapter);
        } else if (position == 1) {
            zhiboEventTV.setSelected(false);
            zhiboEventTV.setTextColor(Color.BLACK);
            smartReplyTV.setSelected(true);
            smartReplyTV.setTextColor(Color.WHITE);
            shopTV.setSelected(false);
            shopTV.setTextColor(Color.BLACK);
            recyclerView.setAdapter(kckReplyAdapter);
        } else if (position == 2) {
            zhiboEventTV.setSelected(false);
            zhiboEventTV.setTextColor(Color.BLACK);
            smartReplyTV.setSelected(false);
            smartReplyTV.setTextColor(Color.BLACK);
            shopTV.setSelected(true);
            shopTV.setTextColor(Color.WHITE);
            recyclerView.setAdapter(kckShopAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set, so an AddEventEvent posted while the screen lives
        // reaches onAddEventEvent.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_kc_detail);
        // Light status bar flag asks for dark status bar icons; translucentStatusBar then adjusts
        // the bar itself.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        CommonApi.translucentStatusBar(this, true);
        recyclerView = findViewById(R.id.event_rv);
        TextView addTV = findViewById(R.id.add_tv);
        addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding opens the editor for the current tab with only fieldContId. Editing an
                // existing item goes through the adapters' itemClick callbacks, which pass the
                // item itself.
                if (mCurrentPosition == 0) {
                    //直播事件添加
                    KCKEventEditActivity.startActivity(KongChangKuDetailActivity.this, fieldContId);
                } else if (mCurrentPosition == 1) {
                    //智能回复添加
                    KCKReplyEditActivity.startActivity(KongChangKuDetailActivity.this, fieldContId);
                } else if (mCurrentPosition == 2) {
                    //购物事件添加
                    KCKShopEditActivity.startActivity(KongChangKuDetailActivity.this, fieldContId);
                }
            }
        });
        zhiboEventTV = findViewById(R.id.zhibo_event_tv);
        smartReplyTV = findViewById(R.id.smart_reply_tv);
        shopTV = findViewById(R.id.shop_tv);
        zhiboEventTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(0);
            }
        });
        smartReplyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(1);
            }
        });
        shopTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(2);
            }
        });
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Each list is read back from the extras. Every item with a non-empty eventDesc gets that
        // JSON parsed into its typed field: one object for ZBJJInfo and GWJJInfo, a KCKKeyInfo
        // array for ZNHFInfo. Items with an empty eventDesc are skipped and keep that field unset.
        Intent intent = getIntent();
        fieldContId = intent.getStringExtra("fieldContId");
        zbjjInfoList = (List<ZBJJInfo>) intent.getSerializableExtra("ZBJJInfo");
        if (zbjjInfoList != null) {
            for (ZBJJInfo zbjjInfo : zbjjInfoList) {
                if (TextUtils.isEmpty(zbjjInfo.getEventDesc())) {
                    continue;
                }
                zbjjInfo.setEventInfo(JSON.parseObject(zbjjInfo.getEventDesc(), KCKEventInfo.class));
            }
        }
        znhfInfoList = (List<ZNHFInfo>) intent.getSerializableExtra("ZNHFInfo");
        if (znhfInfoList != null) {
            for (ZNHFInfo znhfInfo : znhfInfoList) {
                if (TextUtils.isEmpty(znhfInfo.getEventDesc())) {
                    continue;
                }
                znhfInfo.setKeyInfoList(JSON.parseArray(znhfInfo.getEventDesc(), KCKKeyInfo.class));
            }
        }
        gwjjInfoList = (List<GWJJInfo>) intent.getSerializableExtra("GWJJInfo");
        if (gwjjInfoList != null) {
            for (GWJJInfo gwjjInfo : gwjjInfoList) {
                if (TextUtils.isEmpty(gwjjInfo.getEventDesc())) {
                    continue;
                }
                gwjjInfo.setKckgwInfo(JSON.parseObject(gwjjInfo.getEventDesc(), KCKGWInfo.class));
            }
        }
        // Each adapter sends a tap to its edit screen with the tapped item and sends a delete to
        // deleteConfirm, so all three tabs share one delete path.
        kckEventAdapter = new KCKDetailAdapter(this, new KCKDetailAdapter.ItemClickListener() {
            @Override
            public void itemClick(ZBJJInfo zbjjInfo) {
                KCKEventEditActivity.startActivity(KongChangKuDetailActivity.this, zbjjInfo);
            }

            @Override
            public void delete(ZBJJInfo zbjjInfo) {
                deleteConfirm(zbjjInfo);
            }
        });
        kckReplyAdapter = new KCKSmartReplyDetailAdapter(this, new KCKSmartReplyDetailAdapter.ItemClickListener() {
            @Override
            public void itemClick(ZNHFInfo znhfInfo) {
                KCKReplyEditActivity.startActivity(KongChangKuDetailActivity.this, znhfInfo);
            }

            @Override
            public void delete(ZNHFInfo znhfInfo) {
                deleteConfirm(znhfInfo);
            }
        });
        kckShopAdapter = new KCKShopDetailAdapter(this, new KCKShopDetailAdapter.ItemClickListener() {
            @Override
            public void itemClick(GWJJInfo gwjjInfo) {
                KCKShopEditActivity.startActivity(KongChangKuDetailActivity.this, gwjjInfo);
            }

            @Override
            public void delete(GWJJInfo gwjjInfo) {
                deleteConfirm(gwjjInfo);
            }
        });
        // All three adapters get their data up front; itemClick(0) then selects the first tab and
        // attaches its adapter.
        kckEventAdapter.setData(zbjjInfoList);
        kckReplyAdapter.setData(znhfInfoList);
        kckShopAdapter.setData(gwjjInfoList);
        itemClick(0);
    }

    /**
     * Re-fetches every entry with a POST of an empty JSON object and rebuilds only the current
     * tab's list from the entry whose fieldContId matches; the other two lists keep what they had.
     */
    private void getData() {
        showDialog();
        final Request request = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("http://api.liveshop.example/field/list"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.show(getApplicationContext(), e.toString());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                if (isFinishing()) {
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    KCKBean kckBean = JSON.parseObject(response.body().string(), KCKBean.class);
                    if (TextUtils.equals("success", kckBean.getStatus())) {
                        List<KCKBean.KCKBody> body = kckBean.getBody();
                        // An empty body changes nothing. Entries with null events are skipped, and
                        // if several entries match, the last one wins because each overwrites the
                        // local.
                        if (!body.isEmpty()) {
                            List<ZBJJInfo> zbjjInfos = null;
                            List<ZNHFInfo> znhfInfos = null;
                            List<GWJJInfo> gwjjInfos = null;
                            for (KCKBean.KCKBody kckBody : body) {
                                if (TextUtils.equals(kckBody.getFieldContId(), fieldContId)) {
                                    if (kckBody.getEvents() == null) continue;
                                    // Branches on mCurrentPosition as read here on the OkHttp
                                    // thread and parses eventDesc the same way onCreate does,
                                    // skipping empty descriptions.
                                    if (mCurrentPosition == 0) {
                                        for (ZBJJInfo zbjjInfo : kckBody.getEvents().getZbjj()) {
                                            if (TextUtils.isEmpty(zbjjInfo.getEventDesc())) {
                                                continue;
                                            }
                                            zbjjInfo.setEventInfo(JSON.parseObject(zbjjInfo.getEventDesc(), KCKEventInfo.class));
                                        }
                                        zbjjInfos = kckBody.getEvents().getZbjj();
                                    } else if (mCurrentPosition == 2) {
                                        for (GWJJInfo gwjjInfo : kckBody.getEvents().getGwjj()) {
                                            if (TextUtils.isEmpty(gwjjInfo.getEventDesc())) {
                                                continue;
                                            }
                                            gwjjInfo.setKckgwInfo(JSON.parseObject(gwjjInfo.getEventDesc(), KCKGWInfo.class));
                                        }
                                        gwjjInfos = kckBody.getEvents().getGwjj();
                                    } else if (mCurrentPosition == 1) {
                                        for (ZNHFInfo znhfInfo : kckBody.getEvents().getZnhf()) {
                                            if (TextUtils.isEmpty(znhfInfo.getEventDesc())) {
                                                continue;
                                            }
                                            znhfInfo.setKeyInfoList(JSON.parseArray(znhfInfo.getEventDesc(), KCKKeyInfo.class));
                                        }
                                        znhfInfos = kckBody.getEvents().getZnhf();
                                    }
                                }
                            }
                            // When no entry matches, the chosen local stays null, and the UI step
                            // below sets the current tab's field and adapter data to null.
                            List<ZBJJInfo> finalZbjjInfos = zbjjInfos;
                            List<GWJJInfo> finalGwjjInfos = gwjjInfos;
                            List<ZNHFInfo> finalZnhfInfos = znhfInfos;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // mCurrentPosition is read again on the UI thread to pick
                                    // which field to replace and which adapter to refresh.
                                    if (mCurrentPosition == 0) {
                                        zbjjInfoList = finalZbjjInfos;
                                        kckEventAdapter.setData(zbjjInfoList);
                                    } else if (mCurrentPosition == 2) {
                                        gwjjInfoList = finalGwjjInfos;
                                        kckShopAdapter.setData(gwjjInfoList);
                                    } else if (mCurrentPosition == 1) {
                                        znhfInfoList = finalZnhfInfos;
                                        kckReplyAdapter.setData(znhfInfoList);
                                    }
                                }
                            });
                        }
                    } else {
                        // Same message and logout handling as in deleteItem, using KCKBean's msg
                        // and code.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KongChangKuDetailActivity.this, kckBean.getMsg());
                                if (TextUtils.equals("re_login", kckBean.getCode()) || TextUtils.equals("no_login", kckBean.getCode())) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(KongChangKuDetailActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, so getData starts its loader from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddEventEvent(AddEventEvent event) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so EventBus no longer holds this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
