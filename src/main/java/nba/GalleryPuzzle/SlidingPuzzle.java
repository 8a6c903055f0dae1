/*
 * Hosts the sliding puzzle screen: it holds MyGameView from the layout, shows a thumbnail and
 * title for the puzzle that view is on, and shows a banner ad. A Handler that re-posts itself
 * compares mGameView.CurrentNum with OldNum each second and redraws the header through
 * setThumbImage only when the number changes. Every way out stops that poll before finish(), and
 * onDestroy stops it again before freeing the game view's bitmaps. The device language picks the
 * ad view, and an AD@m failure falls back to AdMob.
 */
package nba.GalleryPuzzle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.ads.AdRequest;

import net.daum.adam.publisher.AdView;
import net.daum.adam.publisher.impl.AdError;

public class SlidingPuzzle extends Activity
{
	private static String TAG = "Gallery";

	private AdView ADam_adView = null;
	private com.google.ads.AdView AdMob_adView = null ;

	MyGameView mGameView;

	boolean isPause = false;
	int OldNum = -1;
	
	/**
	 * Dialog ids matched in onCreateDialog; only InfoDialog and NewDialog have a case there, so
	 * the other ids yield null.
	 */
	final static int InfoDialog = 0;
	final static int ExitDialog = 1;
	final static int HelpDialog = 2;
	final static int NewDialog = 3;
	
	final static int TOTAL_PUZZLE_PIC = 100;

	/**
	 * Polls once a second and refreshes the thumbnail and title only when CurrentNum has changed.
	 * OldNum starts at -1, so puzzle 0 is drawn on the first tick too.
	 */
	Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			Log.d(TAG, "Handler 100");
			if(OldNum != mGameView.CurrentNum)
			{
				OldNum = mGameView.CurrentNum;
				setThumbImage(mGameView.CurrentNum);
			}
			
