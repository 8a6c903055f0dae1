/*
 * Activity that initializes OpenFeint, shows its layout without a title bar and wires six buttons.
 * Four buttons clear the load flag and store a grid size in the shared GlobalVars application
 * object, then start SlidingPuzzle. One button opens the leaderboards and one asks through the
 * exit dialog. Dialogs are built in onCreateDialog from integer ids, and the back key is routed to
 * that same exit dialog instead of closing the activity directly.
 */
package nba.GalleryPuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.ui.Dashboard;

public class GalleryMain extends Activity {

	/**
	 * Tag used by every Log.d call in this activity.
	 */
	private static String TAG = "Gallery";
	
	OpenFeintSettings settings;

	/**
	 * Ids passed to showDialog and matched in the switch of onCreateDialog. They must stay
	 * distinct, because the activity caches the dialog it builds for each id.
	 */
	static final int InfoDialog = 0;
	static final int ExitDialog = 1;
	static final int HelpDialog = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
        Log.d(TAG, "Main Activity Start");
		
		// The product key, secret and client app id are read from string resources rather than
		// written in code. Initialization happens here, before any button can reach Dashboard.
		settings = new OpenFeintSettings( "Gogh 2.0", getString(R.string.of_product_key), getString(R.string.of_product_secret), getString(R.string.of_clint_app_id));
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() {});
	

        Log.d(TAG, "Main Activity 100");

		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        Log.d(TAG, "Main Activity 105");

		setContentView(R.layout.jewely_main_01);

        Log.d(TAG, "Main Activity 110");


		// Each puzzle button follows the same steps: clear the load flag, store the grid size,
		// then launch SlidingPuzzle. For example, puzzle34 stores X=3 and Y=4. The cast assumes
		// the application class is GlobalVars and throws ClassCastException otherwise.
		final Button btn33 = (Button) findViewById(R.id.puzzle33);
		btn33.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.d(TAG, "Main Activity 115");

				((GlobalVars)getApplicationContext()).setLoad(false);
				((GlobalVars)getApplicationContext()).setXCount(3);
				((GlobalVars)getApplicationContext()).setYCount(3);
				
		        Log.d(TAG, "Main Activity 120");

				// The size and flag are written before this launch, so they are already in the
				// shared application object when SlidingPuzzle starts.
				startActivity(new Intent(GalleryMain.this, SlidingPuzzle.class));
			}
		});
		
		
		final Button btn34 = (Button) findViewById(R.id.puzzle34);
		btn34.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.d(TAG, "Main Activity 115");

				((GlobalVars)getApplicationContext()).setLoad(false);
				((GlobalVars)getApplicationContext()).setXCount(3);
				((GlobalVars)getApplicationContext()).setYCount(4);
				
		        Log.d(TAG, "Main Activity 120");

				startActivity(new Intent(GalleryMain.this, SlidingPuzzle.class));
			}
		});

		final Button btn44 = (Button) findViewById(R.id.puzzle44);
		btn44.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.d(TAG, "Main Activity 115");

				((GlobalVars)getApplicationContext()).setLoad(false);
				((GlobalVars)getApplicationContext()).setXCount(4);
				((GlobalVars)getApplicationContext()).setYCount(4);
				
		        Log.d(TAG, "Main Activity 120");

				startActivity(new Intent(GalleryMain.this, SlidingPuzzle.class));
			}
		});
		
		final Button btn45 = (Button) findViewById(R.id.puzzle45);
		btn45.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.d(TAG, "Main Activity 115");

				((GlobalVars)getApplicationContext()).setLoad(false);
				((GlobalVars)getApplicationContext()).setXCount(4);
				((GlobalVars)getApplicationContext()).setYCount(5);
				
		        Log.d(TAG, "Main Activity 120");

				startActivity(new Intent(GalleryMain.this, SlidingPuzzle.class));
			}
		});
		

        final Button btnHighscore = (Button) findViewById(R.id.highscore);
        btnHighscore.setOnClickListener( new OnClickListener() {
			public void onClick(View v) {
		  		Log.d(TAG, "btnHighscore.setOnClickListener");
		  		// Relies on the OpenFeint.initialize call made earlier in onCreate.
		  		Dashboard.openLeaderboards();
			}
		});
		
        
        
        
        final Button btnQuit = (Button) findViewById(R.id.quit);
        btnQuit.setOnClickListener( new OnClickListener() {
			public void onClick(View v) {
				// Goes through the exit dialog rather than calling finish, so quitting needs a
				// confirmation.
				showDialog(ExitDialog);
			}
		});
	}
	
	

	/**
	 * Builds the dialog for the given id. An id outside the three cases falls to default and
	 * returns null.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case InfoDialog:
			dialog = new AlertDialog.Builder(this)
					.setTitle(getString(R.string.info_title))
					.setMessage(
							getString(R.string.app_name) + " "
									+ getString(R.string.app_ver) + "\n"
									+ "(c) Copyright 2010 Example Studio. \n"
									+ "All Rights Reserved. \n\n" + "www.social.example/example_studio")
					.setIcon(R.drawable.icon)
					.setPositiveButton(getString(R.string.close), null).create();
			break;

		case ExitDialog:
			dialog = new AlertDialog.Builder(this)
					.setTitle(getString(R.string.app_name))
					.setMessage(getString(R.string.finish))
					.setIcon(R.drawable.icon)
					.setPositiveButton(getString(R.string.yes),
							new DialogInterface.OnClickListener() {
								// Yes finishes this activity. No has a null listener, so it only
								// dismisses the dialog.
								public void onClick(DialogInterface dialog,
										int whichButton) {
									finish();
								}
							}).setNegativeButton(getString(R.string.no), null)
					.show();
			break;

		case HelpDialog:
			dialog = new AlertDialog.Builder(this)
					.setTitle(getString(R.string.help_title))
					.setMessage(
							getString(R.string.help01) + "\n"
									+ getString(R.string.help02) + "\n")
					.setIcon(R.drawable.icon)
					.setPositiveButton(getString(R.string.close), null).create();
			break;
		default:
			break;
		}

		return dialog;
	}

	/**
	 * Returns true for keys other than menu, so the activity consumes them. Back only asks with the
	 * exit dialog, as the superclass would finish the activity whatever the answer. For menu, the
	 * result comes from the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
		}
		// Starts as handled, so back and any other key apart from menu are reported as consumed.
		boolean result = true;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			showDialog(ExitDialog);
			break;

		case KeyEvent.KEYCODE_MENU:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}


}
