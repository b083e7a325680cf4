package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.fatewheel.getjar.R;
import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.Global;
import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.LockerSettingBean;
import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.MyProvider;

/**
 * Root of the lock screen. Its static SCOLORS tables and scaled size are read by child views.
 */
public class RootView extends FrameLayout {
	private static final String TAG = "RootView";
	private Context mContext = null;
	// 时间
	private DateTimeView mDateTimeView = null;
	int mColorType = 0;// 记录当前颜色类型
	// 前景色
	public static final int[] SCOLORS = { Color.rgb(1, 255, 255),
			Color.rgb(254, 0, 0), Color.rgb(255, 255, 0), Color.rgb(0, 255, 3),
			Color.rgb(1, 0, 252), Color.rgb(127, 0, 255),
			Color.rgb(255, 0, 254), Color.rgb(255, 255, 255), };
	// 背景色
	public static final int[] SCOLORS_BG = { Color.argb(100, 1, 255, 255),
			Color.argb(100, 254, 0, 0), Color.argb(100, 255, 255, 0),
			Color.argb(100, 0, 255, 3), Color.argb(100, 1, 0, 252),
			Color.argb(100, 127, 0, 255), Color.argb(100, 255, 0, 254),
			Color.argb(100, 255, 255, 255) };
	// 电量控件
	private BatteryView mBatteryView;
	// 检测屏幕是否亮屏 TRUE亮屏 FALSE灭屏
	public static boolean sIsScreenLightup = false;
	/**
	 * Both stay 0 until onStart runs with a non-null Bundle, so anything sized from them before
	 * that is zero-sized.
	 */
	public static int sRealWidth;
	public static int sRealHeight;

	/*** 构造函数 ***/
	public RootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/*** 构造函数 ***/
	public RootView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * -1 only reloads the triangle image for the current color and is not passed on to child
	 * views.
	 */
	public void changeColor(int colorType) {
		if (mColorType != colorType) {
			if (colorType != -1) {
				mColorType = colorType;
				if (mDateTimeView != null) {
					mDateTimeView.changeColor(mColorType);
				}
				if (mUnlockView != null) {
					mUnlockView.changeColor(mColorType);
				}
			}
			mColorView.setImageResource(Global.getResId(mContext, "sanjiaoxing"
					+ mColorType));
		}
	}

	/*** 初始化函数 ***/
	private void init(Context context) {
		mContext = context;
		// 全局
		initGlobal();
		mContentResolver = mContext.getContentResolver();
		/*** 背景 ***/
		this.setBackgroundResource(R.drawable.bg);
		addBatteryView();// battery
		addTimeDateClockView(); // 时间
		addUnlockView(); // 底部滑动到图标
		// 颜色
		addChangeView();
	}

