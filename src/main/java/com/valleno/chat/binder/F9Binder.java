/*
 * Fills one chatbot reply row that holds an image, the stock's name and code, follow-up
 * suggestions and a button that opens stock diagnosis. The image view's height is derived from the
 * screen width less a 57dp margin, so the bitmap keeps its proportions. The stock code is looked
 * up through AStockDaoUtils for the display name, which also fills the "xxxxxx" placeholder in
 * suggestions. The flow layout first gets the raw texts whenever a suggestion list exists. It is
 * then rebound with substituted texts when that list is non-empty and the record was found. Any
 * exception silently ends binding.
 */
package com.valleno.chat.binder;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.chat.R;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.ui.im.RobotActivity;
import com.valleno.common.nniu.core.mvc.controller.DiagnosisStockLogic;
import com.valleno.domain.dto.quation.SNList;
import com.valleno.imageloader.helper.utils.DensityUtil;
import com.jalrovel.util.AStockDaoUtils;

import java.util.ArrayList;

/**
 * Declares no fields, so everything shown comes from the RobotDataRoot passed in.
 */
public class F9Binder extends ItemViewBinder<RobotDataRoot> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_f9;
    }

    @NonNull
    @Override
    public void bindViewHolder(BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        try {
            Logging.e("asder", "0--");
            final ImageView imageView = (ImageView) helper.getView(R.id.image_f9);
            final Bitmap bitmap = item.getBitmap();
            // With no bitmap the image is cleared, and the name, tags and button are still bound.
            if (bitmap == null) {
                // Clearing the image matters because a reused row could otherwise keep the
                // previous item's bitmap.
                imageView.setImageBitmap(null);
            } else {
            // Scale the image height to the available width, keeping the bitmap's aspect ratio
            int width1 = DensityUtil.getDisplayWidth(mContext);
            // Example: a 1080 px wide display at density 3 loses 171 px for the 57dp margin,
            // leaving 909 px.
            width1 -= DensityUtil.dipToPixels(mContext, 57);
            Logging.e("asddsa", "bitmap:" + bitmap.toString());
            int height = item.getBitmap().getHeight();
            int width = item.getBitmap().getWidth();
            Logging.e("asddsa", "height:" + height);
            Logging.e("asddsa", "width:" + width);
            // Multiplying before dividing keeps integer precision. A 800×600 bitmap with width1
            // 909 gives 909 * 600 / 800 = 681 px.
            imageView.getLayoutParams().height = width1 * height / width;
            Logging.e("asddsa", "height:" + height);
            Logging.e("asddsa", "width1:" + width1);
            Logging.e("asddsa", "width1*height/width:" + width1 * height / width);
            Logging.e("asddsa", "bitmap:" + bitmap.toString());
            // The bitmap is set after the height change, so it is drawn into the resized view.
            helper.setImageBitmap(R.id.image_f9, bitmap);
            }
            String stockCode = item.getStockCode();
            SNList snListByCode = null;
            if (stockCode != null) {
                // The record is fetched only when a code exists. snListByCode stays null
                // otherwise, and that later keeps the substituted suggestions and the diagnosis
                // button hidden.
                snListByCode = AStockDaoUtils.NewIntance().getSNListByCode(stockCode);
                helper.setVisible(R.id.name_and_code, true);
                // substring(2) drops the first two characters of the stored code before it is
                // wrapped in full-width parentheses beside the name.
                helper.setText(R.id.name_and_code, snListByCode.getSzSCName() + "（" + snListByCode.getSzSCode().substring(2) + "）");
            } else {
                // Without a code, the suggestion views are hidden here. The later visibility block
                // hides them again along with the button.
                helper.setVisible(R.id.name_and_code, false);
                helper.setVisible(R.id.you_may_ask_5, false);
                helper.setVisible(R.id.id_flowlayout_5, false);
            }
            // This block only needs a non-null list, even an empty one. It binds the unsubstituted
            // texts, which the later block may replace with an adapter holding substituted texts.
            if (item.getRecommend() != null) {
                final ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // The array is shared by this adapter and its click listener, so a tag's position
                // indexes the text it shows.
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_5);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);
                TagAdapter<String> adapter4 = new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflating against mFlowLayout without attaching gives the tag its layout
                        // params and leaves adding it to the flow layout.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(adapter4);
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        // The tapped text goes to the hosting RobotActivity as a new question.
                        // Returning true marks the tap handled.
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            }

            helper.setOnClickListener(R.id.more_f9_button, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is read at click time, not captured during binding.
                    String stockCode = item.getStockCode();
                    // The order here is: bump the diagnosis count, save the state, then navigate,
                    // so the count and saved state are already updated when the diagnosis screen
                    // opens.
                    DiagnosisStockLogic.getInstance().setDiagnosisCount();
                    // The SNList passed on carries only the stock code. No other field is set
                    // here.
                    SNList dicTabEntity = new SNList();
                    dicTabEntity.setSzSCode(stockCode);
                    DiagnosisStockLogic.getInstance().saveStockState(dicTabEntity);
                    DiagnosisStockLogic.gotoDiagnosisStock((RobotActivity) mContext, dicTabEntity);
                }
            });
            // A found record is required because its name fills the placeholder. Without it, the
            // suggestions and the diagnosis button stay hidden.
            if (item.getRecommend() != null && item.getRecommend().size() != 0 && snListByCode != null) {
                helper.setVisible(R.id.you_may_ask_5, true);
                helper.setVisible(R.id.id_flowlayout_5, true);
                helper.setVisible(R.id.more_f9_button, true);
                final ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // "xxxxxx" is a placeholder for the stock name
                for (int i = 0; i < recommend.size(); i++) {
                    String s = recommend.get(i);
                    // The replacement is written back into the item's own list, so a later bind of
                    // the same item sees the text already substituted.
                    if (s.startsWith("xxxxxx")) {
                        String replace = s.replace("xxxxxx", snListByCode.getSzSCName());
                        recommend.set(i, replace);
                    }
                }
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_5);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);
                TagAdapter<String> adapter5 = new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                // This replaces the adapter set earlier, so the flow layout shows the substituted
                // texts.
                mFlowLayout.setAdapter(adapter5);
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            } else {
                helper.setVisible(R.id.you_may_ask_5, false);
                helper.setVisible(R.id.id_flowlayout_5, false);
                // The diagnosis button shares visibility with the suggestions, so it shows only
                // when a found record and a non-empty suggestion list are both present.
                helper.setVisible(R.id.more_f9_button, false);
            }

        }catch (Exception e){}
    }
}
