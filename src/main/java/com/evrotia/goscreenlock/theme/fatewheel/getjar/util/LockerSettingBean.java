/*
 * Plain mutable holder for the host's lock settings: each field is written through its setter, and
 * only some are read back through getters. Nothing is checked or converted, so readers get values
 * exactly as they were set. A field that is never set keeps its Java default of false, 0 or null.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.util;

/**
 * The host app's settings, as RootView.onStart and onMonitor receive them.
 */
public class LockerSettingBean {
	private boolean mIsDisplayDate;
	private String mDateFormatStr;
	private boolean mIslocksound;
	private boolean mIsunlocksound;
	private String mThemeNameStr;
	private boolean mIsquake;// 震动
	private int mTime24Int;
	private int mCallInt;// 未接电话
	private int mSMSInt;// 未读短信
	/**
	 * Only 1 has a stated meaning; RootViewTest sends 2 as a state that is not charging.
	 */
	private int mBatteryStateInt;// 1 充电
	/**
	 * The 0-100 range is not enforced here, so a level of 150 or -1 is stored as given.
	 */
	private int mBatteryLevelInt;// 电量 0-100
	private int mLockBGInt;
	private boolean mIsFullScreen;
	private int mMusicModeInt;

	public void setmIsDisplayDate(boolean mIsDisplayDate) {
		this.mIsDisplayDate = mIsDisplayDate;
	}

	public void setmDateFormatStr(String mDateFormatStr) {
		this.mDateFormatStr = mDateFormatStr;
	}

	public void setmIslocksound(boolean mIslocksound) {
		this.mIslocksound = mIslocksound;
	}

	public void setmIsunlocksound(boolean mIsunlocksound) {
		this.mIsunlocksound = mIsunlocksound;
	}

	public void setmThemeNameStr(String mThemeNameStr) {
		this.mThemeNameStr = mThemeNameStr;
	}

	public boolean ismIsquake() {
		return mIsquake;
	}

	public void setmIsquake(boolean mIsquake) {
		this.mIsquake = mIsquake;
	}

	public void setmTime24Int(int mTime24Int) {
		this.mTime24Int = mTime24Int;
	}

	/**
	 * Returns the last value set, or 0 before any; a negative count passes through unchanged.
	 */
	public int getmCallInt() {
		return mCallInt;
	}

	public void setmCallInt(int mCallInt) {
		this.mCallInt = mCallInt;
	}

	public int getmSMSInt() {
		return mSMSInt;
	}

	public void setmSMSInt(int mSMSInt) {
		this.mSMSInt = mSMSInt;
	}

	public int getmBatteryStateInt() {
		return mBatteryStateInt;
	}

	public void setmBatteryStateInt(int mBatteryStateInt) {
		this.mBatteryStateInt = mBatteryStateInt;
	}

	public int getmBatteryLevelInt() {
		return mBatteryLevelInt;
	}

	public void setmBatteryLevelInt(int mBatteryLevelInt) {
		this.mBatteryLevelInt = mBatteryLevelInt;
	}

	public void setmLockBGInt(int mLockBGInt) {
		this.mLockBGInt = mLockBGInt;
	}

	public boolean ismIsFullScreen() {
		return mIsFullScreen;
	}

	public void setmIsFullScreen(boolean mIsFullScreen) {
		this.mIsFullScreen = mIsFullScreen;
	}

	public void setmMusicModeInt(int mMusicModeInt) {
		this.mMusicModeInt = mMusicModeInt;
	}
}
