/*
 * Task priorities: three UI levels, then DEFAULT, then three background levels.
 */
package com.valleno.baseplatform.core.network.okserver.task;

public enum Priority {
	UI_TOP,
	UI_NORMAL,
	UI_LOW,

	DEFAULT,

	BG_TOP,
	BG_NORMAL,
	BG_LOW;
}
