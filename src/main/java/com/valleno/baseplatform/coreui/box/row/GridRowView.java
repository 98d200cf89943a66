/*
 * Shows a grid of items, each with an image and a name, inside a recycler layout with
 * pull-to-refresh turned off. Every call to notifyDataChanged builds a new adapter and a grid
 * layout manager sized to the descriptor's column count, then loads the descriptor's data list.
 * Because the adapter is replaced on each bind, setOnItemClickListener only reaches the current
 * adapter and has to be called after notifyDataChanged. Before the first bind it does nothing.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.BaseRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.GridRowDescriptor;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UIGridLayoutManager;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * 九宫格控件
 */

public class GridRowView extends UIBaseRow {

    private UIRecyclerLayout mRecyclerLayout;
    private Context mContext;

    private GridAdapter gridAdapter;


    public GridRowView(Context context) {
        this(context, null);
    }

    public GridRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initializeView();
    }


    /**
     * 初始化View
     */
    private void initializeView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.grid_row, this);
        SupportMultiScreensHelper.scale(view);
        mRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.row_grid_layout);
        mRecyclerLayout.enablePullToRefresh(false);
    }

    @Override
    public void notifyDataChanged(BaseRowDescriptor descriptor) {
        gridAdapter = new GridAdapter();
        // The descriptor has to be a GridRowDescriptor; its columCount sets how many items share
        // one row of the grid.
        mRecyclerLayout.setLayoutManager(new UIGridLayoutManager(mContext, ((GridRowDescriptor) descriptor).columCount));
        mRecyclerLayout.setAdapter(gridAdapter);
        gridAdapter.refresh(((GridRowDescriptor) descriptor).dataList);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The null check covers calls made before any bind; a listener set then is not stored for
        // later adapters.
        if (gridAdapter != null)
            gridAdapter.setOnItemClickListener(onItemClickListener);
    }


    public class GridAdapter extends BaseRecyclerAdapter<GridRowDescriptor.GridItem> {

        @Override
        protected void convert(BaseViewHolder helper, GridRowDescriptor.GridItem item) {
            // Each cell binds the item's image resource and name into the views of item_grid.
            helper.setImageResource(R.id.imageid, item.getImageResId())
                    .setText(R.id.grid_name, item.getName());
        }

        @Override
        protected int getItemViewLayoutId(int position, GridRowDescriptor.GridItem item) {
            // All cells share one layout, whatever their position.
            return R.layout.item_grid;
        }

    }

}
