/*
 * Loads a list of stocks (StockInfoCommen rows) in a pull-to-refresh list, sorted by one of three
 * tappable header columns, and opens a stock's screen through IntentUtil when its row is tapped.
 * setAd takes a category code from BanKuaiFragment.Eum. initData, a header tap and a pull-down
 * each call gethyBankData with the current category, sort code, direction, offset, column and page
 * size. The observer callbacks replace the rows, reset the adapter and redraw the arrow on the
 * sorted header. Sort state lives in sorttype, typeBanKuaiSort, coltype and sortColumn, which
 * viewOnClick and setSortSZ change together.
 */
package com.jalrovel.fragment;

import eldevio.springview.container.DefaultHeader;
import eldevio.springview.widget.SpringView;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.Utils;
import com.jalrovel.activity.BaseActivity;
import com.jalrovel.adapter.BanKZhiShuAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.mvc.controller.BanKuaiZhiShuLogic;
import com.jalrovel.mvc.observer.BanKuaiZhiShuObserver;
import com.jalrovel.util.IntentUtil;
import com.jalrovel.views.CenteredImageSpan;
import com.jalrovel.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BanKuaiZhiShuFragment extends BaseFragment implements BanKuaiZhiShuObserver {

    private BanKuaiZhiShuLogic banKuaiLogic = new BanKuaiZhiShuLogic();
    /**
     * Direction sent with each request: 1 pairs with the down arrow and 2 with the up arrow in
     * setSortRow.
     */
    private int sorttype = 1;
    private short coltype = 14;
    private int sortColumn = R.id.zdf_text;
    private TextView zdf_text, zjlr_text, cje_text;

    private SpringView springView;
    /**
     * Rows shown by the adapter. The click handler indexes this list by position, and after the
     * first load it is the list passed to the success callback.
     */
    private List<StockInfoCommen> zfHqInfos = new ArrayList<>();

    private int start = 0;
    private int num = 30;
    private int setdydomain = 31; // 地域段板块
    private int sethydomain = 32; // 行业段板块
    private int setgndomain = 33; // 概念段板块
    private int setdomain = sethydomain;
    private BanKZhiShuAdapter zfAdapter;

    private boolean isRefresh = false;
    private boolean isLoad = false;
    // typedomain 1行业板块 2地域板块 3概念板块  5上证主板
    // 6深证主板 7中小板 8创业板
    private int typeBanKuai = 0;
    /**
     * Starts at -2008, the negative of the code the zjlr_text header passes to setSortSZ. The
     * first tap on that header therefore turns it into 2008 with sorttype 2.
     */
    private int typeBanKuaiSort = -2008;
    private final static int TYPE_HY = 1;// 行业板块
    private final static int TYPE_GN = 3; // 概念板块
    private final static int TYPE_DY = 2; // 地域板块
    private final static int TYPE_SZ_SH = 5; // 上证主板
    private final static int TYPE_SZ_SZ = 6; // 深证主板
    private final static int TYPE_SZ_ZXB = 7; // 中小板
    private final static int TYPE_SZ_CY = 8; // 创业板

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_bankuai_zhishu;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        banKuaiLogic.addObserver(this);
    }

    @Override
    public String getTitle() {
        // Category codes come from BanKuaiFragment.Eum. Any unmatched value falls through to the
        // last title.
        return setdomain == BanKuaiFragment.Eum.DI_YU ? "地域板块" :
                setdomain == BanKuaiFragment.Eum.HANG_YE ? "行业板块" :
                        setdomain == BanKuaiFragment.Eum.GAI_NIAN ? "概念板块" :
                                setdomain == BanKuaiFragment.Eum.SHANG_ZHENG ? "上证主板" :
                                        setdomain == BanKuaiFragment.Eum.SHEN_ZHEN ? "深证主板" :
                                                setdomain == BanKuaiFragment.Eum.ZHONG_XIAO ? "中小板" : "创业板";
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        banKuaiLogic.removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        zdf_text = (TextView) rootView.findViewById(R.id.zdf_text);
        zjlr_text = (TextView) rootView.findViewById(R.id.zjlr_text);
        cje_text = (TextView) rootView.findViewById(R.id.cje_text);
        listView = (ListView) rootView.findViewById(R.id.pull_refresh_list);
        springView = (SpringView) rootView.findViewById(R.id.springview);

        // The adapter is attached over the still-empty list so the ListView has one before any
        // data arrives.
        zfAdapter = new BanKZhiShuAdapter((BaseActivity) getActivity(), zfHqInfos);
        listView.setAdapter(zfAdapter);

        springView.setHeader(new DefaultHeader(getActivity()));// 设置头部
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads from offset 0 with the current sort and marks the result as
                // a replacement.
                isRefresh = true;
                start = 0;
                banKuaiLogic.gethyBankData(typeBanKuai, typeBanKuaiSort, sorttype, start, coltype, num);
                Logging.e("asddsaqwe", "springView.OnFreshListener:");
            }

            @Override
            public void onLoadmore() {

            }
        });


        zfAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes zfHqInfos, which the adapter shares, and the row's stockId
                // selects the screen to open.
                StockInfoCommen hqInfo = zfHqInfos.get(position);
                if (hqInfo != null) {
                    IntentUtil.toActivity(hqInfo.stockId, mContext);
                }
            }
        });

        // Created here because viewOnClick shows it and both callbacks dismiss it.
        loadingDialog = new LoadingDialog(mContext, R.style.CustomProgressDialog);

        loadingDialog.setShow();
        loadingDialog.setDismiss();
    }

    @Override
    public void initData() {
        super.initData();
        // The first page uses the category set by setAd. If setAd has not run yet, typeBanKuai is
        // still 0.
        banKuaiLogic.gethyBankData(typeBanKuai, typeBanKuaiSort, sorttype, start, coltype, num);
        Logging.e("asddsaqwe", "initData:");
    }

    @Override
    public void initEvents() {
        super.initEvents();
        zdf_text.setOnClickListener(this);
        cje_text.setOnClickListener(this);
        zjlr_text.setOnClickListener(this);
    }

    @Override
    public void viewOnClick(View view) {
        // A sort change restarts paging at offset 0 and records which header gets the arrow.
        start = 0;
        sortColumn = view.getId();
        if (view.getId() == R.id.stock_name) {
            coltype = 0;
            // The name column flips direction without comparing against the previous column.
            if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
        } else if (view.getId() == R.id.price_text) {
            // 价格是6
            if (coltype != 6) {
                sorttype = 1;
            } else if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
            coltype = 6;

        } else if (view.getId() == R.id.zd_text) {
            // 涨跌是12
            if (coltype != 12) {
                sorttype = 1;
            } else if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
            coltype = 12;

        } else if (view.getId() == R.id.zdf_text) {
            // zdf_text sends code 2001 with coltype 6, zjlr_text sends 2008 with 14, and cje_text
            // sends 2006 with 6. The first and third therefore share a column type and differ only
            // in typeBanKuaiSort.
            setSortSZ(2001);
            coltype = 6;

        } else if (view.getId() == R.id.zjlr_text) {
            setSortSZ(2008);
            coltype = 14;

        } else if (view.getId() == R.id.cje_text) {
            setSortSZ(2006);
            coltype = 6;

        }
        // The result replaces the list, and the dialog stays up until a callback.
        isRefresh = true;
        loadingDialog.show();
        banKuaiLogic.gethyBankData(typeBanKuai, typeBanKuaiSort, sorttype,
                start, coltype, num);
        Logging.e("asddsaqwe", "viewOnClick:");
    }

    private void setSortRow(int sortColumn, int sortType) {
        TextView tempView = null;
        // The placeholder is removed from all three headers so that at most one shows an arrow.
        zdf_text.setText(zdf_text.getText().toString().replace("[sortrow]", ""));
        zjlr_text.setText(zjlr_text.getText().toString().replace("[sortrow]", ""));
        cje_text.setText(cje_text.getText().toString().replace("[sortrow]", ""));
        if (sortColumn == R.id.zdf_text) {
            tempView = zdf_text;
        } else if (sortColumn == R.id.zjlr_text) {
            tempView = zjlr_text;
        } else if (sortColumn == R.id.cje_text) {
            tempView = cje_text;
        }
        if (tempView != null) {
            int drawable_id;
            tempView.setText(tempView.getText().toString().replace("[sortrow]", ""));
            // Direction 1 selects the down image, 2 the up image, and anything else the white
            // image.
            if (sortType == 1) {
                mContext.getResources().getDrawable(R.drawable.down);
                drawable_id = R.drawable.down;
            } else if (sortType == 2) {
                mContext.getResources().getDrawable(R.drawable.up);
                drawable_id = R.drawable.up;
            } else {
                mContext.getResources().getDrawable(R.drawable.white);
                drawable_id = R.drawable.white;
            }
            // An image span laid over the appended nine-character placeholder shows the arrow
            // after the header title.
            SpannableString spannable = new SpannableString(tempView.getText().toString() + "[sortrow]");
            CenteredImageSpan span = new CenteredImageSpan(Utils.getContext(), drawable_id);
            spannable.setSpan(span, spannable.length() - "[sortrow]".length(),
                    spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tempView.setText(spannable);
        }
    }

    @Override
    public void onGetBkZhiShuDataSuccess(List<StockInfoCommen> zfInfos) {
        // Pull animation and dialog end before the rows are handled.
        springView.onFinishFreshAndLoad();
        loadingDialog.setDismiss();
        if (zfInfos.size() < num) {
        }

        // An empty or null current list adopts the incoming list without clearing either flag.
        // Otherwise isRefresh replaces the rows, isLoad appends them, and with neither flag the
        // incoming rows are dropped.
        if (zfHqInfos == null || zfHqInfos.size() == 0) {
            zfHqInfos = zfInfos;
        } else {
            if (isRefresh) {
                isRefresh = false;
                zfHqInfos = zfInfos;
            } else if (isLoad) {
                isLoad = false;
                zfHqInfos.addAll(zfInfos);
            }
        }

        if (zfAdapter == null) {
            zfAdapter = new BanKZhiShuAdapter((BaseActivity) getActivity(), zfHqInfos);
            listView.setAdapter(zfAdapter);
        } else {
            // The adapter is reset with whatever zfHqInfos now refers to, keeping click positions
            // aligned with the displayed rows.
            zfAdapter.rest(zfHqInfos);
        }

        setSortRow(sortColumn, sorttype);
    }

    @Override
    public void onFinishBkZhiShuRequest() {
        // Spinner and dialog end, and the list is left as it was.
        springView.onFinishFreshAndLoad();
        loadingDialog.setDismiss();
    }

    public void setAd(int ad) {
        // This affects only later requests. Codes 34 to 37 also reset the sort code to -2008, its
        // starting value. An unknown code leaves typeBanKuai unchanged.
        setdomain = ad;
        if (ad == BanKuaiFragment.Eum.HANG_YE) {
            typeBanKuai = TYPE_HY;
        } else if (ad == BanKuaiFragment.Eum.GAI_NIAN) {
            typeBanKuai = TYPE_GN;
        } else if (ad == BanKuaiFragment.Eum.DI_YU) {
            typeBanKuai = TYPE_DY;
        } else {
            typeBanKuaiSort = -2008;
            if (ad == BanKuaiFragment.Eum.SHANG_ZHENG) {
                typeBanKuai = TYPE_SZ_SH;
            } else if (ad == BanKuaiFragment.Eum.SHEN_ZHEN) {
                typeBanKuai = TYPE_SZ_SZ;
            } else if (ad == BanKuaiFragment.Eum.ZHONG_XIAO) {
                typeBanKuai = TYPE_SZ_ZXB;
            } else if (ad == BanKuaiFragment.Eum.CHUANG_YE) {
                typeBanKuai = TYPE_SZ_CY;
            }
        }
    }

    // 如果排序列没改变 就把上一次排序取反
    private void setSortSZ(int typeSortSz) {
        // A different code is stored negated with sorttype 1, and a repeat flips sign and
        // direction. For example, -2008 with a zjlr tap gives 2008 with 2. A zdf tap after that
        // gives -2001 with 1.
        if (Math.abs(typeBanKuaiSort) != typeSortSz) {
            typeBanKuaiSort = 0 - typeSortSz;
            sorttype = 1;

        } else {
            if (typeBanKuaiSort == typeSortSz) {
                typeBanKuaiSort = 0 - typeSortSz;
                sorttype = 1;
            } else {
                typeBanKuaiSort = typeSortSz;
                sorttype = 2;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The task is started on resume and stopped on pause through the instance from
        // getInstance, so it runs only while the fragment is in the foreground.
        BanKuaiZhiShuLogic.getInstance().startTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        BanKuaiZhiShuLogic.getInstance().stopTask();
    }
}
