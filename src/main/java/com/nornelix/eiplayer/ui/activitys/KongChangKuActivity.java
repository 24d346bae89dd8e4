/*
 * Shows a pull-to-refresh list of field entries loaded from the backend, and lets the user add,
 * edit, open or delete them. Requests go through one lazily built OkHttp client. Their callbacks
 * run off the main thread and pass every view change back through runOnUiThread. Reloads come from
 * the initial load, a pull-to-refresh, a successful delete, or an AddKuEvent received over
 * EventBus. An error code of re_login or no_login from either endpoint resets the login status and
 * opens UserLoginActivity.
 */
package com.nornelix.eiplayer.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.AddKuFragmentDialog;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.KCKBean;
import com.nornelix.eiplayer.bean.KCKListItem;
import com.nornelix.eiplayer.common.AddKuEvent;
import com.nornelix.eiplayer.common.CommonApi;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.dialog.CommonToastDialog;
import com.nornelix.eiplayer.ui.adapter.KCKHomeAdapter;

import java.io.IOException;
import java.util.ArrayList;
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

public class KongChangKuActivity extends AppCompatActivity {

    /**
     * Holds the loading dialog only while one is showing; dismissDialog sets it back to null, so
     * each showDialog after that builds a new instance.
     */
    private com.nornelix.eiplayer.base.widget.CustomLoading mCustomProgress;
    private SmartRefreshLayout refreshLayout;
    private OkHttpClient mClient;
    private KCKHomeAdapter kckHomeAdapter;
    private CommonToastDialog dialog;

    /**
     * Must be called on the main thread because it commits a fragment; deleteItem is reached from
     * the confirm button, so the click thread covers it. The dialog is made non-cancelable, so
     * only dismissDialog closes it.
     */
    private void showDialog() {
        if (mCustomProgress == null) {
            mCustomProgress = new CustomLoading();
            mCustomProgress.setCancelable(false);
        }
        mCustomProgress.show(getSupportFragmentManager(), null);
    }

