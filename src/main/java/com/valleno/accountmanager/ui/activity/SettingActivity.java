/*
 * A settings screen that fills its labels and switches from stored integer keys, then lets the
 * user clear the cache, toggle the push, night-mode and auto-refresh switches, sign out, and reach
 * a hidden developer screen. It registers with the SettingLogic, JPushLogic and SignInLogic
 * singletons, and their callbacks (setting rows, push tag results, sign-in and sign-out results)
 * drive the UI. Views are found in initView and listeners are attached in initEvents. onResume
 * reloads the shown values, and it is also called directly after a cache clear and after push
 * results. onPause applies the stored night setting and sends a "nightMode" broadcast when that
 * setting changed since setup.
 */
package com.valleno.accountmanager.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.SettingLogic;
import com.valleno.accountmanager.mvc.observer.SettingObserver;
import com.valleno.nniu.service.RefreshAStockService;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnOKClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.InfoPopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.togglebutton.SwitchButton;
import com.valleno.baseplatform.coreui.util.WebUtils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.JPushLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.JPushObserver;
import com.valleno.common.nniu.core.mvc.observer.SignInObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.common.nniu.coreui.popupwindow.impl.InputPopuWindow;
import com.valleno.common.nniu.coreui.popupwindow.impl.SignPopuWindow;
import com.jalrovel.util.DaoUtils;

