/*
 * Shows a web page named by a push payload: the router parameter data is parsed as JSON into a
 * JPushResponseEntity and its refID is loaded into the web view. initData relies on initView
 * having run first, because it uses the toolbar and web view that initView looks up. Only http and
 * https addresses are loaded; any other value leaves the page blank.
 */
package com.valleno.common.nniu.thirdparty.push.jpush;

import android.net.Uri;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.common.nniu.R;
import com.valleno.domain.dto.jpush.JPushResponseEntity;

/**
 * 类描述:
 * 1, 显示网页类
 */

public class JpushwebActivity extends BaseAppActivity {

	private UIWebView mUIWebView;


	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_jpush_web;
	}

	@Override
	public void initView() {
		super.initView();
		mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
		mUIWebView = (UIWebView) findViewById(R.id.jpush_web_view);
	}


	@Override
	public void initData() {
		super.initData();
		mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(com.valleno.baseplatform.R.drawable.toolbar_left));
		mUIToolBar.setLeftButtonText("");

		String data = mRouterParamEntity.getData();
		Logging.i("----------MyLogging","data==="+data);

		JPushResponseEntity entity = ParseJackson.parseStringToObject(data,JPushResponseEntity.class);
		String url = entity.getRefID();
		if (isWebUrl(url)) {
			mUIWebView.loadUrl(url);
		}
	}

	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url.trim()).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

}
