/*
 * Turns a list of question strings into one text row each, inflated from the tv layout. The list
 * is held by reference and indexed directly, with no copy.
 */
package com.valleno.chat.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleno.chat.R;

import java.util.List;

/**
 * 问题列表的行：一行一个可以点击提问的问题
 */
public class RemmendAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> list;

    public RemmendAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The root of the tv layout must itself be a TextView, because both fresh and recycled
        // views are cast to it.
        TextView textView = (TextView) (view == null ? inflater.inflate(R.layout.tv, viewGroup, false) : view);
        textView.setText(list.get(i));
        return textView;
    }
}
