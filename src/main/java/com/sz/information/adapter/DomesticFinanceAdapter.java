/*
 * Binds each DFData item to a shared news-row layout, filling title, source and time while hiding
 * the image and flag views that layout also contains.
 */
package com.sz.information.adapter;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.sz.information.R;
import com.sz.information.domain.DFData;

/**
 * 国内财经头条 adapter
 * */
public class DomesticFinanceAdapter extends BaseRecyclerAdapter<DFData> {

	@Override
	protected void convert(BaseViewHolder helper, DFData item) {
		UITextView uiTextView=(UITextView) helper.getView(R.id.title_tv);
		uiTextView.setSingleLine();
		// ctime is parsed with Long.parseLong, so a non-numeric or null value throws instead of
		// showing a time.
		helper.setText(R.id.title_tv,item.getTitle())
				.setText(R.id.source_tv,"来源："+item.getMedia_name())
				.setText(R.id.time_tv, DateUtil.convertTimestampToDetailChinaDateString(Long.parseLong(item.getCtime())))
				.setVisible(R.id.image_iv,false)
				.setVisible(R.id.flag_tv,false);
	}

	@Override
	protected int getItemViewLayoutId(int position, DFData item) {
		return R.layout.riple_information_list_item;
	}
}
