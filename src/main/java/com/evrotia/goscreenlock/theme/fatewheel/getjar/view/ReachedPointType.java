package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

/**
 * Picks which icon, layout and counter ReachedPointFrameLayout uses.
 */
public enum ReachedPointType {
	LOCK, // 解锁按钮
	PHONE, // 电话
	SMS // 短信
}
