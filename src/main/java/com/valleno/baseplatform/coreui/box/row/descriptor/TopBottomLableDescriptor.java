/*
 * Holds the text, size and color for a top and a bottom label plus a row background, all read by
 * TopBottomRowView. The setters return this so they chain.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

/**
 * <p/>
 * <p/>Top text, bottom text row descriptor<br/>
 */
public class TopBottomLableDescriptor extends BaseRowDescriptor {
	public String topLabel;
	/**
	 * Sizes, colors and rowBg stay 0 unless set. TopBottomRowView skips any that are 0, keeping
	 * the size or color it already has and using its default background.
	 */
	public int topTextSize;
	public int topTextColor;
	public String bottomLabel;
	public int bottomTextSize;
	public int bottomTextColor;
	public int rowBg;

	public TopBottomLableDescriptor(int rowId) {
		super(rowId);
	}

	public TopBottomLableDescriptor topLabel(String topLabel) {
		this.topLabel = topLabel;
		return this;
	}

	public TopBottomLableDescriptor topTextSize(int topTextSize) {
		this.topTextSize = topTextSize;
		return this;

	}

	public TopBottomLableDescriptor topTextColor(int topTextColor) {
		this.topTextColor = topTextColor;
		return this;
	}

	public TopBottomLableDescriptor bottomLabel(String bottomLabel) {
		this.bottomLabel = bottomLabel;
		return this;
	}

	public TopBottomLableDescriptor bottomTextSize(int bottomTextSize) {
		this.bottomTextSize = bottomTextSize;
		return this;
	}

	public TopBottomLableDescriptor bottomTextColor(int bottomTextColor) {
		this.bottomTextColor = bottomTextColor;
		return this;
	}

	public TopBottomLableDescriptor rowBg(int rowBg) {
		this.rowBg = rowBg;
		return this;
	}
}
