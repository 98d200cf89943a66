/*
 * Holds the settings for an input row: hint, clear-button flag, right-hand text, background, click
 * listener, input type and password flag. Each setter returns this so that calls can be chained.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

import android.text.InputType;
import android.view.View;

/**
 *<p/>
 *<p/>The input row descriptor, supports input ID, input hints text, input details, and whether to display the clear button.<br/>
 */
public class EditRowDescriptor extends BaseRowDescriptor {
	public String inputHint;
	public boolean showClear;
	public String rightText;
	/**
	 * Background resource id, which stays 0 if never set.
	 */
	public int rowBg;
	public View.OnClickListener onClickListener;
	/**
	 * Stays InputType.TYPE_NULL until inputType() supplies another InputType value.
	 */
	public int inputType = InputType.TYPE_NULL;
	public boolean isPwdType;

	public EditRowDescriptor(int rowId) {
		super(rowId);
	}

	public EditRowDescriptor inputHint(String inputHint) {
		this.inputHint = inputHint;
		return this;
	}

	public EditRowDescriptor showClear(boolean showClear) {
		this.showClear = showClear;
		return this;
	}

	public EditRowDescriptor rightText(String rightText) {
		this.rightText = rightText;
		return this;
	}

	public EditRowDescriptor rowBg(int rowBg) {
		this.rowBg = rowBg;
		return this;
	}

	public EditRowDescriptor onClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
		return this;
	}

	public EditRowDescriptor inputType(int inputType) {
		this.inputType = inputType;
		return this;
	}

	public EditRowDescriptor isPwdType(boolean isPwdType) {
		this.isPwdType = isPwdType;
		return this;
	}
}
