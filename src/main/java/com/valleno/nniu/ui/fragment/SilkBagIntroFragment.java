/*
 * Shows a silk bag's intro page: a list view, a subscribe text and an embedded
 * AdvisorInfoFragment. The embedded fragment gets the advisor id taken from the SilkBagEntity
 * passed under "SilkBag". Tapping the subscribe text opens AdvisorIntroduceActivity. The fragment
 * registers with the shared SilkBagIntroLogic singleton while active.
 */
package com.valleno.nniu.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.listview.NoScrollListView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.domain.dto.silkbag.SilkBagEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.SilkBagIntroLogic;
import com.valleno.nniu.mvc.observer.SilkBagIntroObserver;
import com.valleno.nniu.ui.activity.advisor.AdvisorIntroduceActivity;

import java.util.List;

/**
 *投资锦囊介绍页*/
public class SilkBagIntroFragment extends BaseFragment implements SilkBagIntroObserver {

    /**
     * Found in initView from silk_bag_intro_recycle; null until then.
     */
    NoScrollListView mNoScrollListView;
    /**
     * Set in initView; initEvents attaches its click listener, so initView must run first.
     */
    private UITextView mSubscribeTV;

    @Override
    public void addObserver() {
        super.addObserver();
        // SilkBagIntroLogic is a shared singleton, so the matching removeObserver is what stops
        // its callbacks from reaching a removed fragment.
        SilkBagIntroLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        SilkBagIntroLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // getChildFragmentManager hosts the info fragment inside this fragment's own view.
        // The info fragment goes into the silk_bag_intro_advisor container, and commit is
        // asynchronous, so it is not yet attached when initView returns.
        FragmentManager fragmentManager = getChildFragmentManager();
        // The null check stops a second info fragment being added when the child manager already
        // holds one in that container, for example after state restore.
        if (fragmentManager.findFragmentById(R.id.silk_bag_intro_advisor) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            AdvisorInfoFragment advisorInfoFragment = new AdvisorInfoFragment();
            // It shows the advisor of the silk bag given under "SilkBag", when one is given.
            Bundle args = new Bundle();
            if (getArguments() != null) {
                // Assumes "SilkBag" holds a SilkBagEntity with a non-null advisor whenever
                // arguments exist. A missing key or advisor throws NullPointerException, and
                // another type under the key throws ClassCastException.
                args.putString("id", ((SilkBagEntity) getArguments().getSerializable("SilkBag")).getAdvisor().get_id());
            }
            // With no arguments the info fragment gets an empty bundle and no "id".
            advisorInfoFragment.setArguments(args);
            transaction.add(R.id.silk_bag_intro_advisor, advisorInfoFragment);
            transaction.commit();
        }

        mNoScrollListView = (NoScrollListView)rootView.findViewById(R.id.silk_bag_intro_recycle);
        mSubscribeTV = (UITextView)rootView.findViewById(R.id.silk_bag_intro_advisor_sub);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_silk_bag_intro;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            SilkBagEntity silkBagEntity = (SilkBagEntity) getArguments().getSerializable("SilkBag");
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mSubscribeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the activity with no extras, so no silk bag or advisor data is passed to
                // it.
                UIHelper.startActivity(getActivity(), AdvisorIntroduceActivity.class);

            }
        });
    }

    @Override
    public void onGetSilkBagIntroSuccess(List<SilkBagEntity> silkBagEntityList) {

    }

    @Override
    public void onGetSilkBagIntroFailed(String errorMsg) {

    }

    @Override
    public void onGetSilkBagIntroSubBtnMsgAndAction(boolean isClickable, boolean isSignIn, String subBtnText, String runDaysValues) {

    }
}
