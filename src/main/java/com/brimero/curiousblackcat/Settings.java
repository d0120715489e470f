/*
 * Shows the wallpaper's preference screen and keeps the user's choices in static fields that other
 * classes read directly, such as Status and Theme. onCreate binds the screen to the
 * "curcatpreffile" preferences, registers this activity as the change listener and wires click
 * handlers for sharing, info dialogs and the three theme checkboxes. Each preference change copies
 * the stored values into the statics. onPause writes the statics back under keys with an "s"
 * prefix and, once the wallpaper's background sprite exists, tells the running wallpaper objects
 * to refresh. onDestroy removes the listener.
 */
package com.brimero.curiousblackcat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * The statics are shared with the wallpaper code and outlive this activity, so their initial
 * values are what the rest of the program sees until a preference change or a theme click replaces
 * them.
 */
public class Settings extends PreferenceActivity  implements SharedPreferences.OnSharedPreferenceChangeListener{
	
	static boolean 	mFireFlies = true;
	static boolean 	mBokeh = true;
	
	static int mCurAppVersion;
	static int 	mBokehCount  		= 15;																	// Setting
	static int mBokehSpeed 			= 30;																	// Setting
	static int mFireFliesCount 		= 30; 																	// Setting
	static int mFireFliesSpeed 		= 30;																	// Setting
	static boolean 	mTouch  = true;																			// Setting
	static boolean	mSound	= true;																			// Setting   
    static int 	mCurTheme  			= 0;																	// Setting    
	static boolean 	mSettingsShortcut = true;
    static int mCurBackGround 		= 0;
    static int mButtonPlacement  		= 50;																// Setting
    
