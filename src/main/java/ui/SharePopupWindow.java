/*
 * Builds a share sheet from the share_platform layout, initializes the share SDK on construction
 * and looks up five platform views and a cancel view. The cancel view closes the popup at once,
 * and background dismissal is switched on. A platform click goes to a caller-supplied listener
 * only once one is attached. Each platform handler checks connectivity at click time, shows a
 * toast instead of calling the listener when offline, and dismisses the popup in both cases. The
 * overrides supply the layout and name share_layout as both the animated view and the
 * click-to-dismiss view.
 */
package ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import cn.sharesdk.framework.ShareSDK;

import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.share.R;

/**
 * Popup for choosing a platform to share to.
 */
public class SharePopupWindow extends BasePopupWindow {

    private View mSinaShareView;
    private View mWeChatShareView;
    private View mWeChatCircleShareView;
    private View mQQShareView;
    private View mQQZoneShareView;
    private ShareToPlatformListener mShareToPlatformListener;
    private View mDismissView;

    public SharePopupWindow(Activity context) {
        super(context);
        // Runs before any platform handler can be attached, so the SDK is initialized by the time
        // a share callback fires.
        ShareSDK.initSDK(context);
        mSinaShareView = findViewById(R.id.sina_share_view);
        mWeChatShareView = findViewById(R.id.wechat_share_view);
        mWeChatCircleShareView = findViewById(R.id.wechat_circle_share_view);
        mQQShareView = findViewById(R.id.qq_share_view);
        mQQZoneShareView = findViewById(R.id.qq_zone_view);
        mDismissView = findViewById(R.id.cancel_action_tv);

        // Cancel never touches the listener, so it works even when no listener has been set.
        mDismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Passes true to the base class's background-click dismissal setting.
        setBackGroudClickDisMiss(true);
    }

    /**
     * Platform click handlers are attached only here, so the platform views get no handler from
     * this class until this is called. A second call replaces the listener and all five handlers.
     * The listener must be non-null, because the handlers call it without a check. Returns this
     * for chaining.
     */
    public SharePopupWindow setShareToPlatformListener(ShareToPlatformListener shareToPlatformListener) {
        mShareToPlatformListener = shareToPlatformListener;
        mWeChatShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on each click rather than once at setup, so a sheet
                // opened while offline can still share after the network returns.
                if (!NetworkUtils.isConnected(getContext())) {
                    // When offline the listener is skipped, a short network-problem toast appears,
                    // and the popup closes anyway.
                    ToastUtils.showShortToast(getContext(), "网络好像出了问题");
                    dismiss();
                } else {
                    // The listener runs before dismiss, so if it throws, the popup stays open.
                    mShareToPlatformListener.shareToWechat();
                    dismiss();
                }
            }
        });
        mWeChatCircleShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtils.showShortToast(getContext(), "网络好像出了问题");
                    dismiss();
                } else {
                    mShareToPlatformListener.shareToWeChatCircle();
                    dismiss();
                }
            }
        });
        mQQShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtils.showShortToast(getContext(), "网络好像出了问题");
                    dismiss();
                } else {
                    mShareToPlatformListener.shareToQQ();
                    dismiss();
                }
            }
        });
        mSinaShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtils.showShortToast(getContext(), "网络好像出了问题");
                    dismiss();
                } else {
                    mShareToPlatformListener.shareToSina();
                    dismiss();
                }
            }
        });
        mQQZoneShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils.isConnected(getContext())) {
                    ToastUtils.showShortToast(getContext(), "网络好像出了问题");
                    dismiss();
                } else {
                    mShareToPlatformListener.shareToQQZone();
                    dismiss();
                }
            }
        });
        return this;
    }


    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(1200, 0, 500);
    }

    @Override
    public View getClickToDismissView() {
        // Returns the same share_layout view that initAnimView returns.
        return findViewById(R.id.share_layout);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.share_platform);
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.share_layout);
    }

    /**
     * One callback per platform view; a click while online calls exactly one of them, and the
     * popup is then dismissed.
     */
    public static interface ShareToPlatformListener {
        void shareToSina();

        void shareToWechat();

        void shareToWeChatCircle();

        void shareToQQ();

        void shareToQQZone();
    }
}
