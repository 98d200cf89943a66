/*
 * Hosts two tabs in a ViewPager, an OptionalFragment at index 0 and an HqFragment at index 1, with
 * header buttons that switch between them. Page changes and hide/show events start the refresh
 * task of the visible tab and stop the other one. The field position remembers which tab was last
 * selected. initData must build the fragment list before initEvents creates the adapter that reads
 * it. onResume and onPause report entry and time spent through BuriedPointUtils.
 */
package com.jalrovel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.jalrovel.activity.EditOptionActivity;
import com.jalrovel.activity.SearchActivity;
import com.jalrovel.hq.R;
import com.jalrovel.mvc.controller.OptionalLogic;
import com.jalrovel.util.DaoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页行情
 */
public class HomeHqFragment extends BaseAppFragment{


    private TextView editButton;
    private TextView searchButton;
    private ViewPager mViewPager;

    private FragmentPagerAdapter mFragmentPagerAdapter;
    /**
     * Order is fixed: op at index 0, hq at index 1. The adapter, the buttons and the page listener
     * all rely on these indices.
     */
    private List<BaseFragment> mFragmentList;
    private LinearLayout zxgButton;
    private TextView zxgLine;
    private LinearLayout hqButton;
    private TextView hqLine;
    private HqFragment hq;

    //记录当前页面的标记位置（自选/沪深）
    private int position = 0;
    private OptionalFragment op;
    /**
     * Milliseconds between the last onResume and the following onPause.
     */
    private long leaveTimeLong;
    private long enterTime;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_home_hq;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        zxgButton = (LinearLayout) rootView.findViewById(R.id.zxg_button);
        zxgLine = (TextView) rootView.findViewById(R.id.zxg_line);
        hqButton = (LinearLayout) rootView.findViewById(R.id.hq_button);
        hqLine = (TextView) rootView.findViewById(R.id.hq_line);
        editButton = (TextView) rootView.findViewById(R.id.edit_button);
        searchButton = (TextView) rootView.findViewById(R.id.search);
        mViewPager = (ViewPager) rootView.findViewById(R.id.home_hq_viewPager);
    }


    @Override
    public void initData() {
        super.initData();

        // Runs before the network check and the tab setup.
        addOption();
        // Being offline only triggers a toast; the tabs are still built.
        if (!NetworkUtils.isConnected(mContext)) {
            Toast.makeText(Utils.getContext(), "网络已断开", Toast.LENGTH_SHORT).show();
        }

        mFragmentList = new ArrayList<>();
        hq = new HqFragment();
        op = new OptionalFragment();
        mFragmentList.add(op);
        mFragmentList.add(hq);

    }

    /**
     * Returns the field itself, which is null until initData has run.
     */
    public List<BaseFragment> getHqFragmentList() {
        return mFragmentList;
    }

    @Override
    public void initEvents() {
        super.initEvents();

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.startActivity((Activity) mContext, SearchActivity.class);
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit screen opens only when DaoUtils returns a non-empty stock list; the
                // query runs twice in this check.
                if (DaoUtils.getInstance(Utils.getContext()).queryStockList() != null && DaoUtils.getInstance(Utils.getContext()).queryStockList().size() != 0) {
                    Intent intent = new Intent(mContext, EditOptionActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(Utils.getContext(), "您还未添加自选股", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The child fragment manager keeps the tab fragments owned by this fragment.
        mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Uses each tab's setTitle value, which is null if it was never set.
                return mFragmentList.get(position).getTitle();
            }
        };
        mViewPager.setAdapter(mFragmentPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                HomeHqFragment.this.position = position;

                //定时器的开启和停止
                if (position == 0) {
                    OptionalLogic.getInstance().startTask();
                    hq.stopTask();
                } else {
                    hq.startTask();
                    OptionalLogic.getInstance().stopTask();
                }

                // The edit button and the zxg underline belong to index 0, and the hq underline to
                // index 1.
                if (position == 0) {
                    editButton.setVisibility(View.VISIBLE);
                    zxgLine.setVisibility(View.VISIBLE);
                    hqLine.setVisibility(View.INVISIBLE);
                } else {

                    editButton.setVisibility(View.GONE);
                    zxgLine.setVisibility(View.INVISIBLE);
                    hqLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        zxgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the header state directly so it changes at once. When the page really
                // changes, onPageSelected repeats this and also switches tasks.
                editButton.setVisibility(View.VISIBLE);
                zxgLine.setVisibility(View.VISIBLE);
                hqLine.setVisibility(View.INVISIBLE);
                mViewPager.setCurrentItem(0);
            }
        });

        hqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editButton.setVisibility(View.GONE);
                zxgLine.setVisibility(View.INVISIBLE);
                hqLine.setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(1);
            }
        });
    }

    private void addOption() {
        // Writes 1 under "option_defult_key" only when it reads 0, so an existing non-zero value
        // is kept.
        if (CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("option_defult_key") == 0) {
            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("option_defult_key", 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding stops both tasks, and showing restarts only the task for the remembered position.
        if (hidden) {
            OptionalLogic.getInstance().stopTask();
            hq.stopTask();
        } else {
            // position starts at 0, so before any page change, showing resumes the optional tab's
            // task.
            if (position == 0) {
                OptionalLogic.getInstance().startTask();
                hq.stopTask();
            } else {
                hq.startTask();
                OptionalLogic.getInstance().stopTask();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start time for the time-spent measurement sent in onPause.
        enterTime = System.currentTimeMillis();

        BuriedPointUtils.buriedPoint(BuriedKeyConfig.HQ_Enter,null,false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // For example, entering at 10000 ms and pausing at 25000 ms sends "15000" under
        // "timeSpent", as a string.
        leaveTimeLong = System.currentTimeMillis() - enterTime;
        HashMap<String, Object> timespend = new HashMap<>();
        timespend.put("timeSpent", leaveTimeLong + "");
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.HQ_Leave,timespend,false);
    }
}
