/*
 * Shows an advisor's profile page: initData reads the advisor ID from the router parameters and
 * requests the advisor info, and the success callback fills the header, builds coloured tags and
 * hands the entity to OnlineAdvisorLogic, whose group list later fills the UIBox and reveals the
 * content. The follow button checks sign-in, shows a progress state and calls FollowLogic. The
 * follow callbacks write the result into the static FollowLogic.sFollowHashMap, and the label is
 * always redrawn from that shared map rather than from the local flag.
 */
package com.valleno.nniu.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.valleno.accountmanager.mvc.controller.FollowLogic;
import com.valleno.accountmanager.mvc.observer.FollowObserver;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AdvisorInfoLogic;
import com.valleno.nniu.mvc.controller.OnlineAdvisorLogic;
import com.valleno.nniu.mvc.observer.AdvisorInfoObserver;
import com.valleno.nniu.mvc.observer.OnLineAdvisorObserver;

import java.util.Arrays;
import java.util.List;

/**
 * 投顾详情页
 */
public class OnlineAdvisorActivity extends BaseActivity implements OnLineAdvisorObserver, AdvisorInfoObserver, FollowObserver{

    private UITextView mAdivisorName;
    private UITextView mAdivisorTitle;
    private UIImageView mAdvisorAV;
    /**
     * Set in initData from the router parameter; every request and map lookup on this page is
     * keyed by it.
     */
    private String mAdvisorID;
    private View mContentView;
    /**
     * Local copy of the follow state that decides whether a click follows or unfollows; it is
     * refreshed from FollowLogic.sFollowHashMap in setIsFollow.
     */
    private boolean isFollow;
    private UITextView mIsAttentionTV;
    private ProgressBar mProgressBar;
    /**
     * Per-activity instance, unlike the singleton OnlineAdvisorLogic and AdvisorInfoLogic, so its
     * callbacks reach only this page.
     */
    private FollowLogic mFollowLogic = new FollowLogic();
    private TagFlowLayout mTagFlowLayout;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_online_advisor_info;
    }

    @Override
    public void addObserver() {
        mFollowLogic.addObserver(this);
        OnlineAdvisorLogic.getInstance().addObserver(this);
        AdvisorInfoLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        mFollowLogic.removeObserver(this);
        OnlineAdvisorLogic.getInstance().removeObserver(this);
        AdvisorInfoLogic.getInstance().removeObserver(this); 
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state layout's reload action repeats the same advisor-info request made in
                // initData.
                AdvisorInfoLogic.getInstance().getAdvisorInfo(mAdvisorID);
            }
        };
    }

    @Override
    public void initView() {
        super.initView();

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        // Inflated without attaching (false) because the state layout owns it; it starts in the
        // loading state until onFetchPersonInfoSuccess shows content.
        mContentView = inflater.inflate(R.layout.advisor_detail_content, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);

        // The detail views live inside mContentView, so they are looked up there.
        mAdivisorName = (UITextView) mContentView.findViewById(R.id.online_advisor_name);
        mAdivisorTitle = (UITextView) mContentView.findViewById(R.id.advisor_title);
        mAdvisorAV = (UIImageView) mContentView.findViewById(R.id.mine_user_image);
        mUIBox = (UIBox) mContentView.findViewById(R.id.advisor_ui_box);
        mProgressBar = (ProgressBar) mContentView.findViewById(R.id.progress_bar);
        mIsAttentionTV = (UITextView) mContentView.findViewById(R.id.is_attention_tv);
        mTagFlowLayout = (TagFlowLayout) mContentView.findViewById(R.id.tag_flow_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the follow state from the shared map so a change made elsewhere shows on return;
        // the Boolean is unboxed, so the map needs an entry for mAdvisorID by then.
        isFollow = FollowLogic.sFollowHashMap.get(mAdvisorID);
        setIsFollow();
    }


    /**
     * Ends any pending progress state and sets the label from the map: true gives the followed
     * text, false the follow text.
     */
    private void setIsFollow() {
        hideProgress();
        isFollow = FollowLogic.sFollowHashMap.get(mAdvisorID);
        if(isFollow) {
            mIsAttentionTV.setText("已关注");
        } else {
            mIsAttentionTV.setText("+关注");
        }
    }

    /**
     * While a follow request runs, the spinner shows and the button turns grey; hideProgress
     * restores both.
     */
    private void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mIsAttentionTV.setBackgroundResource(R.drawable.shape_grey_corner);
    }

    private void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mIsAttentionTV.setBackgroundResource(R.drawable.shape_app_solid_corner);
    }

    @Override
    public void initData() {
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setTitle("个人资料");

        mAdvisorID = mRouterParamEntity.getData();
        // Initial state comes from mFollowLogic.isFollow; onResume, which runs after this,
        // overwrites it from the map.
        isFollow = mFollowLogic.isFollow(mAdvisorID);
        AdvisorInfoLogic.getInstance().getAdvisorInfo(mAdvisorID);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mIsAttentionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a signed-in user triggers a request; otherwise the sign-in screen opens for
                // a result and nothing is sent.
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        showProgress();
                        // The current flag picks the opposite action; the progress state stays
                        // until one of the four follow callbacks runs.
                        if (isFollow) {
                            mFollowLogic.unfollow(mAdvisorID);
                        } else {
                            mFollowLogic.follow(mAdvisorID);
                        }
                    }

                    @Override
                    public void onNotSignIn() {
                        SignInLogic.getInstance().gotoSignInActivityForResult(OnlineAdvisorActivity.this);
                    }
                });
            }
        });
    }

    @Override
    public void onFetchPersonInfoSuccess(List<GroupDescriptor> groupDescriptorList) {
        // This is the only place shown that leaves the loading state, so the content appears when
        // the group list arrives, not when the advisor info does.
        showContentView();
        mUIBox.initializeData(groupDescriptorList, null);
        mUIBox.notifyDataChanged();
    }

    @Override
    public void onGetAdvisorInfoSuccess(AdvisorEntity advisorEntity) {
        // Hands the fetched entity to OnlineAdvisorLogic with its SALE_TYPE to load the grouped
        // detail rows.
        OnlineAdvisorLogic.getInstance().fetchOnLineAdvisorInfo(OnlineAdvisorLogic.getInstance().SALE_TYPE,advisorEntity);
        mAdivisorName.setText(advisorEntity.getName());
        mAdvisorAV.setImageByURL(advisorEntity.getAvatar());
        mAdivisorTitle.setText(advisorEntity.getLevel_name());

        if(TextUtils.isEmpty(advisorEntity.getTags())) {
            mTagFlowLayout.setVisibility(View.GONE);
        } else {
            mTagFlowLayout.setVisibility(View.VISIBLE);
            String str = advisorEntity.getTags();
            // Tags are comma-separated; for example "a,b,c" gives three tags, while a null or
            // empty string hides the layout instead.
            String[] tags = str.split(",");
            final List<String> mVals = Arrays.asList(tags);
            mTagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LayoutInflater mInflater = LayoutInflater.from(mContext);
                    UITextView tv = (UITextView) mInflater.inflate(R.layout.advisor_tag_item,
                            mTagFlowLayout, false);
                    tv.setTextColor(getResources().getColor(R.color.white));
                    // Backgrounds cycle through five drawables by position modulo 5; position 7
                    // gives 2 and the third drawable, and positions 0 and 5 share the first.
                    if(position % 5 == 0) {
                        tv.setBackgroundResource(R.drawable.fn_guandian_checked_bg);
                    } else if (position % 5 == 1) {
                        tv.setBackgroundResource(R.drawable.fn_a_gu_checked_bg);
                    } else if (position % 5 == 2) {
                        tv.setBackgroundResource(R.drawable.fn_jiaodian_checked_bg);
                    } else if (position % 5 == 3) {
                        tv.setBackgroundResource(R.drawable.fn_shichang_checked_bg);
                    } else if (position % 5 == 4) {
                        tv.setBackgroundResource(R.drawable.fn_hong_guan_checked_bg);
                    }
                    tv.setText(s);
                    SupportMultiScreensHelper.scale(tv);
                    return tv;
                }
            });
        }
    }

    @Override
    public void onGetAdvisorInfoFailed(String msg) {
        showErrorView();
        hideLoading();
        // The observer is detached while the dialog is up and re-attached by either button; the
        // cast relies on mContext being this activity.
        AdvisorInfoLogic.getInstance().removeObserver(this);
        final DialogPopupWindow popupWindow = new DialogPopupWindow(this);
        popupWindow.rightBtn("取消").leftBtn("重试").content("投顾信息获取失败！请检查网络~")
                .setLeftRightClickListener(new OnLeftRightClickListener() {
                    @Override
                    public void onLeftClick() {
                        popupWindow.dismiss();
                        // Retry sends the request again and then re-registers so its result is
                        // delivered here.
                        AdvisorInfoLogic.getInstance().getAdvisorInfo(mAdvisorID);
                        AdvisorInfoLogic.getInstance().addObserver((AdvisorInfoObserver)mContext);
                    }

                    @Override
                    public void onRightClick() {
                        popupWindow.dismiss();
                        AdvisorInfoLogic.getInstance().addObserver((AdvisorInfoObserver)mContext);
                    }
                }).showPopupWindow();
        // Behind the dialog the header falls back to a default avatar and name, and
        // OnlineAdvisorLogic is asked with an empty type and no entity.
        mAdvisorAV.setImageResId(R.drawable.headimage);
        mAdivisorName.setText("投顾小助手");
        OnlineAdvisorLogic.getInstance().fetchOnLineAdvisorInfo("",null);
    }

    @Override
    public void onFollowSuccess() {
        // The map is written before setIsFollow because that method reads the map, not this
        // callback, to set both the flag and the label.
        FollowLogic.sFollowHashMap.put(mAdvisorID, true);
        setIsFollow();
        ToastUtils.showShortToast(mContext, "关注成功");
    }

    @Override
    public void onFollowFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
        // On failure the map and flag are left unchanged, so only the progress state is cleared
        // and the label keeps its old text.
        hideProgress();
    }

    @Override
    public void onUnFollowSuccess() {
        // Mirrors onFollowSuccess with false so the next click follows again.
        FollowLogic.sFollowHashMap.put(mAdvisorID, false);
        setIsFollow();
        ToastUtils.showShortToast(mContext, "取消关注");
    }

    @Override
    public void onUnFollowFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
        hideProgress();
    }
}
