/*
 * Lists the follow-up questions using RemmendAdapter's single-text rows unchanged.
 */
package com.valleno.chat.binder;

import android.content.Context;

import java.util.List;

/**
 * “你还可以问”的问题列表，行同 RemmendAdapter
 */
public class OtherQuestionAdapter extends RemmendAdapter {

    public OtherQuestionAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
