/*
 * Base for fragments that inflate a subclass layout, run initView and initClick on each view
 * creation, and call initData only the first time the fragment becomes visible. Visibility reports
 * from the pager hint (setUserVisibleHint), from show/hide (onHiddenChanged) and from
 * onResume/onPause all pass through dispatchUserVisibleHint. That method drops repeats of the
 * current state, so initData cannot run twice. Subclasses also get view lookup in the inflated
 * layout, activity-launch helpers, and a single progress dialog that showDialog and dissmiss
 * share.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.calbevik.common.dialog.PublicProgressDialog;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Inflated root, kept after onDestroyView, so a recreated view reuses the same hierarchy while
     * initView and initClick still run again.
     */
    private View view;

    protected Context mContext;

    public int pageNum = 1;
    public int pageSize = 10;

    /**
     * 是否初始化完毕
     */
    boolean isViewCreated = false;
    /**
     * 界面是否可见
     */
    boolean currentVisibleState = false;

    /**
     * True until the first visible dispatch; it gates initData and the onResume re-dispatch.
     */
    boolean mIsFirstVisible = true;


    /**
     * Latest dialog from showDialog; dissmiss acts on it.
     */
    private PublicProgressDialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate only once; attachToRoot is false because the fragment manager attaches the
        // returned view.
        if (view == null) {
            view = inflater.inflate(setLayout(), container, false);
        }
        initView();

        initClick();
        isViewCreated = true;

        // A pager page that is not selected has a false hint and waits for
        // setUserVisibleHint(true) instead of loading data now.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before the view exists only the hint is stored; onCreateView reads it back via
        // getUserVisibleHint.
        if (!isViewCreated) return;

        if (isVisibleToUser && !currentVisibleState) {
            dispatchUserVisibleHint(true);
        } else if (!isVisibleToUser && currentVisibleState) {
            dispatchUserVisibleHint(false);
        }
    }


    /**
     * 是否可见
     *
     * @param visible
     */
    private void dispatchUserVisibleHint(boolean visible) {
        // Ignoring an unchanged state stops overlapping callbacks, e.g. onHiddenChanged(false)
        // followed by onResume, from counting as two showings.
        if (currentVisibleState == visible) {
            return;
        }
        currentVisibleState = visible;

        // Only the first true dispatch calls initData; later ones just set currentVisibleState.
        if (visible && mIsFirstVisible) {
            mIsFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    /**
     * 第一次可见
     */
    private void onFragmentFirstVisible() {
        initData();
    }


    /**
     * 当前 Fragment 是 child 时 , 回调该方法
     *
     * @param hidden hidden True if the fragment is now hidden, false if it is not
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * 当前 Fragment 是 child 时 , 只有当 parent Fragment 可见时 , 该 Fragment 才会回调这个函数
     */
    @Override
    public void onResume() {
        super.onResume();
        // First visibility is left to onCreateView and setUserVisibleHint; onResume only restores
        // visibility lost in onPause, and only when the fragment is not hidden and its hint is
        // true.
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                dispatchUserVisibleHint(true);
            }
        }
    }

    /**
     * 当前 Fragment 是 child 时 , 只有当 parent Fragment 可见时 , 该 Fragment 才会回调这个函数
     */
    @Override
    public void onPause() {
        super.onPause();

        // Marks as invisible only a fragment that was visible and selected, so its state matches
        // what onResume later restores.
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * 当Fragment中的视图被移除
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // mIsFirstVisible stays as it is: a view destroyed before it was ever shown still gets
        // initData when the recreated view first becomes visible.
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 绑定布局
     *
     * @return layout的XML文件
     */
    protected abstract int setLayout();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化点击事件
     */
    protected abstract void initClick();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 在布局中查找 view
     *
     * @param id
     * @param <T>
     * @return
     */
    protected <T extends View> T fvbi(int id) {
        // Searches the cached root, so it must be called after onCreateView, since view is null
        // before then.
        return view.findViewById(id);
    }



    /**
     * 页面跳转
     *
     * @param className 要跳转的class name
     */
    protected void toClass(Class<? extends BaseActivity> className) {
        toClass(className, null);
    }

    protected void toClass(Class<? extends BaseActivity> className, Bundle bundle) {
        Intent intent = new Intent(getActivity(), className);
        // Starts from the host activity, so any result goes to the activity, not to this fragment;
        // a null bundle adds no extras.
        if (bundle != null) intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    protected void toClass(Class<? extends BaseActivity> className, int requestCode) {
        Intent intent = new Intent(getActivity(), className);
        // Uses the fragment's startActivityForResult so the result for requestCode arrives at this
        // fragment.
        startActivityForResult(intent, requestCode);
    }

    protected void toClass(Class<? extends BaseActivity> className, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getActivity(), className);
        if (bundle != null)     intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 根据类名跳转
     *
     * @param className 要跳转的class name
     */
    protected void toCalss(String className, Bundle bundle) {
        Intent intent = new Intent();
        // setClassName with a Context takes the package from that context, so className must name
        // an activity in this app's package.
        intent.setClassName(this.getActivity(), className);
        intent.putExtras(bundle);
        this.getActivity().startActivity(intent);
    }

    protected void toCalss(String className) {
        Intent intent = new Intent();
        intent.setClassName(this.getActivity(), className);
        this.getActivity().startActivity(intent);
    }


    /**
     * 弹出进度对话框
     */
    public void showDialog(String title, String message) {
        // Dismiss any showing dialog first so only one is on screen before the field is replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = new PublicProgressDialog(getActivity(), title, message);
        dialog.show();

    }

    /**
     * 关闭进度对话框
     */
    public void dissmiss() {
        // Does nothing before the first showDialog; the reference is kept after dismissing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }


}
