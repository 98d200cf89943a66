/*
 * Runs the stock diagnosis screen, which has a search box, a drop-down list of matching stocks and
 * a list of past lookups. Searches and history requests go out through the DiagnosisStockLogic
 * singleton. The results come back through the DiagnosisStockObserver callbacks, which refill the
 * two adapters. Tapping a match or a history row opens the diagnosis page, but once
 * fetchDiagnosisCount is above 5 SignInLogic is asked first and guests are sent to sign in.
 * initEvents uses the views and adapters set up by initView and initAdapter, so it must run after
 * both.
 */
package com.sz.smartdiagnosisstock.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.core.util.QMUIStatusBarHelper;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.DiagnosisStockLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.DiagnosisStockObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.quation.SNList;
import com.sz.smartdiagnosisstock.R;
import com.sz.smartdiagnosisstock.adapter.DiagnosisStockHistoryAdapter;
import com.sz.smartdiagnosisstock.adapter.SearchStockAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiagnosisStockActivity extends BaseActivity implements DiagnosisStockObserver {

    private SearchStockAdapter mSearchStockAdapter;
    private DiagnosisStockHistoryAdapter mDiagnosisStockHistoryAdapter;
    /**
     * These are the header, clear button and empty placeholder of the history section;
     * onQueryStockHistorySuccess shows or hides them together.
     */
    private View mClearHistoryView;
    private View mLatestHistoryTV;
    private View mDataEmptyView;
    private UIRecyclerLayout mDiagnosisStockHistoryRV;
    private UIRecyclerLayout mSearchStockRV;
    private UIEditText mSearchStockEdt;
    private View mSearchBtn;
    private View mRootView;

    /**
     * Registers with the DiagnosisStockLogic singleton so that query results reach the onQuery
     * callbacks below; removeObserver undoes this, and both call the base class first.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        DiagnosisStockLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        DiagnosisStockLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_diagnosis_stock;
    }

    @Override
    public void initView() {
        super.initView();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setTitle("智能诊股");
        mUIToolBar.setTitleTextColor(Color.WHITE);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.white_back_icon));
        mRootView = findViewById(R.id.query_stock_layout);
        mSearchStockEdt = (UIEditText) findViewById(R.id.search_stock_edt);
        mSearchStockRV = (UIRecyclerLayout) findViewById(R.id.query_stock_rv);
        // Both lists have pull-to-refresh turned off; they are filled only through the observer
        // callbacks.
        mSearchStockRV.enablePullToRefresh(false);
        mSearchStockRV.setLayoutManager(new UILinearLayoutManager(this));
        mDiagnosisStockHistoryRV = (UIRecyclerLayout) findViewById(R.id.diagnosis_stock_history_rv);
        mDiagnosisStockHistoryRV.setLayoutManager(new UILinearLayoutManager(mContext));
        mDiagnosisStockHistoryRV.enablePullToRefresh(false);
        mClearHistoryView = findViewById(R.id.clear_history_tv);
        mLatestHistoryTV = findViewById(R.id.latest_history_tv);
        mSearchBtn = findViewById(R.id.serarch_tv);
        mDataEmptyView = findViewById(R.id.data_empty_view);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mSearchStockAdapter = new SearchStockAdapter();
        mSearchStockRV.setAdapter(mSearchStockAdapter);

        mDiagnosisStockHistoryAdapter = new DiagnosisStockHistoryAdapter();
        mDiagnosisStockHistoryRV.setAdapter(mDiagnosisStockHistoryAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIToolBar.setLeftButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                URLRouter.from(mContext).jump("ihayner://homepage:10002");
            }
        });
        // Any touch on the box reruns the search for its current text, so tapping back into a
        // filled box brings the result list back; with empty text the list is hidden instead.
        mSearchStockEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String code = mSearchStockEdt.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    DiagnosisStockLogic.getInstance().queryStock(code);
                } else {
                    mSearchStockRV.setVisibility(View.GONE);
                }
                // Returning false leaves the event unconsumed, so the edit text still handles
                // focus and cursor placement itself.
                return false;
            }
        });
        mSearchStockEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is upper-cased, so typing "sz" searches as "SZ"; the emptiness check
                // uses the raw Editable, which gives the same answer.
                String code = mSearchStockEdt.getText().toString().toUpperCase();
                if (!TextUtils.isEmpty(s)) {
                    DiagnosisStockLogic.getInstance().queryStock(code);
                } else {
                    mSearchStockRV.setVisibility(View.GONE);
                }
            }
        });
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mSearchStockAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // The match list is hidden first, whether or not the user may go on.
                mSearchStockRV.setVisibility(View.GONE);
                // Only a count above 5 needs a signed-in user. With a count of 5 the tap opens the
                // page directly, and with 6 SignInLogic decides.
                if(DiagnosisStockLogic.getInstance().fetchDiagnosisCount()>5){

                    SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                        @Override
                        public void onSignIn() {
                            // position is final so that the sign-in callback still picks the
                            // tapped row from the adapter's current data.
                            DiagnosisStockLogic.gotoDiagnosisStock(DiagnosisStockActivity.this, mSearchStockAdapter.getDataList().get(position));

                        }

                        @Override
                        public void onNotSignIn() {
                            ToastUtils.showLongToast(DiagnosisStockActivity.this ,"游客仅可使用智能诊股5次，请注册登录后享受免费智能诊股特权");
                            // Guests get a toast and are sent to sign in for a result; the
                            // diagnosis page is not opened for them.
                            SignInLogic.getInstance().gotoSignInActivityForResult(DiagnosisStockActivity.this);

                        }
                    });

                }else {

                    DiagnosisStockLogic.gotoDiagnosisStock(DiagnosisStockActivity.this, mSearchStockAdapter.getDataList().get(position));

                }

            }
        });
        // Touching the root layout dismisses the result list and the keyboard; returning false
        // leaves the event for normal handling.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSearchStockRV.setVisibility(View.GONE);
                KeyBoardUtil.closeKeybord(mSearchStockEdt, mContext);
                return false;
            }
        });
        mClearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No view changes here; the history list changes only when
                // onQueryStockHistorySuccess is next called.
                DiagnosisStockLogic.getInstance().clearStockHistory();
            }
        });
        mDiagnosisStockHistoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // This is the same sign-in gate as for search results, with the row taken from the
                // history adapter instead.
                if(DiagnosisStockLogic.getInstance().fetchDiagnosisCount()>5){
                    SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                        @Override
                        public void onSignIn() {
                            DiagnosisStockLogic.gotoDiagnosisStock(DiagnosisStockActivity.this, mDiagnosisStockHistoryAdapter.getDataList().get(position));

                        }

                        @Override
                        public void onNotSignIn() {
                            ToastUtils.showLongToast(DiagnosisStockActivity.this ,"游客仅可使用智能诊股5次，请注册登录后享受免费智能诊股特权");
                            SignInLogic.getInstance().gotoSignInActivityForResult(DiagnosisStockActivity.this);

                        }
                    });

                }else {

                    DiagnosisStockLogic.gotoDiagnosisStock(DiagnosisStockActivity.this, mDiagnosisStockHistoryAdapter.getDataList().get(position));
                }


            }
        });
    }

    /**
     * Each return to the screen starts clean: the result list is hidden and the text is cleared.
     * Because setText(null) fires afterTextChanged with empty text, that listener also just hides
     * the list rather than querying. The history is then requested again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSearchStockRV.setVisibility(View.GONE);
        mSearchStockEdt.setText(null);
        DiagnosisStockLogic.getInstance().queryStockHistory();
    }

    @Override
    public void onQueryStockSuccess(List<SNList> stockList) {
        // New matches replace the old ones in a single refresh, and the list is made visible even
        // when the returned list is empty.
        mSearchStockAdapter.refresh(stockList);
        mSearchStockRV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onQueryStockHistorySuccess(List<SNList> stockList) {
        // With null or empty data, the header and clear button are hidden and the empty view is
        // shown. The adapter is refreshed with an empty list in this branch.
        if (stockList == null || stockList.size() == 0) {
            mDiagnosisStockHistoryAdapter.refresh(new ArrayList<SNList>());
            mClearHistoryView.setVisibility(View.GONE);
            mLatestHistoryTV.setVisibility(View.GONE);
            mDataEmptyView.setVisibility(View.VISIBLE);
        } else {
            mDataEmptyView.setVisibility(View.GONE);
            mClearHistoryView.setVisibility(View.VISIBLE);
            mLatestHistoryTV.setVisibility(View.VISIBLE);
            mDiagnosisStockHistoryAdapter.refresh(stockList);
        }
    }

}