    /**
     * Uses dismissAllowingStateLoss because the dismiss can be posted after the activity has saved
     * its state, when a plain dismiss would throw.
     */
    private void dismissDialog() {
        if (mCustomProgress != null) {
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }

    /**
     * Builds the client once and reuses it for every request, so all calls share its 30-second
     * connect, read and write timeouts and the CommonInterceptor.
     */
    private OkHttpClient getClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder = builder.connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            builder.addInterceptor(new CommonInterceptor(getApplicationContext(), ""));
            mClient = builder.build();
        }
        return mClient;
    }

    /**
     * Fetches the full list with a POST of an empty JSON object and replaces the adapter's data
     * with the result.
     */
    private void getData() {
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        String bodyJson = "{}";

        Request request = new Request.Builder().url(RetrofitManagerUtil.backendUrl("https://api.service.example/field/list"))
                .post(RequestBody.create(mediaType, bodyJson))
                .build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The refresh indicator is stopped on failure too; otherwise a failed
                        // pull-to-refresh would keep spinning.
                        refreshLayout.finishRefresh();
                        ToastUtils.show(getApplicationContext(), e.toString());
                    }
                });
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // finishRefresh is posted before any status check, so the spinner stops
                        // whether the body turns out to be success, an error, or a failed HTTP
                        // status.
                        refreshLayout.finishRefresh();
                    }
                });
                // If the activity is already finishing, the body is closed unread and no UI work
                // is queued.
                if (isFinishing()) { response.close(); return; }
                if (response.isSuccessful()) {
                    // body().string() reads and closes the body, so only the non-successful branch
                    // needs an explicit close.
                    KCKBean result = JSON.parseObject(response.body().string(), KCKBean.class);
                    if (TextUtils.equals("success", result.getStatus())) {
                        List<KCKBean.KCKBody> kckBody = result.getBody();
                        final List<KCKListItem> kckListItems = new ArrayList<>();
                        // An empty body still reaches setData as an empty list, which clears the
                        // rows that were shown before.
                        if (!kckBody.isEmpty()) {
                            for (KCKBean.KCKBody body : kckBody) {
                                KCKListItem item = new KCKListItem();
                                // When an entry has no events, its three info lists are left unset
                                // on the item and only the id and name are filled in.
                                if(body.getEvents() != null) {
                                    item.setGwjjInfoList(body.getEvents().getGwjj());
                                    item.setZbjjInfoList(body.getEvents().getZbjj());
                                    item.setZnhfInfoList(body.getEvents().getZnhf());
                                }
                                item.setId(body.getFieldContId());
                                item.setName(body.getFieldName());
                                kckListItems.add(item);
                            }
                        }
                        // The list is built on the network thread, and only the adapter update is
                        // handed to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                kckHomeAdapter.setData(kckListItems);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KongChangKuActivity.this, result.getMsg());
                                // Both re_login and no_login mark the user as logged out with
                                // status -1. FLAG_ACTIVITY_NEW_TASK is set on the login intent.
                                if (TextUtils.equals("re_login", result.getCode()) || TextUtils.equals("no_login", result.getCode())) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(KongChangKuActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // A non-2xx response is closed without any toast, so the user sees only the
                    // stopped spinner.
                    response.close();
                }
            }
        });
    }

    /**
     * Deletes one entry by putting its id in the query string of a GET request. The loading dialog
     * blocks the screen from here until either callback dismisses it.
     */
    private void deleteItem(String fieldId) {
        showDialog();
        Request request = new Request.Builder().url(RetrofitManagerUtil.backendUrl("https://api.service.example/field/del?id=" + fieldId))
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
            public final void onResponse(Call call, Response response) throws IOException {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                if (isFinishing()) { response.close(); return; }
                if (response.isSuccessful()) {
                    // Parsed as a generic JSONObject, not a bean, because only status, msg and
                    // code are read.
                    final JSONObject result = JSON.parseObject(response.body().string());
                    if (TextUtils.equals("success", result.getString("status"))) {
                        // Called straight from the network thread; this is fine because getData
                        // only enqueues a new call, and its own callbacks hop to the UI thread.
                        getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KongChangKuActivity.this, "删除成功");
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(KongChangKuActivity.this, result.getString("msg"));
                                String code = result.getString("code");
                                if (TextUtils.equals("re_login", code) || TextUtils.equals("no_login", code)) {
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(KongChangKuActivity.this, UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // As in getData, an HTTP failure closes the response silently, though the
                    // loading dialog has already been dismissed.
                    response.close();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the first load, so an AddKuEvent posted while this activity is alive
        // triggers onAddKuEvent; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_word_kc);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        CommonApi.translucentStatusBar(KongChangKuActivity.this, true);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        kckHomeAdapter = new KCKHomeAdapter(getApplicationContext(),
                new KCKHomeAdapter.ItemClickListener() {
                    @Override
                    public void edit(KCKListItem kckListItem) {
                        // The edit path passes the entry's id and name; the add button passes
                        // nulls to the same dialog.
                        AddKuFragmentDialog.newInstance(kckListItem.getId(), kckListItem.getName())
                                .show(getSupportFragmentManager(), null);
                    }

                    @Override
                    public void delete(String fieldId) {
                        // One confirmation dialog is created lazily and reused. Each delete
                        // request sets a new listener on it, so agreeing deletes the id of the row
                        // that was tapped last.
                        if (dialog == null) {
                            dialog = new CommonToastDialog(KongChangKuActivity.this);
                        }
                        dialog.setCommonToast(KongChangKuActivity.this, "删除提醒", "确定要删除控场库？", "同意", new CommonToastDialog.IPKInviteListener() {
                            @Override
                            public void inviteAgree() {
                                // The confirmation dialog is dismissed before deleteItem shows the
                                // loading dialog.
                                dialog.dismiss();
                                deleteItem(fieldId);
                            }
                        });
                        dialog.show();
                    }

                    @Override
                    public void itemClick(KCKListItem kckListItem) {
                        // Passes the id and the three event lists already held on the list item,
                        // so the detail screen opens without another request here.
                        KongChangKuDetailActivity.startActivity(KongChangKuActivity.this, kckListItem.getId(),
                                kckListItem.getZbjjInfoList(), kckListItem.getZnhfInfoList(), kckListItem.getGwjjInfoList());
                    }
                });
        recyclerView.setAdapter(kckHomeAdapter);
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KongChangKuActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddKuFragmentDialog.newInstance(null, null)
                        .show(getSupportFragmentManager(), null);
            }
        });

        // Assigned before the first getData call below, because every getData callback calls
        // refreshLayout.finishRefresh.
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The first load runs without the refresh gesture; the finishRefresh calls in its
        // callbacks still run.
        getData();
    }

    /**
     * Runs on the main thread whenever an AddKuEvent is posted, and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddKuEvent(AddKuEvent addKuEvent) {
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so events stop reaching a
        // destroyed activity. Network callbacks that are still pending are not cancelled; after a
        // finish they close the response and return early.
        EventBus.getDefault().unregister(this);
    }
}
