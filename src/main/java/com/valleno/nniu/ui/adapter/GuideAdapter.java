/*
 * Feeds a banner with one image view per URL in the list. For each position, newView creates a new
 * image view and loads the URL at that index.
 */
package com.valleno.nniu.ui.adapter;

import android.content.Context;
import android.view.View;

import com.valleno.baseplatform.coreui.banner.AbsBannerAdapter;
import com.valleno.baseplatform.coreui.imageview.UIImageView;

import java.util.List;

/**
 * 适配器
 */
public class GuideAdapter extends AbsBannerAdapter<String> {
    /**
     * The context is kept only to construct the image views in newView.
     */
    private Context mContext;

    public GuideAdapter(Context context, List<String> dataList) {
        super(dataList);
        this.mContext = context;
    }

    @Override
    public View newView(int position) {
        UIImageView imageView = new UIImageView(mContext);
        // The position must be a valid index into the list passed to the constructor.
        imageView.setImageByURL(mDataList.get(position));
        return imageView;
    }
}
