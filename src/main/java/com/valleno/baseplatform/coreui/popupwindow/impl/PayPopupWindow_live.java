/*
 * Shows a payment popup that lists purchase options in a grid, keeps one option selected and
 * reports the chosen option through a Callback. The constructor binds the layout's views, fills
 * the title and price texts, and wires the close, pay, grid and exclusive-entry clicks.
 * PayPopAdapter draws each PayInfo cell and, for the selected row, also rewrites the popup's
 * shared price texts. The window's mPosition and the adapter's mCurSelectedPosition both start at
 * 0 and change together on a grid click, so the pay button submits the highlighted row. Prices are
 * stored in hundredths and divided by 100 for display.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.imagepicker.DoubleUtils;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class PayPopupWindow_live extends BasePopupWindow {
    private GridView mGridView;
    private UITextView mPopTitleTV;
    private UITextView mSubTitleTV;
    private UITextView utv_zhuanshu;
    private ImageView iv_zhuan;
    private LinearLayout ll_zhuanshu;

    private UITextView mLeftTV1;
    private UITextView mLeftTV2;
    private UITextView mRightTV;

    private View mCloseView;

    /**
     * Index into the option list that the pay button submits; the grid click handler keeps it
     * equal to the adapter's selected index.
     */
    private int mPosition = 0;

    public PayPopupWindow_live(Activity context,
                               final PayEntity payEntity, final Callback callback) {
        super(context);
        mGridView = (GridView) findViewById(R.id.grid_view);
        mPopTitleTV = (UITextView) findViewById(R.id.title_tv);
        mSubTitleTV = (UITextView) findViewById(R.id.sub_title_tv);
        mLeftTV1 = (UITextView) findViewById(R.id.price_tv1);
        mLeftTV2 = (UITextView) findViewById(R.id.price_tv3);
        mRightTV = (UITextView) findViewById(R.id.go_pay); // 立即支付按钮
        mCloseView = findViewById(R.id.close_iv);
        utv_zhuanshu = (UITextView) findViewById(R.id.utv_zhuanshu);
        iv_zhuan = (ImageView) findViewById(R.id.iv_zhuan);
        ll_zhuanshu = (LinearLayout) findViewById(R.id.ll_zhuanshu);
        // The layout must give iv_zhuan an animation drawable as its background, otherwise this
        // cast throws ClassCastException; the isRunning check avoids restarting an animation that
        // is already playing.
        AnimationDrawable drawable = (AnimationDrawable) iv_zhuan.getBackground();
        if (!drawable.isRunning()) {
            drawable.start();
        }
        // Only the value 1 shows the exclusive entry. Any other value hides it with GONE, so it
        // takes no space; this includes the default 0 left by the five-argument PayEntity
        // constructor.
        if (payEntity.getIsExclusive() == 1) {
            ll_zhuanshu.setVisibility(View.VISIBLE);
        } else {
            ll_zhuanshu.setVisibility(View.GONE);
        }
        // setFlags replaces the paint's whole flag set, which is why anti-aliasing is switched
        // back on in the next line.
        utv_zhuanshu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 设置下划线
        utv_zhuanshu.getPaint().setAntiAlias(true);

        mPopTitleTV.setText(payEntity.getTitle());
        mSubTitleTV.setText(payEntity.getSubTitle());

        // The initial price comes from the first option, so the list must not be empty, or get(0)
        // throws. Once the grid draws row 0 as selected, the adapter overwrites both texts.
        mLeftTV1.setText("" + payEntity.getmPayList().get(0).getRealPrice() / 100); // 转换为元
        mLeftTV2.setText(" /" + payEntity.getmPayList().get(0).getNum());

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancelClick();
            }
        });

        mRightTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The option is read at mPosition when the click happens, so it follows the latest
                // grid selection. num and timeType are narrowed from long to int, and the fifth
                // argument is always 0.
                callback.onOkClick(payEntity.getProductId(), payEntity.getProductType(),
                        (int) (payEntity.getmPayList().get(mPosition).getNum()),
                        (int) (payEntity.getmPayList().get(mPosition).getTimeType()), 0,
                        payEntity.getmPayList().get(mPosition).getServiceType(),
                        payEntity.getmPayList().get(mPosition).getRealPrice()
                        );
            }
        });

        // The two price views are handed to the adapter so that drawing the selected cell can
        // update them.
        final PayPopAdapter payPopAdapter = new PayPopAdapter(context, R.layout.item_pay_pop_list_live,
                payEntity.getmPayList(), mLeftTV1, mLeftTV2);
        mGridView.setAdapter(payPopAdapter);

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both indices must change together: mPosition decides what is paid, and
                // changeState decides what is highlighted and which price is shown.
                mPosition = position;
                payPopAdapter.changeState(position);
            }
        });

        ll_zhuanshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback receives vipserviceid and runs before the popup is dismissed.
                callback.onClickZhuanShu(payEntity.getVipserviceid());
                PayPopupWindow_live.this.dismiss();
            }
        });

    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(1200, 0, 500);
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.pay_picker_layout);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.item_pay_pop_window_live);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.pay_picker_layout);
    }

    /**
     * Draws one grid cell per PayInfo. Besides the cell itself, it writes the popup's shared price
     * texts whenever it draws the selected row.
     */
    public static class PayPopAdapter extends CommonAdapter<PayInfo> {
        /**
         * Starts at 0, matching the window's mPosition, so the first option is selected before any
         * click.
         */
        private int mCurSelectedPosition;

        private UITextView mLeftTV1;
        private UITextView mLeftTV2;

        public PayPopAdapter(Context context, int layoutId, List<PayInfo> datas,
                             UITextView leftTV1, UITextView leftTV2) {
            super(context, layoutId, datas);
            mLeftTV1 = leftTV1;
            mLeftTV2 = leftTV2;
        }

        @Override
        protected void convert(ViewHolder viewHolder, PayInfo item, int position) {
            // Only the selected row writes mLeftTV1 and mLeftTV2. For example, realPrice 1990
            // leaves remainder 90 and is shown as 19.9 through float division, while 2000 divides
            // evenly and is shown as 20 with no decimal part.
            if (mCurSelectedPosition == position) {
                viewHolder.setBackgroundRes(R.id.item_pay_pop_list_layout, R.drawable.pay_checked_bg_live);
                if (item.getRealPrice() % 100 == 0) {
                    mLeftTV1.setText("" + item.getRealPrice() / 100); // 转换为元
                } else {
                    mLeftTV1.setText("" + item.getRealPrice() / 100f);
                }
                mLeftTV2.setText(" / " + item.getNum());
            } else {
                viewHolder.setBackgroundRes(R.id.item_pay_pop_list_layout, R.drawable.pay_normal_bg_live);
            }

            // Type 1 replaces the duration with a fixed label in #FF4D4D and hides the discount
            // and original-price views. Every other type shows the duration in #999999 and sets
            // both of those views visible.
            if (item.getServiceType() == 1) { // 马上获取VIP权限
                viewHolder.setText(R.id.utv_service_time, "马上获取VIP权限")
                        .setTextColor(R.id.utv_service_time, Color.parseColor("#FF4D4D"))
                        .setVisible(R.id.zhekou_tv, false)
                        .setVisible(R.id.source_price_tv, false);
            } else { // 设置时长
                viewHolder.setText(R.id.zhekou_tv, item.getDiscountProb() + "折")
                        .setTextColor(R.id.utv_service_time, Color.parseColor("#999999"))
                        .setVisible(R.id.zhekou_tv, true)
                        .setVisible(R.id.source_price_tv, true);

                // A discount of exactly 10.0 hides the discount tag and the original price and
                // shows only the month count. Any other value shows both, with a separator after
                // the month count.
                if (DoubleUtils.equal(item.getDiscountProb(), 10.0)) {
                    viewHolder
                            .setVisible(R.id.zhekou_tv, false)
                            .setText(R.id.utv_service_time, item.getNum() + "个月")
                            .setVisible(R.id.source_price_tv, false);
                } else {
                    viewHolder.setVisible(R.id.zhekou_tv, true)  // 设置折扣
                            .setVisible(R.id.source_price_tv, true)
                            .setText(R.id.utv_service_time, item.getNum() + "个月 |")  // 设置时长
                            .setText(R.id.zhekou_tv, item.getDiscountProb() + "折");
                }
            }

            // Uses the same rule as the selected-row price: integer division when the remainder by
            // 100 is 0, float division otherwise.
            if (item.getRealPrice() % 100 != 0) {
                viewHolder.setText(R.id.real_price_tv, "" + item.getRealPrice() / 100f);  // 设置实际价格
            } else
                viewHolder.setText(R.id.real_price_tv, "" + item.getRealPrice() / 100);  // 设置实际价格

            if (item.getRealPrice() % 100 != 0) {
                viewHolder.setText(R.id.source_price_tv, "原价" + item.getPrice() / 100f + "元");  // 设置原价
            } else
                viewHolder.setText(R.id.source_price_tv, "原价" + item.getPrice() / 100 + "元");  // 设置原价

            // Sets the tag view: hidden for type 0, one label and style for type 1, and the other
            // label and style for every other non-zero type.
            if (item.getServiceType() == 0) {// 非体验版
                viewHolder.setVisible(R.id.utv_vip_type, false);
            } else {
                viewHolder.setVisible(R.id.utv_vip_type, true);
                if (item.getServiceType() == 1) {// 体验版
                    viewHolder.setText(R.id.utv_vip_type, "限时体验");
                    viewHolder.setBackgroundRes(R.id.utv_vip_type, R.drawable.pay_tag_bg_live);
                    viewHolder.setTextColor(R.id.utv_vip_type, Color.parseColor("#FFFFFF"));
                } else { // 完整版
                    viewHolder.setText(R.id.utv_vip_type, "完整版");
                    viewHolder.setBackgroundRes(R.id.utv_vip_type, R.drawable.pay_tagcom_bg_live);
                    viewHolder.setTextColor(R.id.utv_vip_type, Color.parseColor("#EB333B"));
                }
            }

            // Strike-through is applied to the original-price view on every bind, whatever state
            // the view was in before.
            UITextView tv_source = viewHolder.getView(R.id.source_price_tv);
            tv_source.setStrikeThruText();

            SupportMultiScreensHelper.scale(viewHolder.getConvertView());
        }

        /**
         * Storing the index and calling notifyDataSetChanged redraws the visible cells. Through
         * convert, this moves the highlight and refreshes the shared price texts.
         */
        public void changeState(int pos) {
            mCurSelectedPosition = pos;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the product shown by the popup and its option list; the constructors store the given
     * list reference as is.
     */
    public static class PayEntity {
        private String productId;

        private int productType;

        private String title;
        private String subTitle;
        private List<PayInfo> mPayList;
        private int isExclusive;
        private String vipserviceid;
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getVipserviceid() {
            return vipserviceid;
        }

        public void setVipserviceid(String vipserviceid) {
            this.vipserviceid = vipserviceid;
        }

        public int getIsExclusive() {
            return isExclusive;
        }

        public void setIsExclusive(int is_exclusive) {
            this.isExclusive = is_exclusive;
        }

        /**
         * This form leaves isExclusive at 0 and vipserviceid and access_token null, so the
         * exclusive entry stays hidden.
         */
        public PayEntity(String productId, int productType, String title, String subTitle, List<PayInfo> list) {
            this.productId = productId;
            this.productType = productType;
            this.title = title;
            this.subTitle = subTitle;
            this.mPayList = list;
        }

        public PayEntity(String productId, int productType, String title, String subTitle, List<PayInfo> list, int isExclusive, String vipserviceid, String access_token) {
            this.productId = productId;
            this.productType = productType;
            this.title = title;
            this.subTitle = subTitle;
            this.mPayList = list;
            this.isExclusive = isExclusive;
            this.vipserviceid = vipserviceid;
            this.access_token = access_token;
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
     * One purchase option. price and realPrice are in hundredths of the displayed amount, num is
     * shown as the number of months, and serviceType selects the label and tag styling in the
     * adapter.
     */
    public static class PayInfo {
        private long price;

        private double discountProb;

        private long num;
        private long timeType;
        private long realPrice;
        private int serviceType; // 服务类型 0:正常服务类型  1：体验版  2：完整版

        public int getServiceType() {
            return serviceType;
        }

        public void setServiceType(int serviceType) {
            this.serviceType = serviceType;
        }

        /**
         * @param price         原价
         * @param discountProb  折扣率
         * @param num           服务时长
         * @param realPrice     折扣价格
         */
        public PayInfo(long price, double discountProb, long num, long timeType, long realPrice) {
            // This form leaves serviceType at 0, so the adapter shows no tag and shows the
            // duration text.
            this.price = price;
            this.discountProb = discountProb;
            this.num = num;
            this.timeType = timeType;
            this.realPrice = realPrice;
        }

        /**
         * @param price         原价
         * @param discountProb  折扣率
         * @param num           服务时长
         * @param realPrice     折扣价格
         * @param serviceType   服务类型 0:正常服务类型  1：体验版  2：完整版
         */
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
     * The popup's outward events. onOkClick receives the selected option's values, and
     * onClickZhuanShu receives the entity's vipserviceid.
     */
    public interface Callback {
        void onCancelClick();

        void onOkClick(String productId, int productType,
                       int num, int timeType, int type, int serviceType, long realPrice
        );

        void onClickZhuanShu(String zhuanshuId);
    }
}
