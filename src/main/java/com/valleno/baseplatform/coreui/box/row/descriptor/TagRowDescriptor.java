/*
 * Holds a title, a list of tag strings, a list of background ids, a boolean flag and a default
 * background id for a tag row.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

import java.util.List;

public class TagRowDescriptor extends BaseRowDescriptor {
	public String title;
	public List<String> tagDataList;
	public List<Integer> tagBgList;
	/**
	 * A boxed Boolean that starts as false. setAout accepts null, and getAout then returns null,
	 * which throws if unboxed.
	 */
	public Boolean isAout = false;
	public  int defBgId = 0;

	public TagRowDescriptor(int rowId) {
		super(rowId);
	}

	/**
	 * title() and setTitle() do the same thing, as do tagDataList() and setTagDataList(); all four
	 * return this.
	 */
	public TagRowDescriptor title(String title) {
		this.title = title;
		return this;
	}

	public String getTitle() {
		return title;
	}

	public TagRowDescriptor setTitle(String title) {
		this.title = title;
		return this;
	}

	public List<String> getTagDataList() {
		return tagDataList;
	}

	public TagRowDescriptor setTagDataList(List<String> tagDataList) {
		this.tagDataList = tagDataList;
		return this;
	}

	public List<Integer> getTagBgList() {
		return tagBgList;
	}

	/**
	 * Returns void, so it ends a chain of setter calls.
	 */
	public void setTagBgList(List<Integer> tagBgList) {
		this.tagBgList = tagBgList;
	}

	public Boolean getAout() {
		return isAout;
	}

	public TagRowDescriptor setAout(Boolean aout) {
		isAout = aout;
		return this;
	}

	public TagRowDescriptor tagDataList(List<String> tagDataList) {
		this.tagDataList = tagDataList;
		return this;
	}

	public int getDefBgId() {
		return defBgId;
	}

	public TagRowDescriptor setDefBgId(int defBgId) {
		this.defBgId = defBgId;
		return this;
	}
}
