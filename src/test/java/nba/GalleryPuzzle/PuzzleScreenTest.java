/*
 * Robolectric tests of SlidingPuzzle opened with a menu button's intent: they step its lifecycle
 * and main-looper clock and check the title, the stopping of the handler's poll, the ad view
 * chosen per locale, bitmap recycling and the dialogs.
 */
package nba.GalleryPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import net.daum.adam.publisher.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PuzzleScreenTest {

	/**
	 * Returns the controller before any lifecycle step so each test chooses how far to drive it.
	 */
	private static ActivityController<SlidingPuzzle> open(int button) {
		return Robolectric.buildActivity(SlidingPuzzle.class, Play.menuIntent(button));
	}

	/**
	 * The title and thumb are checked only after a second of main-looper time has let the screen's
	 * queued messages run.
	 */
	private static void waitOneSecond() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void playScreenShowsThePictureAndItsTitleAndTheNextAfterASolve() {
		SlidingPuzzle puzzle = open(R.id.puzzle33).setup().get();
		assertEquals(9, puzzle.mGameView.slices.length);
		waitOneSecond();
		TextView title = puzzle.findViewById(R.id.Title2);
		assertEquals(puzzle.getString(R.string.coloring_code_000), title.getText().toString());
		assertTrue(puzzle.findViewById(R.id.thumb).getBackground() instanceof BitmapDrawable);

		Play.solve(puzzle.mGameView);
		// The tap after a solve moves on to picture 1, and a second later the title follows it.
		Play.tap(puzzle.mGameView, 0);
		waitOneSecond();
		assertEquals(puzzle.getString(R.string.coloring_code_001), title.getText().toString());
	}

	@Test
	public void flagAndBackStopThePollAndCloseTheScreen() {
		SlidingPuzzle puzzle = open(R.id.puzzle33).setup().get();
		puzzle.findViewById(R.id.flag).performClick();
		assertTrue(puzzle.isFinishing());
		// Message 0 is the poll; leaving by the flag must remove it from the handler.
		assertFalse(puzzle.mHandler.hasMessages(0));

		puzzle = open(R.id.puzzle33).setup().get();
		puzzle.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(puzzle.isFinishing());
		assertFalse(puzzle.mHandler.hasMessages(0));
	}

	@Test
	public void destroyBySystemStopsThePoll() {
		ActivityController<SlidingPuzzle> controller = open(R.id.puzzle33).setup();
		// A destroy by the system, without the flag, must stop the poll too.
		controller.pause().stop().destroy();
		assertFalse(controller.get().mHandler.hasMessages(0));
	}

	@Test
	@Config(qualifiers = "ko")
	public void koreanUsersSeeAdamUntilItFailsThenAdMob() {
		// Without visible() the views are not in a window, so the AD@m view has not reported its
		// failure yet and AdMob is not loading.
		ActivityController<SlidingPuzzle> controller = open(R.id.puzzle33).create().start().resume();
		AdView adam = controller.get().findViewById(R.id.daum_adview);
		com.google.ads.AdView admob = controller.get().findViewById(R.id.admob_adView);
		assertEquals(View.VISIBLE, adam.getVisibility());
		assertFalse(admob.isLoading());

		controller.visible();
		// Attaching posts the failure; idling delivers it, and the screen must then hide and
		// destroy AD@m and load AdMob.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, adam.getVisibility());
		assertTrue(adam.isDestroyed());
		assertTrue(admob.isLoading());
	}

	@Test
	public void otherUsersSeeAdMob() {
		SlidingPuzzle puzzle = open(R.id.puzzle33).setup().get();
		AdView adam = puzzle.findViewById(R.id.daum_adview);
		// Outside the ko locale AD@m is destroyed and hidden from the start.
		assertTrue(adam.isDestroyed());
		assertEquals(View.INVISIBLE, adam.getVisibility());
		assertTrue(((com.google.ads.AdView) puzzle.findViewById(R.id.admob_adView)).isLoading());
	}

	@Test
	public void leavingRecyclesTheBitmapsAndTheScreenOpensAgain() {
		ActivityController<SlidingPuzzle> controller = open(R.id.puzzle33).setup();
		MyGameView view = controller.get().mGameView;
		waitOneSecond();
		Play.solve(view);
		// References are kept first, because destroying the screen recycles these bitmaps and
		// clears the frame slot and the thumb button's background.
		Bitmap frame = view.imgFrame[0], thumb = view.imgThumb;
		View thumbButton = controller.get().findViewById(R.id.thumb);
		controller.get().findViewById(R.id.flag).performClick();
		controller.pause().stop().destroy();
		assertTrue(frame.isRecycled());
		assertTrue(thumb.isRecycled());
		assertNull(view.imgFrame[0]);
		assertNull(thumbButton.getBackground());

		// A second screen must start again at picture 0 and take taps, as its new view's
		// onSizeChanged sets the static layout fields again.
		SlidingPuzzle again = open(R.id.puzzle33).setup().get();
		waitOneSecond();
		assertEquals(again.getString(R.string.coloring_code_000), ((TextView) again.findViewById(R.id.Title2)).getText().toString());
		// On the 3 by 3 board a place 3 away is directly above or below the gap.
		int gap = again.mGameView.gap, next = gap < 3 ? gap + 3 : gap - 3;
		Play.tap(again.mGameView, next);
		assertEquals(next, again.mGameView.gap);
	}

	@Test
	public void newGameAndInfoDialogsBuildWithTheirTexts() {
		SlidingPuzzle puzzle = open(R.id.puzzle33).setup().get();
		String version = puzzle.getString(R.string.app_name) + " " + puzzle.getString(R.string.app_ver);
		// New Game's message is exactly the app name and version, and the info message begins with
		// them.
		AlertDialog newGame = (AlertDialog) puzzle.onCreateDialog(SlidingPuzzle.NewDialog);
		assertEquals(puzzle.getString(R.string.new_game), shadowOf(newGame).getTitle());
		assertEquals(version, shadowOf(newGame).getMessage());
		AlertDialog info = (AlertDialog) puzzle.onCreateDialog(SlidingPuzzle.InfoDialog);
		assertTrue(shadowOf(info).getMessage().toString().startsWith(version));
	}
}
