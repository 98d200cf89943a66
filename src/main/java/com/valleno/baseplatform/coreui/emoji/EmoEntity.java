/*
 * Plain data holder for one emoji: its type, icon path and name.
 */
package com.valleno.baseplatform.coreui.emoji;

public class EmoEntity {
	public EmoType type;
	
	/** Emo图标路径*/
	public String emo_url;
	
	public String emo_name;
}
