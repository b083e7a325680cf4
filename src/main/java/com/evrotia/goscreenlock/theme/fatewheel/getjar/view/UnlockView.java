/*
 * Builds a pull-down unlock panel in one FrameLayout: a colour image, three rope images and three
 * draggable rings (lock, phone, SMS). init creates and stacks the views. onStart must then run to
 * size and place them from RootView.sRealHeight, because the shared touch listener ignores input
 * while the ring params are still null. Dragging a ring moves it down and stretches its rope by
 * the same distance, capped at mLeng. Releasing at the cap calls Global.sendUnlockWithIntent with
 * a per-ring argument; otherwise unlockBackAnimation springs ring and rope back and blocks touches
 * until it ends.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.Global;

/**
 * Every size and offset here is a design value for an 800-pixel-tall screen, scaled by
 * RootView.sRealHeight / 800 and rounded by adding 0.5 and casting to int. Widths and horizontal
 * margins are scaled by height too.
 */
public class UnlockView extends FrameLayout{
	private static final String TAG = "UnlockView";
	private Context mContext = null;
	//变颜色的眼睛
	private ImageView mColorWheelView = null;
	//锁 拉绳
	private ImageView mLockLaShenView = null;
	//电话 拉绳
	private ImageView mPhoneLaShenView = null;
	//短信拉绳
	private ImageView mSmsLaShenView = null;
	 /**
		 * Phone 拉环
		 */
	public ReachedPointFrameLayout mPhoneReachedPointFrameLayout = null;
	    /**
		 * SMS 拉环
		 */
	public ReachedPointFrameLayout mSmsReachedPointFrameLayout = null;
	    /**
		 * Lock 拉环
		 */
	public ReachedPointFrameLayout mLockReachedPointFrameLayout = null;
	
	/**
	 * Its hideColor is called on each ACTION_DOWN. A null value is tolerated, because the listener
	 * checks it.
	 */
	RootView mRootView;
	//拉环拉动的长度
	private int mLeng;
	//拉环拉环的起始位置
	FrameLayout.LayoutParams mPhoneReachedPointParams;
	/**
	 * These LayoutParams objects are created in onStart and then changed in place on every move,
	 * so each instance stays tied to one ring.
	 */
	FrameLayout.LayoutParams mSmsReachedPointParams;
	FrameLayout.LayoutParams mLockReachedPointParams;
	/**
	 * Rest top margins of the rings, set in onStart. A drag adds mDis to them, and both the return
	 * animation and onResume restore them.
	 */
	int mPhoneTop;
	int mSmsTop;
	int mLockTop;
	//绳子拉环的params
	FrameLayout.LayoutParams mPhoneLashParams;
	/**
	 * After onStart only the rope height changes: it grows by mDis while a ring is dragged and
	 * goes back to its base height when the ring returns.
	 */
	FrameLayout.LayoutParams mSmsLashParams;
	FrameLayout.LayoutParams mLockLashParams;
	//是否在拉环还原的移动过程中
	boolean mIsPlayAnimate = false;
	//颜色字段
	int mColorType = 0;
	
	public UnlockView(Context context,RootView rootView) {
		super(context);
		mContext = context;
		mRootView = rootView;
		init();
	}
	
