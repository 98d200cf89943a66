/*
 * Payment chooser popup: shows the PayEntity's title and subtitle, a grid with one cell per
 * PayInfo plan, and a price label for the plan currently selected. Selection is kept in two places
 * in step: mPosition in the window, read by the pay button, and mCurSelectedPosition in the
 * adapter, which controls highlighting; an item click updates both. Prices are stored in
 * hundredths and shown divided by 100 with the 元 suffix. The pay button reports product id and
 * type plus the selected plan's num and timeType to Callback, the close icon calls onCancelClick,
 * and neither dismisses the popup itself.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.imagepicker.DoubleUtils;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 支付弹出框
 */
public class PayPopupWindow extends BasePopupWindow {
    private GridView mGridView;
    private UITextView mPopTitleTV;
    private UITextView mSubTitleTV;
    private UITextView mLeftTV;
    private UITextView mRightTV;
    private View mCloseView;

    /**
     * Index into payEntity's plan list of the selected plan; it starts at 0 to match the adapter's
     * default selection.
     */
    private int mPosition = 0;

    public PayPopupWindow(Activity context, final PayEntity payEntity, final Callback callback) {
        super(context);
        mGridView = (GridView) findViewById(R.id.grid_view);
        mPopTitleTV = (UITextView) findViewById(R.id.title_tv);
        mSubTitleTV = (UITextView) findViewById(R.id.sub_title_tv);
        mLeftTV = (UITextView) findViewById(R.id.price_tv);
        mRightTV = (UITextView) findViewById(R.id.go_pay);
        mCloseView = findViewById(R.id.close_iv);
        mPopTitleTV.setText(payEntity.getTitle());
        mSubTitleTV.setText(payEntity.getSubTitle());
        // Shows the first plan's price before any click; the plan list must be non-empty or get(0)
        // throws, and realPrice 1990 is shown as "19.9元".
        mLeftTV.setText(payEntity.getmPayList().get(0).getRealPrice() / 100f + "元");
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancelClick();
            }
        });
        mRightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the plan at mPosition when tapped, so it follows the latest grid
                // selection; num and timeType are narrowed from long to int by the casts.
                callback.onOkClick(payEntity.getProductId(),payEntity.getProductType(), (int)payEntity.getmPayList().get(mPosition).getNum(), (int)payEntity.getmPayList().get(mPosition).getTimeType());
            }
        });
       // The adapter gets the price label so it can rewrite it whenever it renders the selected
       // row.
       final PayPopAdapter payPopAdapter = new PayPopAdapter(context, R.layout.item_pay_pop_list, payEntity.getmPayList(), mLeftTV);
        mGridView.setAdapter(payPopAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mPosition is updated before the adapter refresh so the pay button and the
                // highlighted cell point at the same plan.
                mPosition = position;
                payPopAdapter.changeState(position);
            }
        });
    }

    @Override
    protected Animation initShowAnimation() {
        // A translate slide-in is used here in place of the alpha fade the dialog popups use.
        return getTranslateAnimation(1200, 0, 500);
    }

    @Override
    public View getClickToDismissView() {
        // The same pay_picker_layout serves as click-to-dismiss view and, below, as the animated
        // view.
        return findViewById(R.id.pay_picker_layout);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.item_pay_pop_window);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.pay_picker_layout);
    }

    public interface Callback {
        /**
         * monthSum receives the selected plan's num and timeType its timeType, both narrowed to
         * int.
         */
        void onOkClick(String id,int type, int monthSum,int timeType);

        void onCancelClick();
    }

    /**
     * Groups the product identifiers, the header texts and the ordered plan list; list positions
     * are the same indices the grid and mPosition use.
     */
    public static class PayEntity {
        private String productId;//产品id
        private int productType;//产品类型
        private String title;
        private String subTitle;
        /**
         * Stored and exposed through its accessors but not read by the popup itself.
         */
        private int isExclusive;

        public int getIsExclusive() {
            return isExclusive;
        }

        public void setIsExclusive(int isExclusive) {
            this.isExclusive = isExclusive;
        }

        /**
         * Plans in display order; the popup reads index 0 at construction, so the list must hold
         * at least one entry.
         */
        private List<PayInfo> mPayList;

        public PayEntity(String productId, int productType, String title, String subTitle, List<PayInfo> payList) {
            this.productId = productId;
            this.productType = productType;
            this.title = title;
            this.subTitle = subTitle;
            mPayList = payList;
        }

        public PayEntity(String productId, int productType, String title, String subTitle, List<PayInfo> payList,int isExclusive) {
            this.productId = productId;
            this.productType = productType;
            this.title = title;
            this.subTitle = subTitle;
            mPayList = payList;
            this.isExclusive = isExclusive;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public List<PayInfo> getmPayList() {
            return mPayList;
        }

        public void setmPayList(List<PayInfo> mPayList) {
            this.mPayList = mPayList;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }
    }

    /**
     * One purchasable plan; price and realPrice are shown divided by 100 with 元, num is shown as
     * the month count, and discountProb is shown with a 折 suffix, where 10 is treated as no
     * discount.
     */
    public static class PayInfo {
        private long price;//原价
        private double discountProb;//折扣
        private long num;//包月期数
        private long timeType;//时间单位

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * Stored and exposed through its accessors but not read by the popup or the adapter.
         */
        private int serviceType;//直播类型
        private long realPrice;//实际价格

        public PayInfo(long price, double discountProb, long num, long timeType, long realPrice) {
            this.price = price;
            this.discountProb = discountProb;
            this.num = num;
            this.timeType = timeType;
            this.realPrice = realPrice;
        }
        public PayInfo(long price, double discountProb, long num, long timeType, long realPrice, int serviceType) {
            this.price = price;
            this.discountProb = discountProb;
            this.num = num;
            this.timeType = timeType;
            this.realPrice = realPrice;
            this.serviceType = serviceType;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public double getDiscountProb() {
            return discountProb;
        }

        public void setDiscountProb(double discountProb) {
            this.discountProb = discountProb;
        }

        public long getNum() {
            return num;
        }

        public void setNum(long num) {
            this.num = num;
        }

        public long getTimeType() {
            return timeType;
        }

        public void setTimeType(long timeType) {
            this.timeType = timeType;
        }

        public long getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(long realPrice) {
            this.realPrice = realPrice;
        }
    }

    /**
     * Renders one grid cell per plan and owns the highlight state; it writes the shared price
     * label whenever the selected row is bound.
     */
    public static class PayPopAdapter extends CommonAdapter<PayInfo> {

        private UITextView mLeftTV;
        /**
         * Defaults to 0, the same first plan mPosition starts on.
         */
        private int mCurSelectedPosition;

        public PayPopAdapter(Context context, int layoutId, List<PayInfo> datas, UITextView leftTV) {
            super(context, layoutId, datas);
            mLeftTV = leftTV;
        }

        @Override
        protected void convert(ViewHolder viewHolder, PayInfo item, int position) {
            // Binding the selected row also rewrites the price label, so the label follows the
            // selection each time the grid rebinds.
            if (mCurSelectedPosition == position) {
                viewHolder.setBackgroundRes(R.id.item_pay_pop_list_layout, R.drawable.pay_checked_bg)
                        .setTextColor(R.id.real_price_tv, Color.WHITE)
                        .setTextColor(R.id.zhekou_tv, Color.WHITE)
                        .setTextColor(R.id.source_price_tv, Color.WHITE);
                mLeftTV.setText(item.getRealPrice() / 100f + "元");
            } else {
                viewHolder.setBackgroundRes(R.id.item_pay_pop_list_layout, R.drawable.pay_normal_bg)
                        .setTextColor(R.id.real_price_tv, Color.parseColor("#FF7A7A7A"))
                        .setTextColor(R.id.zhekou_tv, Color.parseColor("#FFFF5C33"))
                        .setTextColor(R.id.source_price_tv, Color.parseColor("#FF7A7A7A"));
            }
            // For realPrice 1990 and num 3 the cell reads "19.9元/3个月".
            viewHolder.setText(R.id.real_price_tv, item.getRealPrice() / 100f + "元"+"/"+item.getNum()+"个月");
            // A discount equal to 10 hides both the discount tag and the struck-through original
            // price; otherwise both show, e.g. 8.5 gives "8.5折".
            if (DoubleUtils.equal(item.getDiscountProb(), 10)) {
                viewHolder.setVisible(R.id.zhekou_tv, false)
                        .setVisible(R.id.source_price_tv, false);
            } else {
                viewHolder.setVisible(R.id.zhekou_tv, true)
                        .setVisible(R.id.source_price_tv, true)
                        .setText(R.id.zhekou_tv, item.getDiscountProb() + "折")
                        .setText(R.id.source_price_tv, item.getPrice() / 100f + "元"+"/"+item.getNum()+"个月");
            }
            UITextView sourcePriceTV = viewHolder.getView(R.id.source_price_tv);
            // The strike-through is applied on every bind, whether or not the original price is
            // visible.
            sourcePriceTV.setStrikeThruText();
            // This check truncates to int, so 10.5 also hides discount_layout while 9.5 keeps it
            // visible.
            viewHolder.setVisible(R.id.discount_layout, (int) item.getDiscountProb() != 10);
            // Scaling is reapplied on every bind, since convert also runs for recycled views.
            SupportMultiScreensHelper.scale(viewHolder.getConvertView());
        }

        /**
         * notifyDataSetChanged rebinds every visible cell, which moves the highlight and refreshes
         * the price label through convert.
         */
        public void changeState(int pos) {
            mCurSelectedPosition = pos;
            notifyDataSetChanged();
        }
    }
}
