/*
 * Loads a ranked list of sector boards into a pull-to-refresh list, sorted by one of three
 * tappable header columns, and opens a board's detail screen when its row is tapped. setAd chooses
 * the board category and server sort code. initData, a header tap and a pull-down then each call
 * gethyBankData with the current category, sort code, direction, offset, column and page size. The
 * observer callbacks swap in the returned rows, reset the adapter and redraw the arrow on the
 * sorted header. The fields sorttype, typeBanKuaiSort, coltype and sortColumn hold the sort state
 * together, and viewOnClick and setSortSZ update them as a set.
 */
package com.jalrovel.fragment;

import eldevio.springview.container.DefaultHeader;
import eldevio.springview.widget.SpringView;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valleno.baseplatform.core.util.Utils;
import com.jalrovel.activity.BankSingleActivity;
import com.jalrovel.activity.BaseActivity;
import com.jalrovel.adapter.BankXfAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.model.BanKuaiCommen;
import com.jalrovel.mvc.controller.BanKuaiLogic;
import com.jalrovel.mvc.observer.BanKuaiObserver;
import com.jalrovel.views.CenteredImageSpan;
import com.jalrovel.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class BanKuaiFragment extends BaseFragment implements BanKuaiObserver {

    private BanKuaiLogic banKuaiLogic = new BanKuaiLogic();
    /**
     * Sort direction sent with every request. setSortRow pairs 1 with the down arrow and 2 with
     * the up arrow, and the toggles in viewOnClick and setSortSZ move only between these two
     * values.
     */
    private int sorttype = 1;
    private short coltype = 14;// 0按名称排序，6按价格排序,12按涨跌排序,14按涨跌幅,2按昨收,3按今开,4按最高，5按最低,9按现手，10按总金额
    /**
     * View id of the header now sorted. setSortRow draws an arrow only when this is zdf_text,
     * zjlr_text or cje_text, and it starts on zdf_text to match the default coltype 14.
     */
    private int sortColumn = R.id.zdf_text;
    private TextView zdf_text, zjlr_text, cje_text;

    private SpringView springView;
    /**
     * Rows shown by the adapter and read by the row click handler. After the first successful load
     * this field holds the very list passed to onGetBKDataSuccess, not a copy of it.
     */
    private List<BanKuaiCommen> zfHqInfos = new ArrayList<>();

    /**
     * Paging window: start is the row offset and num the page size. Every sort change and
     * pull-down resets start to 0, so the first 30 rows are requested again.
     */
    private int start = 0;
    private int num = 30;
    private int setdydomain = 31; // 地域段板块
    private int sethydomain = 32; // 行业段板块
    private int setgndomain = 33; // 概念段板块
    /**
     * Category last given to setAd. getTitle reads it, and it starts as the industry value 32.
     */
    private int setdomain = sethydomain;
    private BankXfAdapter zfAdapter;

    /**
     * Tell onGetBKDataSuccess whether incoming rows replace the list or extend it. Each flag is
     * cleared once that callback acts on it.
     */
    private boolean isRefresh = false;
    private boolean isLoad = false;
    // typedomain 1行业板块 2地域板块 3概念板块  5上证主板
    // 6深证主板 7中小板 8创业板
    private int typeBanKuai = 0;
    /**
     * Server sort code whose sign follows the direction: setSortSZ keeps a negative value paired
     * with sorttype 1 and a positive one with sorttype 2.
     */
    private int typeBanKuaiSort = -4006;
    private final static int TYPE_HY = 1;// 行业板块
    private final static int TYPE_GN = 3; // 概念板块
    private final static int TYPE_DY = 2; // 地域板块
    private final static int TYPE_SZ_SH = 5; // 上证主板
    private final static int TYPE_SZ_SZ = 6; // 深证主板
    private final static int TYPE_SZ_ZXB = 7; // 中小板
    private final static int TYPE_SZ_CY = 8; // 创业板

    /**
     * Category codes accepted by setAd and named by getTitle. The first three equal setdydomain,
     * sethydomain and setgndomain.
     */
    public interface Eum {
        public final static int DI_YU = 31;
        public final static int HANG_YE = 32;
        public final static int GAI_NIAN = 33;
        public final static int SHANG_ZHENG = 34;
        public final static int SHEN_ZHEN = 35;
        public final static int ZHONG_XIAO = 36;
        public final static int CHUANG_YE = 37;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_bankuai;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        banKuaiLogic.addObserver(this);
    }

    @Override
    public String getTitle() {
        // Any value not matched earlier, including one outside 31 to 37, falls through to the last
        // title.
        return setdomain == Eum.DI_YU ? "地域板块" :
                setdomain == Eum.HANG_YE ? "行业板块" :
                        setdomain == Eum.GAI_NIAN ? "概念板块" :
                                setdomain == Eum.SHANG_ZHENG ? "上证主板" :
                                        setdomain == Eum.SHEN_ZHEN ? "深证主板" :
                                                setdomain == Eum.ZHONG_XIAO ? "中小板" : "创业板";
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

        zfAdapter = new BankXfAdapter((BaseActivity) getActivity(), zfHqInfos, this);
        listView.setAdapter(zfAdapter);

        springView.setHeader(new DefaultHeader(getActivity()));// 设置头部
        // A pull-down re-requests from offset 0 with the current sort. Setting isRefresh makes the
        // success callback replace the list instead of appending to it.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                start = 0;
                banKuaiLogic.gethyBankData(typeBanKuai, typeBanKuaiSort, sorttype, start, coltype, num);
            }

            @Override
            public void onLoadmore() {
            }
        });


        zfAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes zfHqInfos directly, so this list must hold the same rows
                // the adapter shows. The board id is passed to the detail screen under the key
                // "StockHotItem".
                BanKuaiCommen hqInfo = zfHqInfos.get(position);
                if (hqInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("StockHotItem", hqInfo.banKuaiId);
                    startActivity(new Intent(mContext, BankSingleActivity.class).putExtras(bundle));
                }
            }
        });


        // The dialog is created here because viewOnClick shows it and both callbacks dismiss it,
        // so it has to exist before the first request returns or the first header tap.
        loadingDialog = new LoadingDialog(mContext, R.style.CustomProgressDialog);

        loadingDialog.setShow();
        loadingDialog.setDismiss();
    }

    @Override
    public void initData() {
        super.initData();
        // The first page uses whatever setAd set. If setAd has not run before this, typeBanKuai is
        // still 0 and typeBanKuaiSort is still -4006.
        banKuaiLogic.gethyBankData(typeBanKuai, typeBanKuaiSort, sorttype, start, coltype, num);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // These three headers are the only ones setSortRow ever decorates with an arrow.
        zdf_text.setOnClickListener(this);
        cje_text.setOnClickListener(this);
        zjlr_text.setOnClickListener(this);
    }

    @Override
    public void viewOnClick(View view) {
        // Any sort change restarts paging at offset 0. It also records the tapped id so the
        // success callback knows which header gets the arrow.
        start = 0;
        sortColumn = view.getId();
        if (view.getId() == R.id.stock_name) {
            // The name column flips direction without checking whether it was already the sorted
            // column, unlike the branches below.
            coltype = 0;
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
            // 涨跌幅是14
            setSortSZ(4006);
            coltype = 14;

        } else if (view.getId() == R.id.close_text) {
            // 昨收是2
            if (coltype != 2) {
                sorttype = 1;
            } else if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
            coltype = 2;

        } else if (view.getId() == R.id.open_text) {
            // 今开是3
            if (coltype != 3) {
                sorttype = 1;
            } else if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
            coltype = 3;

        } else if (view.getId() == R.id.max_text) {
            // 最高是4
            if (coltype != 4) {
                sorttype = 1;
            } else if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
            coltype = 4;

        } else if (view.getId() == R.id.min_text) {
            // 最低是5
            if (coltype != 5) {
                sorttype = 1;
            } else if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
            coltype = 5;

        } else if (view.getId() == R.id.num_text) {
            // 今手是9
            if (coltype != 9) {
                sorttype = 1;
            } else if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
            coltype = 9;

        } else if (view.getId() == R.id.cje_text) {
            // 总金额是10
            setSortSZ(4005);
            coltype = 10;

        } else if (view.getId() == R.id.hsl_text) {
            // 换手率是36
            if (coltype != 36) {
                sorttype = 1;
            } else if (sorttype == 2) {
                sorttype = 1;
            } else if (sorttype == 1) {
                sorttype = 2;
            }
            coltype = 36;
        } else if (view.getId() == R.id.zjlr_text) {
            // 资金流入
            setSortSZ(4008);
            coltype = 146;
        }
        // isRefresh makes the result replace the current rows. The dialog stays up until either
        // callback dismisses it.
        isRefresh = true;
        loadingDialog.show();
        banKuaiLogic.gethyBankData(typeBanKuai, typeBanKuaiSort, sorttype,
                start, coltype, num);
    }

    private void setSortRow(int sortColumn, int sortType) {
        TextView tempView = null;
        // The placeholder is stripped from all three headers first, so at most one header carries
        // an arrow.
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
            // Direction 1 picks the down image, 2 picks the up image, and any other value picks
            // the white image.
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
            // The placeholder is appended and an image span covers exactly its nine characters, so
            // the header shows its title followed by the arrow. The next call removes the
            // placeholder with replace before adding it again.
            SpannableString spannable = new SpannableString(tempView.getText().toString() + "[sortrow]");
            CenteredImageSpan span = new CenteredImageSpan(Utils.getContext(), drawable_id);
            spannable.setSpan(span, spannable.length() - "[sortrow]".length(),
                    spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tempView.setText(spannable);
        }
    }

    @Override
    public void onGetBKDataSuccess(List<BanKuaiCommen> zfInfos) {
        // The pull animation and the dialog are ended before the rows are processed, whichever
        // case follows.
        springView.onFinishFreshAndLoad();
        loadingDialog.setDismiss();
        if (zfInfos.size() < num) {
        }

        // When the current list is null or empty, the incoming list is adopted and neither flag is
        // touched, so a pending isRefresh stays set for the next result.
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
            zfAdapter = new BankXfAdapter((BaseActivity) getActivity(), zfHqInfos, this);
            listView.setAdapter(zfAdapter);
        } else {
            zfAdapter.rest(zfHqInfos);
        }

        // The arrow is redrawn after the data arrives so the header matches the sort just applied.
        setSortRow(sortColumn, sorttype);
    }

    @Override
    public void onFinishBkRequest() {
        // The spinner and dialog are ended without touching the list.
        springView.onFinishFreshAndLoad();
        loadingDialog.setDismiss();
    }

    public void setAd(int ad) {
        // This takes effect on the next request, so it must run before initData for the first page
        // to use it. Codes 34 to 37 also reset the sort code to -2008. An unknown code changes the
        // title to the fallback but leaves typeBanKuai as it was.
        setdomain = ad;
        if (ad == Eum.HANG_YE) {
            typeBanKuai = TYPE_HY;
        } else if (ad == Eum.GAI_NIAN) {
            typeBanKuai = TYPE_GN;
        } else if (ad == Eum.DI_YU) {
            typeBanKuai = TYPE_DY;
        } else {
            typeBanKuaiSort = -2008;
            if (ad == Eum.SHANG_ZHENG) {
                typeBanKuai = TYPE_SZ_SH;
            } else if (ad == Eum.SHEN_ZHEN) {
                typeBanKuai = TYPE_SZ_SZ;
            } else if (ad == Eum.ZHONG_XIAO) {
                typeBanKuai = TYPE_SZ_ZXB;
            } else if (ad == Eum.CHUANG_YE) {
                typeBanKuai = TYPE_SZ_CY;
            }
        }
    }

    // 如果排序列没改变 就把上一次排序取反
    private void setSortSZ(int typeSortSz) {
        // A new code is stored negated with sorttype 1. The same code flips sign and direction.
        // For example, -4006 with a tap on zdf gives 4006 with 2, and a second tap gives -4006
        // with 1. A following tap on cje gives -4005 with 1.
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
        // The task is started on resume and stopped on pause, through the instance getInstance
        // returns, so it runs only while the fragment is in the foreground.
        BanKuaiLogic.getInstance().startTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        BanKuaiLogic.getInstance().stopTask();
    }
}
