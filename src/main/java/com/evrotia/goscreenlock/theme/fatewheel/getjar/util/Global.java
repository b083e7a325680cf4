/*
 * Static state the views share (screen size, status bar height, the setting bean, display density)
 * plus small helpers for pixels, resource lookup, vibration and the unlock broadcast; setScale has
 * to run before dip2px, or the conversion uses the default scale of 1.0.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.util;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

/**
 * Screen sizes, settings and helpers shared by the views.
 */
public class Global {
	/** Action of the unlock request broadcast to the host app. */
	public static final String ACTION_UNLOCK = "com.evrotia.goscreenlock.theme.fatewheel.getjar.UNLOCK";
	public static int sScreenWidth;
	public static int sScreenHeight;
	public static int statusBarHeight;
	public static LockerSettingBean sLockerSettingBean;
	private static float sScale = 1.0f;

	// 保存屏幕密度, dip2px 用
	public static void setScale(Context context) {
		sScale = context.getResources().getDisplayMetrics().density;
	}

	// 状态栏高度
	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier gives 0 when no such dimen exists, so the height falls back to 0; the
		// result is also cached in statusBarHeight for later readers.
		statusBarHeight = id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
		return statusBarHeight;
	}

	// 按名字取图片资源 id, 如 "phone3"
	public static int getResId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public static int dip2px(int dip) {
		// Adding 0.5 before the cast rounds half up: 3 dip at density 1.5 is 4.5 + 0.5 = 5 px.
		return (int) (dip * sScale + 0.5f);
	}

	// 震动
	public static void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(50);
		}
	}

	/**
	 * Asks the host app to unlock. target is null for a plain unlock, "phone" or "sms" to open
	 * the dialler or messages after it.
	 */
	public static void sendUnlockWithIntent(Context context, String target, String param1, String param2) {
		Intent intent = new Intent(ACTION_UNLOCK);
		// A null target is stored as null, so a plain unlock reads back null, as RootViewTest
		// expects.
		intent.putExtra("target", target);
		intent.putExtra("param1", param1);
		intent.putExtra("param2", param2);
		context.sendBroadcast(intent);
	}
}
