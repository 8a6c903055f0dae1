/*
 * Shows the splash layout for two seconds, then opens GalleryMain and finishes itself. initialize
 * posts one delayed message to a Handler whose only job is that switch, and onDestroy cancels the
 * message and logs native heap use.
 */
package nba.GalleryPuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;

public class SplashActivity extends Activity
{
	private static String TAG = "Gallery";
	/**
	 * Set in initialize from onCreate; onDestroy reads it, so it relies on onCreate having run.
	 */
	private Handler handler;

	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Log.d(TAG, "Splash/setContentView before");
        setContentView(R.layout.splash);
        Log.d(TAG, "Splash/initialize before");
        initialize();
    }
    
	/**
	 * 2초 후 메인 화면(GalleryMain)을 띄우고 스플래시를 닫음.
	 */
	private void initialize()
	{
		handler = new Handler()
		{
			public void handleMessage(Message msg)
			{
				Log.d(TAG, "Splash/startActivity before");
				startActivity(new Intent(SplashActivity.this, GalleryMain.class));
				Log.d(TAG, "Splash/finish before");
				// Finishing removes the splash from the back stack, so Back on the main screen
				// does not return here.
				finish();
			}
		};
		
		handler.sendEmptyMessageDelayed(0, 2000);
	}

    @Override
    public void onDestroy()
    {
    	// A splash left within the delay opens no main screen.
    	handler.removeMessages(0);
    	
    	Log.d(TAG, "Total : "+(Debug.getNativeHeapSize()/1000)+
    			", Free : "+(Debug.getNativeHeapFreeSize()/1000)+
    			", Alloc : "+(Debug.getNativeHeapAllocatedSize()/1000));
    	RecycleUtils.recursiveRecycle(getWindow().getDecorView());
    	System.gc();
    	
    	super.onDestroy();
    }
}
