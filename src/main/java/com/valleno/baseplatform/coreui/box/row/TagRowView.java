/*
 * Shows an optional title above a flow of tags, with one item_tag text view for each string in the
 * descriptor's tag list. notifyDataChanged stores the descriptor, hides the row for null, and
 * installs a new TagAdapter whose getView picks each tag's background from the descriptor's
 * background list. getAout chooses between two rules: one reuses the list cyclically by position,
 * the other uses the list only for the positions it covers and falls back to defBgId. defBgId is
 * kept in a field and replaced only by a non-zero descriptor value, so it carries over between
 * binds.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.TagRowDescriptor;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

/**
 * 类描述: tag标签row
 */
public class TagRowView extends UIBaseRow<TagRowDescriptor> {
    private UITextView mTagTitleTV;
    private TagFlowLayout mTagFlowLayout;
    private Context mContext;

    public TagRowView(Context context) {
        this(context, null);
    }

    public TagRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initializeView();
    }

    /**
     * 初始化View
     */
    private void initializeView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_row_layout, this);
        SupportMultiScreensHelper.scale(view);
        mTagTitleTV = (UITextView) findViewById(R.id.tag_title_tv);
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.tag_flowlayout);
    }

    /**
     * Background used by the non-cyclic rule when the background list is missing, empty or too
     * short; it stays 0 until a descriptor supplies one.
     */
    private int defBgId;

    @Override
    public void notifyDataChanged(final TagRowDescriptor descriptor) {
        this.descriptor = descriptor;
        if (null != descriptor) {
            setVisibility(VISIBLE);
            // An empty title leaves the text from the previous bind in place.
            if (!TextUtils.isEmpty(descriptor.title)) {
                mTagTitleTV.setText(descriptor.title);
            }

            if (descriptor.defBgId != 0) {
                defBgId = descriptor.defBgId;
            }

            if (descriptor.getAout()) {
                mTagFlowLayout.setAdapter(new TagAdapter<String>(descriptor.tagDataList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {
                        // Zero means no background is chosen, so the tag keeps whatever background
                        // item_tag gives it.
                        int bgId = 0;
                        if (descriptor.getTagBgList() != null && !descriptor.getTagBgList().isEmpty()) {
                            if (descriptor.getTagBgList().size() < position + 1) {
                                // 背景列表不够时循环使用
                                int bgIndex = position + 1 - descriptor.getTagBgList().size();
                                // With three backgrounds, position 4 gives bgIndex 2 and uses
                                // entry 1, while position 6 gives 4, which is reduced to 1 and
                                // uses entry 0, so positions wrap as position mod size.
                                while (descriptor.getTagBgList().size() < bgIndex) {
                                    bgIndex -= descriptor.getTagBgList().size();
                                }
                                if (bgIndex != 0) {
                                    bgId = descriptor.getTagBgList().get(bgIndex - 1);
                                }
                            } else {
                                // Positions the list covers use their own entry directly.
                                bgId = descriptor.getTagBgList().get(position);
                            }
                        }
                        LayoutInflater mInflater = LayoutInflater.from(mContext);
                        // Inflating with attachToRoot false returns the item unattached, so the
                        // flow layout can add it itself.
                        UITextView tv = (UITextView) mInflater.inflate(R.layout.item_tag, mTagFlowLayout, false);
                        if (bgId != 0) {
                            tv.setBackgroundResource(bgId);
                        }
                        tv.setText(tag);
                        return tv;
                    }
                });
            } else {
                mTagFlowLayout.setAdapter(new TagAdapter<String>(descriptor.tagDataList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {
                        LayoutInflater mInflater = LayoutInflater.from(mContext);
                        UITextView tv = (UITextView) mInflater.inflate(R.layout.item_tag, mTagFlowLayout, false);
                        if (descriptor.getTagBgList() == null || descriptor.getTagBgList().isEmpty()) {
                            // When defBgId is still 0, setBackgroundResource removes the item's
                            // background.
                            tv.setBackgroundResource(defBgId);
                        } else if (descriptor.getTagBgList().size() >= position + 1) {
                            // Unlike the cyclic rule, positions past the end of the list fall back
                            // to defBgId.
                            tv.setBackgroundResource(descriptor.getTagBgList().get(position));
                        } else {
                            tv.setBackgroundResource(defBgId);
                        }
                        tv.setText(tag);
                        return tv;
                    }
                });
            }
        } else {
            setVisibility(GONE);
        }
    }
}