			// The handler re-posts itself, so the loop runs until removeMessages(0) is called.
			// Every exit path calls it before finish(), and onDestroy calls it too, so that no tick
			// reaches views after the activity is gone.
			mHandler.sendEmptyMessageDelayed(0, 1000);
		}
	};
	
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Log.d(TAG, "Sliding Puzzle Main 90");
        setContentView(R.layout.slidingpuzzle);
        Log.d(TAG, "Sliding Puzzle Main 100");
        
        mGameView = (MyGameView)findViewById(R.id.mGameView);
        Log.d(TAG, "Sliding Puzzle Main 200");

        // The flag button leaves the screen, and it stops the poll before finish() for the same
        // reason Back does.
        Button btnList = (Button)findViewById(R.id.flag);
        btnList.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View v)
			{
				mHandler.removeMessages(0);
				finish();
			}
		});
        
        initAD();
        // The first tick comes after 500 ms and the handler then re-posts every 1000 ms, so the
        // header appears about half a second after the screen.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
    	boolean result;
    	
    	super.onKeyDown( keyCode, event );
    	
    	// Back stops the poll and finishes, then falls through so that it returns super's result
    	// like Menu does; any other key returns true, which marks it as handled.
    	switch(keyCode)
    	{
    	case KeyEvent.KEYCODE_BACK:		// 백버튼.
    		mHandler.removeMessages(0);
    		finish();
    		// 메뉴 처리로 이어짐.
    	case KeyEvent.KEYCODE_MENU :	// 메뉴.
    		result = super.onKeyDown(keyCode, event);
    		break;
    	default :
    		result = true;
    		break;
    	}
    	return result;
    }

    @Override
    public void onDestroy()
    {
    	Log.d(TAG, "onDestroy Start");
    	// The poll stops first, so no tick reads mGameView.CurrentNum or touches the header views
    	// while they are torn down.
    	mHandler.removeMessages(0);
    	
    	// imgFrame[0] is recycled without a check, so it must be non-null here, while imgThumb is
    	// freed only when isThumb says it exists.
    	mGameView.imgFrame[0].recycle();
    	mGameView.imgFrame[0]=null;
    	if(mGameView.isThumb == true)
    	{
    		mGameView.imgThumb.recycle();
    		mGameView.imgThumb = null;
    	}

    	// Dividing by 1000 gives roughly kilobytes, so a 2,048,000-byte heap logs as 2048; these
    	// figures are read before RecycleUtils runs.
    	Log.d(TAG, "Total : "+(Debug.getNativeHeapSize()/1000)+
    			", Free : "+(Debug.getNativeHeapFreeSize()/1000)+
    			", Alloc : "+(Debug.getNativeHeapAllocatedSize()/1000));
    	RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    	System.gc();
    	
		super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int id)
    {
    	AlertDialog dialog = null;
    	
    	switch(id){
    	case InfoDialog :
    		dialog = new AlertDialog.Builder(SlidingPuzzle.this)
    		.setTitle("Information")
    		.setMessage(
    				getString(R.string.app_name)+" "+
    				getString(R.string.app_ver)+"\n"+
    				"(c) Copyright 2011 Sample Studio. \nAll Rights Reserved. \n\n"+ 
    				"contact@mail.example" )
    		.setIcon(R.drawable.icon)
    		.setPositiveButton(
    				getString(R.string.close)
    				, null)
    		.create();
    		break;
    	// Quit stops the poll and closes the activity as Back does; the other button only logs.
    	case NewDialog :
    		Log.d(TAG, "NewDialog start");
    		dialog = new AlertDialog.Builder(SlidingPuzzle.this)
    		.setTitle(
    				getString(R.string.new_game))
    		.setMessage(
    				getString(R.string.app_name)+" "+
    				getString(R.string.app_ver) )
    		.setIcon(R.drawable.icon)
    		.setPositiveButton(
    				getString(R.string.new02)
    				, new DialogInterface.OnClickListener()
    				{
    					public void onClick(DialogInterface dialog, int whichButton)
    					{
    						Log.d(TAG, "NewDialog start 030");
    					}
    				}
    			)
    		.setNegativeButton(
    				getString(R.string.quit)
    				, new DialogInterface.OnClickListener()
    				{
    					public void onClick(DialogInterface dialog, int whichButton)
    					{
    						mHandler.removeMessages(0);
    						finish();
    					}
    				}
    			)
			.create();
    		break;
    	}
		return dialog;
    }

    /**
     * Wires the AD@m listeners, then picks one network by language: for "ko" AD@m is shown and
     * AdMob is stopped, otherwise AdMob loads and AD@m is destroyed. While AD@m is live, a failure
     * hides and destroys it and loads AdMob instead, and a successful load shows it and stops
     * AdMob.
     */
    public void initAD()
    {
    	Log.d(TAG, "initAD 100");
        ADam_adView = (AdView)findViewById(R.id.daum_adview);
    	Log.d(TAG, "initAD 120");
        ADam_adView.setOnAdClickedListener(new AdView.OnAdClickedListener()
		{
			@Override
			public void OnAdClicked()
			{
				Log.d(TAG, "\u613f\ubb0e\ud02c\u745c\ufffd\ufffd\ub300\u2503\ufffd\ub349\ub4bf\ufffd\ub348\ub58e.");
			}
		});
        
        // This listener reads AdMob_adView when it fires, not when it is registered; the field is
        // assigned by the findViewById call further down.
        ADam_adView.setOnAdFailedListener(new AdView.OnAdFailedListener()
		{
			@Override
			public void OnAdFailed(AdError error, String message)
			{
				Log.d(TAG, "AD@m Error : "+message);
				ADam_adView.setVisibility(View.INVISIBLE);
				ADam_adView.destroy();

				AdMob_adView.loadAd(new AdRequest());
			}
		});
        
        ADam_adView.setOnAdLoadedListener(new AdView.OnAdLoadedListener()
		{
			@Override
			public void OnAdLoaded()
			{
				Log.d(TAG, "\u613f\ubb0e\ud02c\u5a9b\ufffd\ufffd\ubea4\uae3d\ufffd\uacf8\uc45d\u6fe1\ufffd\u6fe1\uc495\ubd6b\ufffd\uc10f\ubfc0\ufffd\ub4ec\ub572\ufffd\ufffd");
				ADam_adView.setVisibility(View.VISIBLE);
				AdMob_adView.stopLoading();
			}
		});
        
        ADam_adView.setOnAdWillLoadListener(new AdView.OnAdWillLoadListener()
		{
			@Override
			public void OnAdWillLoad(String url)
			{
				Log.d(TAG, "\u613f\ubb0e\ud02c\u745c\ufffd\u907a\ub348\uc72d\ufffd\ub4ec\ub572\ufffd\ufffd : "+url);
				
			}
		});
        
        ADam_adView.setOnAdClosedListener(new AdView.OnAdClosedListener()
		{
			@Override
			public void OnAdClosed()
			{
				Log.d(TAG, "\u613f\ubb0e\ud02c\u745c\ufffd\ufffd\u30ec\ube2f\ufffd\ub4ec\ub572\ufffd\ufffd");
			}
		});

    	Log.d(TAG, "initAD 200");
        AdMob_adView = (com.google.ads.AdView)findViewById(R.id.admob_adView);
        
    	String NationLang = getResources().getConfiguration().locale.getLanguage();
    	
    	Log.d(TAG, "loadQuiz (lang) : "+NationLang);
    	// equalsIgnoreCase matches both "ko" and "KO"; a language such as "en" takes the AdMob
    	// branch.
    	if(NationLang.equalsIgnoreCase("ko"))
    	{
    		AdMob_adView.stopLoading();
    		ADam_adView.setVisibility(View.VISIBLE);
    	}
    	else
    	{
            AdMob_adView.loadAd(new AdRequest());
            ADam_adView.destroy();
    	}
    }

	/**
	 * Called from the poll only when the number changes, so the lookups and resource loads run at
	 * most once a second.
	 */
	public void setThumbImage (int position)
	{
		Log.d(TAG, "setThumbImage, position "+position);
		
		// 썸네일 이미지와 제목 문자열은 연속된 리소스 ID를 사용함.
		Button btnThumb = (Button)findViewById(R.id.thumb);
		Log.d(TAG, "setThumbImage 100");
		// position is added to coloring_100's ID, so position 3 uses the fourth resource. position
		// must stay below the number of consecutive entries.
		btnThumb.setBackgroundResource(R.drawable.coloring_100 + position);
		Log.d(TAG, "setThumbImage 200");
		
		TextView btnTitle = (TextView)findViewById(R.id.Title2);
		Log.d(TAG, "setThumbImage 300");
		// The same rule applies from coloring_code_000, and the titles must line up with the images.
		btnTitle.setText(getString(R.string.coloring_code_000 + position));
		Log.d(TAG, "setThumbImage 400");
	}
}
