/*
 * A question-composing screen with a title and a body, where typing in the title searches a stock
 * list and shows the matches under it. Each title edit passes the text to the shared
 * AskQuestionLogic singleton, which answers through the observer callbacks registered in
 * addObserver: a success shows and fills the list, and no data hides and empties it. Picking a
 * match writes "code : name" into the title and hides the list, and the clear icon empties the
 * title. The handlers wired in initEvents use the views from initView and the adapter from
 * initData, so both must exist first.
 */
package com.valleno.nniu.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.quation.SNList;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AskQuestionLogic;
import com.valleno.nniu.mvc.observer.AskQuestionObserver;
import com.valleno.nniu.ui.adapter.QueryStockFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class AskQuestionActivity extends BaseActivity implements AskQuestionObserver{

    private UIEditText mTitleEdt;
    private UIEditText mContentEdt;
    private UIRecyclerLayout mSearchListLayout;
    private QueryStockFilterAdapter mSearchListAdapter;
    private ImageView mCleartxtIV;

    @Override
    public void addObserver() {
        super.addObserver();
        // Registering here lets the logic singleton deliver onQueryStockFromDBSuccess and
        // onQueryNoData to this screen, and removeObserver undoes the registration.
        AskQuestionLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        AskQuestionLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_ask_question;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleEdt = (UIEditText) findViewById(R.id.title);
        mContentEdt = (UIEditText) findViewById(R.id.content);
        mSearchListLayout = (UIRecyclerLayout) findViewById(R.id.search_rv);
        mSearchListLayout.setLayoutManager(new UILinearLayoutManager(this));
        // The match list is a fixed result set, so paging and pull-to-refresh are both switched
        // off.
        mSearchListLayout.enableLoadMore(false);
        mSearchListLayout.enablePullToRefresh(false);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setRightButtonText("提问");

        mCleartxtIV = (ImageView) findViewById(R.id.clear_txt_iv);

    }

    @Override
    public void initData() {
        super.initData();
        mSearchListAdapter = new QueryStockFilterAdapter();
        mSearchListLayout.setAdapter(mSearchListAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mTitleEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change sends the whole current title, not just the edited part. Setting the
                // title in code, as the item click and clear handlers do, also fires this and
                // starts a new query.
                AskQuestionLogic.getInstance().queryStockFromDB(AskQuestionActivity.this, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSearchListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the list last passed to refresh. For example, code 600000
                // with name ABC becomes the title "600000 : ABC".
                mTitleEdt.setText(mSearchListAdapter.getDataList().get(position).getSzSCode() + " : " + mSearchListAdapter.getDataList().get(position).getSzSCName());
                mSearchListLayout.setVisibility(View.GONE);
            }
        });

        mUIToolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mCleartxtIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空标题输入框
                mTitleEdt.setText(null);
            }
        });

    }

    @Override
    public void onQueryStockFromDBSuccess(List<SNList> stockList) {
        // The list is made visible before it is refreshed, so results reappear even after an item
        // pick or a no-data result hid it.
        mSearchListLayout.setVisibility(View.VISIBLE);
        mSearchListAdapter.refresh(stockList);
    }

    @Override
    public void onQueryNoData() {
        // With no matches, the list is hidden and emptied.
        mSearchListLayout.setVisibility(View.GONE);
        mSearchListAdapter.refresh(new ArrayList<SNList>());
    }


}
