/*
 * Shows a live room's program guide, which arrives in the fragment arguments as a JSON string and
 * is parsed once into a list of ProgramGuideEntity. Paging and pull-to-refresh are both off, so
 * the list is drawn only in initData and again when the user taps to refresh. If parsing yields
 * null, the error state is shown instead.
 */
package com.valleno.nniulive.ui.fragment;

import android.view.View;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.valleno.domain.dto.live.live2.ProgramGuideEntity;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.ProgramGuidesViewBinder;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 直播详情，节目单
 */

public class ProgramGuidesFragment extends BoxFragment {

    private List<ProgramGuideEntity> list;
    /**
     * Holds the adapter taken from mUIBox in initAdapter; refreshProgramGuides needs it set first.
     */
    private BoxAdapter mBoxAdapter;
    private String programGuides;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIBox.enableLoadMore(false);
        mUIBox.enablePullToRefresh(false);
        //节目单界面背景颜色为灰白色
        mUIBox.setBackgroundColor(getResources().getColor(R.color.live_common_color_f2f3f6));
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter = mUIBox.getBoxAdapter();
        mBoxAdapter.register(ProgramGuideEntity.class, new ProgramGuidesViewBinder());
    }

    @Override
    public void initData() {
        super.initData();
        programGuides = getArguments().getString("live_program_guides_key");
        Logging.i("Mytag", "ProgramGuidesFragment节目单数据：" + programGuides);

        //将 String 转成 list。
        list = ParseJackson.parseStringToListObject(programGuides, new TypeReference<List<ProgramGuideEntity>>() {
        });
        refreshProgramGuides();
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        // Re-shows the list parsed in initData; the argument string is not parsed again.
        refreshProgramGuides();
    }

    private void refreshProgramGuides() {
        // A null list, from a missing argument or a failed parse, goes to the error view.
        if (list != null) {
            mBoxAdapter.refresh(list);
        } else {
            smartIdentifyError();
        }
        // Runs on both branches so the loading state always ends.
        onRefreshComplete();
    }
}