import java.util.List;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements SettingObserver, JPushObserver, SignInObserver {

    @Override
    public void addObserver() {
        super.addObserver();
        // Registers with all three logic singletons so their callbacks reach this activity;
        // removeObserver must undo each registration so the singletons stop calling back into it.
        SettingLogic.getInstance().addObserver(this);
        JPushLogic.getInstance().addObserver(this);
        SignInLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        // Mirrors addObserver one for one; a singleton left out here would keep calling this
        // activity after removal.
        SettingLogic.getInstance().removeObserver(this);
        JPushLogic.getInstance().removeObserver(this);
        SignInLogic.getInstance().removeObserver(this);
    }

    private View mTest2EnvSwitchTV;
    private View mTest2EnvSwitchTV2;
    /**
     * Counts taps on the about-version row; it runs from 0 up to 10 and goes back to 0 when the
     * developer input window opens.
     */
    int clickAboutVersionTime = 0;
    RelativeLayout
            mExit,
            mClearCache,
            aboutVersion;
     SwitchButton mZiXunButton, mTixingButton,
            setting_night_button, setting_auto_refresh_button;
    UITextView mCacheValue, mVersion;
    /**
     * Night value read once in initView; onPause compares the stored value against it to decide
     * whether to broadcast a change.
     */
    int isNight=0;
    RelativeLayout setting_buried;
    /**
     * Rebuilt on every clear-cache tap but shown only after a confirmed clear.
     */
    private SignPopuWindow signPopuWindow;
    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache size is recomputed on every call, so calling onResume directly after a clear
        // refreshes this label.
        String filesize = FileUtils.getFormatSize(FileUtils.getFileSize(mContext));
        mCacheValue.setText(filesize);
        mVersion.setText("V " + CheckUpdate.getVersionName(this));
        // Each switch mirrors a stored integer: 1 means checked for the push and night keys, so
        // any other value shows them off, while auto_refresh is inverted, with 0 meaning checked.
        mZiXunButton.setChecked(CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("jpush_info_switch_key") == 1);
        mTixingButton.setChecked(CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("jpush_sign_switch_key") == 1);
        setting_night_button.setChecked(CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("night_switch_key") == 1);
        setting_auto_refresh_button.setChecked(CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("auto_refresh") == 0);
    }

     /**
      * Created in initView and given its click handler in initEvents, so initView must run first
      * or initEvents dereferences null.
      */
     InputPopuWindow developWindow;
    RelativeLayout rl_push_remind;
    RelativeLayout rl_push_zx;

    @Override
    public void initView() {
        super.initView();
        developWindow=new InputPopuWindow(this);
        mUIToolBar = findViewById(R.id.toolbar);
        mExit = findViewById(R.id.setting_exit);
        mClearCache = findViewById(R.id.setting_clear_layout);
        mZiXunButton =  findViewById(R.id.setting_zixun_button);
        mTixingButton =  findViewById(R.id.setting_tixing_button);
        mCacheValue = findViewById(R.id.setting_cache_value);
        mVersion = findViewById(R.id.setting_version_value);
        aboutVersion = (RelativeLayout) findViewById(R.id.about_version);
        setting_night_button = (SwitchButton) findViewById(R.id.setting_night_button);
        setting_auto_refresh_button = (SwitchButton) findViewById(R.id.settin_auto_refresh_button);
        // Taken before the user can touch the night switch, so it is the baseline that onPause
        // compares against.
        isNight=CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("night_switch_key");
//        test环境
        mTest2EnvSwitchTV = findViewById(R.id.test_env_switch_tv);
        mTest2EnvSwitchTV2 = findViewById(R.id.test_env_switch_tv_2);
        rl_push_remind= (RelativeLayout) findViewById(R.id.rl_push_remind);
        rl_push_zx= (RelativeLayout) findViewById(R.id.rl_push_zx);
        setting_buried = (RelativeLayout) findViewById(R.id.setting_buried);
        setting_buried.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                URLRouter.from(mContext).jump("ihayner://buriedlistactivity:10074");
            }
        });
        /**
         * 是否登录
         */
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                // Sign-out and both push rows apply only to a signed-in user, so they are shown
                // here and hidden in onNotSignIn; this check runs in initView and onResume does
                // not repeat it.
                mExit.setVisibility(View.VISIBLE);
                rl_push_remind.setVisibility(View.VISIBLE);
                rl_push_zx.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNotSignIn() {
                mExit.setVisibility(View.GONE);
                rl_push_remind.setVisibility(View.GONE);
                rl_push_zx.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
        mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setTitle("设置");
    }

    @Override
    public void initEvents() {
        super.initEvents();
        developWindow.setOnClick(new InputPopuWindow.InputOnClick() {
            @Override
            public void confirm(String msg) {
                // The window goes on only when the typed text equals the fixed code; it then
                // closes and opens SwitchAPIActivity, otherwise it stays open and shows a
                // wrong-password toast.
                if (msg.equals("9086")){
                    developWindow.dismiss();
                    UIHelper.startActivity((Activity) mContext, SwitchAPIActivity.class);
                }else {
                    ToastUtils.showToastByTime(mContext,"密码错误！");
                }
            }

            @Override
            public void back() {
                developWindow.dismiss();
            }
        });

        mUIToolBar.setTitleOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        aboutVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps with the counter at 0 to 4 only increment it; at 5 to 9 a toast shows 10
                // minus the count (5 down to 1) before incrementing; at 10 the counter resets and
                // the input window opens, so the eleventh tap opens it.
                if (clickAboutVersionTime >= 5 && clickAboutVersionTime < 10) {
                    ToastUtils.cancelToast();
                    ToastUtils.showLongToast(mContext, "进入开发环境还需再点击！" + (10 - clickAboutVersionTime));
                } else if (clickAboutVersionTime == 10) {
                    clickAboutVersionTime = 0;
                    developWindow.showPopupWindow();
                    return;
                }
                clickAboutVersionTime++;
            }
        });
        mTest2EnvSwitchTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mTest2EnvSwitchTV2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mZiXunButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The new state goes through JPushLogic with type 8 and 0 or 1; the result comes
                // back in onJpushTagChangeSuccess or onJpushTagChangeFailed, and both re-run
                // onResume.
                if (!isChecked) {
                    JPushLogic.getInstance().notifySetting(8, 0);
                } else {
                    JPushLogic.getInstance().notifySetting(8, 1);
                }
            }
        });
        mTixingButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same flow as the other push switch, but with type 1.
                if (!isChecked) {
                    JPushLogic.getInstance().notifySetting(1, 0);
                } else {
                    JPushLogic.getInstance().notifySetting(1, 1);
                }
            }
        });
        setting_night_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only saves the value; the night mode itself is applied in onPause, not at the
                // moment of toggling.
                if (!isChecked) {
                    CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("night_switch_key", 0);
                } else {
                    CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("night_switch_key", 1);
                }

            }
        });
        setting_auto_refresh_button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Stored inversely, so unchecked writes 1 and checked writes 0, which matches the
                // == 0 test in onResume.
                if (!isChecked) {
                    CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("auto_refresh", 1);
                } else {
                    CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("auto_refresh", 0);
                }
            }
        });




        mExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses without the animation, while confirm starts sign-out and
                // dismisses normally.
                final DialogPopupWindow dialogPopupWindow = new DialogPopupWindow((Activity) mContext);
                dialogPopupWindow.title("温馨提示")
                        .content("退出将无法收到提醒消息，您确定要退出登录吗？")
                        .contentGravity(Gravity.LEFT)
                        .leftBtn("取消")
                        .rightBtn("确认")
                        .setLeftRightClickListener(new OnLeftRightClickListener() {
                            @Override
                            public void onLeftClick() {
                                dialogPopupWindow.dismissWithOutAnima();
                            }

                            @Override
                            public void onRightClick() {
                                // signOut starts the request and showLoading covers the wait;
                                // SignOutSuccess or SignOutFailed hides the loading again.
                                SignInLogic.getInstance().signOut();
                                dialogPopupWindow.dismiss();
                                showLoading();
                            }
                        }).showPopupWindow();
            }
        });
        mClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed because the exact string 0.00M is the empty-cache test; any other
                // formatted size, however small, goes to the confirm dialog.
                String filesize = FileUtils.getFormatSize(FileUtils.getFileSize(mContext)).trim();
                signPopuWindow =new SignPopuWindow(SettingActivity.this,R.layout.sign_popu_ok);
                if (filesize.equals("0.00M"))
                {
                    /**InfoDialog*/
                    final InfoPopupWindow infoWindow=new InfoPopupWindow(SettingActivity.this);
                    infoWindow.okBtn("确认").title("温馨提示").content("暂无缓存需要清理！").setContentCenter(true).setOnOkClickListener(new OnOKClickListener() {
                        @Override
                        public void onOkClick() {
                            infoWindow.dismiss();
                        }
                    }).showPopupWindow();
                }else {
                    final DialogPopupWindow popupWindow = new DialogPopupWindow(SettingActivity.this);
                    popupWindow.rightBtn("确定").leftBtn("取消").title("温馨提示").content("缓存大小为" + filesize + ",确定要清理缓存吗？").setLeftRightClickListener(new OnLeftRightClickListener() {
                        @Override
                        public void onLeftClick() {
                            popupWindow.dismiss();
                        }
                        @Override
                        public void onRightClick() {
                            // After the clear, onResume recomputes the size label, and the confirm
                            // dialog is dismissed before the success popup appears.
                            CacheFactory.getInstance().clearAllCanDeletCache();
                            onResume();
                            popupWindow.dismiss();
                            signPopuWindow.showPopupWindow();
                        }
                    }).showPopupWindow();
                }
            }
        });
    }

    @Override
    public void onFetchSettingDataSuccess(List<GroupDescriptor> groupDescriptorList) {
        // Rows come from SettingLogic; only row ids 1, 2 and 4 act, and any other id falls through
        // the switch with no effect.
        mUIBox.initializeData(groupDescriptorList, new OnRowChangedListener() {
            private String filesize;

            /**
             * 点击事件集成在此
             */
            @Override
            public void onRowChanged(int rowId) {
                switch (rowId) {
                    case 1://绑定手机
                        // The boolean form with a null callback is used here and the callback form
                        // in case 2; in both, a signed-out user gets a toast and is sent to
                        // SignInActivity.
                        if (SignInLogic.getInstance().checkIfSignIn(null)) {
                            UIHelper.startActivity((Activity) mContext, SetMobPhoneFirstActivity.class);
                        } else {
                            ToastUtils.showToastByTime(mContext, "请先登录");
                            UIHelper.startActivity((Activity) mContext, SignInActivity.class);
                        }
                        break;
                    case 2:        //修改密码

                        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                            @Override
                            public void onSignIn() {
                                UIHelper.startActivity(SettingActivity.this, SetChangePasswordActivity.class);
                            }

                            @Override
                            public void onNotSignIn() {
                                ToastUtils.showToastByTime(mContext, "请登录");
                                UIHelper.startActivity(SettingActivity.this, SignInActivity.class);
                            }
                        });

                        break;
                    case 4://版本更新（检查更新）
                        CheckUpdate.checkUpdate(mContext, VallenoCommonApiConstants.API_APP_UPDATA, true);
                        break;

                }
            }

            @Override
            public void onRowChanged(int rowId, String content) {
            }
        });
        // Called after initializeData so the box redraws with the rows just given.
        mUIBox.notifyDataChanged();
    }

    @Override
    public void onJpushTagChangeSuccess(int ref_type, int type, String msg) {
        // Re-reads the stored switch keys so the push switches reflect what is stored after the
        // tag change.
        onResume();
    }

    @Override
    public void onJpushTagChangeFailed() {
        ToastUtils.showToastByTime(this, "网络异常，请重试！");
        // After the toast, the switches are re-synced with the stored keys, so the screen shows
        // the stored values rather than the toggle that failed.
        onResume();
    }



    @Override
    public void onSignInSuccess(String msg) {
        Log.e("asdasd","111 onSignInSuccess:");
        // Any sign-in reported while this screen is registered starts the stock refresh service
        // through getOptionalStock.
        getOptionalStock(mContext);
    }

    /**
     * Starts RefreshAStockService with task 2 after a successful sign-in.
     */
    public void getOptionalStock(Context context) {
        Intent intentService = new Intent(context, RefreshAStockService.class);
        intentService.putExtra("task",2);
        context.startService(intentService);
    }


    @Override
    public void onSignInFailed(String errorMsg) {

    }

    @Override
    public void SignOutSuccess(String msg) {
        // Pairs with showLoading in the sign-out dialog's confirm handler.
        hideLoading();
        // Drops the signed-in state in one pass: both stored token values, Fresco image caches,
        // web view cache, user info, stored stocks and the cached user id.
        CacheFactory.getInstance().buildNoDataCaCheHelper().clearSpValue("tokenkey");
        SharedPreferencesHelper.getInstance(Utils.getContext()).putString("token_result_key", "");
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        imagePipeline.clearCaches();
        SignInLogic.getInstance().refreshTokenEntity();
        SignInLogic.getInstance().refreshUserInfo();
        WebUtils.clearWebViewCache(mContext);
        SignInLogic.getInstance().XinLangReFresh = true;
        SignInLogic.getInstance().setUserInfo(null);
        DaoUtils.getInstance(mContext).deleteAllStock(false);
        SharedPreferencesHelper.getInstance(Utils.getContext()).putString("user_cache_id_key", "");

        // finish is called only after every clear step above has run.
        finish();
    }

    @Override
    public void SignOutFailed(String msg) {
        // On failure the loading is hidden and the message shown; none of the cleanup in
        // SignOutSuccess runs.
        hideLoading();
        ToastUtils.showToastByTime(this, msg);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reads the stored key rather than the switch, so the mode applied is the one the night
        // listener saved.
        if (CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("night_switch_key") == 1) {
            // night mode on
            getDelegate().setLocalNightMode(2);
        } else {
            // night mode off
            getDelegate().setLocalNightMode(1);

        }

        // Broadcasts only when the stored night value differs from the isNight snapshot; isNight
        // is not updated here, so each later pause with a changed value broadcasts again.
        if(CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("night_switch_key")!=isNight){
            Intent intent= new Intent();
            intent.setAction("nightMode");
            mContext.sendBroadcast(intent);
        }

    }
}
