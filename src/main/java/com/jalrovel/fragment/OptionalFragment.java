/*
 * Shows the user's watch list of stocks as a pull-to-refresh list whose header columns can be
 * tapped to change the sort order. OptionalLogic is the shared singleton that does the fetching:
 * this fragment registers as its observer, starts its task in onResume, stops it in onPause, and
 * sends it a sort code through setNum. Results come back through haveListData, haveNoListData,
 * onDealData and onFinishGetData, which update the shared list, the adapter and the header arrow.
 * A "Refresh" broadcast whose "refresh" extra is "1" also triggers a fetch.
 */
package com.jalrovel.fragment;

import eldevio.springview.container.DefaultHeader;
import eldevio.springview.widget.SpringView;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valleno.baseplatform.core.util.Utils;
import com.jalrovel.activity.BaseActivity;
import com.jalrovel.activity.SearchActivity;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.adapter.StockOptionAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.model.sz.STList;
import com.jalrovel.mvc.controller.OptionalLogic;
import com.jalrovel.mvc.observer.OptionalObserver;
import com.jalrovel.util.DataUtils;
import com.jalrovel.views.CenteredImageSpan;
import com.jalrovel.views.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The instance is the OptionalLogic observer and the click listener for the header views, and it
 * is also passed to the adapter as a listener.
 */
public class OptionalFragment extends BaseFragment implements OptionalObserver, View.OnClickListener {

    /**
     * Sort state shared by both sortable columns: 0 means no sort, 1 means the first tap (down
     * arrow, negative code) and 2 means the second tap (up arrow, positive code).
     */
    private int sorttype = 0;
    /**
     * The id of the header view that gets the arrow icon in setSortRow; it starts on the change
     * column.
     */
    private int sortColumn = R.id.zdf_text;
    private StockOptionAdapter zfAdapter;
    private List<STList> zfHqInfos = new ArrayList<>();
    private int location = 0;
    private TextView zdf_text, stock_name, price_text;
    private LinearLayout add_layout, head_layout;
    private SpringView springView;
    private Receiver receiver;
    private boolean isHidden;
    /**
     * The last sort code sent to OptionalLogic; it stays 0 while sorttype is 0.
     */
    private int num;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_optinal;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        OptionalLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(receiver);
        OptionalLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // initView can run again for the same fragment instance, so any earlier receiver is
        // unregistered first and only one stays registered.
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter("Refresh");
        mContext.registerReceiver(receiver, intentFilter);

        loadingDialog = new LoadingDialog(mContext, R.style.CustomProgressDialog);
        zdf_text = (TextView) rootView.findViewById(R.id.zdf_text);
        stock_name = (TextView) rootView.findViewById(R.id.stock_name);
        price_text = (TextView) rootView.findViewById(R.id.price_text);

        add_layout = (LinearLayout) rootView.findViewById(R.id.add_layout);
        head_layout = (LinearLayout) rootView.findViewById(R.id.head_layout);
        springView = (SpringView) rootView.findViewById(R.id.springview);
        springView.setHeader(new DefaultHeader(getActivity()));