	// 初始化全局对象
	private void initGlobal() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		Global.sScreenWidth = dm.widthPixels;
		Global.sScreenHeight = dm.heightPixels;
		Global.setScale(mContext);
		Global.getStatusBarHeight(mContext);
		Global.sLockerSettingBean = new LockerSettingBean();// 设置类 保存设置数据
	}

	// 时间、日期
	private void addTimeDateClockView() {
		if (mDateTimeView == null) {
			mDateTimeView = new DateTimeView(mContext);
			addView(mDateTimeView);
		}
	}

	// 电池显示
	private void addBatteryView() {
		if (mBatteryView == null) {
			mBatteryView = new BatteryView(mContext);
			addView(mBatteryView);
		}
	}

	// 解锁区
	private UnlockView mUnlockView;

	private void addUnlockView() {
		if (mUnlockView == null) {
			mUnlockView = new UnlockView(mContext, this);
			addView(mUnlockView);
		}
	}

	ChangeColorView mChangeColorView;
	FrameLayout mChangeFrameLayout;
	ImageView mColorView;

	// 颜色条
	private void addChangeView() {
		if (mChangeFrameLayout == null && mColorView == null
				&& mChangeColorView == null) {
			mColorView = new ImageView(mContext);
			mColorView.setScaleType(ImageView.ScaleType.FIT_XY);
			mChangeFrameLayout = new FrameLayout(mContext);
			mChangeFrameLayout.addView(mColorView);
			addView(mChangeFrameLayout);
			// Returns true to consume every touch on the button. Only ACTION_DOWN opens color
			// selection.
			mChangeFrameLayout.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (mChangeColorView != null) {
							mChangeColorView.selectColor();
						}
					}
					return true;
				}
			});
			// Created after the listener is set, which is why the listener checks for null.
			mChangeColorView = new ChangeColorView(mContext, this);
			addView(mChangeColorView);
		}
	}

	/*** 初始化函数 ***/
	public void onStart(Bundle savedInstanceState) {
		setVisibility(View.VISIBLE);
		// 读设置
		if (savedInstanceState != null) {
			Global.sLockerSettingBean.setmIsDisplayDate(savedInstanceState
					.getBoolean("isdisplaydate"));
			Global.sLockerSettingBean.setmDateFormatStr(savedInstanceState
					.getString("dateformat"));
			Global.sLockerSettingBean.setmIslocksound(savedInstanceState
					.getBoolean("islocksound"));
			Global.sLockerSettingBean.setmIsunlocksound(savedInstanceState
					.getBoolean("isunlocksound"));
			Global.sLockerSettingBean.setmThemeNameStr(savedInstanceState
					.getString("name"));
			Global.sLockerSettingBean.setmIsquake(savedInstanceState
					.getBoolean("isquake"));
			Global.sLockerSettingBean.setmTime24Int(savedInstanceState
					.getInt("istime24"));
			Global.sLockerSettingBean.setmCallInt(savedInstanceState
					.getInt("call"));
			Global.sLockerSettingBean.setmSMSInt(savedInstanceState
					.getInt("sms"));
			Global.sLockerSettingBean.setmBatteryStateInt(savedInstanceState
					.getInt("batterystate"));
			Global.sLockerSettingBean.setmBatteryLevelInt(savedInstanceState
					.getInt("batterylevel"));
			Global.sLockerSettingBean.setmLockBGInt(savedInstanceState
					.getInt("lockbg"));
			Global.sLockerSettingBean
					.setmIsFullScreen(savedInstanceState
							.getBoolean("isfullscreen"));
			// This is the only key with a non-default fallback. Missing keys elsewhere give false,
			// 0 or null.
			Global.sLockerSettingBean.setmMusicModeInt(savedInstanceState
					.getInt("musicmode", 1));
			if (Global.sLockerSettingBean.ismIsFullScreen()) {
				RootView.sRealWidth = Global.sScreenWidth;
				RootView.sRealHeight = Global.sScreenHeight;
			} else {
				RootView.sRealWidth = Global.sScreenWidth;
				// Outside full screen, the status bar height is taken off the usable height.
				RootView.sRealHeight = Global.sScreenHeight
						- Global.statusBarHeight;
			}
			// 时间
			if (mDateTimeView != null) {
				// Children start only after sRealHeight is set, because they scale from it.
				mDateTimeView.onStart();
			}
			// 电池
			if (mBatteryView != null) {
				mBatteryView.onStart();
			}
			if (mUnlockView != null) {
				mUnlockView.onStart();
			}
			// 颜色按钮
			FrameLayout.LayoutParams buttonRootViewLayoutParams = new FrameLayout.LayoutParams(
					(int) (72f * RootView.sRealHeight / 800f + .5f),
					(int) (66f * RootView.sRealHeight / 800f + .5f));
			buttonRootViewLayoutParams.gravity = Gravity.TOP
					| Gravity.CENTER_HORIZONTAL;
			buttonRootViewLayoutParams.topMargin = (int) (382f
					* RootView.sRealHeight / 800f + .5f);
			buttonRootViewLayoutParams.leftMargin = (int) (138f
					* RootView.sRealHeight / 800f + .5f);
			FrameLayout.LayoutParams colorViewLayoutParams = new FrameLayout.LayoutParams(
					(int) (32f * RootView.sRealHeight / 800f + .5f),
					(int) (29f * RootView.sRealHeight / 800f + .5f));
			colorViewLayoutParams.gravity = Gravity.CENTER;
			if (mColorView != null) {
				mColorView.setLayoutParams(colorViewLayoutParams);
			}
			if (mChangeFrameLayout != null) {
				mChangeFrameLayout.setLayoutParams(buttonRootViewLayoutParams);
				// Loads the triangle image for the current color.
				this.changeColor(-1);
			}
			FrameLayout.LayoutParams changeViewLayoutParams = new FrameLayout.LayoutParams(
					(int) (59f * RootView.sRealHeight / 800f + .5f),
					(int) (351f * RootView.sRealHeight / 800f + .5f));
			changeViewLayoutParams.gravity = Gravity.TOP
					| Gravity.CENTER_HORIZONTAL;
			changeViewLayoutParams.topMargin = (int) (416f
					* RootView.sRealHeight / 800f + .5f);
			changeViewLayoutParams.leftMargin = (int) (158f
					* RootView.sRealHeight / 800f + .5f);
			if (mChangeColorView != null) {
				mChangeColorView.setLayoutParams(changeViewLayoutParams);
				mChangeColorView.onStart();
			}
			// 读取颜色
			Cursor cursor = mContentResolver.query(MyProvider.CONTENT_URI, null,
					null, null, null);
			if (cursor != null) {
				try {
					cursor.moveToFirst();
					int type = Integer.parseInt(cursor.getString(0));
					if (mColorType != -1) {
						changeColor(type);
						mColorType = type;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					cursor.close();
				}
			}
		}
	}

	// 状态控制
	// 继续
	public void onResume() {
		// sIsScreenLightup tracks whether the screen is on. Only onResume sets it to true.
		sIsScreenLightup = true;
		// 自更新时间
		if (mDateTimeView != null) {
			mDateTimeView.onResume();
		}
		// 电池
		if (mBatteryView != null) {
			mBatteryView.onResume();
		}
		if (mUnlockView != null) {
			mUnlockView.onResume();
		}
	}

	// 暂停
	public void onPause() {
		sIsScreenLightup = false;
		// 自更新时间
		if (mDateTimeView != null) {
			mDateTimeView.onPause();
		}
		// 电池
		if (mBatteryView != null) {
			mBatteryView.onPause();
		}
		if (mChangeColorView != null) {
			mChangeColorView.onPause();
		}
	}

	// 停止
	public void onStop() {
		sIsScreenLightup = false;
	}

	// 销毁
	public void onDestroy() {
		sIsScreenLightup = false;
		// 自更新时间
		if (mDateTimeView != null) {
			mDateTimeView.onDestroy();
			// Only the date view is dropped here. The other children stay referenced.
			mDateTimeView = null;
		}
		// 电池
		if (mBatteryView != null) {
			mBatteryView.onDestroy();
		}
		if (mChangeColorView != null) {
			mChangeColorView.onDestroy();
		}
	}

	private ContentResolver mContentResolver;

	/**
	 * The Bundle must carry a "type" string. "param" falls back to 0. Unknown types only trigger a
	 * redraw.
	 */
	public void onMonitor(Bundle bundle) {
		if (bundle != null) {
			String type = bundle.getString("type");
			int number = bundle.getInt("param");
			if (type.equals("call")) {
				Global.sLockerSettingBean.setmCallInt(number);
				if (mUnlockView != null) {
					mUnlockView.updateMisCallCount();
				}
			} else if (type.equals("sms")) {
				Global.sLockerSettingBean.setmSMSInt(number);
				if (mUnlockView != null) {
					mUnlockView.updateUnReadCount();
				}
			} else if (type.equals("batterystate")) {
				Global.sLockerSettingBean.setmBatteryStateInt(number);
				if (mBatteryView != null) {
					mBatteryView.updateBatteryState();
				}
			} else if (type.equals("batterylevel")) {
				Global.sLockerSettingBean.setmBatteryLevelInt(number);
				if (mBatteryView != null) {
					mBatteryView.updateBatteryLevel();
				}
			}
			this.invalidate();
		}
	}

	/**
	 * Same as the color part of onPause, with the other children left running.
	 */
	public void hideColor() {
		if (mChangeColorView != null) {
			mChangeColorView.onPause();
		}
	}
}
