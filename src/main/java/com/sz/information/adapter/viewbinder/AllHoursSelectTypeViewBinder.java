/*
 * Binds the type-selection header row and ties it to an AllHoursPopupWindow and an extra view
 * passed in by the host. When a ShowPoupListener is set, tapping the row calls it, shows the extra
 * view and switches the select icon to its selected drawable. The popup's dismiss callback undoes
 * both by restoring the icon and hiding the view. Until setListener is called, taps do nothing.
 */
package com.sz.information.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.sz.information.R;
import com.sz.information.domain.AllHoursSelectType;
import com.sz.information.weight.AllHoursPopupWindow;

public class AllHoursSelectTypeViewBinder extends ItemViewBinder<AllHoursSelectType> {

    private AllHoursPopupWindow window;
    private View ll_view;
    /**
     * Null until setListener runs; while null, the row click handler skips everything, including
     * showing the extra view.
     */
    public ShowPoupListener listener;
    /**
     * Replaced on every bind with the view found in the row bound most recently.
     */
    public View view;

    public AllHoursSelectTypeViewBinder(AllHoursPopupWindow window, View view) {
        this.window = window;
        this.ll_view = view;
    }

    @Override
    public int getItemViewLayoutId() {
        //这里必须和你的Model对应
        return R.layout.allhours_typeselect;
    }

    @Override
    public void bindViewHolder(final BoxViewHolder helper, AllHoursSelectType item, int position) {
        super.bindViewHolder(helper, item, position);
        view = helper.getView(R.id.view);
        helper.getView(R.id.ll_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showPoup(v);
                    ll_view.setVisibility(View.VISIBLE);
                    helper.setBackgroundRes(R.id.iv_select, R.drawable.allhours_haveselect);
                }
            }
        });
        // Registered again on each bind with this binding's holder, so dismissing the popup resets
        // the icon and hides the extra view for that row.
        window.setOnDimissListener(new AllHoursPopupWindow.OnDimissListener() {
            @Override
            public void onDimiss() {
                helper.setBackgroundRes(R.id.iv_select, R.drawable.allhours_select);
                ll_view.setVisibility(View.GONE);
            }
        });
    }

    public void setListener(ShowPoupListener listener) {
        this.listener = listener;
    }

    /**
     * Host callback that opens the popup for the tapped view.
     */
    public interface ShowPoupListener {
        void showPoup(View v);
    }
}
