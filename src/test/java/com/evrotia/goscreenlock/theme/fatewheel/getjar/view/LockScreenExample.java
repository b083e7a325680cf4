/*
 * Runs one scripted session and prints the visible texts after each step; RootViewTest reuses its
 * static helpers touch, pull, texts and find. The session keeps the host's order: the unlock
 * receiver is registered before any pull, onStart gets the settings before onResume, and pause,
 * stop and destroy close the session.
 */
package com.evrotia.goscreenlock.theme.fatewheel.getjar.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import com.evrotia.goscreenlock.theme.fatewheel.getjar.util.Global;

/**
 * Plays the host app, which is not part of this project: it builds the settings, shows the real
 * RootView, drives its lifecycle and events, pulls the lock ring and prints what it sees.
 * Start it with: mvn -q test -Dtest=LockScreenExample
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenExample {

	@Test
	public void run() throws Exception {
		// Robolectric's clock starts in 1970: set it to now
		ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis()
				- ShadowSystem.currentTimeMillis()));
		// setup() drives the activity through create, start and resume, so it can hold the view
		// and receive broadcasts.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				System.out.println("host received " + intent.getAction() + " target="
						+ intent.getStringExtra("target"));
			}
		}, new IntentFilter(Global.ACTION_UNLOCK), Context.RECEIVER_EXPORTED);

		Bundle settings = new Bundle();
		settings.putInt("batterylevel", 47);
		settings.putInt("batterystate", 1);
		settings.putInt("call", 3);
		settings.putInt("sms", 12);
		settings.putBoolean("isquake", true);
		settings.putBoolean("isfullscreen", false);

		RootView root = new RootView(activity);
		activity.setContentView(root);
		root.onStart(settings);
		root.onResume();
		tick();
		System.out.println("screen: " + texts(root, new StringBuilder()));
		tick();
		System.out.println("a second later: " + texts(root, new StringBuilder()));

		Bundle event = new Bundle();
		event.putString("type", "call");
		event.putInt("param", 5);
		// An event carries the setting name in type and its new value in param; here the
		// missed-call count goes from 3 to 5.
		root.onMonitor(event);
		System.out.println("after a missed call event: " + texts(root, new StringBuilder()));

		// Pulling by the whole usable height reaches the lock ring's limit, so the ring sends the
		// unlock with a null target; idling the main looper then delivers it to the receiver
		// above.
		pull(find(root, UnlockView.class).mLockReachedPointFrameLayout, RootView.sRealHeight);
		shadowOf(Looper.getMainLooper()).idle();

		root.onPause();
		root.onStop();
		root.onDestroy();
	}

	// lets the clock thread post its once-a-second update, then runs it on the main looper
	private static void tick() throws InterruptedException {
		// The sleep is real because the clock thread runs on wall time; idleFor then moves the
		// looper's clock one second, so the update the thread posted falls due.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void touch(View view, int action, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
	}

	// drags a ring down by distance pixels and lets it go
	static void pull(View ring, float distance) {
		// With the down at y 0, each move's y is the drag distance; the halfway move takes the
		// ring through a middle position before release.
		touch(ring, MotionEvent.ACTION_DOWN, 0);
		touch(ring, MotionEvent.ACTION_MOVE, distance / 2);
		touch(ring, MotionEvent.ACTION_MOVE, distance);
		touch(ring, MotionEvent.ACTION_UP, distance);
	}

	// the texts of the visible TextViews in the tree
	static String texts(View view, StringBuilder out) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			out.append('[').append(((TextView) view).getText()).append("] ");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
		// Returns everything gathered so far at every level, so callers pass a fresh
		// StringBuilder; a reused one would repeat old text.
		return out.toString();
	}

	static <T> T find(View view, Class<T> type) {
		// Pre-order and depth-first: the view itself is tried first, the first match wins, and the
		// result is null when nothing matches.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
