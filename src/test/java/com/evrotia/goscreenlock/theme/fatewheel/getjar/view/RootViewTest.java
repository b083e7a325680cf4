/*
 * Drives a real RootView inside a Robolectric activity with the same Bundle calls the host makes.
 * The tests check visible text, ring margins, broadcasts, vibration, drawn rectangles and bitmaps,
 * and the stored colour row. Each test fills settings and then calls start() for a fresh view;
 * tearDown destroys only the last view, so a test that starts twice destroys the first view
 * itself. Work from the view's threads is checked through waitFor, which sleeps for real and then
 * runs the main looper, because those threads post their updates there.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

import static com.evrotia.goscreenlock.theme.fatewheel.getjar.view.LockScreenExample.find;
import static com.evrotia.goscreenlock.theme.fatewheel.getjar.view.LockScreenExample.pull;
import static com.evrotia.goscreenlock.theme.fatewheel.getjar.view.LockScreenExample.texts;
import static com.evrotia.goscreenlock.theme.fatewheel.getjar.view.LockScreenExample.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowVibrator;

import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.Global;
import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.MyProvider;

/** Each feature through RootView as the host app drives it, then the rules the features rest on. */
@RunWith(RobolectricTestRunner.class)
public class RootViewTest {
	/**
	 * orangeTicks counts rectangles drawn in exactly this colour, so any other shade counts as
	 * unlit.
	 */
	private static final int ORANGE = Color.rgb(0xff, 0x90, 0x00);
	private Activity activity;
	private RootView root;
	/**
	 * setUp adds battery 47 %, 3 calls and 12 messages; tests add further keys before start().
	 */
	private Bundle settings = new Bundle();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		settings.putInt("batterylevel", 47);
		settings.putInt("call", 3);
		settings.putInt("sms", 12);
	}

	@After
	public void tearDown() {
		root.onDestroy();
	}

	private void start() {
		root = new RootView(activity);
		activity.setContentView(root);
		root.onStart(settings);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	// gives the view's threads real time to post, running what they post
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Makes up to 150 tries 20 ms apart, about 3 s of real time, before the last check fails
		// the test.
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private void monitor(String type, int param) {
		Bundle event = new Bundle();
		event.putString("type", type);
		event.putInt("param", param);
		root.onMonitor(event);
	}

	private int orangeTicks() {
		final int[] count = { 0 };
		// The bare Canvas has no bitmap and its drawRect only counts, so one draw pass gives the
		// number of lit ticks without rendering anything.
		find(root, BatteryView.class).draw(new Canvas() {
			@Override
			public void drawRect(float l, float t, float r, float b, Paint paint) {
				count[0] += paint.getColor() == ORANGE ? 1 : 0;
			}
		});
		return count[0];
	}

	private UnlockView unlock() {
		return find(root, UnlockView.class);
	}

	private static int top(View view) {
		return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
	}

	private List<Intent> unlocks() {
		// The shadow keeps broadcasts in the order they were sent, so the indexes match the order
		// of the pulls.
		return shadowOf(activity.getApplication()).getBroadcastIntents();
	}

	private int weekColor() {
		// The week-day text is the date view's first child, the WED in the clock test.
		return ((TextView) find(root, DateTimeView.class).getChildAt(0)).getCurrentTextColor();
	}

	@Test
	public void showsScreenScaledFromHeightLessStatusBarUnlessFullScreen() {
		settings.putBoolean("isfullscreen", true);
		start();
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		assertEquals(height, RootView.sRealHeight);
		// The width is 434 of an 800-pixel design height, rounded: a height of 1280 gives 694.4 +
		// 0.5, truncated to 694.
		assertEquals((int) (434 * height / 800.0f + 0.5f), find(root, BatteryView.class).getLayoutParams().width);
		assertNotNull(root.getBackground());
		assertNotNull(root.mColorView.getDrawable());
		UnlockView unlock = unlock();
		for (int i = 0; i < unlock.getChildCount(); i++) {
			View child = unlock.getChildAt(i);
			ImageView image = child instanceof ImageView ? (ImageView) child : find(child, ImageView.class);
			assertNotNull(image.getDrawable());
		}

		// tearDown only reaches the last root, so the first one is destroyed here to stop its
		// threads.
		root.onDestroy();
		settings.putBoolean("isfullscreen", false);
		start();
		assertTrue(Global.statusBarHeight > 0);
		assertEquals(height - Global.statusBarHeight, RootView.sRealHeight);
		assertEquals((int) (434 * RootView.sRealHeight / 800.0f + 0.5f), find(root, BatteryView.class).getLayoutParams().width);
	}

	@Test
	public void clockShowsWeekTimeAndDateEverySecondUntilPaused() throws Exception {
		Calendar wednesday = Calendar.getInstance();
		wednesday.set(2026, Calendar.DECEMBER, 16, 9, 5, 3);
		ShadowSystemClock.advanceBy(Duration.ofMillis(wednesday.getTimeInMillis() - ShadowSystem.currentTimeMillis()));
		start();
		root.onResume();
		waitFor(() -> texts(find(root, DateTimeView.class), new StringBuilder()).equals("[WED] [00:00:00] [09:05:03] [DEC 16] "));
		// The clock reads Robolectric's time, so this step, not the real sleep in waitFor, moves
		// the seconds from 03 to 04.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		waitFor(() -> texts(root, new StringBuilder()).contains("[09:05:04]"));

		root.onPause();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
		// After onPause, neither a clock step nor 1.2 s of real time changes the shown second, so
		// the updates have stopped.
		Thread.sleep(1200);
		idle();
		assertTrue(texts(root, new StringBuilder()).contains("[09:05:04]"));
	}

	@Test
	public void batteryLevelLightsRoundedTicks() {
		start();
		assertEquals(9, orangeTicks()); // 47 % is 50.76 of 108, 8 ticks and a half: up
		monitor("batterylevel", 46); // 49.68: 8 ticks and 2 of 6: down
		assertEquals(8, orangeTicks());
	}

	@Test
	public void chargingSweepsTicksWhileScreenIsOnUntilAnotherState() throws Exception {
		start();
		monitor("batterystate", 1); // the screen is still off
		// Charging before onResume does not sweep: a second later the count is still the level's
		// 9.
		Thread.sleep(1100);
		idle();
		assertEquals(9, orangeTicks());

		root.onResume();
		waitFor(() -> orangeTicks() > 9);
		// Any state other than 1 drops the count back to the level's 9 at once, and it stays there
		// a second later.
		monitor("batterystate", 2);
		assertEquals(9, orangeTicks());
		Thread.sleep(1100);
		assertEquals(9, orangeTicks());
	}

	@Test
	public void badgesShowZeroPaddedCountsAndHideAtZero() {
		start();
		UnlockView unlock = unlock();
		// A count shows as two digits, 3 as 03, in the badge's second text; the lock ring has no
		// badge, and a zero count hides the badge texts.
		assertEquals("[00] [03] ", texts(unlock.mPhoneReachedPointFrameLayout, new StringBuilder()));
		assertEquals("[00] [12] ", texts(unlock.mSmsReachedPointFrameLayout, new StringBuilder()));
		assertEquals("", texts(unlock.mLockReachedPointFrameLayout, new StringBuilder()));
		monitor("call", 0);
		monitor("sms", 5);
		assertEquals("", texts(unlock.mPhoneReachedPointFrameLayout, new StringBuilder()));
		assertEquals("[00] [05] ", texts(unlock.mSmsReachedPointFrameLayout, new StringBuilder()));
	}

	@Test
	public void fullPullOfEachRingSendsUnlockWithItsTarget() {
		start();
		UnlockView unlock = unlock();
		pull(unlock.mLockReachedPointFrameLayout, RootView.sRealHeight);
		pull(unlock.mPhoneReachedPointFrameLayout, RootView.sRealHeight);
		pull(unlock.mSmsReachedPointFrameLayout, RootView.sRealHeight);
		List<Intent> sent = unlocks();
		assertEquals(3, sent.size());
		String[] targets = { null, "phone", "sms" };
		for (int i = 0; i < 3; i++) {
			assertEquals(Global.ACTION_UNLOCK, sent.get(i).getAction());
			assertEquals(targets[i], sent.get(i).getStringExtra("target"));
		}
	}

	@Test
	public void shortPullSpringsBackAndSendsNothing() {
		start();
		View lock = unlock().mLockReachedPointFrameLayout;
		int rest = top(lock);
		touch(lock, MotionEvent.ACTION_DOWN, 0);
		touch(lock, MotionEvent.ACTION_MOVE, 30);
		// Before release the ring follows the finger: a 30 px move puts its top 30 below rest.
		assertEquals(rest + 30, top(lock));
		touch(lock, MotionEvent.ACTION_UP, 30);
		// A second of looper time lets the ring return, so a short pull ends at rest with no
		// broadcast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(rest, top(lock));
		assertTrue(unlocks().isEmpty());
	}

	@Test
	public void reachingTheLimitVibratesOnceWhenQuakeIsOn() {
		settings.putBoolean("isquake", true);
		start();
		ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE));
		View lock = unlock().mLockReachedPointFrameLayout;
		touch(lock, MotionEvent.ACTION_DOWN, 0);
		touch(lock, MotionEvent.ACTION_MOVE, 30);
		assertFalse(vibrator.isVibrating());
		touch(lock, MotionEvent.ACTION_MOVE, RootView.sRealHeight);
		assertTrue(vibrator.isVibrating());
		ShadowVibrator.reset();
		// After the reset, moving further past the limit does not vibrate again; the vibration
		// fires only once, on reaching the limit.
		touch(lock, MotionEvent.ACTION_MOVE, RootView.sRealHeight + 10);
		assertFalse(vibrator.isVibrating());
	}

	@Test
	public void pickedColourRecoloursAndIsReadBackByTheNextRootView() {
		start();
		touch(root.mChangeFrameLayout, MotionEvent.ACTION_DOWN, 1);
		// Touching the change button opens the colour strip.
		assertEquals(View.VISIBLE, root.mChangeColorView.getVisibility());
		int height = root.mChangeColorView.getLayoutParams().height;
		// A y of three eighths of the strip plus 2 lands in the fourth of eight rows, clear of the
		// edge with row 2; at a height of 352 that is 132 + 2 = 134.
		touch(root.mChangeColorView, MotionEvent.ACTION_DOWN, height * 3 / 8 + 2);
		assertEquals(View.GONE, root.mChangeColorView.getVisibility());
		assertEquals(RootView.SCOLORS[3], weekColor());
		// The phone ring's count text, the second child of its second child, takes the picked
		// colour too.
		TextView badge = (TextView) ((ViewGroup) unlock().mPhoneReachedPointFrameLayout.getChildAt(1)).getChildAt(1);
		assertEquals(RootView.SCOLORS[3], badge.getCurrentTextColor());
		// The triangle drawable follows the same index and is compared by resource id.
		assertEquals(Global.getResId(activity, "sanjiaoxing3"), shadowOf(root.mColorView.getDrawable()).getCreatedFromResId());

		root.onDestroy();
		start();
		assertEquals(RootView.SCOLORS[3], weekColor());
	}

	@Test
	public void stripBottomRowPicksAndStoresTheLastColour() {
		start();
		root.mChangeColorView.selectColor();
		// height - 1 is in the last row, so the last colour, index 7, is picked.
		touch(root.mChangeColorView, MotionEvent.ACTION_DOWN, root.mChangeColorView.getLayoutParams().height - 1);
		assertEquals(RootView.SCOLORS[7], weekColor());
		Cursor cursor = activity.getContentResolver().query(MyProvider.CONTENT_URI, null, null, null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals("7", cursor.getString(0));
		assertEquals(1, cursor.getCount());
		cursor.close();
	}

	@Test
	public void colourStripHidesOnButtonAgainOnRingTouchAndOnPause() {
		start();
		View strip = root.mChangeColorView;
		touch(root.mChangeFrameLayout, MotionEvent.ACTION_DOWN, 1);
		touch(root.mChangeFrameLayout, MotionEvent.ACTION_DOWN, 1);
		assertEquals(View.GONE, strip.getVisibility());
		root.mChangeColorView.selectColor();
		touch(unlock().mSmsReachedPointFrameLayout, MotionEvent.ACTION_DOWN, 0);
		// Touching any ring while the strip is open closes it.
		assertEquals(View.GONE, strip.getVisibility());
		root.mChangeColorView.selectColor();
		root.onPause();
		assertEquals(View.GONE, strip.getVisibility());
	}

	@Test
	@Config(qualifiers = "h802dp") // full screen, the 59 × 352 strip decodes at the size it is drawn
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes immutable bitmaps, as a device does
	public void lifecycleResetsRingsStopsThreadsAndReleasesStripBitmaps() throws Exception {
		settings.putBoolean("isfullscreen", true);
		// Charging is on so that a sweep is running for onPause to stop.
		settings.putInt("batterystate", 1);
		start();
		root.onResume();
		waitFor(() -> orangeTicks() > 9);
		View lock = unlock().mLockReachedPointFrameLayout;
		int rest = top(lock);
		pull(lock, RootView.sRealHeight);
		// After a full pull the ring stays where it was let go, below rest.
		assertTrue(top(lock) > rest);

		root.onPause();
		// onPause stops the sweep at once and draws the level's 9 again.
		assertEquals(9, orangeTicks());
		root.onResume();
		// onResume puts the pulled ring back at its rest margin.
		assertEquals(rest, top(lock));

		final int[] bitmaps = { 0 };
		Canvas canvas = new Canvas() {
			@Override
			public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
				bitmaps[0]++;
			}
		};
		root.mChangeColorView.draw(canvas);
		// The live strip draws its two bitmaps; once onDestroy has released them, it draws none.
		assertEquals(2, bitmaps[0]);
		root.onDestroy();
		bitmaps[0] = 0;
		root.mChangeColorView.draw(canvas);
		assertEquals(0, bitmaps[0]);
	}
}
