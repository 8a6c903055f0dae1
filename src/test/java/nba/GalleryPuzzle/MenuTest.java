/*
 * Robolectric tests of the splash and menu screens: they click buttons, send keys and advance
 * main-looper time, then check the started activities, the board size left in GlobalVars, the
 * OpenFeint settings and log, and the dialogs.
 */
package nba.GalleryPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets its own freshly set-up menu.
	 */
	private final GalleryMain main = Robolectric.buildActivity(GalleryMain.class).setup().get();

	@Test
	public void launcherSplashOpensTheMenuAfterTwoSeconds() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("nba.GalleryPuzzle");
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());
		// The splash must start nothing at 1900 ms and start the menu once 100 ms more brings the
		// clock to two seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(GalleryMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftWithinTwoSecondsOpensNoMenu() {
		// Left and destroyed before the delay ends, the splash must drop its pending start, so
		// idling past two seconds opens nothing.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		splash.get().onBackPressed();
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	@Test
	public void eachPuzzleButtonSetsTheBoardSizeAndOpensThePuzzle() {
		GlobalVars vars = (GlobalVars) main.getApplicationContext();
		// Each row holds a button id and the X and Y counts it must leave in GlobalVars.
		int[][] buttons = {{R.id.puzzle33, 3, 3}, {R.id.puzzle34, 3, 4}, {R.id.puzzle44, 4, 4}, {R.id.puzzle45, 4, 5}};
		for (int[] button : buttons) {
			main.findViewById(button[0]).performClick();
			assertEquals(button[1], vars.getXCount());
			assertEquals(button[2], vars.getYCount());
			// getNextStartedActivity takes the intent off the queue, so each round checks only its
			// own button's start.
			assertEquals(SlidingPuzzle.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void highscoreOpensTheLeaderboardsOfOpenFeintSetUpFromResources() {
		main.findViewById(R.id.highscore).performClick();
		OpenFeintSettings settings = OpenFeint.getSettings();
		assertEquals(main.getString(R.string.of_product_key), settings.key);
		assertEquals(main.getString(R.string.of_product_secret), settings.secret);
		assertEquals(main.getString(R.string.of_clint_app_id), settings.id);
		// Dashboard.openLeaderboards only logs under this tag with the name from the settings, so
		// this log line shows the leaderboards were asked for after set-up.
		assertTrue(ShadowLog.getLogsForTag("OpenFeint").stream().anyMatch(log -> log.msg.contains("Gogh 2.0")));
	}

	@Test
	public void quitAndBackAskBeforeClosingTheMenu() {
		main.findViewById(R.id.quit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.finish), shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling runs the dialog's queued callbacks; No must close it and leave the menu open.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		// A back press is sent as a down and up pair and must raise the same question, which Yes
		// then answers by finishing the menu.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(main.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void infoAndHelpDialogsBuildWithTheirTexts() {
		// onCreateDialog is called straight with the dialog ids, so the dialogs are built without
		// being shown.
		AlertDialog info = (AlertDialog) main.onCreateDialog(GalleryMain.InfoDialog);
		assertEquals(main.getString(R.string.info_title), shadowOf(info).getTitle());
		assertTrue(shadowOf(info).getMessage().toString().startsWith(main.getString(R.string.app_name) + " " + main.getString(R.string.app_ver)));
		AlertDialog help = (AlertDialog) main.onCreateDialog(GalleryMain.HelpDialog);
		assertEquals(main.getString(R.string.help_title), shadowOf(help).getTitle());
		// The help text is each help string followed by a newline.
		assertEquals(main.getString(R.string.help01) + "\n" + main.getString(R.string.help02) + "\n", shadowOf(help).getMessage());
	}
}
