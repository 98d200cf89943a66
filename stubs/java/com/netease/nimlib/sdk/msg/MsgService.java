// Stand-in for the NetEase IM SDK's message service: without an IM cloud, the recent sessions are the ones stored here (none until added).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;

import java.util.ArrayList;
import java.util.List;

public class MsgService {
    private final List<RecentContact> recent = new ArrayList<>();
    private IMMessageFilter filter;

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new InvocationFuture<List<RecentContact>>(200, new ArrayList<>(recent));
    }

    public void registerIMMessageFilter(IMMessageFilter messageFilter) {
        filter = messageFilter;
    }
}
