/*
 * Data for one emoji group: total cells, page count, type, resource id, name and start index.
 * getDefault and getCustom build two presets, and EmoCustomGrid uses count as its cell count.
 */
package com.valleno.baseplatform.coreui.emoji;

import com.valleno.baseplatform.R;

public class EmoGroup {
	/** id*/
	public String id;

	/** name*/
	public String name;
	
	/** 表情总数*/
	public int count;
	
	/** 所占页数*/
	public int page;
	
	/** GoneView图标路径*/
	public String url;
	
	/** 资源*/
	public int resId;

	/** 表情类型*/
	public EmoType type;
	
	/** 起始索引*/
	public int startIndex;
	
	public static EmoGroup getDefault(){
		EmoGroup group = new EmoGroup();
		group.count = 60;
		group.page = 3;
		group.type = EmoType.normal;
		group.resId = R.drawable.other_emoji;
		return group;
	}

	public static EmoGroup getCustom() {
		EmoGroup group = new EmoGroup();
		// 21 cells: twenty emoji plus the delete cell at position 20.
		group.count = 21;
		group.page = 2;
		group.type = EmoType.custom;
		group.url = "";
		group.resId = R.drawable.niuniu_emoji;
		group.name = "em_tusiji";
		group.id = "em_tusiji";
		return group;
	}
}
