/*
 * Shows a sortable, horizontally scrollable list of stocks ranked by main-force net inflow or
 * outflow, chosen by the "type" intent extra. initView binds the header columns and list, then
 * asks the StockMoneyLogic singleton for the first page. Results come back through the observer
 * callbacks onGetDataSucess and onGetDataFinish, which refresh the rows and redraw the sort arrow.
 * Header clicks update the shared sort state (sorttype, coltype, szTypeSort, sortColumn) and
 * request a fresh first page, and pull-to-refresh does the same with the current state. The
 * logic's task runs only between onResume and onPause.
 */
package com.jalrovel.activity;

import eldevio.springview.container.DefaultHeader;
import eldevio.springview.widget.SpringView;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.jalrovel.adapter.StockMoneyAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.mvc.controller.StockMoneyLogic;
import com.jalrovel.mvc.observer.StockMoneyObserver;
import com.jalrovel.util.IntentUtil;
import com.jalrovel.views.BaseScrollView;
import com.jalrovel.views.CenteredImageSpan;
import com.jalrovel.views.UItoolBar2;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 主力净流出和主力净流入的页面类
 */
public class StockMoneyActivity extends BaseActivity implements StockMoneyObserver {
    private SpringView springView;
    private TextView zdf_text;
    private TextView stock_name;
    private TextView price_text;
    private TextView zd_text;
    private TextView close_text;
    private TextView open_text;
    private TextView max_text;
    private TextView min_text;
    private TextView cjl_text;
    private TextView num_text;
    private TextView hsl_text;

    // 排序方式，1:由大到小，2:由小到大
    private int sorttype = 1;
    /**
     * Read from the "type" intent extra in initView: 1 selects the outflow title with ascending
     * order, 0 the inflow title with descending order. It is also passed to the adapter and to
     * every data request.
     */
    private int type;
    // 排序字段
    private short coltype = 146;
    private UItoolBar2 uitooBar;//标题栏
    // 字段名，用于显示排序箭头的位置定位
    private int sortColumn = R.id.hsl_text;

    private TextView huanshou;

    /**
     * Rows backing the adapter and item clicks. onGetDataSucess may swap this reference for the
     * incoming list, so lookups must go through the field rather than a saved copy.
     */
    private List<StockInfoCommen> zfHqInfos = new ArrayList<>();

    private StockMoneyAdapter zfAdapter;

    /**
     * Reset to 0 on every refresh and header click, so each request asks again for the first page
     * of num rows.
     */
    private int start = 0;   //起始数据位置
    private int num = 30; //每次加载的数量
    //下拉刷新
    private boolean isRefresh = false;//是否刷新
    //上拉加载更多
    private boolean isLoad = false;//是否加载更多
    private int szType = 2;  //证券类型
    /**
     * Signed sort code sent with each request: the magnitude names the sorted column and the sign
     * follows sorttype (negative with 1, positive with 2), as set by initView for type 0 and 1 and
     * by setSortSZ.
     */
    private int szTypeSort = 2025;


    @Override
    public void addObserver() {
        // Registers with the singleton so its data callbacks reach this activity; removeObserver
        // below undoes the binding.
        super.addObserver();
        StockMoneyLogic.getInstance().addObserver(this);// Activity完成被观察者和观察者间关系绑定
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        StockMoneyLogic.getInstance().removeObserver(this);// 解除被观察者和观察者间的绑定
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.StatusBarLightMode(this);
        uitooBar = (UItoolBar2) findViewById(R.id.toolbar);

        // A value other than 0 or 1 leaves the field defaults, sorttype 1 with szTypeSort 2025,
        // and no title is set.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            uitooBar.setTitle("主力净流出");
            this.sorttype = 2;
            szTypeSort = 2025;
        } else if (type == 0) {
            uitooBar.setTitle("主力净流入");
            this.sorttype = 1;
            szTypeSort = -2025;
        }

        uitooBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
        zdf_text = (TextView) findViewById(R.id.zdf_text);
        stock_name = (TextView) findViewById(R.id.stock_name);
        price_text = (TextView) findViewById(R.id.price_text);
        zd_text = (TextView) findViewById(R.id.zd_text);
        close_text = (TextView) findViewById(R.id.close_text);
        open_text = (TextView) findViewById(R.id.open_text);
        max_text = (TextView) findViewById(R.id.max_text);
        min_text = (TextView) findViewById(R.id.min_text);
        num_text = (TextView) findViewById(R.id.num_text);
        cjl_text = (TextView) findViewById(R.id.cjl_text);
        hsl_text = (TextView) findViewById(R.id.hsl_text);
        huanshou = (TextView) findViewById(R.id.huanshou);
        springView = (SpringView) findViewById(R.id.springview);


