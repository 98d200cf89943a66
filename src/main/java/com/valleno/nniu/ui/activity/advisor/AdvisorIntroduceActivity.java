/*
 * Shows an advisor introduction as a UIBox of row groups fetched through the AdvisorIntroduceLogic
 * singleton, plus a sign button and a back button. initData starts the fetch, and
 * onFetchAdvisorIntroduceSuccess hands the groups to the box. The sign button opens a two-button
 * confirmation dialog. Its right button swaps the dialog for an information popup, and its left
 * button just closes it.
 */
package com.valleno.nniu.ui.activity.advisor;

import android.app.Activity;
import android.view.View;

import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.InfoPopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AdvisorIntroduceLogic;
import com.valleno.nniu.mvc.observer.AdvisorIntroduceObserver;

import java.util.List;

public class AdvisorIntroduceActivity extends BaseActivity implements AdvisorIntroduceObserver{

    private UIBox mUIBox;

    /**
     * Tapping it starts the signing dialog flow set up in initEvents.
     */
    private UITextView mSign;
    // 返回按钮，点击关闭当前页面
    private UITextView mBack;

    /**
     * Paired with removeObserver. Both run the base class's registration first, then add or remove
     * this activity on the logic singleton.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        AdvisorIntroduceLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        AdvisorIntroduceLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_advisor_introduce;
    }

    @Override
    public void initView() {
        super.initView();

        mUIBox = (UIBox) findViewById(R.id.ui_box);
        mSign = (UITextView) findViewById(R.id.advisor_inroduce_sign);
        mBack = (UITextView) findViewById(R.id.advisor_intro_reback);
    }

    @Override
    public void initData() {

        // Takes no advisor id here. The result arrives in onFetchAdvisorIntroduceSuccess.
        AdvisorIntroduceLogic.getInstance().fetchAdvisorIntroduceDetail();

    }


    @Override
    public void onFetchAdvisorIntroduceSuccess(List<GroupDescriptor> list) {
        // Rows are bound with a listener whose two change callbacks do nothing. notifyDataChanged
        // then makes the box show the new groups.
        mUIBox.initializeData(list, new OnRowChangedListener() {
            @Override
            public void onRowChanged(int rowId) {

            }

            @Override
            public void onRowChanged(int rowId, String content) {

            }
        } );
        mUIBox.notifyDataChanged();
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is final so the click listener below can dismiss it.
                final DialogPopupWindow dialogPopupWindow = new DialogPopupWindow((Activity) mContext);
                dialogPopupWindow.title("签约持牌投顾").leftBtn("观察一下").rightBtn("签约")
                        .content("每15天仅可重新签约一名投顾，签约新投顾后，之前投顾的聊天信息将无法查看您确定要重新签约吗？");

                dialogPopupWindow.setLeftRightClickListener(new OnLeftRightClickListener() {
                    @Override
                    public void onLeftClick() {
                            dialogPopupWindow.dismissWithOutAnima();
                    }

                    @Override
                    public void onRightClick() {
                        // The information popup is shown first, and then the confirmation dialog
                        // is closed without animation.
                        final InfoPopupWindow infoPopupWindow = new InfoPopupWindow((Activity) mContext);
                        infoPopupWindow.title("签约持牌投顾").content("您已经签约投顾了，想更长时间和他一起，请继续购买***产品吧！").okBtn("我知道了");
                        infoPopupWindow.setOnOkClickListener(new OnOKClickListener() {
                            @Override
                            public void onOkClick() {
                                infoPopupWindow.dismissWithOutAnima();
                            }
                        });
                        infoPopupWindow.showPopupWindow();
                        dialogPopupWindow.dismissWithOutAnima();
                    }
                });

                // The button listener is attached before the dialog is shown, so the first tap is
                // already handled.
                dialogPopupWindow.showPopupWindow();
            }
        });

        mBack.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this activity and returns to the previous screen.
                finish();
            }
        });

    }
}
