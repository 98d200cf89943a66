/*
 * Shows a list of OptionStock rows that can be selected, dragged, swiped away and moved to the
 * top. Each row is inflated from the layout id passed in as src and scaled, then bound with the
 * code, the name, a selection icon and an alternating background. The list passed in is stored,
 * not copied. Row clicks flip each item's flag in place, onMove and onSwiped reorder or remove
 * entries when the item-touch callback calls them, and isAllSelect and isHaveSelect read the flags
 * back. A listener, if one is set, is told about row clicks and long presses on the drag handle.
 */
package com.jalrovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.quation.OptionStock;
import com.jalrovel.callback.MyItemTouchCallback;
import com.jalrovel.hq.R;

import java.util.Collections;
import java.util.List;

/**
 * 在这里实现ItemTouchAdapter，进行主要的操作
 */
public class DragRecyclerAdapter extends RecyclerView.Adapter<DragRecyclerAdapter.MyViewHolder>
        implements MyItemTouchCallback.ItemTouchAdapter {

    /**
     * Backing list; getList hands out this same instance, so reorders, removals and flag changes
     * made here are visible to whoever holds it.
     */
    private List<OptionStock> results;
    private Context context;
    /**
     * Layout resource id inflated for every row.
     */
    private int src;
    Activity activity;

    public DragRecyclerAdapter(Activity activity,int src, List<OptionStock> results) {
        this.results = results;
        this.src = src;
        this.activity=activity;
    }
    /**
     * Swaps in a new list and redraws every row, with no item-level diff.
     */
    public void rest(List<OptionStock> data){
        this.results=data;
        notifyDataSetChanged();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(src, parent, false);
        SupportMultiScreensHelper.scale(view);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        // substring(2) drops the first two characters of the code; a code shorter than two
        // characters throws StringIndexOutOfBoundsException.
        holder.tv_stock_code.setText(results.get(position).getStockCode().substring(2));
        holder.tv_stock_name.setText(results.get(position).getStcokName());
        // Flag 0 means unselected; any other value shows the selected icon.
        if(results.get(position).getFlag()==0){
            holder.iv_select.setBackgroundResource(R.drawable.icon_cicle_noselect);
        }else{
            holder.iv_select.setBackgroundResource(R.drawable.icon_cicle_select);
        }
        // Even positions get style1 and odd positions style2. Because this depends on position,
        // stripes are only corrected when a row is rebound.
        if(position%2==0){
            holder.itemView.setBackgroundResource(R.drawable.chocie_select_style1);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.chocie_select_style2);
        }

        // position is captured at bind time, so the long-click and top handlers below report the
        // index this row had when it was last bound.
        holder.iv_drag.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null){
                    listener.mLongClick(holder, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live adapter position rather than the one captured at bind, so the
                // toggle hits the right item after a drag; NO_POSITION, meaning the row is not
                // currently placed in the adapter, is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Toggles the flag: 0 becomes 1, and any nonzero value becomes 0.
                if(results.get(pos).getFlag()==0){
                    results.get(pos).setFlag(1);
                }else{
                    results.get(pos).setFlag(0);
                }
                if (listener != null){
                    // The interface has two myClick overloads; this one receives the clicked View.
                    listener.myClick(v, pos);
                }
                // A full refresh is needed to redraw the selection icon.
                notifyDataSetChanged();
            }
        });
        holder.iv_zhiding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Moves the bound row to index 0, the top of the list.
               change(position,0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return results.size();
    }
    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_stock_code;
        public TextView tv_stock_name;
        public ImageView iv_select;
        public ImageView iv_zhiding;
        public ImageView iv_drag;
        public RelativeLayout rl;
        public MyViewHolder(View view) {
            super(view);
            tv_stock_code=(TextView)view.findViewById(R.id.tv_stock_code);
            tv_stock_name=(TextView)view.findViewById(R.id.tv_stock_name);
            iv_select=(ImageView) view.findViewById(R.id.iv_select);
            iv_zhiding=(ImageView) view.findViewById(R.id.iv_zhiding);
            iv_drag=(ImageView) view.findViewById(R.id.iv_drag);
            rl =(RelativeLayout) view.findViewById(R.id.rl);
        }
    }
    /**
     * Moves the item at fromPosition to toPosition with adjacent swaps, shifting the items in
     * between by one. For example, from 3 to 0 on [A,B,C,D] swaps (3,2), (2,1), (1,0) and gives
     * [D,A,B,C]. A position at or past the list size is ignored. A full refresh rebinds every row,
     * which updates the stripes and the positions captured by the listeners.
     */
    private void change(int fromPosition,int toPosition){
        if(fromPosition<results.size()&&toPosition<results.size()){
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(results, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(results, i, i - 1);
                }
            }
            notifyDataSetChanged();
        }
    }
    /**
     * Item被拖动后进行数据交换处理
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Uses the same bounded swap loop as change, but reports one move so RecyclerView animates
        // it instead of rebinding every row.
        if(fromPosition<results.size()&&toPosition<results.size()){
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(results, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(results, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }
    /**
     * Item被侧滑删除后进行数据删除处理
     * @param position
     */
    @Override
    public void onSwiped(int position) {
        // position must be a valid index, or remove throws IndexOutOfBoundsException.
        results.remove(position);
        //刷新界面
        notifyItemRemoved(position);
    }
    /**
     * Callbacks for row clicks and drag-handle long presses; this adapter calls only mLongClick
     * and the View overload of myClick.
     */
    public interface OnMyItemClickListener{
        void myClick(RecyclerView.ViewHolder holder, int position);
        void mLongClick(RecyclerView.ViewHolder holder, int position);
        void myClick(View v, int position);
    }
    /**
     * May stay null; every call site checks it first.
     */
    private OnMyItemClickListener listener;

    public void setOnMyItemClickListener(OnMyItemClickListener listener){
        this.listener = listener;
    }
    public List<OptionStock> getList(){
        return results;
    }
    /**
     * True when no flag is 0; also true for a null or empty list.
     */
    public boolean isAllSelect(){
        if(results!=null&&results.size()>0){
            for (int i=0;i<results.size();i++){
                if(results.get(i).getFlag()==0){
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * True only if some flag is exactly 1; false for a null or empty list.
     */
    public boolean isHaveSelect(){
        if(results!=null&&results.size()>0){
            for (int i=0;i<results.size();i++){
                if(results.get(i).getFlag()==1){
                    return true;
                }
            }
        }
        return false;
    }
}
