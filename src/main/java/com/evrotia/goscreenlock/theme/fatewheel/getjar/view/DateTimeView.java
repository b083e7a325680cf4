/*
 * Shows a clock dial: a vertical stack of weekday, time and date text over a drawn ring of 12 hour
 * segments, 60 minute ticks and 60 second ticks. The current hour, minute and second are painted
 * in the selected theme colour. onResume starts a thread that once a second posts a redraw and
 * sends message 1 to a handler on the thread that built the view; the handler refreshes mTimeNow
 * and the three texts, and onPause interrupts the thread. onStart must run before drawing, since
 * it scales every size to the screen height and places the view in its FrameLayout parent.
 * changeColor switches all parts between RootView's colour tables by index.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DateTimeView extends LinearLayout {
    private static final String TAG = "DateTimeView";
    private Context mContext = null;
    private TextView mWeekView = null;
    private TextView mTimeView = null;
    private TextView mTimeBgView = null;
    private TextView mDateView = null;
    private Time mTimeNow = null;
    /**
     * Indexed by Time.weekDay, where 0 is Sunday.
     */
    private final String[] mWEEKS = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
    /**
     * Indexed by Time.month, which runs from 0 to 11.
     */
    private final String[] mMONTHS = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG",
            "SEP", "OCT", "NOV", "DEC" };
    private Thread mThread;

    Paint mPaint;
    int mLength;
    RectF mRectF;
    /**
     * Thickness of the hour ring: onDraw cuts a circle mHh smaller in radius out of the wedges.
     */
    int mHh;
    int mHw;
    /**
     * Side of each square minute tick; mSw is the same for second ticks.
     */
    int mMw;
    int mSw;
    /**
     * Distance from the top edge to the minute and second tick rows, before rotation.
     */
    int mTopMinute;
    int mTopSecond;
    RectF mRectF2;
    /**
     * Index into RootView.SCOLORS and SCOLORS_BG; it starts at 0, matching the colours set in
     * addDateTimeView.
     */
    int mColorType = 0;
    private Typeface mTypeface;
    PorterDuffXfermode mPorterDuffXfermode = null;
    private boolean mIsInvalidating = false;

    public DateTimeView(Context context) {
        super(context);
        mContext = context;

        init();
    }

    /**
     * change color
     */
    public void changeColor(int colorIndex) {
        // -1 and the current index return early, so text colours are reset only on a real change.
        if (colorIndex == -1 || mColorType == colorIndex) {
            return;
        }
        mColorType = colorIndex;

        // onDraw reads mColorType as well, so the dial takes the new colour at its next redraw.
        mWeekView.setTextColor(RootView.SCOLORS[mColorType]);
        mTimeView.setTextColor(RootView.SCOLORS[mColorType]);
        mTimeBgView.setTextColor(RootView.SCOLORS_BG[mColorType]);
        mDateView.setTextColor(RootView.SCOLORS[mColorType]);
    }

    /**
     * stop refresh time
     */
    private void stopRefreshTime() {
        // Cleared before the interrupt, so the loop ends at its next check even if the thread is
        // not sleeping.
        mIsInvalidating = false;
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
    }

    /**
     * start the time thread
     */
    private void startRefreshTime() {
        mThread = new Thread() {

            @Override
            public void run() {
                super.run();
                while (mIsInvalidating && (!interrupted())) {
                    // Redraw for the dial and a message for the texts; the dial reads mTimeNow,
                    // which only the handler refreshes.
                    postInvalidate();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(1);
                    }
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // Only the current thread clears these, so one started since
                        // stopRefreshTime keeps its own.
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

    /**
     * Created with the view, so it handles messages on the Looper of the thread that builds it;
     * message 1 refreshes the clock there rather than on the timer thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updateTimeAndDate();
            }
        }
    };

    private void updateTimeAndDate() {
        // Reads the current wall-clock time; onDraw uses the same fields for the highlighted hour
        // wedge and ticks.
        mTimeNow.setToNow();
        int hour = mTimeNow.hour;
        int minute = mTimeNow.minute;
        int second = mTimeNow.second;
        int month = mTimeNow.month;
        int day = mTimeNow.monthDay;
        int weekDayIndex = mTimeNow.weekDay;
        if (mWeekView != null) {
            mWeekView.setText(mWEEKS[weekDayIndex]);
        }

        if (mTimeView != null) {
            // Zero-pads each field to two digits: 9:05:07 gives 09:05:07.
            StringBuilder time = new StringBuilder();
            if (hour < 10) {
                time.append("0").append(hour);
            } else {
                time.append(hour);
            }
            time.append(":");
            if (minute < 10) {
                time.append("0").append(minute);
            } else {
                time.append(minute);
            }

            time.append(":");
            if (second < 10) {
                time.append("0").append(second);
            } else {
                time.append(second);
            }
            mTimeView.setText(time.toString());
        }

        // date
        if (mDateView != null) {
            StringBuilder date = new StringBuilder();
            // Month name plus a two-digit day: month 0, day 5 gives JAN 05.
            date.append(mMONTHS[month]).append(" ");
            if (day < 10) {
                date.append("0").append(day);
            } else {
                date.append(day);
            }
            mDateView.setText(date.toString());
        }

    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Alpha 0 keeps the background invisible; setting any background also clears the layout's
        // will-not-draw flag, so this LinearLayout runs onDraw.
        setBackgroundColor(Color.argb(0, 0xff, 0, 00));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        // DST_OUT erases the wedges wherever the later circle is drawn, leaving only the ring.
        mPorterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        mTimeNow = new Time();
        // Loaded from the app's assets and shared by all three texts.
        mTypeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/font.ttf");
        addDateTimeView();
    }

    private void addDateTimeView() {
        mWeekView = new TextView(mContext);
        mWeekView.setTextColor(RootView.SCOLORS[0]);
        mWeekView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mWeekView.setGravity(Gravity.CENTER);
        mWeekView.setTypeface(mTypeface);
        addView(mWeekView);

        // time
        FrameLayout timeFrameLayout = new FrameLayout(mContext);
        // Background copy of the time, fixed at 00:00:00 in the SCOLORS_BG colour and stacked
        // under mTimeView in the same FrameLayout; both share size, scale and a 20-em width, so
        // the live digits sit over these.
        mTimeBgView = new TextView(mContext);
        mTimeBgView.setTextColor(RootView.SCOLORS_BG[0]);
        mTimeBgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTimeBgView.setGravity(Gravity.CENTER);
        mTimeBgView.setTypeface(mTypeface);
        mTimeBgView.setText("00:00:00");
        mTimeBgView.setTextScaleX(1.4f);
        mTimeBgView.setMinEms(20);
        mTimeBgView.setMaxEms(20);

        timeFrameLayout.addView(mTimeBgView);

        mTimeView = new TextView(mContext);
        mTimeView.setTextColor(RootView.SCOLORS[0]);
        mTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTimeView.setGravity(Gravity.CENTER);
        mTimeView.setTypeface(mTypeface);
        mTimeView.setTextScaleX(1.4f);
        mTimeView.setMinEms(20);
        mTimeView.setMaxEms(20);

        timeFrameLayout.addView(mTimeView);
        addView(timeFrameLayout);

        // date
        mDateView = new TextView(mContext);
        mDateView.setTextColor(RootView.SCOLORS[0]);
        mDateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mDateView.setGravity(Gravity.CENTER);
        mDateView.setTypeface(mTypeface);
        addView(mDateView);
    }

    private static final int TOTALTIME = 12;

    public void onStart() {
        // All sizes are given per 800 px of screen height and rounded: on a 1280 px screen the
        // dial is 525 px across and the hour ring is 19 px thick.
        mLength = (int) (328 * RootView.sRealHeight / 800.0f + 0.5f);
        mTopMinute = (int) (20 * RootView.sRealHeight / 800.0f + 0.5f);
        mTopSecond = (int) (40 * RootView.sRealHeight / 800.0f + 0.5f);
        mHh = (int) (12 * RootView.sRealHeight / 800.0f + 0.5f);
        mHw = (int) (60 * RootView.sRealHeight / 800.0f + 0.5f);
        mMw = (int) (12 * RootView.sRealHeight / 800.0f + 0.5f);
        mSw = (int) (8 * RootView.sRealHeight / 800.0f + 0.5f);
        mRectF = new RectF(0, 0, mLength, mLength);
        mRectF2 = new RectF(0, mHh, mLength, mLength);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mLength, mLength);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Placed 83 px per 800 px of height below the parent's top, centred across.
        layoutParams.topMargin = (int) (83 * RootView.sRealHeight / 800.0f + 0.5f);
        setLayoutParams(layoutParams);
        changeColor(-1);
    }

    public void onResume() {
        startRefreshTime();
    }

    public void onPause() {
        stopRefreshTime();
    }

    public void onDestroy() {
        onPause();
    }

    /**
     * Runs before the child texts are drawn, so they sit on top of the dial.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(Color.rgb(0x35, 0x39, 0x3a));
        // Offscreen layer, so the DST_OUT circle erases only the wedges and not the content behind
        // this view.
        int layerID = canvas.saveLayer(0, 0, mLength, mLength, null, Canvas.MATRIX_SAVE_FLAG
                | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        for (int i = 0; i < TOTALTIME; i++) {
            // Wedge i starts at i*30 - 104 degrees and sweeps 28, leaving a 2-degree gap; drawArc
            // measures clockwise from 3 o'clock, so wedge 0 is centred on 12 o'clock.
            canvas.drawArc(mRectF, i * (360 / TOTALTIME) - 104, 28, true, mPaint);
        }

        mPaint.setColor(RootView.SCOLORS[mColorType]);
        // The hour runs from 0 to 23, so the angle passes 360 after noon and wraps: hour 13 starts
        // at 286 degrees, the same wedge as hour 1.
        canvas.drawArc(mRectF, mTimeNow.hour * (360 / TOTALTIME) - 104, 28, true, mPaint);

        mPaint.setXfermode(mPorterDuffXfermode);
        // Cuts a circle mHh smaller than the dial's radius out of every wedge, leaving a ring mHh
        // thick.
        canvas.drawCircle(mLength / 2, mLength / 2, mLength / 2 - mHh, mPaint);
        mPaint.setXfermode(null);

        canvas.restoreToCount(layerID);

        mPaint.setColor(Color.rgb(0x35, 0x39, 0x3a));
        // Sixty grey minute ticks on the outer row and sixty second ticks on the inner row, 6
        // degrees apart, each drawn at 12 o'clock and rotated about the centre.
        for (int i = 0; i < 60; i++) {
            canvas.save();
            canvas.rotate(i * 6, mLength / 2, mLength / 2);
            canvas.drawRect(mLength / 2 - mMw / 2, mTopMinute, mLength / 2 + mMw / 2, mTopMinute
                    + mMw, mPaint);
            canvas.restore();
            canvas.save();
            canvas.rotate(i * 6, mLength / 2, mLength / 2);
            canvas.drawRect(mLength / 2 - mSw / 2, mTopSecond, mLength / 2 + mSw / 2, mTopSecond
                    + mSw, mPaint);
            canvas.restore();
        }

        mPaint.setColor(RootView.SCOLORS[mColorType]);

        canvas.save();
        // The current minute and second ticks are drawn over the grey ones in the theme colour;
        // minute 15 rotates 90 degrees, to 3 o'clock.
        canvas.rotate(mTimeNow.minute * 6, mLength / 2, mLength / 2);
        canvas.drawRect(mLength / 2 - mMw / 2, mTopMinute, mLength / 2 + mMw / 2, mTopMinute + mMw,
                mPaint);
        canvas.restore();

        canvas.save();
        canvas.rotate(mTimeNow.second * 6, mLength / 2, mLength / 2);
        canvas.drawRect(mLength / 2 - mSw / 2, mTopSecond, mLength / 2 + mSw / 2, mTopSecond + mSw,
                mPaint);
        canvas.restore();
    }

}
