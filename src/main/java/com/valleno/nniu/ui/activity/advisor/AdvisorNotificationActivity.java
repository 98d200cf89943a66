/*
 * Shows the advisor's notifications as three titled sections: today, yesterday and more. The
 * activity subscribes to the shared AdvisorNotificationLogic singleton in addObserver and
 * unsubscribes in removeObserver. initData asks that singleton for the notifications, and the
 * answer comes back through onFetchAdvisorNotificationSuccess, which rebuilds the whole UIBox
 * content. A touch listener on the box closes any swipe menu left open when the finger lifts.
 */
package com.valleno.nniu.ui.activity.advisor;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TitleListDescriptor;
import com.valleno.baseplatform.coreui.box.row.domain.TitleListEntity;
import com.valleno.baseplatform.coreui.swipe.SwipeMenuLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AdvisorNotificationLogic;
import com.valleno.nniu.mvc.observer.AdvisorNotificationObserver;

import java.util.ArrayList;
import java.util.List;

public class AdvisorNotificationActivity extends BaseActivity implements AdvisorNotificationObserver {
    private UIBox mUIBox;

    @Override
    public void addObserver() {
        super.addObserver();
        // Without this registration the fetch started in initData has no way to reach
        // onFetchAdvisorNotificationSuccess on this activity.
        AdvisorNotificationLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        // Unsubscribing stops the singleton from calling back into this activity once the base
        // class has decided it should stop listening.
        AdvisorNotificationLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_advisor_notification;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        super.initView();
        // mUIBox must be assigned here, because both initEvents and the fetch callback use it
        // without a null check.
        mUIBox = (UIBox) findViewById(R.id.advisor_notification_ui_box);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setLeftButtonTextColor(getResources().getColor(R.color.colorPrimary));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.red_back_icon));
        mUIToolBar.setTitle("通知");
        mUIToolBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mUIToolBar.setTitleTextColor(getResources().getColor(R.color.common_text_balck));
    }

    @Override
    public void initData() {
        super.initData();
        // Nothing is drawn until the result returns through onFetchAdvisorNotificationSuccess.
        AdvisorNotificationLogic.getInstance().fetchAdvisorNotification();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the lift of a gesture closes the cached open swipe menu. getViewCache may
                // return null when no menu is open, hence the check.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (viewCache != null) {
                        viewCache.smoothClose();
                    }
                }
                // Returning false leaves the event unconsumed, so the UIBox still scrolls and
                // handles row touches after the menu is closed.
                return false;
            }
        });
    }

    //==============================================================================================
    //各种观察者
    //==============================================================================================

    @Override
    public void onFetchAdvisorNotificationSuccess(List<TitleListEntity> todayList, List<TitleListEntity> yesterdayList, List<TitleListEntity> moreList) {
        // Each call builds a new list of three groups, so a repeated fetch replaces the content
        // instead of appending to it. Each group has one TitleListDescriptor with its own id (1,
        // 2, 3), and swiping is turned off in all three.
        List<GroupDescriptor> groupDescriptors = new ArrayList<>();

        //今天
        GroupDescriptor todayGroupDescriptor = new GroupDescriptor().addDescriptor(new TitleListDescriptor(1).swipeEnable(false).leftSwipe(false).ios(false).title("今天").titleListData(todayList));

        //昨天
        GroupDescriptor yesterdayGroupDescriptor = new GroupDescriptor().addDescriptor(new TitleListDescriptor(2).swipeEnable(false).leftSwipe(false).ios(false).title("昨天").titleListData(yesterdayList));

        //更多
        GroupDescriptor moreGroupDescriptor = new GroupDescriptor().addDescriptor(new TitleListDescriptor(3).swipeEnable(false).leftSwipe(false).ios(false).title("更多").titleListData(moreList));

        // The order of these adds is the order in which the sections reach the UIBox.
        groupDescriptors.add(todayGroupDescriptor);
        groupDescriptors.add(yesterdayGroupDescriptor);
        groupDescriptors.add(moreGroupDescriptor);

        // Both row-change callbacks are empty, so edits reported by rows are ignored here.
        mUIBox.initializeData(groupDescriptors, new OnRowChangedListener() {
            @Override
            public void onRowChanged(int rowId) {
            }

            @Override
            public void onRowChanged(int rowId, String content) {
            }
        });

        // The redraw is requested only after initializeData has received the new groups.
        mUIBox.notifyDataChanged();
    }
}
