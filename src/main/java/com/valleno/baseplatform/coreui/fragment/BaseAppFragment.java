/*
 * Base fragment that other screens extend. It logs every lifecycle callback, restores its hidden
 * or shown state after recreation, and reports page start and end to analytics under TAG.
 * onViewCreated runs a fixed chain of hooks on the inflated layout: scaling, then initView (which
 * builds the state layout when enabled), then initAdapter, initData and initEvents. Subclasses
 * supply the layout id and override the empty hooks. With lazy loading on, initData waits until
 * both the view exists and setUserVisibleHint has reported visible; checkIfLoadData tracks this
 * with three flags. Helpers switch a StateLayout between content, loading, empty, error and
 * no-network views, and show or dismiss a loading popup.
 */
package com.valleno.baseplatform.coreui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.interfaces.IBaseFragment;
import com.valleno.baseplatform.coreui.popupwindow.impl.LoadingSolarPopupWindow;
import com.valleno.baseplatform.coreui.status.DefaultStatusProvider;
import com.valleno.baseplatform.coreui.status.StatusProvider;
import com.valleno.baseplatform.coreui.status.StatusUIManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类：Fragment
 * 调用流程：
 * <p>
 * 1.构造函数
 * 2.onAttach()
 * 3.onCreate()            Fragment创建时调用
 * 4.setUserVisibleHint()  如果fragment可见时，则调用该方法，第一次进入页面回调该方法时机在onCreate()之后，
 * onCreateView()之前调用
 * 5.onCreateView()        创建Fragment的布局
 * 6.onViewCreated()       布局创建完毕后，可做一些view的初始化操作
 * 7.onActivityCreate()    与Fragment关联的Activity对象的onCreate()执行后调用
 * 8.onViewStateRestored() 当Activity有onSaveInstanceState()/onRestoreInstanceState()方法时，
 * 在该方法内可做数据恢复操作

 * 9.onStart()             Fragment完全可见时调用
 * 10.onResume()           Fragment可交互时调用
 * 11.onPause()            Fragment不可交互时调用
 * 12.onSaveInstanceState()
 * 13.onStop()             Fragment完全不可见时调用
 * 14.onHiddenChanged(boolean hidden)  fragment隐藏或显示时回调
 * <p>
 * 15.onDestroyView()      view层被销毁
 * 16.onDestroy()          Fragment销毁时调用
 * 17.onDetach()           Fragment与Activity解绑时调用
 * 18.onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState)

 */
public abstract class BaseAppFragment extends Fragment implements IBaseFragment {

    /**
     * Bundle key under which onSaveInstanceState stores isHidden(); onCreate reads it back to hide
     * or show the recreated fragment.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * Fragment的View加载完毕的标记
     */
    private boolean isViewInitialized;
    /**
     * Fragment对用户可见的标记
     */
    private boolean isVisibleToUser;
    /**
     * 是否数据加载完毕
     */
    private boolean isDataInitialized;
    /**
     * 是否支持懒加载
     */
    private boolean isLazyLoadEnabled = false;

    /**
     * Set fluently through setTitle. WebFragment declares its own mTitle, which hides this field
     * inside that class.
     */
    public String mTitle;

    /**
     * Defaults to the runtime subclass's simple name, so each subclass logs under its own name.
     * Replacing it with setTAG also changes the page name sent to analytics in onResume and
     * onPause.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Created in onCreate, recreated by showLoading if null, and dismissed from onDestroy through
     * hideLoading.
     */
    protected LoadingSolarPopupWindow mLoadingPopupWindow;

    // 状态机
    protected StateLayout mStateLayout;
    /**
     * Assigned only in initStateLayout, so it stays null when enableStateLayout returns false.
     * BaseListFragment uses it right after super.initView.
     */
    protected LayoutInflater inflater;
    /**
     * Never assigned here; WebFragment finds it in its own layout.
     */
    @Nullable
    protected UItoolBar mUIToolBar;
    /**
     * Filled only by initStatusUI.
     */
    protected StatusUIManager mStatusUIManager;
    /**
     * Looked up in onCreateView by getLoadContentViewLayoutId; initStatusUI hands it to every
     * status provider as the host view.
     */
    protected View mContentView;
    /**
     * Captured in onAttach; toasts, connectivity checks and state-view inflation all read it.
     */
    protected Context mContext;