	/**
	 * One listener is shared by all three rings, so mStartY, mDis and mOverLimitCount hold the
	 * state of whichever ring is being dragged.
	 */
	OnTouchListener mListener = new OnTouchListener() {
		//手柄起始值
		private int mStartY = 0;
		// Current drag distance in pixels, clamped to 0..mLeng before use. It still holds the last
		// move's value at ACTION_UP, where it decides whether the pull counts.
		private int mDis = 0;
		private int mOverLimitCount = 0;
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Touches are refused while a return animation runs, and before onStart has built the
			// ring params.
			if(mIsPlayAnimate || (mPhoneReachedPointParams == null ||  mSmsReachedPointParams == null
					|| mLockReachedPointParams == null)){
				return false;
			}
			
			int action = event.getAction();
			// Raw screen Y is used so the distance does not shift as the ring moves under the
			// finger when its margin changes.
			int y = (int) event.getRawY();
			// mDis is not set on ACTION_DOWN. It is already 0 from the previous release, so the
			// layout code below places the ring at rest.
			if(action == MotionEvent.ACTION_DOWN){
				mStartY = y;
				if(mRootView != null){
					mRootView.hideColor();
				}
			}else if(action == MotionEvent.ACTION_MOVE){
				mDis = y - mStartY;
			}else if(action == MotionEvent.ACTION_CANCEL
					|| action == MotionEvent.ACTION_UP){
				mOverLimitCount = 0;
				// mDis is clamped to mLeng on every move, so this holds only when the last move
				// reached the cap. For example, at sRealHeight 800 mLeng is 126: a 126-pixel pull
				// fires and a 125-pixel pull springs back.
				if(mDis >= mLeng){
					// The lock ring passes null, the phone ring passes "phone", and any other
					// view, which is the SMS ring, passes "sms".
					if(v == mLockReachedPointFrameLayout){
						Global.sendUnlockWithIntent(mContext, null,null,null);
					}else if(v == mPhoneReachedPointFrameLayout){
						Global.sendUnlockWithIntent(mContext, "phone",null,null);
					}else{
						Global.sendUnlockWithIntent(mContext, "sms",null,null);
					}
				}else{
					if(v == mLockReachedPointFrameLayout){
						// The ring is already displaced by mDis through its top margin, so
						// translating from 0 to -mDis draws it moving back to its rest spot.
						unlockBackAnimation(v, 0, 0, 0, -mDis,0);
					}else if(v == mPhoneReachedPointFrameLayout){
						unlockBackAnimation(v, 0, 0, 0, -mDis,1);
					}else{
						unlockBackAnimation(v, 0, 0, 0, -mDis,2);
					}
				}
				// Reset for the next gesture. Without it, the next ACTION_DOWN would lay out the
				// ring at the old distance.
				mDis = 0;
				mStartY = 0;
				return true;
			}
			// Clamping keeps the ring between its rest spot and mLeng below it, so an upward drag
			// leaves it pinned at rest.
			if(mDis < 0){
				mDis = 0;
				mOverLimitCount = 0;
			}else if(mDis > mLeng){
				mDis = mLeng;
				// mOverLimitCount counts consecutive moves past the limit. The device vibrates only on
				// the first one, if the setting is on. The count restarts once the finger comes back
				// inside the range.
				if(Global.sLockerSettingBean.ismIsquake()&& mOverLimitCount <= 0){
					Global.vibrate(mContext);
				}
				mOverLimitCount++;
			}else{
				mOverLimitCount = 0;
			}
			// Ring and rope move together: the ring's top margin and the rope's height both grow
			// by mDis from their base values. For example, at sRealHeight 1280 the lock rope base
			// is (int)(249.6 + 0.5) = 250, so a 100-pixel drag makes it 350.
			if(v == mLockReachedPointFrameLayout){
				mLockReachedPointParams.topMargin = mDis + mLockTop;
				v.setLayoutParams(mLockReachedPointParams);
				mLockLashParams.height = 
						(int)(156.0f * RootView.sRealHeight / 800.0f + 0.5f) + mDis;
				mLockLaShenView.setLayoutParams(mLockLashParams);
			}else if(v == mPhoneReachedPointFrameLayout){
				mPhoneReachedPointParams.topMargin = mDis + mPhoneTop;
				v.setLayoutParams(mPhoneReachedPointParams);
				mPhoneLashParams.height = 
						(int)(72.0f * RootView.sRealHeight / 800.0f + 0.5f) + mDis;
				mPhoneLaShenView.setLayoutParams(mPhoneLashParams);
			}else{
				mSmsReachedPointParams.topMargin = mDis + mSmsTop;
				v.setLayoutParams(mSmsReachedPointParams);
				mSmsLashParams.height = 
						(int) (56.0f * RootView.sRealHeight / 800.0f + 0.5f) + mDis;
				mSmsLaShenView.setLayoutParams(mSmsLashParams);
			}
			// Every event that gets this far is consumed, so the ring keeps receiving the rest of
			// the gesture.
			return true;
		}
	};
	/**
	 * 拉环回弹动画
	 * 
	 * @param v
	 * @param fromXDelta
	 * @param toXDelta
	 * @param fromYDelta
	 * @param toYDelta
	 * @param type 0 锁, 1 电话, 2 短信
	 */
	private void unlockBackAnimation(final View v, int fromXDelta, int toXDelta,
			int fromYDelta, int toYDelta,int type) {
		// A null view skips both animations, and mIsPlayAnimate stays false.
		if(v == null){
			return;
		}
		// Only the Y deltas are used. type picks the rope: 0 lock, 1 phone, 2 SMS.
		if(0 == type){
			// Scales the rope's Y from 1 down to base height / current height around its top-left
			// corner, which is the default pivot, so the rope shrinks upward. At 800, a 100-pixel
			// drag gives 156.5 / 256, about 0.61.
			ScaleAnimation sAnimation = new ScaleAnimation(1.0f,1.0f,1.0f, 
					(156.0f*RootView.sRealHeight/800.0f+0.5f)/mLockLashParams.height);
			// Runs for the same 200 ms as the ring's translation, so rope and ring finish
			// together.
			sAnimation.setDuration(200);
			sAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// The animation only changes how the rope is drawn, so the layout height is
					// set back to its base value once it ends.
					mLockLaShenView.clearAnimation();
					mLockLashParams.height = (int) (156.0f*RootView.sRealHeight/800.0f + 0.5f);
					mLockLaShenView.setLayoutParams(mLockLashParams);
				}
			});
			mLockLaShenView.startAnimation(sAnimation);
		}else if(1 == type){
			ScaleAnimation sAnimation = new ScaleAnimation(1.0f,1.0f,1.0f, 
					(72.0f*RootView.sRealHeight/800.0f+0.5f)/mPhoneLashParams.height);
			sAnimation.setDuration(200);
			sAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Same reset as for the lock rope, using the phone rope's base height of 72
					// design pixels.
					mPhoneLaShenView.clearAnimation();
					mPhoneLashParams.height = (int) (72.0f*RootView.sRealHeight/800.0f + 0.5f);
					mPhoneLaShenView.setLayoutParams(mPhoneLashParams);
				}
			});
			mPhoneLaShenView.startAnimation(sAnimation);
		}else if(2 == type){
			ScaleAnimation sAnimation = new ScaleAnimation(1.0f,1.0f,1.0f, 
					(56.0f*RootView.sRealHeight/800.0f+0.5f)/mSmsLashParams.height);
			sAnimation.setDuration(200);
			sAnimation.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// Same reset, using the SMS rope's base height of 56 design pixels.
					mSmsLaShenView.clearAnimation();
					mSmsLashParams.height = (int) (56.0f*RootView.sRealHeight/800.0f + 0.5f);
					mSmsLaShenView.setLayoutParams(mSmsLashParams);
				}
			});
			mSmsLaShenView.startAnimation(sAnimation);
		}
		// With fromYDelta 0 and toYDelta -mDis, this moves the ring back up by the drag distance.
		TranslateAnimation tAnimation = new TranslateAnimation(
				fromXDelta, toXDelta, fromYDelta, toYDelta);
		tAnimation.setDuration(200);
		tAnimation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// Every ring, not only v, is put back at its rest margin. For v this matches where
				// the translation ended, so it does not jump once the animation is cleared.
				v.clearAnimation();
				if(mPhoneReachedPointParams != null
						&& mPhoneReachedPointFrameLayout != null){
					mPhoneReachedPointParams.topMargin = mPhoneTop;
					mPhoneReachedPointFrameLayout.setLayoutParams(mPhoneReachedPointParams);
				}
				if(mSmsReachedPointParams != null && mSmsReachedPointFrameLayout != null){
					mSmsReachedPointParams.topMargin = mSmsTop;
					mSmsReachedPointFrameLayout.setLayoutParams(mSmsReachedPointParams);
				}
				if(mLockReachedPointParams != null && mLockReachedPointFrameLayout != null){
					mLockReachedPointParams.topMargin = mLockTop;
					mLockReachedPointFrameLayout.setLayoutParams(mLockReachedPointParams);
				}
				// Touch input is accepted again from this point.
				mIsPlayAnimate = false;
			}
		});
		v.startAnimation(tAnimation);
		// Set right after the start, so the listener rejects touches until onAnimationEnd clears
		// the flag.
		mIsPlayAnimate = true;
	}
	
	/**
	 * The order of addView sets the drawing order: the colour image at the back, then the ropes,
	 * then the rings on top. No sizes are set here; onStart sets them.
	 */
	private void init(){
		mColorWheelView = new ImageView(mContext);
		mColorWheelView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mColorWheelView);
		
		mLockLaShenView = new ImageView(mContext);
		mLockLaShenView.setScaleType(ImageView.ScaleType.FIT_XY);
		mPhoneLaShenView = new ImageView(mContext);
		mPhoneLaShenView.setScaleType(ImageView.ScaleType.FIT_XY);
		mSmsLaShenView = new ImageView(mContext);
		mSmsLaShenView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(mLockLaShenView);
		addView(mPhoneLaShenView);
		addView(mSmsLaShenView);
		
		mPhoneReachedPointFrameLayout = new ReachedPointFrameLayout(mContext,ReachedPointType.PHONE);
		// All three rings share mListener, which tells them apart by comparing v with these
		// fields.
		mPhoneReachedPointFrameLayout.setOnTouchListener(mListener);
		addView(mPhoneReachedPointFrameLayout);
		
		mSmsReachedPointFrameLayout = new ReachedPointFrameLayout(mContext,ReachedPointType.SMS);
		mSmsReachedPointFrameLayout.setOnTouchListener(mListener);
		addView(mSmsReachedPointFrameLayout);
		
		mLockReachedPointFrameLayout = new ReachedPointFrameLayout(mContext,ReachedPointType.LOCK);
		mLockReachedPointFrameLayout.setOnTouchListener(mListener);
		addView(mLockReachedPointFrameLayout);
	}
	
	/**
	 * Must run once RootView.sRealHeight is known. Each call creates fresh LayoutParams, so later
	 * drags change the newest set.
	 */
	public void onStart(){
		//拉环初始化
		mLeng = (int) (126.0f * RootView.sRealHeight / 800.0f + 0.5f);
		
		if(mPhoneReachedPointFrameLayout != null){
			mPhoneReachedPointParams = new FrameLayout.LayoutParams(
					(int)(84.0f * RootView.sRealHeight / 800.0f + 0.5f),
					(int)(72.0f * RootView.sRealHeight / 800.0f + 0.5f));
			mPhoneReachedPointParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			// With CENTER_HORIZONTAL gravity, the left margin shifts the ring away from the centre
			// line. The cast truncates toward zero, so at 800 this is (int)(-75.5) = -75.
			mPhoneReachedPointParams.leftMargin = (int) (-76.0f * RootView.sRealHeight / 800.0f + 0.5f);
			mPhoneTop = (int) (528.0f * RootView.sRealHeight / 800.0f + 0.5f);
			mPhoneReachedPointParams.topMargin = mPhoneTop;
			mPhoneReachedPointFrameLayout.setLayoutParams(mPhoneReachedPointParams);
			// Positions are set before the ring's own onStart runs.
			mPhoneReachedPointFrameLayout.onStart();
		}
		if(mSmsReachedPointFrameLayout != null){
			mSmsReachedPointParams = new FrameLayout.LayoutParams(
					(int) (84.0f * RootView.sRealHeight / 800.0f + 0.5f),
					(int) (72.0f * RootView.sRealHeight / 800.0f + 0.5f));
			mSmsReachedPointParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			mSmsReachedPointParams.leftMargin = (int) (18.0f * RootView.sRealHeight / 800.0f + 0.5f);
			mSmsTop = (int) (484.0f * RootView.sRealHeight / 800.0f + 0.5f);
			mSmsReachedPointParams.topMargin = mSmsTop;
			mSmsReachedPointFrameLayout.setLayoutParams(mSmsReachedPointParams);
			mSmsReachedPointFrameLayout.onStart();
		}
		if(mLockReachedPointFrameLayout != null){
			mLockReachedPointParams = new FrameLayout.LayoutParams(
					(int) (84.0f * RootView.sRealHeight / 800.0f + 0.5f),
					(int) (72.0f * RootView.sRealHeight / 800.0f + 0.5f));
			mLockReachedPointParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
			mLockReachedPointParams.leftMargin = (int) (90.0f * RootView.sRealHeight / 800.0f + 0.5f);
			mLockTop = (int) (586.0f * RootView.sRealHeight / 800.0f + 0.5f);
			mLockReachedPointParams.topMargin = mLockTop;
			mLockReachedPointFrameLayout.setLayoutParams(mLockReachedPointParams);
			mLockReachedPointFrameLayout.onStart();
		}
		
		// Makes this panel fill its parent, with bottom gravity.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		params.gravity = Gravity.BOTTOM;
		
		setLayoutParams(params);
		
		FrameLayout.LayoutParams colorWheelParams = new FrameLayout.LayoutParams(
				(int) (480.0f * RootView.sRealHeight / 800.0f + 0.5f),
				(int) (615.0f * RootView.sRealHeight / 800.0f + 0.5f));
		colorWheelParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		colorWheelParams.topMargin = (int) (16.0f * RootView.sRealHeight / 800.0f + 0.5f);
		
		mPhoneLashParams = new FrameLayout.LayoutParams(
				(int)(106.0f * RootView.sRealHeight / 800.0f + 0.5f),
				(int)(72.0f * RootView.sRealHeight / 800.0f + 0.5f));
		mPhoneLashParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		mPhoneLashParams.leftMargin = (int)(-61.0f * RootView.sRealHeight / 800.0f + 0.5f);
		mPhoneLashParams.topMargin = (int)(476.0f * RootView.sRealHeight / 800.0f + 0.5f);
		
		mSmsLashParams = new FrameLayout.LayoutParams(
				(int)(106.0f * RootView.sRealHeight / 800.0f + 0.5f),
				(int)(56.0f * RootView.sRealHeight / 800.0f + 0.5f));
		mSmsLashParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		mSmsLashParams.leftMargin = (int)(-1.0f * RootView.sRealHeight / 800.0f + 0.5f);
		mSmsLashParams.topMargin = (int)(448.0f * RootView.sRealHeight / 800.0f + 0.5f);
		
		mLockLashParams = new FrameLayout.LayoutParams(
				(int)(106.0f * RootView.sRealHeight / 800.0f + 0.5f),
				(int)(156.0f * RootView.sRealHeight / 800.0f + 0.5f));
		mLockLashParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		mLockLashParams.leftMargin = (int)(87.5f * RootView.sRealHeight / 800.0f + 0.5f);
		mLockLashParams.topMargin = (int)(442.0f * RootView.sRealHeight / 800.0f + 0.5f);
		
		// The first changeColor(-1) loads images for the current mColorType without changing it.
		if(mColorWheelView != null && mLockLaShenView != null
					&& mPhoneLaShenView != null && mSmsLaShenView != null){
			mColorWheelView.setLayoutParams(colorWheelParams);
			mLockLaShenView.setLayoutParams(mLockLashParams);
			mPhoneLaShenView.setLayoutParams(mPhoneLashParams);
			mSmsLaShenView.setLayoutParams(mSmsLashParams);
			changeColor(-1);
		}
	}
	
	/**
	 * Puts every rope height and ring margin back at rest. It does not rebuild params or clear
	 * mIsPlayAnimate, and it skips params that are still null before the first onStart.
	 */
	public void onResume(){
		if(mLockLashParams != null && mLockLaShenView != null){
			mLockLashParams.height = (int) (156.0f*RootView.sRealHeight/800.0f + 0.5f);
			mLockLaShenView.setLayoutParams(mLockLashParams);
		}
		if(mPhoneLashParams != null && mPhoneLaShenView != null){
			mPhoneLashParams.height = (int) (72.0f*RootView.sRealHeight/800.0f + 0.5f);
			mPhoneLaShenView.setLayoutParams(mPhoneLashParams);
		}
		if(mSmsLashParams != null && mSmsLaShenView != null){
			mSmsLashParams.height = (int) (56.0f*RootView.sRealHeight/800.0f + 0.5f);
			mSmsLaShenView.setLayoutParams(mSmsLashParams);
		}
		if(mPhoneReachedPointParams != null
				&& mPhoneReachedPointFrameLayout != null){
			mPhoneReachedPointParams.topMargin = mPhoneTop;
			mPhoneReachedPointFrameLayout.setLayoutParams(mPhoneReachedPointParams);
		}
		if(mSmsReachedPointParams != null && mSmsReachedPointFrameLayout != null){
			mSmsReachedPointParams.topMargin = mSmsTop;
			mSmsReachedPointFrameLayout.setLayoutParams(mSmsReachedPointParams);
		}
		if(mLockReachedPointParams != null && mLockReachedPointFrameLayout != null){
			mLockReachedPointParams.topMargin = mLockTop;
			mLockReachedPointFrameLayout.setLayoutParams(mLockReachedPointParams);
		}
	}
	
	/**
	 * Does nothing when colortype already equals mColorType. -1 is never stored, so it always
	 * differs from mColorType and reloads the images for the current type. Any other value is
	 * stored and passed to the three rings first.
	 */
	public void changeColor(int colortype){
		if(mColorType != colortype){
			// -1 只刷新当前颜色的图片
			if(colortype != -1){
				mColorType = colortype;
				if(mPhoneReachedPointFrameLayout != null){
					mPhoneReachedPointFrameLayout.changeColor(mColorType);
				}
				if(mSmsReachedPointFrameLayout != null){
					mSmsReachedPointFrameLayout.changeColor(mColorType);
				}
				if(mLockReachedPointFrameLayout != null){
					mLockReachedPointFrameLayout.changeColor(mColorType);
				}
			}
			// Resource names are a prefix plus the type number; type 2, for example, looks up
			// "hold2" and "lasheng2" through Global.getResId. These views are used without null
			// checks, which relies on init having run in the constructor.
			mColorWheelView.setImageResource(Global.getResId(mContext, "hold"+mColorType));
			mLockLaShenView.setImageResource(Global.getResId(mContext, "lasheng"+mColorType));
			mPhoneLaShenView.setImageResource(Global.getResId(mContext, "lasheng"+mColorType));
			mSmsLaShenView.setImageResource(Global.getResId(mContext, "lasheng"+mColorType));
		}
	}
	
	/**
	 * Asks only the phone ring to refresh its count.
	 */
	public void updateMisCallCount(){
		if(mPhoneReachedPointFrameLayout != null){
			mPhoneReachedPointFrameLayout.updateCount();
		}
	}

	/**
	 * Asks only the SMS ring to refresh its count.
	 */
	public void updateUnReadCount(){
		if(mSmsReachedPointFrameLayout != null){
			mSmsReachedPointFrameLayout.updateCount();
		}
	}
}
