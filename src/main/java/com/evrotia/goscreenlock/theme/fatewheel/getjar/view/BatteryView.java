/*
 * Draws an 18-segment battery gauge as a fan of small bars around the view's centre: grey for the
 * whole scale and orange for the charged part. The level comes from the shared settings bean
 * through updateBatteryLevel. While the screen is lit and the settings report battery state 1, a
 * background thread lights extra orange segments once a second and redraws through postInvalidate.
 * onStart must run first, because it sets the square side that onDraw pivots on and gives the view
 * FrameLayout parameters.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.Global;

public class BatteryView extends View {
    Paint mPaint;
    private Context mContext = null;
    
    private int mLevel = 0;
    /**
     * Extra segments the charging sweep lights beyond mLevel; onDraw paints mLevel + mAdd, and the
     * sweep keeps that sum at 18 or below.
     */
    private int mAdd = 0;
    private Thread mThread;
    private int mLength;
    private boolean mIsInvalidating = false;
    
    /**
     * Static lock shared by every BatteryView, held by the sweep thread and by onDraw.
     */
    public final static byte[] MUTEX = new byte[0];

    public BatteryView(Context context) {
        super(context);
        mContext = context;

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

    }
    
    /**
     * stop the charging sweep
     */
    private void stopChargingSweep() {
    	// Resetting mAdd drops the sweep's extra segments at the next redraw.
    	mAdd = 0;
    	mIsInvalidating = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }
    
    /**
     * start the charging sweep thread
     */
    private void startChargingSweep() {
        mThread = new Thread() {

            @Override
            public void run() {
                super.run();
                while (mIsInvalidating && (!interrupted())) {
                	// Holds MUTEX so onDraw never reads mAdd halfway through an update. The flag
                	// is checked again inside the lock because stopChargingSweep may clear it while
                	// this thread waits.
                	synchronized (MUTEX) {
						if (mIsInvalidating) {
							mAdd ++;
							// With mLevel 15, mAdd goes 1, 2, 3 and then wraps to 0, so the orange
							// fan fills up to 18 bars and restarts from the real level.
							if (mLevel + mAdd > 18) {
								mAdd = 0;
							}
						} 
					}
                	postInvalidate();
                    try {
                        sleep(1000);   
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Only the current thread clears these, so one started since
                        // stopChargingSweep keeps its own.
                        if (mThread == this) {
                            mIsInvalidating = false;
                            Thread.currentThread().interrupt();
                            mThread = null;
                        }
                        break;
                    }
                }
            }
        };

        mIsInvalidating = true;
        mThread.start();
    }

    public void onStart() {  	
        // The side is 434 px per 800 px of screen height, rounded; a 1280 px tall screen gives
        // 694.
        mLength = (int) (434 * RootView.sRealHeight / 800.0f + 0.5f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mLength, mLength);
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        lp.topMargin = (int) (30 * RootView.sRealHeight / 800.0f + 0.5f);
        setLayoutParams(lp);
        updateBatteryLevel();

    }

    public void onResume() {
    	updateBatteryState();
    }

    public void onPause() {
    	stopChargingSweep();
    	
    }
    
    public void onDestroy() {
    	onPause();
    }
    
    /**
     * update battery state
     */
    public void updateBatteryState() {
    	// Acts only while the screen is lit; state 1 starts the sweep, and any other value stops
    	// it and drops the extra segments.
    	if (RootView.sIsScreenLightup) {
    		if (Global.sLockerSettingBean.getmBatteryStateInt() == 1) {
    			startChargingSweep();
    		} else {
    			stopChargingSweep();
    		}
    	}
    }
    
    /**
     * update battery level
     */
    public void updateBatteryLevel() {
        // The percentage maps to 0..108 and then to 18 segments of 6, rounding the remainder: 50%
        // gives 54, so 9; 73% gives 79, so 13 with remainder 1, which stays 13; 100% gives 18.
        int temp = (int) (Global.sLockerSettingBean.getmBatteryLevelInt() / 100.0f * 108 + 0.5f);
        mLevel = temp / 6;
        if ((temp % 6) >= 3 ) { 
        	mLevel ++;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        mPaint.setColor(Color.rgb(0x35, 0x39, 0x3a));
        for (int i = 0; i < 18; i++) {
            canvas.save();
            // Bar i is drawn at the top edge and rotated i*6 - 82 degrees about the centre, so the
            // 18 bars span -82 to 20 degrees.
            canvas.rotate(i * 6 - 82, mLength / 2, mLength / 2);
            canvas.drawRect(mLength / 2 - Global.dip2px(5), 0,
                    mLength / 2 + Global.dip2px(5), Global.dip2px(10), mPaint);
            canvas.restore();
        }

        mPaint.setColor(Color.rgb(0xff, 0x90, 0x00));
        
        synchronized (MUTEX) {			
        	 for (int i = 0; i < mLevel + mAdd; i++) {
                 canvas.save();
                 canvas.rotate(i * 6 - 82, mLength / 2, mLength / 2);
                 canvas.drawRect(mLength / 2 - Global.dip2px(5), 0,
                         mLength / 2 + Global.dip2px(5), Global.dip2px(10), mPaint);
                 canvas.restore();
             }
		}
    }
}
