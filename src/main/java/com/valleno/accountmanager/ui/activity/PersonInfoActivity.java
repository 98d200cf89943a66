/*
 * Shows the signed-in user's profile as a grouped list and lets the user edit single fields, the
 * avatar and location. initData checks sign-in, then PersonInfoLogic turns mUserEntity into group
 * descriptors that arrive in onFetchPersonInfoSuccess and fill the UIBox, while GetUserInfoLogic
 * refreshes the user from the server. Row taps open wheel or two-button popups or other screens,
 * and each confirmed popup sends one field through PersonResetInfoLogic, whose result callbacks
 * close all popups and call onResume to rebuild the list. An avatar change runs permission,
 * picker, upload, user refetch and cache clearing. All five logic singletons report back only
 * while addObserver's registrations are active.
 */
package com.valleno.accountmanager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.controller.PersonInfoLogic;
import com.valleno.accountmanager.mvc.controller.PersonResetInfoLogic;
import com.valleno.accountmanager.mvc.controller.SetMobPhoneSecondLogic;
import com.valleno.accountmanager.mvc.observer.PersonInfoObserver;
import com.valleno.accountmanager.mvc.observer.PersonResetInfoObserver;
import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.XPermissionLogic;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.box.UIBox;
import com.valleno.baseplatform.coreui.box.callback.OnRowChangedListener;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerLogic;
import com.valleno.baseplatform.coreui.imagepicker.mvc.ImagePickerObserver;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DateWheelPopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.ImageUpLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.GetUserInfoObserver;
import com.valleno.common.nniu.core.mvc.observer.ImageUpObserver;
import com.valleno.common.nniu.coreui.base.BaseActivity;
import com.valleno.common.nniu.coreui.popupwindow.impl.AreaWheelPopupWindow;
import com.valleno.common.nniu.coreui.popupwindow.impl.ButtomDoublePopupWindow;
import com.valleno.common.nniu.coreui.popupwindow.impl.GuLingWheelPopupWindow;
import com.valleno.domain.dto.user.UserEntity;
import com.valleno.domain.dto.user.signin.Location;
import com.valleno.domain.dto.user.update.LocationRequestEntity;

import java.util.List;

public class PersonInfoActivity extends BaseActivity implements PersonInfoObserver, GetUserInfoObserver, View.OnClickListener, PersonResetInfoObserver, ImagePickerObserver, ImageUpObserver {


    private UIBox mUIBox;
    private DateWheelPopupWindow mWheelPopupWindow;
    private GuLingWheelPopupWindow mGuLingPopupWindow;
    private ButtomDoublePopupWindow mSelectGender;
    private ButtomDoublePopupWindow mChangeHeadImage;
    private AreaWheelPopupWindow mAreaPopupWindow;
    private UIImageView mUserAvatarIV;
    /**
     * Not owned here: it is re-read from SignInLogic's cached user on every resume and on each
     * user-info result, so edits to it are lost at the next refresh.
     */
    private UserEntity mUserEntity;
    private boolean isFirst=true;
    /**
     * Replaced in initView by the intent extra "ISFO", which may be null; showpopup checks for
     * null and reacts only to "isstartforsignup", and accepting that dialog overwrites it so the
     * prompt cannot reappear.
     */
    private String mStartType="";
    @Override
    public void addObserver() {
        super.addObserver();
        ImagePickerLogic.getInstance().addObserver(this);
        ImageUpLogic.getInstace().addObserver(this);
        PersonInfoLogic.getInstance().addObserver(this);
        PersonResetInfoLogic.getInstance().addObserver(this);
        GetUserInfoLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ImagePickerLogic.getInstance().removeObserver(this);
        ImageUpLogic.getInstace().removeObserver(this);
        PersonInfoLogic.getInstance().removeObserver(this);
        PersonResetInfoLogic.getInstance().removeObserver(this);
        GetUserInfoLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onResume() {

        super.onResume();
        // onResume is also called directly by the update and upload callbacks as the refresh step,
        // rebuilding the list and avatar from the current cached user.
        mUserEntity = SignInLogic.getInstance().getUserInfo();
        Log.i("Mytag", mUserEntity.toString());
        PersonInfoLogic.getInstance().fetchPersonInfo(mUserEntity);
        mUserAvatarIV.setImageByURL(mUserEntity.getAvatar());

    }

    @Override
    public void initView() {
        super.initView();
        // The spinner started here is hidden only by onGetUserInfoSuccess or onGetUserInfoFailed,
        // after the request made in initData returns.
        showLoading();
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUserAvatarIV = (UIImageView) findViewById(R.id.user_avatar_iv);
        mUIBox = (UIBox) findViewById(R.id.ui_box);
        mWheelPopupWindow = new DateWheelPopupWindow(this);
        mGuLingPopupWindow = new GuLingWheelPopupWindow(this);
        mSelectGender = new ButtomDoublePopupWindow(this);
        mChangeHeadImage = new ButtomDoublePopupWindow(this);
        mAreaPopupWindow = new AreaWheelPopupWindow(this);
        mStartType=getIntent().getStringExtra("ISFO");
        Logging.i("----------MyLogging","mStartType===="+mStartType);
    }

    @Override
    public void initData() {
        super.initData();
        mSelectGender.setDown("女");
        mSelectGender.setUp("男");
        mChangeHeadImage.setDown("从相册中选择");
        mChangeHeadImage.setUp("拍照");
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
        mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setLeftButtonText(getString(R.string.app_title_bar_back));
        mUIToolBar.setTitle("基本资料");
        // When signed in, the list is built at once from the cached user and a fresh copy is
        // requested with the access token; otherwise a toast is shown and this screen is replaced
        // by the sign-in screen.
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                mUserEntity = SignInLogic.getInstance().getUserInfo();
                PersonInfoLogic.getInstance().fetchPersonInfo(mUserEntity);
                GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getTokenEntity().getAccess_token());
            }

