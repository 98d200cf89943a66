/*
 * Carries the title, entity list, swipe flags and item click callback that TitleListRowView reads
 * when binding its list. The setters return this for chaining.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

import com.valleno.baseplatform.coreui.box.row.TitleListRowView;
import com.valleno.baseplatform.coreui.box.row.domain.TitleListEntity;

import java.util.List;

public class TitleListDescriptor extends BaseRowDescriptor {
	public boolean leftSwipe;
	public boolean swipeEnable;
	public boolean ios;
	public String title;
	/**
	 * A raw List kept by reference: TitleListRowView's adapter holds this same object and removes
	 * entries from it on delete.
	 */
	public List list;
	public TitleListRowView.OnItemClickListener onItemClickListener;

	public TitleListDescriptor title(String title) {
		this.title = title;
		return this;
	}

	public TitleListDescriptor titleListData(List<TitleListEntity> list) {
		this.list = list;
		return this;
	}

	public TitleListDescriptor leftSwipe(boolean leftSwipe) {
		this.leftSwipe = leftSwipe;
		return this;
	}

	public TitleListDescriptor swipeEnable(boolean swipeEnable) {
		this.swipeEnable = swipeEnable;
		return this;
	}

	public TitleListDescriptor ios(boolean ios) {
		this.ios = ios;
		return this;
	}

	public TitleListDescriptor(int rowId) {
		super(rowId);
	}

	/**
	 * Sets the inherited hasDivideLine field.
	 */
	public TitleListDescriptor hasDevideLine(boolean hasDevideLine) {
		this.hasDivideLine = hasDevideLine;
		return this;
	}

	/**
	 * The listener is read at tap time, so replacing it here affects rows already showing this
	 * descriptor.
	 */
	public TitleListDescriptor setOnItemClickListener(TitleListRowView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
		return this;
	}
}
