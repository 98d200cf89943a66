/*
 * Binds flash-news items into a list whose row 0 is a collapsible tag filter, row 1 uses the
 * timeline layout and later rows use the news layout. convert branches on getPostion(). Row 0
 * wires a toggle that rotates an icon and shows or hides the TagFlowLayout. When FlashNewsLogic's
 * shouldRefreshTag is set, it also rebuilds the tag chips from fetchTagList() and restores the
 * selection from the static curSelectPos. Other rows fill time, tag and content text, and show the
 * tag heading only where the tag changes from the row above. Clicking a tag writes the choice into
 * FlashNewsLogic's static fields, then asks it to refresh.
 */
package com.sz.information.adapter;

import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.anim.expect.ExpectAnim;
import com.valleno.baseplatform.coreui.anim.expect.core.Expectations;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.sz.information.R;
import com.sz.information.domain.FNData;
import com.sz.information.mvc.controller.FlashNewsLogic;

public class FlashNewsAdapter extends BaseRecyclerAdapter<FNData> {
    @Override
    protected void convert(final BaseViewHolder helper, FNData item) {
        // Position 0 is the tag-filter header; every other position is bound as a news row,
        // including row 1.
        if (getPostion() > 0) {
            // Row 1 has no news row above it, because row 0 is the header, so its heading is
            // always shown. For example, rows 1, 2 and 3 with tags X, X and Y show the heading on
            // rows 1 and 3 only.
            if (getPostion() > 1) {
                // mDataList indices must line up with adapter positions, header included. A null
                // native tag on the previous item throws NullPointerException at the equals call.
                String lastTagName = mDataList.get(getPostion() - 1).getNativeTag();
                String nowTagName = item.getNativeTag();
                if (lastTagName.equals(nowTagName)) {
                    // Visibility is set in both branches because rows are recycled, and a heading
                    // hidden for one item would otherwise stay hidden for the next.
                    helper.setVisible(R.id.tag_layout, false);

                } else {//显示标签
                    helper.setVisible(R.id.tag_layout, true);
                }
            } else {
                helper.setVisible(R.id.tag_layout, true);
            }
            // created_at holds a numeric timestamp as a string; Long.parseLong throws
            // NumberFormatException if it is null or not a number.
            helper.setText(R.id.fn_time_tv, DateUtil.convertTimestampToDateType(Long.parseLong(item.getCreated_at())))
                    .setText(R.id.tag_tv, item.getNativeTag())
                    .setText(R.id.content_tv, item.getContent());

            setBackgroundRes(helper, item.getNativeTag());
        } else {
            // Held as a final local so the click listener below can toggle this same layout.
            final TagFlowLayout tagFlowLayout = (TagFlowLayout) helper.getView(R.id.flash_tag_flow_layout);
            // Re-registered on every bind of row 0, and each call replaces the previous listener.
            helper.setOnClickListener(R.id.tag_switch_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout's current visibility is the toggle state. Collapsing rotates the
                    // icon back to 0 degrees and hides the chips; expanding rotates it to 90
                    // degrees over 1500 ms and shows them.
                    if (tagFlowLayout.getVisibility() == View.VISIBLE) {
                        new ExpectAnim().expect(helper.getView(R.id.tag_switch_iv))
                                .toBe(Expectations.rotated(0f))
                                .toAnimation()
                                .setDuration(1500)
                                .setNow();
                        tagFlowLayout.setVisibility(View.GONE);
                    } else {
                        new ExpectAnim().expect(helper.getView(R.id.tag_switch_iv))
                                .toBe(Expectations.rotated(90f))
                                .toAnimation()
                                .setDuration(1500)
                                .setNow();
                        tagFlowLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // While the flag is false, a rebind of row 0 keeps the existing chip adapter, listener
            // and selection. This file reads the flag but never clears it.
            if (FlashNewsLogic.getInstance().shouldRefreshTag) {

                tagFlowLayout.setAdapter(new TagAdapter<String>(FlashNewsLogic.getInstance().fetchTagList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        // Each chip is inflated with tagFlowLayout as its layout parent but not
                        // attached, then styled by tag name and scaled for screen size.
                        LayoutInflater mInflater = LayoutInflater.from(mContext);
                        UITextView tv = (UITextView) mInflater.inflate(R.layout.fn_tag_item, tagFlowLayout, false);
                        tv.setText(o);
                        setTagState(o, tv);
                        SupportMultiScreensHelper.scale(tv);
                        return tv;
                    }
                });
                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {

                        // The tag is read back from the chip's text, so chip text must match the
                        // tag strings FlashNewsLogic works with.
                        String tagName = ((UITextView) view).getText().toString();

                        // The static selection is stored before fireRefresh and
                        // setTagClickListener run. curSelectPos is also what the next chip rebuild
                        // passes to setSelectedList.
                        FlashNewsLogic.curSelectTag = tagName;
                        FlashNewsLogic.curSelectPos = position;
                        FlashNewsLogic.getInstance().fireRefresh();
                        FlashNewsLogic.getInstance().setTagClickListener(tagName);
                        return false;
                    }
                });
                // Restores the highlighted chip after a new adapter is set; it must follow
                // setAdapter, because getAdapter() returns the adapter just installed.
                tagFlowLayout.getAdapter().setSelectedList(FlashNewsLogic.curSelectPos);
            }


        }


    }

    /**
     * Gives a chip a selector drawable and a text colour state list matched to its tag name. Any
     * name outside the ten listed falls through to the full selectors.
     */
    private void setTagState(String tagName, UITextView tv) {
        if (tagName.equals("A股")) {
            tv.setBackgroundResource(R.drawable.tag_a_gu_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_a_gu_text_color_selector));
        } else if (tagName.equals("宏观")) {
            tv.setBackgroundResource(R.drawable.tag_hong_guan_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_hong_guan_text_color_selector));
        } else if (tagName.equals("行业")) {
            tv.setBackgroundResource(R.drawable.tag_hangye_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_hang_ye_text_color_selector));
        } else if (tagName.equals("公司")) {
            tv.setBackgroundResource(R.drawable.tag_gongsi_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_gongsi_text_color_selector));
        } else if (tagName.equals("市场")) {
            tv.setBackgroundResource(R.drawable.tag_shichang_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_shi_chang_text_color_selector));
        } else if (tagName.equals("数据")) {
            tv.setBackgroundResource(R.drawable.tag_shuju_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_shuju_text_color_selector));
        } else if (tagName.equals("观点")) {
            tv.setBackgroundResource(R.drawable.tag_guan_dian_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_guan_dian_text_color_selector));
        } else if (tagName.equals("央行")) {
            tv.setBackgroundResource(R.drawable.tag_yanghang_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_yanghang_text_color_selector));
        } else if (tagName.equals("焦点")) {
            tv.setBackgroundResource(R.drawable.tag_jiaodian_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_jiao_dian_text_color_selector));
        } else if (tagName.equals("其他")) {
            tv.setBackgroundResource(R.drawable.tag_other_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_other_text_color_selector));
        } else {
            tv.setBackgroundResource(R.drawable.tag_full_selector);
            tv.setTextColor(mContext.getResources().getColorStateList(R.color.fn_full_text_color_selector));
        }
    }

    /**
     * Maps the same ten tag strings as setTagState to a rectangle background on tag_tv, with the
     * gray background for any other name. When a tag is added, both chains need the new entry.
     */
    private void setBackgroundRes(BaseViewHolder helper, String nowTagName) {
        if (nowTagName.equals("A股")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_a_gu_bg);
        } else if (nowTagName.equals("宏观")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_hong_guan_bg);
        } else if (nowTagName.equals("行业")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_hangye_bg);
        } else if (nowTagName.equals("公司")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_gong_si_bg);
        } else if (nowTagName.equals("市场")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_shi_chang_bg);
        } else if (nowTagName.equals("数据")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_shuju_bg);
        } else if (nowTagName.equals("观点")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_guandian_bg);
        } else if (nowTagName.equals("央行")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_yanghang_bg);
        } else if (nowTagName.equals("焦点")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_jiaodian_bg);
        } else if (nowTagName.equals("其他")) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_other_bg);
        } else {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_gray_bg);
        }
    }


    @Override
    protected int getItemViewLayoutId(int position, FNData item) {
        // These positions must agree with the branches in convert: 0 is the header, 1 the timeline
        // row, and 2 onward are news rows.
        return position == 0 ? R.layout.flash_type_folder : position == 1 ? R.layout.timeline_layout : R.layout.flash_news_list_item;
    }
}