        // Header columns send their clicks to viewOnClick through this activity; stock_name gets
        // no listener here.
        zdf_text.setOnClickListener(this);
        price_text.setOnClickListener(this);
        zd_text.setOnClickListener(this);
        close_text.setOnClickListener(this);
        open_text.setOnClickListener(this);
        max_text.setOnClickListener(this);
        min_text.setOnClickListener(this);
        num_text.setOnClickListener(this);
        cjl_text.setOnClickListener(this);
        hsl_text.setOnClickListener(this);
        huanshou.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.pull_refresh_list);
        // The adapter starts over the initial empty list; later data reaches it through rest in
        // onGetDataSucess.
        zfAdapter = new StockMoneyAdapter(this, zfHqInfos, type);
        listView.setAdapter(zfAdapter);

        springView.setHeader(new DefaultHeader(this));
        // Pull-down asks again for the first page with the current sort state; isRefresh tells
        // onGetDataSucess to replace the rows rather than keep them. Load-more does nothing.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                start = 0;//下拉刷新之后重置start为0
                gethyBankData(6, -4006);
            }

            @Override
            public void onLoadmore() {
            }
        });

        // The header scroller joins the inherited mHScrollViews group and forwards each move to
        // the inherited onScrollChanged with itself as the source.
        BaseScrollView headerScroll = (BaseScrollView) findViewById(R.id.horizontalScrollView1);
        mHScrollViews.add(headerScroll);
        headerScroll.setMoveListener(new BaseScrollView.MoveListener() {
            @Override
            public void doMove(int l, int t, int oldl, int oldt, BaseScrollView bs) {
                onScrollChanged(l, t, oldl, oldt, bs);
            }
        });

        zfAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the field, which holds the list the adapter was last given.
                StockInfoCommen hqInfo = zfHqInfos.get(position);
                if (hqInfo != null) {
                    IntentUtil.toActivity(hqInfo.stockId, mContext);

                }
            }
        });


        // The first page is requested only after the list, adapter and listeners are in place, so
        // the callbacks have views to update.
        loadingDialog.setShow();
        gethyBankData(6, -4006);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_stock_money;
    }

    /**
     * Sends the current sort state, page size num, offset start and type to the singleton.
     */
    private void gethyBankData(int setdomain, int assid) {
        StockMoneyLogic.getInstance().gethyBankData(sorttype, szType, coltype, num, start, szTypeSort, type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The singleton's task starts each time the page becomes visible and is stopped again in
        // onPause.
        StockMoneyLogic.getInstance().startTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StockMoneyLogic.getInstance().stopTask();
    }


    @Override
    public void viewOnClick(View view) {
        // Any header click restarts from the first page and records the clicked view so setSortRow
        // can place the arrow on it.
        start = 0;

        this.sortColumn = view.getId();
        if (view.getId() == R.id.stock_name) {
            // Name column: coltype 0, and sorttype just flips between 1 and 2 while szTypeSort
            // keeps its old value.
            this.coltype = 00;
            if (this.sorttype == 2) {
                this.sorttype = 1;
            } else if (this.sorttype == 1) {
                this.sorttype = 2;
            }

        } else if (view.getId() == R.id.price_text) {
            // Other columns hand their sort code to setSortSZ, which picks the direction, then set
            // the matching coltype.
            setSortSZ(2001);
            this.coltype = 6;
        } else if (view.getId() == R.id.zd_text) {
            setSortSZ(2010);
            this.coltype = 12;
        } else if (view.getId() == R.id.zdf_text) {
            setSortSZ(2008);
            this.coltype = 14;
        } else if (view.getId() == R.id.close_text) {
            setSortSZ(1003);
            this.coltype = 2;
        } else if (view.getId() == R.id.open_text) {
            setSortSZ(2002);
            this.coltype = 3;
        } else if (view.getId() == R.id.max_text) {
            setSortSZ(2003);
            this.coltype = 4;
        } else if (view.getId() == R.id.min_text) {
            setSortSZ(2004);
            this.coltype = 5;
        } else if (view.getId() == R.id.num_text) {
            setSortSZ(2006);
            this.coltype = 9;
        } else if (view.getId() == R.id.cjl_text) {
            setSortSZ(2007);
            this.coltype = 10;
        } else if (view.getId() == R.id.hsl_text) {
            setSortSZ(2025);
            this.coltype = 146;
        } else if (view.getId() == R.id.huanshou) {
            setSortSZ(2011);
            this.coltype = 36;
        }
        // isRefresh makes the coming response replace the current rows.
        isRefresh = true;
        gethyBankData(6, -4006);
        loadingDialog.show();

    }

    /**
     * 设置带有排序标志的位置
     */
    private void setSortRow(int sortColumn, int sortType) {
        // Headers may still end with the literal marker "[sortrow]" from an earlier call, because
        // the image span only covers text that stays in the string. Stripping it from every header
        // first means at most one header carries the marker and arrow afterwards.
        TextView tempView = null;
        zdf_text.setText(zdf_text.getText().toString().replace("[sortrow]", ""));
        stock_name.setText(stock_name.getText().toString().replace("[sortrow]", ""));
        price_text.setText(price_text.getText().toString().replace("[sortrow]", ""));
        zd_text.setText(zd_text.getText().toString().replace("[sortrow]", ""));
        close_text.setText(close_text.getText().toString().replace("[sortrow]", ""));
        open_text.setText(open_text.getText().toString().replace("[sortrow]", ""));
        max_text.setText(max_text.getText().toString().replace("[sortrow]", ""));
        min_text.setText(min_text.getText().toString().replace("[sortrow]", ""));
        num_text.setText(num_text.getText().toString().replace("[sortrow]", ""));
        cjl_text.setText(cjl_text.getText().toString().replace("[sortrow]", ""));
        hsl_text.setText(hsl_text.getText().toString().replace("[sortrow]", ""));
        huanshou.setText(huanshou.getText().toString().replace("[sortrow]", ""));
        if (sortColumn == R.id.zdf_text) {
            tempView = (zdf_text);
        } else if (sortColumn == R.id.stock_name) {
            tempView = (stock_name);
        } else if (sortColumn == R.id.price_text) {
            tempView = (price_text);
        } else if (sortColumn == R.id.zd_text) {
            tempView = (zd_text);
        } else if (sortColumn == R.id.close_text) {
            tempView = (close_text);
        } else if (sortColumn == R.id.open_text) {
            tempView = (open_text);
        } else if (sortColumn == R.id.max_text) {
            tempView = (max_text);
        } else if (sortColumn == R.id.min_text) {
            tempView = (min_text);
        } else if (sortColumn == R.id.num_text) {
            tempView = (num_text);
        } else if (sortColumn == R.id.cjl_text) {
            tempView = (cjl_text);
        } else if (sortColumn == R.id.hsl_text) {
            tempView = (hsl_text);
        } else if (sortColumn == R.id.huanshou) {
            tempView = (huanshou);
        }

        if (tempView != null) {
            tempView.setText(tempView.getText().toString().replace("[sortrow]", ""));

            Drawable drawable1;
            int drawable_id;
            // sortType 1 shows the down arrow, 2 the up arrow, and any other value a blank image.
            if (sortType == 1) {
                drawable1 = mContext.getResources().getDrawable(
                        R.drawable.down);
                drawable_id = R.drawable.down;
            } else if (sortType == 2) {
                drawable1 = mContext.getResources().getDrawable(
                        R.drawable.up);
                drawable_id = R.drawable.up;
            } else {
                drawable1 = mContext.getResources().getDrawable(
                        R.drawable.white);
                drawable_id = R.drawable.white;
            }
            drawable1.setBounds(0, 0, drawable1
                    .getIntrinsicWidth(), drawable1
                    .getIntrinsicHeight());
            // The marker is appended and the span covers exactly its characters; a 4-character
            // header, for example, gets the span over positions 4 to 13.
            SpannableString spannable = new SpannableString(tempView.getText().toString() + "[sortrow]");

            CenteredImageSpan span = new CenteredImageSpan(Utils.getContext(), drawable_id);
            // 设置图像
            spannable.setSpan(span, spannable.length() - "[sortrow]".length(), spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tempView.setText(spannable);
        }

    }

    @Override
    public void onGetDataSucess(List<StockInfoCommen> zfInfos) {
        if (zfInfos.size() < num) {
        }
        // With an empty list the incoming list itself becomes the backing list and isRefresh is
        // left as it was. Otherwise isRefresh clears and refills the rows, isLoad appends, and
        // with neither flag set the current rows stay.
        if (zfHqInfos == null || zfHqInfos.size() == 0) {
            zfHqInfos = zfInfos;
        } else {//判断是列表刷新还是追加
            if (isRefresh) {
                isRefresh = false;
                zfHqInfos.clear();
                zfHqInfos.addAll(zfInfos);
            } else if (isLoad) {
                isLoad = false;
                zfHqInfos.addAll(zfInfos);
            }
        }
        if (zfAdapter == null) {
            zfAdapter = new StockMoneyAdapter(this, zfHqInfos, type);
            listView.setAdapter(zfAdapter);
        } else {
            // rest is needed because the field may now reference a different list than the one the
            // adapter was built with.
            zfAdapter.rest(zfHqInfos);
        }
        // The arrow is redrawn on each data arrival from the state left by initView or the last
        // click.
        setSortRow(sortColumn, sorttype);
    }


    @Override
    public void onGetDataFinish() {
        // Ends the pull-to-refresh animation and hides the loading dialog.
        springView.onFinishFreshAndLoad();
        loadingDialog.setDismiss();
    }


    /**
     * Repeat calls for the same column toggle direction, while a new column starts at sorttype 1.
     * With szTypeSort -2025, setSortSZ(2025) finds equal magnitude and a negative value, so it
     * becomes 2025 with sorttype 2; a second call gives -2025 and 1 again; setSortSZ(2001) has a
     * different magnitude and gives -2001 with sorttype 1.
     */
    private void setSortSZ(int typeSortSz) {
        if (Math.abs(this.szTypeSort) != typeSortSz) {
            this.sorttype = 1;
            this.szTypeSort = 0 - typeSortSz;
        } else if (this.szTypeSort == 0 - typeSortSz) {
            this.szTypeSort = typeSortSz;
            this.sorttype = 2;
        } else {
            this.szTypeSort = 0 - typeSortSz;
            this.sorttype = 1;
        }
    }
}
