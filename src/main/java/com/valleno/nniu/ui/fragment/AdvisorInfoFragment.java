/*
 * Fetches one advisor's profile through the shared AdvisorInfoLogic singleton and fills a name,
 * description and avatar view from the result. Control runs from initData, which sends the
 * request, to onGetAdvisorInfoSuccess, which writes into the views that initView looked up.
 * Registration with the logic follows addObserver and removeObserver, each of which calls the base
 * version first.
 */
package com.valleno.nniu.ui.fragment;

import android.graphics.Color;
import android.view.View;

import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AdvisorInfoLogic;
import com.valleno.nniu.mvc.observer.AdvisorInfoObserver;

/**
 * Shows one advisor's name, description and avatar, for the id given in the arguments under
 * "id". The data arrives through AdvisorInfoLogic
 * callbacks while this fragment is registered as an observer.
 */
public class AdvisorInfoFragment extends BaseFragment implements AdvisorInfoObserver {

    UITextView advName;
    UITextView advDec;
    UIImageView advImg;
    UITextView advSpaceLine;

    @Override
    public void addObserver() {
        super.addObserver();
        // The same singleton instance must be removed again in removeObserver, or it would keep
        // calling back into this fragment.
        AdvisorInfoLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        AdvisorInfoLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.item_advisor;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Forces a white background over whatever the item layout sets.
        contentView.setBackgroundColor(Color.parseColor("#ffffff"));
        advName = (UITextView) contentView.findViewById(R.id.advisor_name_tv);
        advDec = (UITextView) contentView.findViewById(R.id.advisor_desc);
        advImg = (UIImageView) contentView.findViewById(R.id.advisor_avatar_img);
        advSpaceLine = (UITextView) contentView.findViewById(R.id.advisor_space_line);
        // The divider line of the item layout is hidden for this single-advisor view.
        advSpaceLine.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        // The advisor's id comes in the arguments under "id".
        AdvisorInfoLogic.getInstance().getAdvisorInfo(getArguments().getString("id"));
    }

    @Override
    public void onGetAdvisorInfoSuccess(AdvisorEntity advisorEntity) {
        // Relies on initView having assigned these views; a callback arriving before that would
        // find the fields still null.
        advName.setText(advisorEntity.getName());
        advDec.setText(advisorEntity.getDescription());
        advImg.setImageURI(advisorEntity.getAvatar());
    }

    @Override
    public void onGetAdvisorInfoFailed(String errorMsg) {

    }
}
