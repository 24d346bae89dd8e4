/*
 * Shows a bottom sheet that lists products and works in one of two modes, chosen by the factory
 * used. In bind mode, picking a product posts it with the file id to the update endpoint. In
 * selection mode, picking a product goes to a listener and the sheet closes. The list comes from
 * the cached product list or, if that is empty, is fetched on a worker thread from the stored bind
 * info and then cached. The clear icon posts a clear request after the user confirms. Both
 * requests share one lazily built client and the same reply handling: a success posts a ClearEvent
 * and closes the sheet, and the codes re_login or no_login send the user to the login screen.
 */
package com.nornelix.eiplayer.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.bean.UserBindResp;
import com.nornelix.eiplayer.common.ClearEvent;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.dialog.CommonToastDialog;
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity;
import com.nornelix.eiplayer.ui.adapter.GoodsItemAdapter;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import quaviTo.DYUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Read from the arguments in onViewCreated and handed to the adapter; while it is null the
     * clear icon does nothing, which is always the case in selection mode since that factory never
     * sets it.
     */
    private String cardId;
    /**
     * Sent as "fileId" in both the update and the clear request bodies; null when the arguments
     * lack it.
     */
    private String fileId;
    /**
     * Built on the first request from either path and reused by every later update or clear call
     * from this instance.
     */
    private OkHttpClient mClient;
    /**
     * Reset to null after each dismiss, so the next showDialog builds a fresh loading dialog
     * rather than showing one that was already dismissed.
     */
    private CustomLoading mCustomProgress;
    private CommonToastDialog commonToastDialog;
    /**
     * Taken from the "foods" argument; when true, item clicks are reported to the listener and no
     * request is sent.
     */
    private boolean onlyShowFoods;
    /**
     * Held only in this field, not in the arguments; itemClick checks it for null before calling
     * it.
     */
    private FoodsItemClickListener listener;

    /**
     * Bind-mode factory: both ids go into the arguments and "foods" is absent, so getBoolean later
     * yields false.
     */
    public static MyBottomSheetDialog newInstance(String fileId,String cardId) {
        MyBottomSheetDialog fragment = new MyBottomSheetDialog();
        Bundle args = new Bundle();
        args.putString("fileId",fileId);
        args.putString("cardId",cardId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Selection-mode factory: only the "foods" flag is stored, so cardId and fileId stay null.
     */
    public static MyBottomSheetDialog newInstance(FoodsItemClickListener listener) {
        MyBottomSheetDialog fragment = new MyBottomSheetDialog();
        Bundle args = new Bundle();
        args.putBoolean("foods",true);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    public void setListener(FoodsItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a non-cancelable loading dialog through the child fragment manager, so it belongs to
     * this sheet rather than to the host activity.
     */
    private void showDialog(){
        if (mCustomProgress == null){
            mCustomProgress = new CustomLoading();
            mCustomProgress.setCancelable(false);
        }
        mCustomProgress.show(getChildFragmentManager(),null);
    }
    /**
     * Uses dismissAllowingStateLoss because it is called from posted UI runnables that may run
     * after state is saved; the null check makes a second call do nothing.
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
        return inflater.inflate(R.layout.bottom_sheet_dialog, container, false);
    }

    /**
     * Installs a new adapter for the given products; its click handler either reports the product
     * or runs the bind request, depending on the mode.
     */
    private void setAdapter(RecyclerView recyclerView,List<DYUtils.Product> products){
        recyclerView.setAdapter(new GoodsItemAdapter(getContext(),products,cardId,new GoodsItemAdapter.ItemClickListener() {
            @Override
            public void itemClick(DYUtils.Product product) {
                // Selection mode: hand the product to the listener if one is set, close the sheet
                // and skip the network call.
                if (onlyShowFoods){
                    if (listener != null){
                        listener.itemClick(product);
                    }
                    dismissAllowingStateLoss();
                    return;
                }
                // The loading dialog is dismissed again in both onFailure and onResponse, so every
                // path of the request clears it.
                showDialog();

                // Body carries the file id from the arguments plus the chosen product's card id
                // and name.
                JSONObject jsonObject =new JSONObject();
                jsonObject.put("fileId",fileId);
                jsonObject.put("cardId",product.getCardId());
                jsonObject.put("name",product.getName());

                // The endpoint passes through backendUrl before use, and the body is the JSON
                // object above posted as UTF-8 JSON.
                Request req = new Request.Builder()
                        .url(RetrofitManagerUtil.backendUrl("https://api.media-app.example/product/update"))
                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                , jsonObject.toJSONString()))
                        .build();
                // Lazily built with 30-second connect, read and write timeouts and the common
                // interceptor; the clear path below builds the same client if it gets there first.
                if (mClient == null){
                    mClient = new OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                            .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new CommonInterceptor(getContext(),""))
                            .build();
                }
                // enqueue runs these callbacks on an OkHttp background thread, so every UI change
                // is posted with runOnUiThread.
                mClient.newCall(req).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                // Shows the bind-failure text followed by the exception's
                                // toString.
                                ToastUtils.show(getContext(), "绑定失败 "+e.toString());
                            }
                        });

                    }

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                        // The loading dialog is dismissed first, whatever the outcome below.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                            }
                        });
                        // If the host activity is finishing, the response is closed and dropped;
                        // when getActivity() is null this check passes and handling continues.
                        if (getActivity() != null && getActivity().isFinishing()){
                            response.close();
                            return;
                        }
                        if (response.isSuccessful()){
                            // The body is read and parsed here on the background thread; only the
                            // resulting object is used inside the UI runnables.
                            JSONObject jsonObject = JSON.parseObject(response.body().string(), JSONObject.class);

                            // Only the exact status "success" counts; a missing status falls to
                            // the else branch.
                            if (TextUtils.equals("success", jsonObject.getString("status"))) {

                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posts ClearEvent on success of either the bind or the
                                        // clear request, then shows the success text and closes
                                        // the sheet.
                                        EventBus.getDefault().post(new ClearEvent());
                                        ToastUtils.show(getContext(), "绑定成功");
                                        dismissAllowingStateLoss();
                                    }
                                });
                            }else {
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Shows the server's msg; the code then decides whether
                                        // the session has expired.
                                        ToastUtils.show(getContext(), jsonObject.getString("msg"));
                                        String code = jsonObject.getString("code");
                                        if (TextUtils.equals("re_login", code)
                                                || TextUtils.equals("no_login", code)) {
                                            //登陆过期
                                            CommonUtils.Companion.setUserLoginStatus(-1);
                                            // FLAG_ACTIVITY_NEW_TASK is set before starting the
                                            // login screen from the fragment's context.
                                            Intent intent = new Intent(requireContext(), UserLoginActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            requireContext().startActivity(intent);
                                        }
                                    }
                                });
                            }

                        } else {
                            // A non-2xx reply is closed with no message; the user only sees the
                            // loading dialog go away.
                            response.close();
                        }

                    }
                });
            }
        }));
    }

    /**
     * Reads the arguments, wires the clear icon, then fills the list from cache or from a
     * background fetch.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.goods_rv);
        Bundle bundle = getArguments();
        // With no arguments the fields keep their defaults: null ids and bind mode.
        if (bundle != null){
            cardId = bundle.getString("cardId");
            fileId= bundle.getString("fileId");
            onlyShowFoods= bundle.getBoolean("foods");
        }

        ImageView cleanIv = view.findViewById(R.id.clean_iv);
        cleanIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a card id there is nothing to clear, so no confirmation is shown.
                if (cardId == null){
                    return;
                }
                // The confirmation dialog is built once and reused on later taps.
                if (commonToastDialog == null){
                    commonToastDialog = new CommonToastDialog(getContext());
                }
                commonToastDialog.setCommonToast(getActivity(), "删除提醒", "确定要清除绑定商品？",
                        "确定", new CommonToastDialog.IPKInviteListener() {
                            @Override
                            public void inviteAgree() {
                                // The confirmation closes before the loading dialog opens, so only
                                // one is visible at a time.
                                commonToastDialog.dismiss();
                                showDialog();

                                // The clear body carries only the file id.
                                JSONObject jsonObject =new JSONObject();
                                jsonObject.put("fileId",fileId);

                                Request req = new Request.Builder()
                                        .url(RetrofitManagerUtil.backendUrl("https://api.media-app.example/product/clear"))
                                        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                                , jsonObject.toJSONString()))
                                        .build();
                                // Shares the client field with the bind path, so whichever request
                                // runs first builds it.
                                if (mClient == null){
                                    mClient = new OkHttpClient.Builder()
                                            .connectTimeout(30, TimeUnit.SECONDS)//设置连接超时时间
                                            .readTimeout(30, TimeUnit.SECONDS)//设置读取超时时间
                                            .writeTimeout(30, TimeUnit.SECONDS)
                                            .addInterceptor(new CommonInterceptor(getContext(),""))
                                            .build();
                                }
                                // Same reply handling as the bind request, with clear-specific
                                // toast texts.
                                mClient.newCall(req).enqueue(new Callback() {
                                    @Override
                                    public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                        ThreadUtils.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissDialog();
                                                ToastUtils.show(getContext(), "清除失败 "+e.toString());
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
                                        // Same finishing check as in the bind callback; the
                                        // response is closed before returning.
                                        if (getActivity() != null && getActivity().isFinishing()){
                                            response.close();
                                            return;
                                        }
                                        if (response.isSuccessful()){
                                            JSONObject jsonObject = JSON.parseObject(response.body().string(), JSONObject.class);

                                            if (TextUtils.equals("success", jsonObject.getString("status"))) {

                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        EventBus.getDefault().post(new ClearEvent());
                                                        ToastUtils.show(getContext(), "清除成功");
                                                        dismissAllowingStateLoss();
                                                    }
                                                });
                                            }else {
                                                ThreadUtils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtils.show(getContext(), jsonObject.getString("msg"));
                                                        String code = jsonObject.getString("code");
                                                        if (TextUtils.equals("re_login", code)
                                                                || TextUtils.equals("no_login", code)) {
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
                                            // Non-2xx replies are closed without a message.
                                            response.close();
                                        }
                                    }
                                });
                            }
                        });
                // Shown last, after the confirm listener has been set on it.
                commonToastDialog.show();

            }
        });
        // Selection mode has no bound product to clear, so the icon is hidden.
        if (onlyShowFoods){
            cleanIv.setVisibility(View.GONE);
        }

        // Without bind info the sheet shows a hint and returns, leaving the list with no adapter.
        String bindInfoStr = CommonInfo.INSTANCE.getBindInfo();
        if (TextUtils.isEmpty(bindInfoStr)){
            ToastUtils.show(getContext(),"前往 直播 ->绑定抖音");
            return;
        }
        // A non-empty cached list is used directly and no loading dialog or fetch happens.
        List<DYUtils.Product> productList = CommonUtils.Companion.getProductList();
        if (productList != null && !productList.isEmpty()){
            setAdapter(recyclerView,productList);
            return;
        }

        // Otherwise the loading dialog stays up while listProduct runs on a worker thread.
        showDialog();
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                // The bind info is parsed into UserBindResp, listProduct fetches a page, and the
                // products are cached before the UI runnable uses them.
                UserBindResp resp = JSON.parseObject(bindInfoStr, UserBindResp.class);
                DYUtils.Page page = DYUtils.listProduct(resp);
                CommonUtils.Companion.setProductList(page.getProducts());
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // The adapter is built on the UI thread from the same product list that
                        // was just cached.
                        setAdapter(recyclerView,page.getProducts());
                    }
                });
            }
        });

    }
    /**
     * Receives the product picked in selection mode.
     */
    public interface FoodsItemClickListener{
        void itemClick(DYUtils.Product product);
    }

}
