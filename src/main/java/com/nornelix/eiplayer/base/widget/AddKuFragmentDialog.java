package com.nornelix.eiplayer.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.netreq.RetrofitManagerUtil;
import com.nornelix.eiplayer.base.utils.ToastUtils;
import com.nornelix.eiplayer.common.AddKuEvent;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.databinding.AddKuFragmentDialogBinding;
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds a field-control library (控场库), or renames one when an id is given. The name is sent to
 * the backend; on success an AddKuEvent is posted so the list screens reload, and the dialog
 * closes.
 *
 * Requests (JSON, answer {"status":"success"|..., "code", "msg"}):
 * POST /field/add {"fieldName"}; POST /field/edit {"fieldContId", "fieldName"}.
 */
public class AddKuFragmentDialog extends DialogFragment {

    private static final String BASE_URL = "https://api.service.example";
    private static final String ARG_ID = "fieldContId";
    private static final String ARG_NAME = "fieldName";
    /** 库名最大长度 */
    private static final int MAX_NAME_LENGTH = 10;

    private AddKuFragmentDialogBinding binding;
    /** 防止重复提交 */
    private volatile boolean submitting;

    /**
     * id and name of the library to rename; both null to add a new one.
     */
    public static AddKuFragmentDialog newInstance(String id, String name) {
        AddKuFragmentDialog dialog = new AddKuFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_ID, id);
        args.putString(ARG_NAME, name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoActionDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AddKuFragmentDialogBinding.inflate(inflater, container, false);
        final String id = getArguments() == null ? null : getArguments().getString(ARG_ID);
        String name = getArguments() == null ? null : getArguments().getString(ARG_NAME);

        binding.titleTv.setText(TextUtils.isEmpty(id) ? "新建控场库" : "编辑控场库");
        if (name != null) {
            binding.nameEt.setText(name);
            binding.nameEt.setSelection(binding.nameEt.getText().length());
        }
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        binding.confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cont = binding.nameEt.getText().toString().trim();
                if (cont.isEmpty()) {
                    ToastUtils.show(getContext(), "库名称不能为空噢~");
                    return;
                }
                if (cont.length() > MAX_NAME_LENGTH) {
                    ToastUtils.show(getContext(), "库名长度不对噢~");
                    return;
                }
                submit(id, cont);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void submit(String id, String name) {
        if (submitting) {
            return;
        }
        submitting = true;
        final Context appContext = requireContext().getApplicationContext();
        final boolean add = TextUtils.isEmpty(id);
        JSONObject jsonObject = new JSONObject();
        if (!add) {
            jsonObject.put("fieldContId", id);
        }
        jsonObject.put("fieldName", name);
        String url = RetrofitManagerUtil.backendUrl(BASE_URL + (add ? "/field/add" : "/field/edit"));

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new CommonInterceptor(appContext, ""))
                .build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                submitting = false;
                ToastUtils.show(appContext, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp worker thread: the UI work is posted through the activity, if any.
                submitting = false;
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    ToastUtils.show(appContext, "请求失败(" + response.code() + ")");
                    return;
                }
                JSONObject json;
                try {
                    json = JSON.parseObject(response.body().string());
                } catch (Exception e) {
                    json = null;
                }
                if (json == null) {
                    ToastUtils.show(appContext, "数据异常");
                    return;
                }
                if (TextUtils.equals("success", json.getString("status"))) {
                    EventBus.getDefault().post(new AddKuEvent());
                    ToastUtils.show(appContext, add ? "添加成功" : "修改成功");
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isAdded()) {
                                    dismissAllowingStateLoss();
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.show(appContext, json.getString("msg"));
                    String code = json.getString("code");
                    // re_login / no_login: 登录失效，重新登录
                    if (TextUtils.equals("re_login", code) || TextUtils.equals("no_login", code)) {
                        CommonUtils.Companion.setUserLoginStatus(-1);
                        Intent intent = new Intent(appContext, UserLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        appContext.startActivity(intent);
                    }
                }
            }
        });
    }
}
