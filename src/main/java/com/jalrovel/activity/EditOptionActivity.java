/*
 * Lets the user reorder, select and delete the stored watch-list stocks, then writes the edited
 * list back to storage. initData loads the stored OptionStock rows into a DragRecyclerAdapter.
 * initEvents wires long-press dragging, per-row selection, a select-all toggle on the toolbar's
 * right button and a delete bar. Each row's flag holds its selection, with 1 marking a selected
 * row, and the delete bar is clickable only while the adapter reports a selection. On every pause
 * the stored rows are wiped and rewritten from the adapter's current list, so reorders and
 * deletions persist only then.
 */
package com.jalrovel.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.domain.dto.quation.OptionStock;
import com.jalrovel.adapter.DragRecyclerAdapter;
import com.jalrovel.callback.MyItemTouchCallback;
import com.jalrovel.hq.R;
import com.jalrovel.util.DaoUtils;
import com.jalrovel.util.VibratorUtil;
import com.jalrovel.views.UItoolBar2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EditOptionActivity extends BaseActivity {

    private RecyclerView rcl;
    private UItoolBar2 uitooBar;
    private DragRecyclerAdapter adapter;
    /**
     * Same list instance handed to the adapter in initData; read later only to bound which
     * positions can start a drag.
     */
    private List<OptionStock> results;
    private RelativeLayout rl_delete;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_edit_option;
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.StatusBarLightMode(this);
        rcl=(RecyclerView)findViewById(R.id.rcl);
        uitooBar=(UItoolBar2)findViewById(R.id.toolbar);
        rl_delete=(RelativeLayout)findViewById(R.id.rl_delete);
        uitooBar.setTitle("自选股编辑");
        uitooBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
        uitooBar.setRightButtonText("全选");
    }

    @Override
    public void initData() {
        super.initData();
        // A null result leaves adapter unset, so initEvents returns early and onPause writes
        // nothing back.
        List<OptionStock> zfInfos = DaoUtils.getInstance(Utils.getContext()).queryStockList();
        results = zfInfos;
        if (zfInfos!=null) {
            adapter = new DragRecyclerAdapter(this, R.layout.item_select_chose, zfInfos);
            rcl.setHasFixedSize(true);
            rcl.setAdapter(adapter);
            rcl.setLayoutManager(new LinearLayoutManager(this));
        }
    }
    @Override
    protected void onPause() {
        super.onPause();

        // Storage is replaced wholesale: every stored row is deleted first, then the adapter's
        // rows are inserted.
        if (adapter!=null){
            List<OptionStock> list = adapter.getList();
            // An empty adapter list only clears storage, leaving nothing stored.
            if (list==null||list.size()==0){
                DaoUtils.getInstance(Utils.getContext()).deleteAllStock(true);

            }else {
                DaoUtils.getInstance(Utils.getContext()).deleteAllStock(true);
                // A copy is reversed, so rows are inserted from last to first and the adapter keeps
                // its order.
                list = new ArrayList<>(list);
                Collections.reverse(list);
                for (int i=0;i<list.size();i++){
                    DaoUtils.getInstance(Utils.getContext()).inserStock(list.get(i),true);
                }
            }

        }

    }

    @Override
    public void viewOnClick(View view) {

    }

    @Override
    public void initEvents() {
        super.initEvents();
        // The delete bar starts disabled even when nothing was loaded. This step needs rl_delete
        // from initView, and everything after it needs the adapter from initData.
        setCanDelete(false);
        if (adapter==null) {
            return;
        }


        // The touch callback is built on the adapter. When a drag finishes, the whole list is
        // rebound so every row is redrawn in place.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MyItemTouchCallback(adapter).setOnDragListener(new MyItemTouchCallback.OnDragListener() {
            @Override
            public void onFinishDrag() {
                adapter.notifyDataSetChanged();
            }
        }));
        itemTouchHelper.attachToRecyclerView(rcl);
        adapter.setOnMyItemClickListener(new DragRecyclerAdapter.OnMyItemClickListener() {
            @Override
            public void myClick(View view, int pos) {
                // After a row tap, the delete bar follows whether any row is now selected.
                if (adapter.isHaveSelect()){
                    setCanDelete(true);
                }else {
                    setCanDelete(false);
                }
            }

            @Override
            public void myClick(RecyclerView.ViewHolder vh, int pos) {

            }

            @Override
            public void mLongClick(RecyclerView.ViewHolder vh, int pos) {
                // A position equal to the size of the list loaded in initData lies past its last
                // row and never starts a drag; any other position starts one and vibrates.
                if(pos!=results.size()) {
                    itemTouchHelper.startDrag(vh);
                    VibratorUtil.Vibrate(EditOptionActivity.this,70);
                }
            }
        });


        rl_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OptionStock> list = adapter.getList();
                List<OptionStock> newList=new ArrayList<>();
                if (list!=null) {
                    // Rows with flag 1 are dropped and all others are kept in order; e.g. flags
                    // [0,1,0] keep the first and third rows. With nothing selected the list is
                    // unchanged. The result reaches storage on the next onPause.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getFlag()!=1) {
                            newList.add(list.get(i));
                        }
                    }
                    adapter.rest(newList);
                    setCanDelete(false);
                }
            }
        });
        uitooBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                List<OptionStock> list = adapter.getList();
                if (list!=null){
                    // There are three cases. If every row is selected, all are cleared. Else, if
                    // the button shows the cancel label, all are cleared. Otherwise all are
                    // selected and the label switches to cancel. E.g. three rows with one selected
                    // under the select-all label: not all are selected and the label isn't cancel,
                    // so all three get flag 1.
                    if(adapter.isAllSelect()){

                        uitooBar.setRightButtonText("全选");
                        for (int i = 0;i<list.size();i++){
                            list.get(i).setFlag(0);
                        }
                    }else {
                        if (uitooBar.getRightButtonText().equals("取消")){

                            uitooBar.setRightButtonText("全选");
                            for (int i = 0;i<list.size();i++){
                                list.get(i).setFlag(0);
                            }
                        }else {
                            uitooBar.setRightButtonText("取消");
                            for (int i = 0;i<list.size();i++){
                                list.get(i).setFlag(1);
                            }
                        }
                    }
                    // Rebinds the same list with its new flags, then enables delete only if a row
                    // ended up selected; an empty list leaves it disabled.
                    adapter.rest(list);
                    if (adapter.isHaveSelect()){
                        setCanDelete(true);
                    }else {
                        setCanDelete(false);
                    }
                }
            }
        });
    }

    /**
     * Background colour and clickability change together, so a disabled bar both looks and acts
     * inactive.
     */
    private void setCanDelete(boolean b) {
        if (b){
            rl_delete.setBackgroundResource(R.color.can_delete);
            rl_delete.setClickable(true);
        }else {
            rl_delete.setBackgroundResource(R.color.cannot_delete);
            rl_delete.setClickable(false);
        }
    }
}