        // A pull asks OptionalLogic for data again; onLoadmore is empty, so the list does not
        // page.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadmore() {
            }
        });

        rootView.findViewById(R.id.add_layout).setOnClickListener(this);
        zdf_text.setOnClickListener(this);
        price_text.setOnClickListener(this);

        listView = (ListView) rootView.findViewById(R.id.listview);
        // The adapter wraps the same zfHqInfos object, so the clear and addAll calls on it,
        // followed by notifyDataSetChanged, are what change the rows.
        zfAdapter = new StockOptionAdapter((BaseActivity) mContext, zfHqInfos, this);
        listView.setAdapter(zfAdapter);

        zfAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                STList hqInfo = zfHqInfos.get(position);
                if (hqInfo != null) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the stock's nSID as a string under the key
                    // "code".
                    bundle.putString("code", String.valueOf(hqInfo.getnSID()));
                    startActivity(new Intent(mContext, StockDetailActivity.class).putExtras(bundle));
                }
            }
        });
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public boolean isInDate(Date date, String strDateBegin, String strDateEnd) throws ParseException {
        // strDateBegin 开始时间 strDateEnd 结束时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both bounds are exclusive, so a date exactly equal to strDateBegin or strDateEnd returns
        // false; a string that does not match "yyyy-MM-dd HH:mm:ss" throws ParseException.
        return date.after(sdf.parse(strDateBegin)) && date.before(sdf.parse(strDateEnd));
    }


    private void getData() {
        OptionalLogic.getInstance().getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public void onResume() {
        // Fetches once immediately, then starts OptionalLogic's task; onPause stops that task so
        // it does not run while the fragment is paused.
        super.onResume();
        getData();
        OptionalLogic.getInstance().startTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        OptionalLogic.getInstance().stopTask();
    }

    @Override
    public void viewOnClick(View view) {
        // For add_layout, sortColumn and the sort state are kept. The current num
        // is then sent again.
        if (view.getId() != R.id.add_layout) {
            // An add_layout tap leaves sortColumn unchanged, so the arrow stays on the last sorted
            // column.
            sortColumn = view.getId();
        }
        // Each tap moves sorttype through 0 → 1 → 2 → 0. For example, starting from 0, price taps
        // send -2001, then 2001, then 0. Because sorttype is shared, tapping price while the
        // change column is in state 1 moves straight to state 2 and sends 2001.
        if (view.getId() == R.id.price_text) {
            if (sorttype == 2) {
                sorttype = 0;
                num = 0;
            } else if (sorttype == 1) {
                sorttype = 2;
                num = 2001;
            } else {
                sorttype = 1;
                num = -2001;
            }
        } else if (view.getId() == R.id.zdf_text) {
            if (sorttype == 2) {
                sorttype = 0;
                num = 0;
            } else if (sorttype == 1) {
                sorttype = 2;
                num = 2008;
            } else {
                sorttype = 1;
                num = -2008;
            }

        }else if (view.getId() == R.id.add_layout) {
            startActivity(new Intent(mContext, SearchActivity.class));
        }
        // OptionalLogic gets the new code here; the header arrow is redrawn only later, when
        // onDealData delivers data.
        OptionalLogic.getInstance().setNum(num);
    }

    /**
     * Marks the sorted header by appending the placeholder "[sortrow]" and covering those 9
     * characters with an image span. The placeholder text stays in the view's text, so removing it
     * from all three headers also removes any arrow from an earlier call.
     */
    private void setSortRow(int sortColumn, int sortType) {
        TextView tempView = null;
        zdf_text.setText(zdf_text.getText().toString().replace("[sortrow]", ""));
        stock_name.setText(stock_name.getText().toString().replace("[sortrow]", ""));
        price_text.setText(price_text.getText().toString().replace("[sortrow]", ""));

        if (sortColumn == R.id.zdf_text) {
            tempView = zdf_text;
        } else if (sortColumn == R.id.stock_name) {
            tempView = stock_name;
        } else if (sortColumn == R.id.price_text) {
            tempView = price_text;
        }
        if (tempView != null) {
            tempView.setText(tempView.getText().toString().replace("[sortrow]", ""));

            int drawable_id;
            // Type 1 gets the down arrow and type 2 the up arrow; any other value uses the white
            // drawable, which keeps the placeholder hidden behind an image.
            if (sortType == 1) {
                drawable_id = R.drawable.down;
            } else if (sortType == 2) {
                drawable_id = R.drawable.up;
            } else {
                drawable_id = R.drawable.white;
            }
            SpannableString spannable = new SpannableString(tempView.getText().toString() + "[sortrow]");
            CenteredImageSpan span = new CenteredImageSpan(Utils.getContext(), drawable_id);

            // The span covers only the appended placeholder. For a 3-character title, the text
            // grows to 12 characters and the image covers positions 3 to 12.
            spannable.setSpan(span, spannable.length() - "[sortrow]".length(), spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tempView.setText(spannable);
        }

    }

    @Override
    public void onClick(View v) {
        viewOnClick(v);
    }

    @Override
    public void haveListData() {
        // With rows present, the add prompt is hidden and the header and list are shown.
        add_layout.setVisibility(View.GONE);
        head_layout.setVisibility(View.VISIBLE);
        springView.setVisibility(View.VISIBLE);
    }

    @Override
    public void haveNoListData() {
        add_layout.setVisibility(View.VISIBLE);
        springView.setVisibility(View.GONE);
        head_layout.setVisibility(View.VISIBLE);

        // The shared list is cleared so old rows do not remain after the user's list becomes
        // empty.
        zfHqInfos.clear();
        zfAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishGetData() {
        // Ends the pull-to-refresh animation whether the fetch produced rows or not.
        springView.onFinishFreshAndLoad();

    }

    @Override
    public void onDealData(List<STList> zfInfos) {
        if (sorttype == 0) {
            // Only the unsorted state is reordered here, by DataUtils.getMineOrder; for states 1
            // and 2 the list is used in the order it arrives, which follows the code sent through
            // setNum.
            zfInfos = DataUtils.getMineOrder(zfInfos);
        }
        // A null list keeps the previous rows, but the adapter is still notified and the header
        // arrow is still redrawn.
        if (zfInfos != null) {
            zfHqInfos.clear();
            zfHqInfos.addAll(zfInfos);
        }
        zfAdapter.notifyDataSetChanged();
        setSortRow(sortColumn, sorttype);
    }

    public List<STList> getList(){
        // Returns the adapter's backing list itself, so changes made by a caller affect the rows
        // shown.
        return zfHqInfos;
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getExtras().getString("refresh");
            // A "Refresh" broadcast starts a fetch only when its "refresh" extra is exactly "1".
            if (name != null && name.equals("1")) {
                getData();
            }
        }

    }

}