            @Override
            public void onNotSignIn() {
                ToastUtils.showToastByTime(mContext, "请登录");
                UIHelper.startActivityFinishThis((Activity) mContext, SignInActivity.class);
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIToolBar.setRightButtonOnClickLinster(this);
        mUserAvatarIV.setOnClickListener(this);
        mWheelPopupWindow.setWheelClickListener(new DateWheelPopupWindow.WheelCallback() {


            @Override
            public void onOkClick(String left, String cente, String right) {
                showLoading();
                String mon, day;
                if (cente.length() == 1) {
                    mon = "0" + cente;
                } else {
                    mon = cente;
                }
                if (right.length() == 1) {
                    day = "0" + right;
                } else {
                    day = right;
                }
                String mBirthDay = left + "-" + mon + "-" + day;
                PersonResetInfoLogic.getInstance().upDataUserInfo("birth", TimeUtils.getTimeStampByString(mBirthDay));

            }

            @Override
            public void onCancelClick() {
                mWheelPopupWindow.dismiss();
            }

        });
        mGuLingPopupWindow.setWheelClickListener(new GuLingWheelPopupWindow.GuLingWheelCallback() {
            @Override
            public void onOkClick(int number) {
                showLoading();
                // The picked number is sent unchanged as the "guling" field; the popup stays open
                // until the update result closes it.
                PersonResetInfoLogic.getInstance().upDataUserInfo("guling", number);

            }

            @Override
            public void onCancelClick() {
                mGuLingPopupWindow.dismiss();
            }
        });
        mSelectGender.setClickListener(new ButtomDoublePopupWindow.ButtomDoubleClickListener() {
            @Override
            public void onOkClickUp(String msg) {
                showLoading();
                // The up button sends gender code 1 and the down button code 2, matching the
                // labels set in initData.
                PersonResetInfoLogic.getInstance().upDataUserInfo("gender", 1);
            }

            @Override
            public void onOkClickDown(String msg) {
                showLoading();
                PersonResetInfoLogic.getInstance().upDataUserInfo("gender", 2);
            }

            @Override
            public void onCancelClick() {
                mSelectGender.dismiss();
            }
        });
        mChangeHeadImage.setClickListener(new ButtomDoublePopupWindow.ButtomDoubleClickListener() {
            @Override
            public void onOkClickUp(String msg) {
                // Camera and album both report back through onImagePickSuccess or
                // onImagePickFailed, so the popup is closed here right after starting either one.
                ImagePickerLogic.getInstance().openCamera((Activity) mContext);
                mChangeHeadImage.dismiss();
            }

            @Override
            public void onOkClickDown(String msg) {
                ImagePickerLogic.getInstance().startPickerOneImage((Activity) mContext);
                mChangeHeadImage.dismiss();
            }

            @Override
            public void onCancelClick() {
                mChangeHeadImage.dismiss();
            }
        });
        mAreaPopupWindow.setWheelClickListener(new AreaWheelPopupWindow.WheelCallback() {
            @Override
            public void onOkClick(String left, String cente, String right) {

                showLoading();
                // Province, city and district come from the wheel's left, center and right columns
                // and are wrapped in a LocationRequestEntity under the "Location" key.
                LocationRequestEntity locationRequestEntity = new LocationRequestEntity();
                Location location = new Location();
                location.setCity(cente);
                location.setProvince(left);
                location.setDistrict(right);
                locationRequestEntity.setLocation(location);
                PersonResetInfoLogic.getInstance().upDataUserInfo("Location", locationRequestEntity);

            }

            @Override
            public void onCancelClick() {
                mAreaPopupWindow.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.user_avatar_iv) {
            // Camera permission, with request code 2, is required before the source chooser opens,
            // even though the chooser also offers the album; denial only shows a toast.
            XPermissionLogic.requestPermissions(this, 2, new String[]{Manifest.permission.CAMERA}, new XPermissionLogic.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {

                    mChangeHeadImage.showPopupWindow();
                }

                @Override
                public void onPermissionDenied() {
                    ToastUtils.showToastByTime(mContext, "请开启摄像权限");
                }
            });
        } else {
            // Any other registered click, the toolbar's right button, just rebuilds the list from
            // the current mUserEntity.
            PersonInfoLogic.getInstance().fetchPersonInfo(mUserEntity);
        }

    }

    @Override
    public void onFetchPersonInfoSuccess(List<GroupDescriptor> groupDescriptorList) {
        mUIBox.initializeData(groupDescriptorList, new OnRowChangedListener() {
            @Override
            public void onRowChanged(int rowId) {
                // Row ids come from the descriptors PersonInfoLogic builds; ids not listed here
                // are ignored.
                switch (rowId) {
                    case 13:
                         // whereSilkp is set to 1 before either phone screen starts; a user with a
                         // mobile number goes to the change flow, one without goes to the bind
                         // screen.
                         SetMobPhoneSecondLogic.getInstance().whereSilkp=1;
                        if (!TextUtils.isEmpty(SignInLogic.getInstance().getUserInfo().getMobile())) {
                            UIHelper.startActivity((Activity) mContext, SetMobPhoneFirstActivity.class);
                        } else {
                            UIHelper.startActivity((Activity) mContext, BindPhoneNumAvtivity.class);
                        }
                        break;
                    case 21:
                        mSelectGender.showPopupWindow();
                        break;
                    case 23:
                        mGuLingPopupWindow.showPopupWindow();
                        break;
                    case 25:
                        UIHelper.startActivity((Activity) mContext, SetAddressActivity.class);
                        break;
                    case 24:
                        mAreaPopupWindow.showPopupWindow();
                        break;
                    case 11:
                         UIHelper.startActivity((Activity) mContext, SetNickNameActivity.class);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRowChanged(int rowId, String content) {

            }
        });
        // The UIBox redraws its rows only after this call.
        mUIBox.notifyDataChanged();
    }

    @Override
    public void onUserInfoUpdateSuccess(String msg) {
        // Success and failure both refresh the screen and close every edit popup, because the
        // caller does not report which popup started the update; hideLoading ends the spinner each
        // onOkClick started.
        onResume();
        mGuLingPopupWindow.dismiss();
        mSelectGender.dismiss();
        mWheelPopupWindow.dismiss();
        mAreaPopupWindow.dismiss();
        hideLoading();
        ToastUtils.showToastByTime(this, "修改成功！");
    }

    @Override
    public void onUserInfoUpdateFailed(String msg) {
        onResume();
        mGuLingPopupWindow.dismiss();
        mSelectGender.dismiss();
        mWheelPopupWindow.dismiss();
        mAreaPopupWindow.dismiss();
        hideLoading();
        ToastUtils.showToastByTime(this, "修改失败！");
    }

    @Override
    public void onImagePickSuccess(List<String> imageUrlList) {
        showLoading();
        ImageUpLogic.getInstace().UpOneImage(imageUrlList.get(0));
    }

    @Override
    public void onImagePickFailed() {
        // A failed pick refreshes the screen and closes the source chooser; no spinner was started
        // on this path, so hideLoading has nothing to end.
        ToastUtils.showToastByTime(this, "修改失败！");
        hideLoading();
        onResume();
        mChangeHeadImage.dismiss();
    }

    @Override
    public void onUpImageSuccess(String msg) {
        hideLoading();
        // The refetch lets onGetUserInfoSuccess load the new avatar URL into the image view and
        // rebuild the list.
        GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getTokenEntity().getAccess_token());
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // Fresco and Glide memory caches are cleared so neither library serves the previous avatar
        // from memory.
        imagePipeline.clearMemoryCaches();
        Glide.get(mContext).clearMemory();
        new BackTask(true) {
            @Override
            public void onBack() {
                // Glide requires clearDiskCache to run off the main thread, which is why it sits
                // in a background task.
                Glide.get(mContext).clearDiskCache();
            }
        };
        // mUserEntity still holds the old avatar URL here, because the refetch above has not
        // returned yet, so this removes the previous image's entry.
        CacheFactory.getInstance().buildNoImageCaCheHelper().remove(mUserEntity.getAvatar());
        ToastUtils.showToastByTime(this, "修改成功！");
        mChangeHeadImage.dismiss();
    }


    @Override
    public void onUpImageFailed(String msg) {
        // The server's message is shown as is, then the screen is refreshed from the cached user.
        ToastUtils.showToastByTime(this, msg);
        mChangeHeadImage.dismiss();
        hideLoading();
        onResume();
    }

    @Override
    public void onGetUserInfoSuccess(String msg) {
        mUserEntity = SignInLogic.getInstance().getUserInfo();
        mUserAvatarIV.setImageByURL(mUserEntity.getAvatar());
        // Runs on every successful fetch, but showpopup shows its dialog only while mStartType is
        // still "isstartforsignup".
        showpopup();
        PersonInfoLogic.getInstance().fetchPersonInfo(mUserEntity);
        hideLoading();
    }

    @Override
    public void onGetUserInfoFailed(String msg) {
        hideLoading();
        // Listening stops here so that further results do not stack dialogs. The dialog's two
        // buttons register this screen again; when no dialog is shown it is registered at once.
        GetUserInfoLogic.getInstance().removeObserver(this);
        mUserEntity = SignInLogic.getInstance().getUserInfo();
        // The retry dialog appears only when the cached user has neither a mobile number nor a
        // name, treating that as no usable profile; otherwise a toast is shown and the cached
        // avatar is kept.
        if (TextUtils.isEmpty(mUserEntity.getMobile()) && TextUtils.isEmpty(mUserEntity.getName())) {
            DialogPopupWindow popupWindow = new DialogPopupWindow(this);
            popupWindow.title("提示").rightBtn("取消").leftBtn("重试").content("个人信息获取失败！请检查网络~").
                    setLeftRightClickListener(new OnLeftRightClickListener() {
                        @Override
                        public void onLeftClick() {
                            popupWindow.dismiss();
                            // Retry sends the request before registering again, so a result that
                            // arrives before addObserver would not reach this screen.
                            GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getTokenEntity().getAccess_token());
                            GetUserInfoLogic.getInstance().addObserver((GetUserInfoObserver)mContext);
                        }
                        @Override
                        public void onRightClick() {
                            popupWindow.dismiss();
                            GetUserInfoLogic.getInstance().addObserver((GetUserInfoObserver)mContext);
                        }
                    }).showPopupWindow();
            mUserAvatarIV.setImageResId(R.drawable.headimage);
        } else {
            ToastUtils.showToastByTime(this, "网络异常，请检查网络！");
            mUserAvatarIV.setImageByURL(mUserEntity.getAvatar());
            GetUserInfoLogic.getInstance().addObserver(this);
        }
        // Either way the list is rebuilt from whatever user data is cached.
        PersonInfoLogic.getInstance().fetchPersonInfo(mUserEntity);
    }

    private void showpopup() {
        // Only screens opened with the "isstartforsignup" extra prompt the user to complete the
        // profile.
        if (mStartType!=null&&mStartType.equals("isstartforsignup")){
        Logging.i("----------MyLogging","DialogPopupWindow====");
        DialogPopupWindow dialogPopupWindow=new DialogPopupWindow((Activity) mContext);
        dialogPopupWindow.title("完善信息").content("完善信息有助于我们为您提供更精准的服务").leftBtn("残忍拒绝").rightBtn("马上完善").
        setLeftRightClickListener(new OnLeftRightClickListener() {
            @Override
            public void onLeftClick() {
                // Declining closes the profile screen entirely.
                finish();
            }

            @Override
            public void onRightClick() {
                // Accepting closes the dialog without animation, rebuilds the list and changes
                // mStartType, so later successful fetches skip the prompt.
                dialogPopupWindow.dismissWithOutAnima();
                PersonInfoLogic.getInstance().fetchPersonInfo(mUserEntity);
                mStartType="notisof";
            }
        }).showPopupWindow();}
    }

    @Override
    public void finish() {super.finish();

    }
}
