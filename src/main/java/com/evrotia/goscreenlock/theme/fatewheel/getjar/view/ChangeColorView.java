/*
 * Shows a vertical colour strip as a picker. selectColor toggles it, and while it is shown a
 * background thread slides a mask bitmap down the strip every 80 ms, redrawing through
 * postInvalidate until the offset passes the strip's height. Drawing composites the strip and the
 * offset mask in an offscreen layer with DST_IN, so only strip pixels under the mask's alpha
 * remain. A touch hides the strip; on a press, the touch height becomes one of 8 colour bands,
 * which goes to the root view and is inserted into the app's content provider. onStart must load
 * the bitmaps before any draw or touch, since it also sets the size both use.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.evrotia.goscreenlock.theme.fatewheel.getjar.R;
import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.Global;
import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.MyProvider;

public class ChangeColorView extends View implements View.OnTouchListener {
    private static final String TAG = "ChangeColorView";
    private Context mContext = null;
    private Paint mPaint = null;
    private Bitmap mBitmap;
    private Bitmap mBitmapMask;
    private int mWidth = 0;
    private int mHeight= 0;
    private int mY = 0;
    /**
     * True while the slide thread runs; selectColor will not reopen the strip while it is set.
     */
    private boolean mIsRunning = false;
    private Thread mThread = null;
    PorterDuffXfermode mPorterDuffXfermode = null;
    /**
     * True while the strip is meant to be on screen; selectColor flips it.
     */
    private boolean mIsShow = false;
    private RootView mRootView;
    private ContentResolver mContentResolver;

    public ChangeColorView(Context context, RootView rootView) {
        super(context);
        mContext = context;
        mRootView = rootView;
        init();
    }

    private void init() {
        mContentResolver = this.mContext.getContentResolver();
        mPaint = new Paint();
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        setVisibility(GONE);
        setOnTouchListener(this);
      
    }

    public void selectColor() {
    	mIsShow = !mIsShow;
    	// Opening while a slide still runs is undone and ignored; closing always goes through.
    	if(mIsShow && mIsRunning) {
    		mIsShow = !mIsShow;
    		return;
    	}
    	if (mIsShow) {
			setVisibility(VISIBLE);
			mY = 0;
			startShow();
		} else {
			onPause();
		}
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	canvas.save();
    	// Offscreen layer the size of the strip, so DST_IN clips only the strip's own pixels and
    	// leaves whatever lies under the view as it is.
    	int layerID = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                | Canvas.CLIP_TO_LAYER_SAVE_FLAG );
    	if (mBitmap != null && !mBitmap.isRecycled()) {
    		canvas.drawBitmap(mBitmap, 0, 0, mPaint);
		}
    	// DST_IN keeps strip pixels only where the mask, drawn mY pixels lower, has alpha.
    	mPaint.setXfermode(mPorterDuffXfermode);
    	if (mBitmapMask != null && !mBitmapMask.isRecycled()) {
    		canvas.drawBitmap(mBitmapMask, 0, mY, mPaint);
		}
    	// Cleared so the next frame draws the strip itself without the mode.
    	mPaint.setXfermode(null);
    	canvas.restoreToCount(layerID);
    	canvas.restore();
    }
    
    public void onStart() {
    	Bitmap temp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.color);
    		// Both bitmaps get the same size so the mask lines up with the strip: 59 × 351 on an
    		// 800 px tall screen. The decoded originals are recycled after scaling, unless scaling
    		// returned the original itself because it already had that size.
    		mBitmap = Bitmap.createScaledBitmap(temp, (int)(59 * RootView.sRealHeight / 800.0f + 0.5f), (int)(351 * RootView.sRealHeight / 800.0f + 0.5f), true);
    		if (temp != mBitmap) {
    			temp.recycle();
    		}
    		
    		
    		temp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.color_mask);
    		mBitmapMask = Bitmap.createScaledBitmap(temp, (int)(59 * RootView.sRealHeight / 800.0f + 0.5f), (int)(351 * RootView.sRealHeight / 800.0f + 0.5f), true);
        	
    		if (temp != mBitmapMask) {
    			temp.recycle();
    		}
       
        mWidth = mBitmap.getWidth();
        mHeight = mBitmap.getHeight();
    }
    
    public void startShow() {
    	mIsRunning = true;
        mThread = new Thread() {
            @Override
            public void run() {
                while (mIsRunning && (!interrupted())) {
                    // Stops once the mask has moved past the strip's full height; with a 32 px
                    // step and a height of 351, that takes 11 steps, about 0.9 s.
                    if (mY > mHeight) {
                        mIsRunning = false;
                        interrupt();
                        break;
                    }
                    mY += Global.dip2px(16);
                    postInvalidate();
                    try {
                        sleep(80);
                    } catch (InterruptedException e) {
                        mIsRunning = false;
                        break;
                    }
                }
            }
        };
        mThread.start();
    }

    public void onPause() {
        // The interrupt wakes the slide thread from its sleep, and clearing mIsRunning ends its
        // loop either way.
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread = null;
        mIsRunning = false;
        mIsShow = false;
        setVisibility(GONE);
    }
    
    public void onDestroy() {
        onPause();

        // The thread is stopped first; onDraw checks isRecycled, so a late redraw skips the
        // bitmaps.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
        if (mBitmapMask != null && !mBitmapMask.isRecycled()) {
        	mBitmapMask.recycle();
        	mBitmapMask = null;
        }
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch hides the strip, including moves and releases; only a press picks a colour.
		onPause();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (mRootView != null ){
				// Band index is y * 8 / height, so it stays 0 to 7 down to the strip's last row.
				// With a height of 351, y = 100 picks band 2.
				mRootView.changeColor((int)event.getY() * 8 / mHeight);
			}	
			ContentValues value = new ContentValues();
			// Same band index, stored as a string under color_index.
			value.put("color_index", "" + (int)event.getY() * 8 / mHeight);
			mContentResolver.insert(MyProvider.CONTENT_URI, value);			
		}
		
		// Returning true consumes every event, so touches don't reach views below.
		return true;
	}
}
