/*
 * Sets up a one-key share dialog and shows it. One of the init methods builds a fresh OnekeyShare
 * with the content one platform expects, and showGUI then attaches the listener and shows it in
 * the stored context. Each init call replaces the builder, so only the latest init's settings
 * reach showGUI. The constructor starts ShareSDK before any of this runs.
 */
package help;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.io.File;

public class ShareHelper {

    /**
     * Builder shared between the init methods and showGUI; stays null until an init method or
     * showGUI creates it.
     */
    private OnekeyShare oks;

    private PlatformActionListener mListener;

    private Context mContext;

    public ShareHelper(Context context) {
        mContext=context;
        ShareSDK.initSDK(context);
    }

    public void setListener(PlatformActionListener mListener) {
        this.mListener = mListener;
    }

    public void initWeChat(String title,String desc,String imagePath,String url) {
        oks=new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(desc);
        // A local image is attached only when the path is non-null and the file exists on the
        // device; otherwise the share goes out without an image.
        if (imagePath != null && new File(imagePath).exists()) {
            oks.setImagePath(imagePath);//本地连接
        }
        oks.setUrl(url);
    }

    public void initSinaWeibo(String title,String desc,String imagePath) {
        oks=new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(desc);
        if (imagePath != null && new File(imagePath).exists()) {
            oks.setImagePath(imagePath);//本地连接
        }
    }

    public void initQQ(String titleUrl,
    String desc,
    String imagePath) {
        oks=new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //分享标题的超链接
        oks.setTitleUrl(titleUrl);
        // 分享文本的内容
        oks.setText(desc);
        // 分享的图片存在手机上的地址,如果手机上没有这个图片,就不设置
        if (imagePath != null && new File(imagePath).exists()) {
            oks.setImagePath(imagePath);

        }
    }

    public void initQQZone(
            String title,
            String titleUrl,
            String desc,
            String imagePath,
            String Comment,
            String site,
            String siteUrl) {
        // Unlike the QQ variant, QZone also takes a plain title, a comment and the site name and
        // address.
        oks=new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle(title);
        // 分享标题的超链接
        oks.setTitleUrl(titleUrl);
        // text是分享文本的内容
        oks.setText(desc);
        // 分享的图片存在手机上的地址,如果手机上没有这个图片,就不设置
        if (imagePath != null && new File(imagePath).exists()) {
            oks.setImagePath(imagePath);
        }
        // 一个点评内容的内容
        oks.setComment(Comment);
        // site是分享此内容的网站名称
        oks.setSite(site);
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(siteUrl);
    }

    public void showGUI(){
        // With no prior init call a blank builder is created, so the dialog still opens with no
        // preset content.
        if (oks==null){
            oks=new OnekeyShare();
        }

        // The callback must be attached before show, so set the listener through setListener
        // before calling this.
        oks.setCallback(mListener);
        oks.show(mContext);
        if (mListener!=null){
        }
    }

}