    private CheckBoxPreference cBoxPref_Theme0;
    private CheckBoxPreference cBoxPref_Theme1;
    private CheckBoxPreference cBoxPref_Theme2;
    
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {  
		
			 // The theme is set before super.onCreate so the activity's views are built with it.
			 setTheme(android.R.style.Theme_Black);
           	 super.onCreate(savedInstanceState);  
             // The file name must be set before addPreferencesFromResource, so the screen's values
             // are read from and saved to the same file that onPause writes.
             getPreferenceManager().setSharedPreferencesName("curcatpreffile");
           	 addPreferencesFromResource(R.xml.wallpaper_settings);  
           	 
           	 setContentView(R.layout.main);
 
           	 SharedPreferences prefs = getPreferenceManager().getSharedPreferences();                
           	 // Once registered, every value the screen saves goes through
           	 // onSharedPreferenceChanged, which keeps the statics in step with the screen.
           	 prefs.registerOnSharedPreferenceChangeListener(this);
           	 
           	 // onPause saves this value under "sCurAppVersion".
           	 mCurAppVersion 	=  119; 										// The latest app version number
                
           	 Preference prefAd = findPreference("pref_main_ad");
             // The ad entry is hidden only when the named package is present. Any exception thrown
             // while removing it is caught and ignored, so the screen still opens.
             if(isPackageInstalled("com.brimero.wildstripes",this))
             {
            	 try{
            		 getPreferenceScreen().removePreference(prefAd);
                }catch(Exception e){}
             }

           	 
           	 
           	 
           	 
           Preference preferenceShare = findPreference("cbp_share");
           preferenceShare.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
			public boolean onPreferenceClick(Preference preference) { 
            shareIt();				
			return true;}});   
            
 
           
           
           
           
           
           Preference prefBRIMERO = findPreference("aboutapofiss");
           prefBRIMERO.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
    			public boolean onPreferenceClick(Preference preference) {
    				
    				final Dialog dialog = new Dialog(Settings.this);
    				dialog.setContentView(R.layout.about);
    				dialog.setTitle("About"); 
    				dialog.setCancelable(true);
    				
    				// The dialog's window attributes are copied, widened to the full parent width
    				// and set back, so the dialog spans the screen. The sound and shortcut dialogs
    				// below do the same.
    				WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 
    		        params.width = WindowManager.LayoutParams.FILL_PARENT;  
    		        dialog.getWindow().setAttributes(params);	
    				
    		        TextView textViev = (TextView) dialog.findViewById(R.id.appVersion);
    		        		// The label shows LiveWallpaper.mAppVersion, not mCurAppVersion.
    		        		textViev.setText("app version " + LiveWallpaper.mAppVersion );
    		        		
    		        		
                // Each of the three buttons opens its web page through an ACTION_VIEW intent, and
                // the system chooses the app that handles it.
                ImageButton FacebookButton = (ImageButton)dialog.findViewById(R.id.ImageButton03);
                FacebookButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                String url = "https://www.facebook.com/samplestudio";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                                       }
                                    });
                
                ImageButton TwitterButton = (ImageButton)dialog.findViewById(R.id.ImageButton02);
                TwitterButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    String url = "http://twitter.com/#!/samplestudio";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                                           }
                                        });
                
                ImageButton YouTubeButton = (ImageButton)dialog.findViewById(R.id.ImageButton01);
                YouTubeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                    String url = "http://www.youtube.com/user/samplestudio";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                                           }
                                        });
                     
    				
    				dialog.show();      		
    			return true;}});    
           
           
           
           
           
           
           
	           Preference soundPref = findPreference("soundInfo");
	           soundPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
	    			public boolean onPreferenceClick(Preference preference) {
	    				
	    				final Dialog dialog = new Dialog(Settings.this);
	    				dialog.setContentView(R.layout.sound_volume_info);
	    				dialog.setTitle("Sound volume"); 
	    				dialog.setCancelable(true);
	    				
	    				WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 

	    		        params.width = WindowManager.LayoutParams.FILL_PARENT;  

	    		        dialog.getWindow().setAttributes(params);	
	    				

	    				dialog.show();      		
	    
	    			return true;}});     
           
           
           
           
           
           
           
           
           
           
           
           
           
           
	           Preference settingsShortcutPref = findPreference("checkBoxSettingsInfo");
	           settingsShortcutPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
	    			public boolean onPreferenceClick(Preference preference) {
	    				
	    				final Dialog dialog = new Dialog(Settings.this);
	    				dialog.setContentView(R.layout.layout_settings_shortcut);
	    				dialog.setTitle("Info about settings shortcut"); 
	    				dialog.setCancelable(true);
	    				
	    				WindowManager.LayoutParams params = dialog.getWindow().getAttributes(); 

	    		        params.width = WindowManager.LayoutParams.FILL_PARENT;  

	    		        dialog.getWindow().setAttributes(params);	
	    		        
	    		        	        				
	    					// This checkbox is a plain view, not a preference. It starts from
	    					// mSettingsShortcut and writes each click straight back to it, so the
	    					// value is only saved when onPause runs.
	    					final CheckBox shortcutCheckBox = (CheckBox) dialog.findViewById(R.id.checkbox012);
	    					shortcutCheckBox.setChecked(mSettingsShortcut); 
	    					shortcutCheckBox.setOnClickListener(new View.OnClickListener() {
	    			          public void onClick(View v) {
	    			        	  if (shortcutCheckBox.isChecked()) mSettingsShortcut = true;
	    			        	  else mSettingsShortcut = false;
	    			          }
	    			        });	        				
	    		        	  

	    				
	    				dialog.show();      		
	    
	    			return true;}});  
	           
	           
	           
	           
	           
	           
	           
	           
	           
	           
	           
           
           
           
           
           
           // The three theme checkboxes act as one radio group. Each click handler checks its own
           // box, clears the other two and sets both the theme and the background index.
           cBoxPref_Theme0 = (CheckBoxPreference) getPreferenceManager().findPreference("checkBoxTheme0");
           cBoxPref_Theme1 = (CheckBoxPreference) getPreferenceManager().findPreference("checkBoxTheme1");
           cBoxPref_Theme2 = (CheckBoxPreference) getPreferenceManager().findPreference("checkBoxTheme2");
           // The boxes start out matching mCurTheme. A value outside 0–2 leaves all three
           // unchecked.
           cBoxPref_Theme0.setChecked(mCurTheme == 0);
           cBoxPref_Theme1.setChecked(mCurTheme == 1);
           cBoxPref_Theme2.setChecked(mCurTheme == 2);
           
           
           cBoxPref_Theme0.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
   			public boolean onPreferenceClick(Preference preference) {
   				cBoxPref_Theme0.setChecked(true);
   				cBoxPref_Theme1.setChecked(false);
   				cBoxPref_Theme2.setChecked(false);
   				mCurTheme = 0;
   				// The theme-to-background mapping is not the identity: theme 0 gives background 0,
   				// theme 1 gives 2 and theme 2 gives 1.
   				mCurBackGround = 0;
   			return true;}}); 
           
           

           cBoxPref_Theme1.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
      			public boolean onPreferenceClick(Preference preference) {
      				cBoxPref_Theme0.setChecked(false);
   				cBoxPref_Theme1.setChecked(true);
   				cBoxPref_Theme2.setChecked(false);
   				mCurTheme = 1;
   				mCurBackGround = 2;
      			return true;}});  
           
           
           
  cBoxPref_Theme2.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() { 
      			public boolean onPreferenceClick(Preference preference) {
      				cBoxPref_Theme0.setChecked(false);
   				cBoxPref_Theme1.setChecked(false);
   				cBoxPref_Theme2.setChecked(true);
   				mCurTheme = 2;
   				mCurBackGround = 1;
      			return true;}});       
           
           
           
           
    }       
	
	
	
	
	
	
	
	
	
	
	
	

	
	@Override
    protected void onPause() {
         // super.onPause runs first, and the values are saved after it returns.
         Log.i(">>>>>>>>>>>>>>",  "Settings.onPause");
		
        super.onPause();   
        
        
        
        
        // Stores the attributes in the preferences file
        SharedPreferences settings = getSharedPreferences("curcatpreffile", MODE_PRIVATE);
        // These keys differ from the ones the screen itself uses, such as "sBokeh" against
        // "checkboxBokehs", so this is a separate snapshot of the statics in the same file.
        SharedPreferences.Editor editor = settings.edit();
  
        editor.putBoolean("sBokeh", mBokeh);
        editor.putInt   ("sBokehCount", mBokehCount);
        editor.putInt   ("sBokehSpeed", mBokehSpeed);
        
        editor.putBoolean("sFireFlies", mFireFlies);
        editor.putInt   ("sFireFliesCount", mFireFliesCount);
        editor.putInt   ("sFireFliesSpeed", mFireFliesSpeed);
        editor.putBoolean("sTouch", mTouch);
        editor.putBoolean("sSound", mSound);
        editor.putInt   ("sCurTheme", mCurTheme);     
        editor.putBoolean("sSettingsShortcut", mSettingsShortcut); 
        editor.putInt	("sCurBackGround", mCurBackGround); 
        editor.putInt	("sCurAppVersion", mCurAppVersion); 
		editor.putInt   ("sButtonPlacement", mButtonPlacement); 
        // commit writes to disk synchronously before onPause continues.
        editor.commit();
     
        
 
              // The wallpaper objects are refreshed only when the first background sprite exists,
              // which skips the refresh while the scene is not built. The steps run in order:
              // invisible particles are removed first, then the theme, background and scene
              // buttons are reapplied from the statics.
              if (LiveWallpaper.mBackground.BGsprite[0] != null)
              {
            	  LiveWallpaper.mBokehs.RemoveUnVisible();		
            	  LiveWallpaper.mFireFlies.RemoveUnVisible();	   
              LiveWallpaper.mTheme.SetTheme();
              LiveWallpaper.mBackground.Set();  
              LiveWallpaper.mSceneButtons.SetButtons();		  
              }
        
        
        
                
     }	
	

	@Override
	protected void onDestroy() {
		  
		// Unregistering here stops a destroyed activity from receiving changes.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
    
	
	@Override
	protected boolean isValidFragment(String fragmentName) {
	    // Every fragment name is rejected, so this activity cannot host a fragment that is passed
	    // in by name.
	    return false;
	}    
	
	
	/**
	 * Every change re-reads all toggle and list values, whatever the key. List preferences are
	 * stored as strings and parsed with Integer.parseInt. For example, "bokehCount" saved as "15"
	 * sets mBokehCount to 15, and a value that is not a number throws NumberFormatException.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
	        String key) {
		
	
	     mBokeh 		= sharedPreferences.getBoolean("checkboxBokehs", true);
	     mBokehCount 	= Integer.parseInt(sharedPreferences.getString("bokehCount" , "15"));
	     mBokehSpeed 	= Integer.parseInt(sharedPreferences.getString("bokehSpeed" , "30"));
		 mFireFlies 	= sharedPreferences.getBoolean("checkboxFF", true);
	     mFireFliesCount  = Integer.parseInt(sharedPreferences.getString("listFirefliesCount" , "30"));
	     mFireFliesSpeed  = Integer.parseInt(sharedPreferences.getString("listFirefliesSpeed" , "30"));
	     mTouch 		= sharedPreferences.getBoolean("checkboxTouch", true);
	     mSound 		= sharedPreferences.getBoolean("checkboxSoundB", true);
	     	
	     // The background and button placement are read only when their own key changes. Without
	     // this check, an unrelated change would overwrite the mCurBackGround value that a theme
	     // click just set.
	     if (key.equals("bg_list"))
	     {  
		     mCurBackGround   = Integer.parseInt(sharedPreferences.getString("bg_list" , "0"));
	     } 
	          	     
	    if (key.equals("lp_buttons"))
	    {  
		    mButtonPlacement   = Integer.parseInt(sharedPreferences.getString("lp_buttons" , "50"));
	    }	     
	      
	 } 
	
	
	
	
	
	
	
	

	/**
	 * The store link is sent as plain text with a subject. The chooser lets the user pick the
	 * target app each time, instead of a saved default.
	 */
	private void shareIt() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id=com.brimero.curiousblackcat";
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
		startActivity(Intent.createChooser(sharingIntent, "Share via"));
	}	
	
	/**
	 * getPackageInfo throws NameNotFoundException when the package is absent, and that exception
	 * is the only path to a false result. The package manager comes from the given context, not
	 * from this activity.
	 */
	public boolean isPackageInstalled(String packagename, Context context) {
	    boolean installed;
	    PackageManager packageManager = context.getPackageManager();
	    try{
	        packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        installed = true;
	    }catch(PackageManager.NameNotFoundException e){
	        installed = false;
	    }
	    return installed;
	}

	
}
