package com.sz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.eldevio.uibox.widget.UIBox;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.valleno.nniu.TestSupport;

import java.util.List;

import stub.server.StubServer;

/** What the strategy, news and diagnosis tests share: routes, sign-in, finding and laying out lists. */
public final class Screens {
    private Screens() {
    }

    /** The router's intent for url with the id as its data. */
    public static Intent route(String url, String id) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url + "?param=" + Uri.encode("{\"data\":\"" + id + "\",\"defaultParam\":\"" + id + "\"}")));
    }

    /** Signs the stored user in: a session on the server and its token where SignInLogic reads it. */
    public static void signIn(StubServer server, String memberId) {
        String token = "t-" + memberId + "-" + System.nanoTime();
        JSONObject session = new JSONObject();
        session.put("member_id", memberId);
        session.put("access_token", token);
        session.put("refresh_token", "r" + token);
        session.put("expires_at", 0);
        server.store.table("sessions").add(session);
        TokenEntity entity = new TokenEntity();
        entity.setAccess_token(token);
        entity.setRefresh_token("r" + token);
        CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("tokenkey", entity);
    }

    /** No one is signed in. */
    public static void signOut() {
        CacheFactory.getInstance().buildNoDataCaCheHelper().clearSpValue("tokenkey");
    }

    /** The first UIBox of the activity's window. */
    public static UIBox box(Activity activity) {
        return find(activity.getWindow().getDecorView(), UIBox.class);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Brings the list's row on screen and gives its view. */
    public static View row(RecyclerView list, int position) {
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        list.scrollToPosition(position);
        relayout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls to the list's end, which asks for the next page. */
    public static void scrollToEnd(RecyclerView list) {
        TestSupport.idleUntil(() -> list.getChildCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        relayout(list);
        list.scrollBy(0, 10);
        relayout(list);
    }

    /** Lays the window out again at its size, as the next frame would. */
    private static void relayout(RecyclerView list) {
        TestSupport.idleFor(20);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        TestSupport.idleFor(20);
    }

    public static int indexOf(List<?> rows, Class<?> type) {
        for (int i = 0; i < rows.size(); i++) {
            if (type.isInstance(rows.get(i))) return i;
        }
        return -1;
    }

    public static int count(List<?> rows, Class<?> type) {
        int n = 0;
        for (Object row : rows) {
            if (type.isInstance(row)) n++;
        }
        return n;
    }
}
