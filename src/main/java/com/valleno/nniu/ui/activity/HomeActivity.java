/*
 * The main screen, with five tabs (discover, quotes, courses, news, me), and the landing point for
 * push and chat notifications. initView requests permissions and schedules delayed update and ad
 * checks on the tab layout. initData starts background fetches, builds tab entities and fragments
 * in the same order, binds them, and picks a start tab from APPConstants.position. Push data in
 * mRouterParamEntity is read at creation and again in onNewIntent, and it switches tabs by its
 * content. A pending chat intent held by ImSignLogic opens a chat session and is then cleared. The
 * back key goes through a double-click-to-exit helper that is reset on every resume.
 */
package com.valleno.nniu.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.nniu.service.RefreshAStockService;
import com.valleno.accountmanager.ui.fragment.MineFragment;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.XPermissionLogic;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.util.DoubleClickExitUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.tab.TabEntity;
import com.valleno.baseplatform.coreui.tab.UITabLayout;
import com.valleno.baseplatform.thirdparty.UmengAdUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.coreui.mvc.controller.ContactServiceLogic;
import com.valleno.domain.dto.JPusherEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.constants.APPConstants;
import com.valleno.nniu.mvc.controller.AdLogic;
import com.valleno.nniu.mvc.controller.HomeLogic;
import com.valleno.nniu.mvc.controller.HongBaoLogic;
import com.valleno.nniu.ui.fragment.HomeFragment;
import com.valleno.nniu.ui.widget.SplashManager;
import com.valleno.nniulive.ui.fragment.LiveListFragment;
import com.jalrovel.activity.BaseActivity;
import com.jalrovel.fragment.HomeHqFragment;
import com.netease.nim.uikit.ImSignLogic;
import com.netease.nim.uikit.im.session.SessionHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.sz.information.ui.fragment.HomeInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback{

    private UITabLayout mUiTabLayout;
    private List<TabEntity> mTabEntities;
    private List<Fragment> mFragments;
    private DoubleClickExitUtil mDClickExit;

    private final int TYPE_ONLINE_SERVICE = 2;
    private final int TYPE_LIVE_IM = 3;
    /**
     * Set to true before the delayed update check starts, so that check runs once per activity
     * instance.
     */
    private boolean isUpdate = false;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void viewOnClick(View view) {
    }

    @Override
    protected void splash() {
        super.splash();
        SplashManager splashManager = new SplashManager();
        splashManager.splash(this);
    }
    @Override
    public void initView() {
        XPermissionLogic.initPermissionAll(this);
        mUiTabLayout = (UITabLayout) findViewById(R.id.tab_layout);

        // The update check runs one second after this post and the ad refresh five seconds after.
        // Both run on the main thread through the tab layout's message queue.
        mUiTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!isUpdate){
                    isUpdate = true;
                    CheckUpdate.checkUpdate(mContext,VallenoCommonApiConstants.API_APP_UPDATA);
                }
            }
        },1000);

        mUiTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdLogic.getInstance().upDateAD();
            }
        },5000);
    }

    @Override
    public void initData() {
        super.initData();
        ContactServiceLogic.getInstance().fetchServiceTel();
        BuriedPointUtils.upLoadBuriedList();
        // Both lists are built in the same tab order, index 0 for discover through 4 for me, and
        // setTabData receives them together, so the two builders must keep that order in step.
        initTabData();
        initFragments();
        mUiTabLayout.setAnim(R.anim.next_in,R.anim.next_out,R.anim.quit_in,R.anim.quit_out);
        mUiTabLayout.setTabData(getSupportFragmentManager(),mTabEntities,mFragments);
        // Only a non-zero APPConstants.position is applied. For example, 1 selects the quotes
        // fragment at index 1.
        if(APPConstants.position != 0 ){
            mUiTabLayout.setCurrentTab(APPConstants.position);
        }
        mUiTabLayout.setOnSelectListener(new UITabLayout.OnTabSelected() {
            @Override
            public void onSelected(int position) {
                if(position == 0){//监听点击了首页，获取服务端红包
                    HongBaoLogic.getInstance().requestHongBaoFromServer(mContext);
                }else if(position == 1){//监听点击了行情
                    // Selecting the quotes tab sends a start command to RefreshAStockService with
                    // a task extra of 2. Each selection sends a new command to the same service.
                    Intent intentService = new Intent(mContext, RefreshAStockService.class);
                    intentService.putExtra("task", 2);
                    mContext.startService(intentService);
                }
            }
        });
        // Push handling runs after the tabs are bound, because it may call setCurrentTab.
        handlePushMsg();
        // A chat intent left in ImSignLogic is replayed here. startIntent clears it on the paths
        // that reach its end, so it is not opened twice.
        if(ImSignLogic.getInstance().intent != null){
            startIntent(ImSignLogic.getInstance().intent);
        }
    }

    /**
     * Builds one TabEntity per tab name. The icon arrays hold five entries, so tab_names must not
     * have more than five names or the loop indexes past them. Selected and unselected icons use
     * the same drawables. This method also creates the double-click helper and the quotes fragment
     * that initFragments reuses.
     */
    private void initTabData() {
        mDClickExit = new DoubleClickExitUtil(this);
        String[] tabNames = getResources().getStringArray(R.array.tab_names);
        Integer[] iconSelectIds = {R.drawable.discovery_icon, R.drawable.hq_icon, R.drawable.class_icon, R.drawable.imformation_icon,R.drawable.mine_icon};
        Integer[] iconUnselectIds = {R.drawable.discovery_icon, R.drawable.hq_icon, R.drawable.class_icon, R.drawable.imformation_icon,R.drawable.mine_icon};
        mTabEntities = new ArrayList<>();
        for (int i = 0, length = tabNames.length; i < length; i++) {
            mTabEntities.add(new TabEntity(tabNames[i], iconSelectIds[i], iconUnselectIds[i]));
        }
        mHqFragment = new HomeHqFragment();
    }


    private void initFragments() {

        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());//发现
        mFragments.add(mHqFragment);//行情
        LiveListFragment liveListFragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_show_tool",true);
        liveListFragment.setArguments(bundle);
        mFragments.add(liveListFragment);//课程
        mFragments.add(new HomeInfoFragment());//资讯
        mFragments.add(new MineFragment());//我

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Until initTabData has created the helper, keys fall through to the default handling.
        // After that, every key code goes to the helper, and its result is returned as the handled
        // flag.
        return mDClickExit != null ? mDClickExit.doubleClickExit(keyCode) : super.onKeyDown(keyCode, event);
    }

   @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This reruns push handling for an intent delivered to the existing instance. It reads
        // mRouterParamEntity, not the intent passed in.
        handlePushMsg();
    }

    private void handlePushMsg(){
        if(mRouterParamEntity != null){
            String data = mRouterParamEntity.getData();
            JPusherEntity jPushResponseEntity = null;
            try{
                // A parse failure is only printed and leaves the entity null, so a payload that is
                // not JSON simply gets no reftype handling.
                jPushResponseEntity = ParseJackson.parseStringToObject(data,JPusherEntity.class);
            }catch (Exception e){
                e.printStackTrace();
            }

            // The literal "seek_to_home_page" opens the home tab and is checked before the parsed
            // entity. Any other payload is handled only if it parsed.
            if(!TextUtils.isEmpty(data) && data.equals("seek_to_home_page")){
                if(mUiTabLayout != null){
                    mUiTabLayout.setCurrentTab(0);
                    // The red-packet feedback is shown 500 ms after the switch to the home tab.
                    mUiTabLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HomeLogic.getInstance().showHongBaoFeedback();
                        }
                    },500);
                }
            }else{
                if(jPushResponseEntity != null){
                    int reftype = jPushResponseEntity.getJpushbody().getReftype();
                    // Reftype 0 or 10 opens the courses tab (index 2) and 3 opens the quotes tab
                    // (index 1). Any other value leaves the tab unchanged.
                    if(reftype == 0 || reftype == 10){
                        //跳到课程页面
                        mUiTabLayout.setCurrentTab(2);
                    }else if(reftype == 3){
                        mUiTabLayout.setCurrentTab(1);
                        //跳到行情页面
                    }

                }
            }
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment){
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the double-click state each time the screen resumes.
        mDClickExit.reset();
    }

    /**
     * 启动消息来源的intent
     */

    private void startIntent(Intent intent) {
        if(intent != null){
            IMMessage message = ImSignLogic.getInstance().pushMessage;
            // Without a saved message, only an intent carrying EXTRA_JUMP_P2P is acted on. The
            // early returns leave the saved message and intent in ImSignLogic.
            if(message == null && !intent.hasExtra("EXTRA_JUMP_P2P")){
                return;
            }

            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                // Notification content opens a P2P or team chat using the saved message's session
                // id. Other session types open nothing.
                switch (message.getSessionType()) {
                    case P2P:
                        SessionHelper.startP2PSession(this, message.getSessionId());
                        break;
                    case Team:
                        SessionHelper.startTeamSession(this, message.getSessionId());
                        break;
                    default:
                        break;
                }
            } else if (intent.hasExtra("APP_QUIT")) {
                return;
            } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
                // The jump extra carries a nested "data" intent whose account names the P2P peer,
                // and an empty account opens no session.
                Intent data = intent.getParcelableExtra("data");
                String account = data.getStringExtra("account");
                if (!TextUtils.isEmpty(account)) {
                    SessionHelper.startP2PSession(this, account);
                }
            }

            // Clearing both fields after handling keeps initData from replaying the same chat
            // intent later.
            ImSignLogic.getInstance().pushMessage = null;
            ImSignLogic.getInstance().intent = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logging.i("HomeActivity", "" + requestCode);
        //todo consider when deny permission
        if (requestCode == XPermissionLogic.PHONE_STATE_PERSION_REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logging.i("HomeActivity", requestCode + "获取权限");
            // Permission was granted.
            UmengAdUtils umengAdUtils = new UmengAdUtils();
            umengAdUtils.sendMessage(HomeActivity.this.getApplicationContext(),"YOUR_UMENG_APP_KEY");
        }

    }
}
