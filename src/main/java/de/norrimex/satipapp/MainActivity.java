/*
 * A Qt-hosted Android activity that runs fullscreen with the screen kept on, hides the system bars
 * whenever it gains focus, and on Android 6 and later ends its own process when stopped, after a
 * native teardown call.
 */
package de.norrimex.satipapp;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import org.qtproject.qt5.android.bindings.QtActivity;

public class MainActivity extends QtActivity
{

    private static MainActivity mainInstance;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        mainInstance = this;

		Window window = getWindow();

		// Window flags are added before super.onCreate, so they are in place before the Qt side
		// sets up its view.
		int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.addFlags(flags);

		Log.d("Tag", "Android SDK: " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")");

        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // IMMERSIVE_STICKY exists from API 19 (KitKat), and the flags are reapplied on every focus
        // gain.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus)
        {
            final View decorView = getWindow().getDecorView();
	    int mode = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(mode);
        }
        super.onWindowFocusChanged(hasFocus);
    }

	@Override
	protected void  onStop() {
		super.onStop();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			System.out.println("JAVA STOP");
			// The native teardown runs before the process is killed.
			sendTeardown();
			MainActivity.kill();
		}
	}

	public static Integer kill()
	{
		try {
			// This waits 800 ms, and an interrupt is ignored so the kill still happens.
			Thread.sleep(800);
		} catch (InterruptedException e) {
		}

		android.os.Process.killProcess(android.os.Process.myPid());

		return 0;
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	private native static void sendTeardown();
}
