package com.nornelix.eiplayer.base.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every fragment screen (through BaseMVPFragment).
 * <p>
 * Written in Java on purpose: initLayout's parameters and result are platform types here, so
 * subclasses may override it with {@code ViewGroup} or {@code ViewGroup?} and return {@code View}
 * or {@code View?}.
 * <p>
 * 生命周期：onCreate 申请 setNeedPermissions() 中尚未授予的权限；onCreateView 调用 initLayout；
 * onHiddenChanged(false) 调用 onFragmentShow；onDestroy 调用 destroy。
 * initView / initData / initListener / initPresenter are not called from here: every subclass
 * calls them itself inside initLayout, in the order its own views need (binding first), so calling
 * them again here would run each twice (two requests, two listener sets).
 * <p>
 * No onShowToast here: BaseMVPFragment also gets it from YXBaseMvpView, and a second
 * implementation in this class would make its unqualified super.onShowToast ambiguous.
 */
public abstract class BaseFragment extends Fragment {

    private static final int REQUEST_NEED_PERMISSIONS = 0x1F01;

    /**
     * The view built by initLayout. Subclasses register with EventBus inside initLayout and only
     * unregister in onDestroy, so initLayout runs once per instance and a recreated view reuses
     * this one.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestNeedPermissions();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = initLayout(inflater, container);
        } else {
            // 复用已创建的视图，先从旧父容器中移除
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // show() of a hidden fragment (MainActivity's tab switch) lands here with hidden false.
        if (!hidden && isAdded()) {
            onFragmentShow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
        rootView = null;
    }

    /**
     * Asks for the permissions listed by setNeedPermissions() that are not granted yet. Blank
     * entries (subclasses return arrayOf("") when they need none) are skipped, and nothing is asked
     * when nothing is missing.
     */
    private void requestNeedPermissions() {
        String[] permissions = setNeedPermissions();
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (permission == null || permission.trim().isEmpty()) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            requestPermissions(missing.toArray(new String[0]), REQUEST_NEED_PERMISSIONS);
        }
    }

    /**
     * 创建并返回页面根视图。Called once per instance from onCreateView; container is the view
     * the fragment is placed in (null only when it has none).
     */
    protected abstract View initLayout(LayoutInflater inflater, ViewGroup container);

    /** 初始化视图 */
    protected abstract void initView();

    /** 加载数据 */
    protected abstract void initData();

    /** 初始化事件 */
    protected abstract void initListener();

    /** 创建 presenter */
    protected abstract void initPresenter();

    /**
     * Runtime permissions this screen needs; blank entries are ignored.
     */
    public abstract String[] setNeedPermissions();

    /**
     * Called from onDestroy, after the framework's own teardown.
     */
    protected abstract void destroy();

    /**
     * Called each time the fragment goes from hidden to shown. Nothing by default.
     */
    public void onFragmentShow() {
    }
}
