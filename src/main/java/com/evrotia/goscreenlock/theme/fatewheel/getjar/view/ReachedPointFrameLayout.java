package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.Global;

/**
 * Shows one target icon for a LOCK, PHONE or SMS point. PHONE and SMS also get a count badge, and
 * its corner depends on the type.
 */
public class ReachedPointFrameLayout extends FrameLayout {
	private static final String TAG = "ReachedPointFrameLayout";
	private Context mContext = null;
	ReachedPointType mReachedPointType = null;
	private ImageView mPointImageView = null;
	private TextView mPointBgTextView;
	private TextView mPointTextView;
	int mColorType = 0;// 记录当前颜色类型
	private Typeface mTypeface;

	/*** 构造函数 ***/
	public ReachedPointFrameLayout(Context context,
			ReachedPointType reachedPointType) {
		super(context);
		mContext = context;
		this.mReachedPointType = reachedPointType;
		init();
	}

	/**
	 * colorType is an index into RootView.SCOLORS, so 0 to 7. Passing -1 keeps the current text
	 * colors and only reloads the drawables for mColorType. Because no other value sets mColorType
	 * to -1, a call with -1 always gets past the equality check.
	 */
	public void changeColor(int colorType) {
		if (mColorType != colorType) {
			if (colorType != -1) {
				mColorType = colorType;
				mPointTextView.setTextColor(RootView.SCOLORS[mColorType]);
				mPointBgTextView.setTextColor(RootView.SCOLORS_BG[mColorType]);
			}
			switch (mReachedPointType) {
			case PHONE:
				// Drawables are looked up by name plus color index, for example "phone3" for index
				// 3, so one resource must exist per color.
				mPointImageView.setImageResource(Global.getResId(mContext,
						"phone" + mColorType));
				break;
			case SMS:
				mPointImageView.setImageResource(Global.getResId(mContext,
						"sms" + mColorType));
				break;
			case LOCK:
				mPointImageView.setImageResource(Global.getResId(mContext,
						"locker" + mColorType));
				break;

			default:
				break;
			}
			// The badge box is reloaded for every type, LOCK included.
			mPointTextView.setBackgroundResource(Global.getResId(mContext,
					"box" + mColorType));
		}
	}

	/*** 初始化函数 ***/
	private void init() {
		mTypeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/font.ttf");

		/***********************************************************
		 * ************************* 按钮
		 ***********************************************************/
		mPointImageView = new ImageView(mContext);
		mPointImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mPointImageView);
		FrameLayout mPointFrameLayout = new FrameLayout(mContext);
		mPointBgTextView = new TextView(mContext);
		// The background text is added first, so it draws underneath the real count. Its fixed
		// "00" acts as a faint two-digit backdrop.
		mPointBgTextView.setTextColor(RootView.SCOLORS[0]);
		mPointBgTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mPointBgTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		mPointBgTextView.setTypeface(mTypeface);
		mPointBgTextView.setText("00");
		mPointBgTextView.setVisibility(View.INVISIBLE);
		mPointFrameLayout.addView(mPointBgTextView);

		mPointTextView = new TextView(mContext);
		mPointTextView.setTextColor(RootView.SCOLORS[0]);
		mPointTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		mPointTextView.setGravity(Gravity.CENTER_HORIZONTAL);
		mPointTextView.setTypeface(mTypeface);
		mPointTextView.setVisibility(View.INVISIBLE);
		mPointFrameLayout.addView(mPointTextView);

		addView(mPointFrameLayout);
		// mColorType is still 0 here. The backdrop is switched to the translucent SCOLORS_BG
		// shade.
		mPointTextView.setTextColor(RootView.SCOLORS[mColorType]);
		mPointBgTextView.setTextColor(RootView.SCOLORS_BG[mColorType]);
	}

	/**
	 * Needs RootView.sRealHeight set first, since every size is scaled from an 800-pixel design
	 * height, widths included. For example, sRealHeight 1600 gives an icon of 106x108.
	 */
	public void onStart() {
		switch (mReachedPointType) {
		case LOCK:
			FrameLayout.LayoutParams lockLayoutParams = new FrameLayout.LayoutParams(
					(int) (53f * RootView.sRealHeight / 800f + .5f),
					(int) (54f * RootView.sRealHeight / 800f + .5f));
			lockLayoutParams.gravity = Gravity.CENTER;
			mPointImageView.setLayoutParams(lockLayoutParams);
			break;
		case PHONE: {
			FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(
					(int) (30f * RootView.sRealHeight / 800f + .5f),
					(int) (31f * RootView.sRealHeight / 800f + .5f));
			textLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
			mPointTextView.setLayoutParams(textLayoutParams);
			// One params object is shared so the count sits exactly over its "00" backdrop.
			mPointBgTextView.setLayoutParams(textLayoutParams);
			FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
					(int) (53f * RootView.sRealHeight / 800f + .5f),
					(int) (54f * RootView.sRealHeight / 800f + .5f));
			imageLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
			mPointImageView.setLayoutParams(imageLayoutParams);
		}
			break;
		case SMS: {
			FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(
					(int) (30f * RootView.sRealHeight / 800f + .5f),
					(int) (31f * RootView.sRealHeight / 800f + .5f));
			textLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
			mPointTextView.setLayoutParams(textLayoutParams);
			mPointBgTextView.setLayoutParams(textLayoutParams);
			FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(
					(int) (53f * RootView.sRealHeight / 800f + .5f),
					(int) (54f * RootView.sRealHeight / 800f + .5f));
			imageLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
			mPointImageView.setLayoutParams(imageLayoutParams);
		}
			break;

		default:
			break;
		}
		updateCount();
		// Refreshes the drawables for the current color once the layout is applied.
		changeColor(-1);
	}

	/**
	 * A count of 0 or below hides both badge texts. Counts 1 to 9 are zero-padded, so 5 shows as
	 * "05". A count of 10 or more is shown as is. LOCK never shows a count.
	 */
	public void updateCount() {
		switch (mReachedPointType) {
		case PHONE:
			if (Global.sLockerSettingBean.getmCallInt() > 0) {
				mPointTextView.setVisibility(View.VISIBLE);
				mPointBgTextView.setVisibility(View.VISIBLE);
				String str = Global.sLockerSettingBean.getmCallInt() >= 10 ? ""
						: "0";
				mPointTextView.setText(str + "" // 补零
						+ Global.sLockerSettingBean.getmCallInt());
			} else {
				mPointTextView.setVisibility(View.INVISIBLE);
				mPointBgTextView.setVisibility(View.INVISIBLE);
			}
			break;
		case SMS:
			if (Global.sLockerSettingBean.getmSMSInt() > 0) {
				mPointTextView.setVisibility(View.VISIBLE);
				mPointBgTextView.setVisibility(View.VISIBLE);
				String str = Global.sLockerSettingBean.getmSMSInt() >= 10 ? ""
						: "0";
				mPointTextView.setText(str + "" // 补零
						+ Global.sLockerSettingBean.getmSMSInt());
			} else {
				mPointTextView.setVisibility(View.INVISIBLE);
				mPointBgTextView.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
