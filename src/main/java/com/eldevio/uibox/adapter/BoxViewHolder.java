/*
 * Wraps one row view for BoxAdapter and offers chained setters that find child views by id. Every
 * lookup goes through getView, which calls findViewById once per id and keeps the result in a
 * SparseArray, so later binds of a recycled row reuse the views already found. Each setter casts
 * the found view to the widget type it needs, so the id must point at a matching widget.
 */
package com.eldevio.uibox.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valleno.baseplatform.coreui.imageview.UIImageView;

/**
 * BoxAdapter 的 ViewHolder
 * 按id缓存子View，设置方法都返回自身，可以链式调用
 */
public class BoxViewHolder extends RecyclerView.ViewHolder {

    /**
     * Maps id to view; a lookup that found nothing stores null and is searched again on the next
     * call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    private final View mConvertView;

    public BoxViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // Searches within this row only, so ids that live outside the row view are not found.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public BoxViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BoxViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * 字号以px为单位
     */
    public BoxViewHolder setTextSize(int viewId, float size) {
        TextView view = getView(viewId);
        // COMPLEX_UNIT_PX stops TextView from scaling by the font setting, so pass a size already
        // in pixels, such as from getDimensionPixelSize.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public BoxViewHolder setTextGravity(int viewId, int gravity) {
        TextView view = getView(viewId);
        view.setGravity(gravity);
        return this;
    }

    public BoxViewHolder setVisible(int viewId, boolean visible) {
        // Hidden views use GONE and give up their space; setInVisible keeps the space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BoxViewHolder setInVisible(int viewId) {
        getView(viewId).setVisibility(View.INVISIBLE);
        return this;
    }

    public BoxViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BoxViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * UIImageView 通过图片框架加载资源图片，其它ImageView直接设置
     */
    public BoxViewHolder setImageResource(int viewId, int resId) {
        View view = getView(viewId);
        // UIImageView is tested first; any other view is cast to ImageView.
        if (view instanceof UIImageView) {
            ((UIImageView) view).setImageResId(resId);
        } else {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    /**
     * 不经过图片框架，直接设置资源图片
     */
    public BoxViewHolder setNormalImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BoxViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BoxViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 加载网络图片
     */
    public BoxViewHolder setImageUrl(int viewId, String url) {
        View view = getView(viewId);
        // Views of neither type are left unchanged, with no error.
        if (view instanceof UIImageView) {
            ((UIImageView) view).setImageByURL(url);
        } else if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setImageURI(url);
        }
        return this;
    }

    public BoxViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