    /**
     * Returns this so calls chain after construction, e.g. new X().setTitle("A").enableLazyLoad().
     */
    public BaseAppFragment setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getTAG() {
        return TAG;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Call before onViewCreated, because that is where the flag chooses between eager and deferred
     * initData.
     */
    public BaseAppFragment enableLazyLoad() {
        isLazyLoadEnabled = true;
        return this;
    }

    /**
     * Called at the end of onCreate; removeObserver is its counterpart in onDetach, so subclasses
     * should override both.
     */
    @Override
    public void addObserver() {

    }

    @Override
    public void removeObserver() {

    }

    /********************************
     * fragment lifeCycle,call sequence,
     * setUserVisibleHint()->onAttach->onCreate->onCreateView
     * ****************************/
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before any other callback so the later helpers have a context.
        mContext = context;
        Logging.d(TAG, toString() + ":onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated. The saved hidden flag is
        // applied again in a new transaction so a fragment that was hidden comes back hidden.
        // commit() schedules the transaction; it does not run it at once.
        if (savedInstanceState != null) {
            boolean isHiddenInDetach = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isHiddenInDetach) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        // Built from the host activity, which is available by onCreate.
        mLoadingPopupWindow = new LoadingSolarPopupWindow(getActivity());
        Logging.d(TAG, toString() + ":onCreate");

        // Registration hook for subclasses, undone by removeObserver in onDetach.
        addObserver();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        Logging.d(TAG, toString() + ":setUserVisibleHint:" + isVisibleToUser);
        // This can arrive before onCreateView while isViewInitialized is still false. In that case
        // checkIfLoadData does nothing, and onViewCreated repeats the check once the view exists.
        checkIfLoadData();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logging.d(TAG, toString() + ":onCreateView");

        // With id 0 the default Fragment.onCreateView returns null, so onViewCreated and every
        // hook it drives never run.
        if (getContentViewLayoutId() != 0) {
            // Inflated without a parent, so the inflater attaches nothing and builds no layout
            // params from a container.
            View view = inflater.inflate(getContentViewLayoutId(),null);

            // 如果这个页面提供了加载内容的View，就记录下来
            if(getContentViewLayoutId() != 0){
                // getLoadContentViewLayoutId is 0 unless overridden; subclasses return the id of
                // the sub-view that initStatusUI later uses as its host.
                mContentView = view.findViewById(getLoadContentViewLayoutId());
            }
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logging.d(TAG, toString() + ":onViewCreated");

        // The whole tree goes through the multi-screen scaling helper before any hook reads sizes.
        SupportMultiScreensHelper.scale(view);

        enableStateLayout();
        // initView runs before initAdapter, and both run before data loading starts, so views and
        // adapters exist when data arrives.
        initView(view);
        initAdapter();

        // Eager mode calls initData on every view creation and never touches isDataInitialized.
        if (!isLazyLoadEnabled) {
            initData();
        } else {

            // Marks the view as ready so that checkIfLoadData can pass.
            isViewInitialized = true;
            if (savedInstanceState != null) {
                // The default onRestoreInstanceState sets isDataInitialized, so a restored
                // fragment takes the next branch and reloads at once.
                onRestoreInstanceState(savedInstanceState);
            }
            // If data was loaded for an earlier view or restored, it is reloaded into the new view
            // immediately without waiting for visibility. Otherwise the view waits until both
            // flags are true.
            if (isDataInitialized) {
                initData();
            } else {
                checkIfLoadData();
            }
        }
        // Runs last, after loading has been started or deferred.
        initEvents();

    }

    /**
     * activity 被摧毁后，再次恢复的时候需要回调这个方法
     *
     * @param savedInstanceState
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Called only in lazy mode with a saved bundle. Setting the flag makes onViewCreated call
        // initData directly. Override it to read subclass state, and keep the flag set if an
        // immediate reload is wanted.
        isDataInitialized = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logging.d(TAG, toString() + ":onActivityCreated");

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logging.d(TAG, toString() + ":onViewStateRestored");

    }

    /**
     * View视图被销毁时调用
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this stops setUserVisibleHint from calling initData while no view exists.
        // isDataInitialized stays set, so the next onViewCreated reloads directly.
        isViewInitialized = false;
        Logging.d(TAG, toString() + ":onDestroyView");
    }

    private void checkIfLoadData() {
        // Trace: hint true arrives first, but the view flag is false, so nothing happens.
        // onViewCreated then sets the view flag and calls this; all three conditions hold, so
        // initData runs once. Later hint changes do nothing because the data flag is set. The flag
        // is set before initData, so a visibility change fired inside initData cannot re-enter.
        if (isVisibleToUser && isViewInitialized && !isDataInitialized) {

            isDataInitialized = true;
            initData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logging.d(TAG, toString() + ":onStart");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are keyed by TAG and paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
        Logging.d(TAG, toString() + ":onResume");


    }

    @Override
    public void onPause() {
        // Ends the page before super.onPause, matching the start sent in onResume.
        MobclickAgent.onPageEnd(TAG);
        Logging.d(TAG, toString() + ":onPause");
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate after recreation.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
        Logging.d(TAG, toString() + ":onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logging.d(TAG, toString() + ":onStop");
    }

    /**
     * Fragment被销毁时调用
     */
    @Override
    public void onDestroy() {
        // Dismisses the loading popup before the fragment is destroyed so it does not stay on
        // screen.
        hideLoading();
        super.onDestroy();
        Logging.d(TAG, toString() + ":onDestroy");
    }

    /**
     * Fragment和Activity解除关联的时候调用
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Undoes the registration made by addObserver in onCreate.
        removeObserver();
        Logging.d(TAG, toString() + ":onDetach");
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        Logging.d(TAG, toString() + ":onInflate");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logging.d(TAG, toString() + ":onHiddenChanged:" + hidden);
    }

    /********************************
     * implement interface IBaseFragment,
     * override these methods if needed.
     * ****************************/
    @Override
    public void initView(View rootView) {
        // 这里需要判断是否开启状态机功能，从而去需要去生成相关的UI
        if (enableStateLayout()) {
            // The layout must then contain a StateLayout with id state_layout, because
            // initStateLayout casts the result of that lookup.
            initStateLayout(rootView);
        }

        // rootView设置默认的reloadBtn
        reloadBtn = (UITextView) rootView.findViewById(R.id.reload_loading_failed_tv);
    }

    // 是否开启状态机功能
    @Override
    public boolean enableStateLayout() {
        // Off by default; BaseListFragment turns it on.
        return false;
    }

    /**
     * Default is a no-op. initStateLayout attaches the result to both reload buttons, calling this
     * once for each, so override it to retry loading.
     */
    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
    }

    /**
     * The four status views are inflated with mStateLayout as parent for layout params but are not
     * attached; the chained setters register them with it.
     */
    private void initStateLayout(View rootView) {
        mStateLayout = (StateLayout) rootView.findViewById(R.id.state_layout);

        inflater = LayoutInflater.from(mContext);
        View emptyView = inflater.inflate(R.layout.status_nodata_layout, mStateLayout, false);
        View errorView = inflater.inflate(R.layout.status_loading_failed_layout, mStateLayout, false);
        View networkErrorView = inflater.inflate(R.layout.status_no_network_layout, mStateLayout, false);
        View loadingView = inflater.inflate(R.layout.status_loading_layout, mStateLayout, false);

        // 定义重新加载的按钮
        errorView.findViewById(R.id.reload_loading_failed_tv).setOnClickListener(onReloadListener());
        // tipView exists only when the state layout is built, so showErrorViewWithTip depends on
        // enableStateLayout being true.
        tipView = (UITextView) errorView.findViewById(R.id.state_tv);
        networkErrorView.findViewById(R.id.reload_network_error_tv).setOnClickListener(onReloadListener());

        // 设置到状态机上面去
        mStateLayout.setEmptyView(emptyView)
                .setErrorView(errorView)
                .setNetworkErrorView(networkErrorView)
                .setLoadingView(loadingView);

    }

    /**
     * Sets content immediately and again after 250 ms, so content is the final state even when
     * another helper's delayed change fires in between. E.g. showEmptyView followed by
     * showContentView within 250 ms ends on content.
     */
    protected void showContentView() {

        // 为了解决没有数据的时候重试的时候，小菊花出不来的问题

        mStateLayout.setState(StateLayout.STATE_CONTENT);

        mStateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStateLayout.setState(StateLayout.STATE_CONTENT);
            }
        }, 250);
    }

    /**
     * The toast shows at once, while the error state is applied only after 250 ms, so a loading
     * view shown just before stays visible at least that long.
     */
    protected void showErrorView() {
        ToastUtils.showShortToast(mContext, "别紧张，试试重新刷新页面");
        // 为了解决没有数据的时候重试的时候，小菊花出不来的问题
        mStateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStateLayout.setState(StateLayout.STATE_ERROR);
            }
        }, 250);
    }

    /**
     * Set by initStateLayout from the error view.
     */
    private UITextView tipView;
    /**
     * Found on the root view in initView.
     */
    private UITextView reloadBtn;

    /**
     * Unlike the other error helpers this applies at once, without a delay. It also hides
     * reloadBtn, which stays GONE until something makes it visible again.
     */
    protected void showErrorViewWithTip(String tipMsg) {
        ToastUtils.showShortToast(mContext, tipMsg);
        tipView.setText(tipMsg);
        reloadBtn.setVisibility(View.GONE);
        mStateLayout.setState(StateLayout.STATE_ERROR);
    }

    protected void showNetworkErrorView() {
        ToastUtils.showShortToast(mContext, "网络好像出了问题");
        // 为了解决没有数据的时候重试的时候，小菊花出不来的问题
        mStateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStateLayout.setState(StateLayout.STATE_NETWORK_ERROR);
            }
        }, 250);
    }

    /**
     * Applied immediately, so a delayed state posted just before still wins. E.g. showErrorView
     * then showLoadingView within 250 ms ends on error.
     */
    protected void showLoadingView() {
        mStateLayout.setState(StateLayout.STATE_LOADING);
    }

    protected void showEmptyView() {

        // 为了解决没有数据的时候重试的时候，小菊花出不来的问题
        mStateLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mStateLayout.setState(StateLayout.STATE_EMPTY);
            }
        }, 250);
    }


    /**
     * Chooses by current connectivity. Connected gives the generic error view with its retry
     * toast; disconnected gives the no-network view. Both changes are applied after 250 ms.
     */
    protected void smartIdentifyError() {
        // 通过手机网络的判断就能判断当前是否有网络
        // 有网络，而且出现错误，就会出现非“无网络图片”错误
        if (NetworkUtils.isConnected(mContext)) {
            showErrorView();
        } else {
            showNetworkErrorView();
        }
    }

    @Override
    public void initAdapter() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }

    /********************************
     * 业务项目基类重载的方法，加载内容View的id
     * ****************************/
    @Override
    public int getLoadContentViewLayoutId(){
        return 0;
    }

    /********************************
     * 初始化界面状态管理器，即状态机（页面状态要从空页面，展现逐渐变化为带页面）
     * ****************************/
    public void initStatusUI() {

        // Each call builds a new manager and registers six providers under string keys. Each
        // provider gets the activity and mContentView, so call this after onCreateView. All
        // creation callbacks here are empty.
        mStatusUIManager = new StatusUIManager();

        {
            mStatusUIManager.addStatusProvider(new DefaultStatusProvider.DefaultLoadingStatusView(getActivity(), "base_loading",mContentView, new StatusProvider.OnStatusViewCreateCallback() {
                @Override
                public void onCreate(int status, View statusView) {

                }
            }));
        }

        {
            mStatusUIManager.addStatusProvider(new DefaultStatusProvider.DefaultEmptyStatusView(getActivity(), "empty",mContentView, new StatusProvider.OnStatusViewCreateCallback() {
                @Override
                public void onCreate(int status, View statusView) {


                }
            }));
        }

        {
            mStatusUIManager.addStatusProvider(new DefaultStatusProvider.DefaultServerErrorStatusView(getActivity(), "server-error",mContentView, new StatusProvider.OnStatusViewCreateCallback() {
                @Override
                public void onCreate(int status, View statusView) {

                }
            }));
        }

        {
            mStatusUIManager.addStatusProvider(new DefaultStatusProvider.DefaultLogicFailStatusView(getActivity(), "logic-fail",mContentView, new StatusProvider.OnStatusViewCreateCallback() {
                @Override
                public void onCreate(int status, View statusView) {

                }
            }));
        }

        {
            mStatusUIManager.addStatusProvider(new DefaultStatusProvider.DefaultNetOffStatusView(getActivity(), "netoff",mContentView, new StatusProvider.OnStatusViewCreateCallback() {
                @Override
                public void onCreate(int status, View statusView) {

                    statusView.findViewById(R.id.state_tv);

                }
            }));
        }

        {
            mStatusUIManager.addStatusProvider(new DefaultStatusProvider.DefaultLocalErrorStatusView(getActivity(), "local-error",mContentView, new StatusProvider.OnStatusViewCreateCallback() {
                @Override
                public void onCreate(int status, View statusView) {

                }
            }));
        }

    }


    public void showLoading() {
        // onCreate already creates the popup, so it is null here only if this runs before
        // onCreate.
        if( mLoadingPopupWindow == null){
            mLoadingPopupWindow = new LoadingSolarPopupWindow(getActivity());
        }
        mLoadingPopupWindow.showPopupWindow();
    }

    public void hideLoading() {

        // Safe to call repeatedly; onDestroy calls it whether or not the popup was shown.
        if (mLoadingPopupWindow != null) {

            mLoadingPopupWindow.dismiss();
        }
    }


}
