/*
 * Shows script categories as tabs over a ViewPager2, one child page per category. The fetch starts
 * only from onHiddenChanged, and only once the view exists and no load has yet succeeded. It posts
 * an empty JSON body to the class-list endpoint, and on success rebuilds two parallel lists,
 * titles and pages, where index i of each belongs to the same category. TabLayoutMediator then
 * reads titles by position. mLoaded turns true only after a successful fill, so later visibility
 * changes retry until one succeeds.
 */
package com.nornelix.eiplayer.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.ScriptResp;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity;
import com.nornelix.eiplayer.ui.adapter.MyAdapter;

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

public class ScriptFragment extends Fragment {
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    /**
     * Pages in tab order; index i pairs with tabLayoutData index i.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Set once the view exists, so init never runs before the pager and tabs are found.
     */
    private boolean mPrepared;
    /**
     * Reset on each new view so a recreated view loads again; set true only inside the success
     * runnable.
     */
    private boolean mLoaded;
    private CustomLoading mCustomProgress;
    /**
     * Tab titles read by position in the mediator's callback, so it must match fragments in size
     * and order.
     */
    private final List<String> tabLayoutData = new ArrayList<>();
    /**
     * Loading dialog hosted in the child fragment manager and not cancelable by the user.
     */
    private void showDialog(){
        if (mCustomProgress == null){
            mCustomProgress = new CustomLoading();
            mCustomProgress.setCancelable(false);
        }
        mCustomProgress.show(getChildFragmentManager(),null);
    }
    /**
     * Nulls the field after dismissing so the next showDialog creates a new dialog.
     */
    private void dismissDialog(){
        if (mCustomProgress != null){
            mCustomProgress.dismissAllowingStateLoss();
            mCustomProgress = null;
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_script, container, false);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager2 = view.findViewById(R.id.view_page);
        tabLayout = view.findViewById(R.id.tab_layout);
        mPrepared = true;
        mLoaded = false;




    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads only when the fragment becomes visible, the view is ready and nothing has loaded
        // yet.
        if (!hidden && mPrepared && !mLoaded){
            init();
        }
    }
    private void init(){
        // With no stored user info, no request is made and mLoaded stays false.
        if (CommonInfo.INSTANCE.getUserInfo().isEmpty()){
            return;
        }
        showDialog();
        Request req = new Request.Builder()
                .url(RetrofitManagerUtil.backendUrl("https://api.media-app.example/hs/class/list"))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),"{}"))
                .build();
        // A new client with 30-second timeouts and the common interceptor is built on every call.
        OkHttpClient mClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new CommonInterceptor(getContext(),""))
                .build();
        mClient.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        ToastUtils.show(getContext(), e.toString());
                    }
                });

            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                    }
                });
                // A finishing activity closes the response and drops it; a null activity does not
                // stop handling.
                if (getActivity() != null && getActivity().isFinishing()){
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    ScriptResp resp = JSON.parseObject(response.body().string(), ScriptResp.class);
                    if (TextUtils.equals("success", resp.getStatus())) {
                        List<ScriptResp.ScriptInfo> scriptInfoList = resp.getBody();
                        // An empty or missing category list returns without touching the tabs and
                        // leaves mLoaded false, so the next show tries again.
                        if (scriptInfoList == null || scriptInfoList.isEmpty()){
                            return;
                        }
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both lists are cleared first so a rebuild does not append to
                                // earlier entries and break the index pairing.
                                tabLayoutData.clear();
                                fragments.clear();
                                for (ScriptResp.ScriptInfo scriptInfo:scriptInfoList){
                                    tabLayoutData.add(scriptInfo.getHsClassName());
                                    fragments.add(ScriptTypeFragment.newInstance(scriptInfo.getHsResps(),scriptInfo.getHsClassName()));
                                }
                                // A new adapter over the page list, using the child fragment
                                // manager and this fragment's lifecycle.
                                MyAdapter myAdapter = new MyAdapter(getChildFragmentManager(), getLifecycle(), fragments);
                                viewPager2.setAdapter(myAdapter);

                                new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
                                    @Override
                                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                                        tab.setText(tabLayoutData.get(position));
                                    }
                                }).attach();

                                // Marks the load done only after the adapter and tabs are
                                // attached.
                                mLoaded = true;
                            }
                        });
                    } else {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the server message; re_login or no_login also resets the
                                // login status and opens the login screen.
                                ToastUtils.show(getContext(), resp.getMsg());
                                if (TextUtils.equals("re_login", resp.getCode())
                                        || TextUtils.equals("no_login", resp.getCode())) {
                                    //登陆过期
                                    CommonUtils.Companion.setUserLoginStatus(-1);
                                    Intent intent = new Intent(requireContext(), UserLoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    requireContext().startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // Non-2xx replies are closed with no message.
                    response.close();
                }
            }
        });

    }

}
