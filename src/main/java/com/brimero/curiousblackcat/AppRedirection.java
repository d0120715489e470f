/*
 * Shows a thank-you screen after install with two ways out: one button sends the user to the
 * system live-wallpaper screen, and the other opens the Settings activity. Both buttons start the
 * next activity and then call finish(), so this screen closes behind it. The app label from
 * resources is put into the text and into the toast.
 */
package com.brimero.curiousblackcat;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class AppRedirection extends Activity {
	
	String appName;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.layout_app_redirect);
	   
	    appName = getString(R.string.app_name);
	    //TXT
		TextView txtThankYou = (TextView) findViewById(R.id.simpletext);
		txtThankYou.setText("Thank you for installing '" + appName + "' live wallpaper! " + "\n\nTap 'Set Wallpaper' and select it from the following screen to use it or tap 'Settings' to customize your wallpaper.");

		//BTN
		Button buttonSetWallpaper = (Button) findViewById(R.id.button1);
		buttonSetWallpaper.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				Intent i = new Intent();
       			// API levels above 15 can preselect the wallpaper through
       			// ACTION_CHANGE_LIVE_WALLPAPER with a component extra. Older levels only get the
       			// general chooser, so the toast names the entry to pick.
       			if(Build.VERSION.SDK_INT>15) // check for version
       			{
       			i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        		String p = LiveWallpaper.class.getPackage().getName();
    	   		String c = LiveWallpaper.class.getCanonicalName();
    	   		// The component pairs LiveWallpaper's package name with its fully qualified class
    	   		// name, which are the two parts ComponentName takes.
    	   		ComponentName cn = new ComponentName(p,c);
    	   		i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,cn);
       			}
       			else {
    	   		i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);  
    	   		Toast.makeText(getApplicationContext(),  "Please select '" + appName + "'!", Toast.LENGTH_LONG).show();	 
       			}
        		startActivityForResult(i,0);
        		finish();
				
			}
		});
	
		//BTN
		Button buttonSettings = (Button) findViewById(R.id.button2);
		buttonSettings.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
		
					Intent i = new Intent(getBaseContext(), Settings.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			startActivity(i);
	    			finish();
							
			}
		});
	    //BTN END
    	
	   }
    @Override
    protected void onDestroy() {
   	super.onDestroy();
	   
    }
}
