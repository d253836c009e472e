/*
 * Main is the player screen. It wires twenty station buttons, Play, Pause, Stop and two link
 * buttons, and keeps playback and now-playing state in static fields that background threads also
 * use. A station click cancels the polling Timer in timer1, starts MusicService with the station
 * URL as intent data, shows a cancellable loading dialog, installs a fresh timer1 and starts one
 * of two AsyncTasks. MetadataTask1 polls the shared IcyStreamMeta every 6000 ms, and
 * ShoutCastMetaTask scrapes the server status page with ShoutCastScraper on the same period; both
 * write the title_artist fields and push changes to tx2, tx3 and txTitle on the UI thread. Both
 * tasks save urlPublic to SharedPreferences, so Play can reconnect to the last station when Stop
 * has set urlPublic to null. The flag timerIsOn1 gates every tick, so clearing it silences polling
 * without cancelling the timer.
 */
package com.VelvoNo.earlymusicplayer;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.moraleboost.streamscraper.ScrapeException;
import net.moraleboost.streamscraper.Scraper;
import net.moraleboost.streamscraper.Stream;
import net.moraleboost.streamscraper.scraper.ShoutCastScraper;

public class Main extends Activity {
	
	/**
	 * Preferences file named by PREFS_NAME, opened in onCreate. It holds the single key
	 * url_Public_Remember, which both metadata tasks write and Play reads.
	 */
	public static SharedPreferences settings;
	SharedPreferences.Editor editor;
	public static final String PREFS_NAME = "MyPrefsFile";
    /**
     * Last saved stream address read back from settings, with a fixed fallback when nothing has
     * been saved; Play parses it only when no station is active.
     */
    public static String urlPublicRemember;
    /**
     * Only ShoutCastMetaTask ticks write scraper and streams, building a new ShoutCastScraper and
     * replacing the stream list on every scrape.
     */
    public Scraper scraper;
    public List<Stream> streams;
	/**
	 * Static views bound in onCreate: tx1 shows the station description, tx2 and tx3 the
	 * now-playing lines. Timer threads change them only through runOnUiThread.
	 */
	public static TextView tx1,tx2,tx3;
	/**
	 * Play and Pause occupy the same spot and every handler sets them to opposite visibility.
	 * iView4 is hidden while a station connects or plays, and Stop shows it again.
	 */
	public static ImageView ibplay,ibpause,ibstop,iView4;
    /**
     * One static reference per station view, each assigned by its matching ButtonN method;
     * errorHandlerServer relabels all twenty of them at once.
     */
    static Button button1,button2,button3,button4,button5,button6,button7,button8,button9,button10,button1baroque,button2baroque,button3baroque,button4baroque,button5baroque,
    button6baroque,button7baroque,button8baroque,button9baroque,button10baroque;
	/**
	 * Timer that carries the polling tasks of the current station. Each station click cancels it
	 * and assigns a new Timer before any of its return paths, and each task copies the instance
	 * that is current when the task is constructed.
	 */
	public static Timer timer1 = new Timer(); 
	/**
	 * Gate checked at the start of every tick of both tasks: true while a station should be
	 * polled, cleared by Stop and by the loading dialog's Cancel.
	 */
	public static boolean timerIsOn1 = false;
	public static boolean MainIsActive = false;
	/**
	 * Loading dialog of the most recent connect attempt. Each click replaces it, so closeHandler,
	 * errorHandler and Cancel only ever dismiss the latest one.
	 */
	public static Dialog dialog;
	/**
	 * Now-playing values shared between timer threads and UI runnables. title_artist_previous
	 * holds the last title written to tx2, so the views are rewritten only when the title changes.
	 */
	public static String title_artist_previous,title_artist,title_artist2,title_artist3;
	/**
	 * Bit rate and listener count come only from the SHOUTcast scrape and appear in tx3; each new
	 * ShoutCastMetaTask resets them to null and 0.
	 */
	private static String bitRate;
	private static int listenerCount;
	final Context context = this;
	/**
	 * The live Main instance, assigned in onCreate. The static errorHandlerServer reaches the UI
	 * thread through it, so it must be set before that handler gets a message.
	 */
	static Main mn;
	/**
	 * Used by the exit confirmation to cancel every notification of the app before the process is
	 * killed.
	 */
	public static NotificationManagerCompat notificationManager;
	/**
	 * Address of the station now selected, or null before any selection and after Stop. Play
	 * reconnects to the remembered address only while this is null; ShoutCastMetaTask scrapes it
	 * and both tasks save it to settings.
	 */
	public static URL urlPublic;
	/**
	 * Built by the YouTube button from the current text of tx2 and tx3.
	 */
	public static CharSequence searchString, searchString1 , searchString2;
	public static ImageView buttonYouTube,buttonInfo;
	public static TextView txTitle;
	/**
	 * Set by each station click and cleared by the first tick that shows a title, so the slide
	 * animation of tx2 and tx3 runs once per station.
	 */
	public static boolean animationWillPlay = false;
	public static boolean setTextOnce = true;
	/**
	 * Shared IcyStreamMeta that MetadataTask1 ticks read at tick time. Metadata-path clicks give
	 * it the station URL; Cancel swaps in a fresh instance, so later ticks read that new one.
	 */
	public static IcyStreamMeta streamMeta = new IcyStreamMeta();
	/**
	 * Request code sent with the storage permission request in onCreate.
	 */
	final int ASK_MULTIPLE_PERMISSION_REQUEST_CODE = 123;
	
	 /**
	  * Created with no Looper argument, so each of these static handlers is bound to the looper of
	  * the thread that first initializes Main. closeHandler only dismisses the current loading
	  * dialog and does nothing if no click has made one.
	  */
	 static Handler closeHandler = new Handler() {
         @Override public void handleMessage(Message msg) {
            
        	 if(dialog!=null){ 
        	 dialog.dismiss();
        	 }
         }
 };
 
 /**
  * Dismisses the loading dialog exactly as closeHandler does, again skipping the call when no
  * dialog exists yet.
  */
 static Handler errorHandler = new Handler() {
     @Override public void handleMessage(Message msg) {
        
    	 if(dialog!=null){
    	 dialog.dismiss();}
     }
};

   /**
    * Relabels all twenty station buttons with the no-connection text. The work goes through mn, so
    * onCreate must have run; if mn is still null the NullPointerException lands in the catch below
    * and no label changes.
    */
   static Handler errorHandlerServer = new Handler() {
        @Override public void handleMessage(Message msg) {
           
       	 try {
       	  // runOnUiThread runs the body at once when the message is handled on the UI thread and
       	  // posts it to that thread otherwise.
       	  mn.runOnUiThread(new Runnable() {
       	            public void run() {
       	            	    
       	            	    button1.setText("no connect to server");
       	            	    button2.setText("no connect to server");
       	            	    button3.setText("no connect to server");
   			        	    button4.setText("no connect to server");
   			        	    button5.setText("no connect to server");
   			        	    button6.setText("no connect to server");
   			        	    button7.setText("no connect to server");
   			        	    button8.setText("no connect to server");
   			        	    button9.setText("no connect to server");
   			        	    button10.setText("no connect to server");
   	            	            	            
   	            	    button1baroque.setText("no connect to server");
   	            	    button2baroque.setText("no connect to server");
   	            	    button3baroque.setText("no connect to server");
   			        	    button4baroque.setText("no connect to server");
   			        	    button5baroque.setText("no connect to server");
   			        	    button6baroque.setText("no connect to server");
   			        	    button7baroque.setText("no connect to server");
   			        	    button8baroque.setText("no connect to server");
   			        	    button9baroque.setText("no connect to server");
   			        	    button10baroque.setText("no connect to server");
   	            }
   	    });
       	 } catch (Exception e){ 
       	  e.printStackTrace();
       	 }
         
    }
};	
		
    

	/**
	 * Opens the given address with ACTION_VIEW. startActivity throws ActivityNotFoundException
	 * when no installed app can view it, and this method does not catch that.
	 */
	private void goToUrl (String url) {
	    Uri uriUrl = Uri.parse(url);
	    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
	    startActivity(launchBrowser);
	}
	

	
	/**
	 * Binds station 1 to the button1 view and installs its click flow, which takes the
	 * ShoutCastMetaTask path. Every EarlyServer field is read inside onClick, so values
	 * EarlyServer fills after onCreate are still the ones used.
	 */
	public void Button1(){
		button1 = findViewById(R.id.button1);
		button1.setBackgroundResource(R.drawable.rectangle_button);
		button1.setTextColor(Color.parseColor("#FFFFFF"));
		button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Cancel comes first so the previous station's ticks stop. Timer.cancel discards
				// every pending run on that timer and lets a run already in progress finish.
				// timer1 is non-null here because every earlier click assigned a new Timer.
				timer1.cancel();
				timer1 = null;
				// Reopens the gate that Stop or Cancel may have closed; the new task's ticks skip
				// all work while it is false.
				timerIsOn1 = true;
				setTextOnce = true;
				MainIsActive = true;
				// Arms the one-time slide animation that the first title update will play for this
				// station.
				animationWillPlay = true;
				
				URL url = null;
				
				tx1.setText("");
			    tx2.setText("");
			    tx3.setText("scanning stream....");
			    txTitle.setText("SampleStudio");
				iView4.setVisibility(View.INVISIBLE);
				// onClick already runs on the UI thread, so runOnUiThread executes this body at
				// once, replacing the empty tx1 text with the station description and starting its
				// animation.
				Main.this.runOnUiThread(new Runnable() {
		            public void run() {
		                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
		                	tx1.setText(EarlyServer.button1early_description);
		            		tx1.startAnimation(animation12);
		            }
		    });
				
		        // Custom action that MusicService receives as its URL command; setClass below
		        // makes the intent explicit.
		        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
		                
		        Uri uri = null;
		        
		        // Uri.parse throws when the string is null. The catch then leaves uri null, and
		        // the service receives an intent without data.
		        try {
		                uri = Uri.parse(EarlyServer.button1early_url);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        
		        i.setClass(context, MusicService.class);
		        i.setData(uri);
		        // From API 26 a service started while the app may be in the background has to be
		        // started as a foreground service, and that service must then call startForeground
		        // itself shortly afterwards.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		        	
		        	Main.this.startForegroundService(i);
                
		        } else {
		        	
		        	context.startService(i);
		        }
		        
				// A new loading dialog replaces the static one on every click. It stays up until
				// closeHandler, errorHandler or Cancel dismisses it, or until the user backs out
				// of it, which setCancelable allows.
				dialog = new Dialog(Main.this,R.style.LoadingDialog);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        dialog.setContentView(R.layout.custom_dialog2);
		        dialog.setCancelable(true);
		        
		        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
		        dialogTitle.setText(EarlyServer.button1early_name);
		        
		        TextView dialogText = dialog.findViewById(R.id.text2);
		        dialogText.setText("Connect to stream");
		        
		        ImageView dialogImage = dialog.findViewById(R.id.image);
		        dialogImage .setImageResource(R.drawable.ic_launcher);
		        
		        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

		        // Cancel aborts the connect attempt. It closes the tick gate, stops MusicService
		        // with the same explicit intent, and replaces streamMeta so that the instance
		        // given this station's URL is dropped.
		        cancel.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View arg0) {
		        	timerIsOn1 = false;
		        	stopService(i);
		        	streamMeta = new IcyStreamMeta() ; 
		            dialog.dismiss();
		            }
		        });
		        
		        dialog.show();
				
		        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
	            button1.startAnimation(animation1);
	            
	            // The new Timer is installed before the task below is built, because each task
	            // copies timer1 in its field initializer. With the order swapped, the task would
	            // capture the cancelled Timer, and its schedule call would throw the
	            // IllegalStateException that the task catches, so no polling would start.
	            timer1 = new Timer();
	            
	            // The URL is parsed a second time here. uri1 is null only if the parse threw, and
	            // in that case the click ends after the service and dialog have already been
	            // started.
	            Uri uri1 = null;
		        try {
		        	 uri1 = Uri.parse(EarlyServer.button1early_url);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
	            
				if(uri1 == null) return;
				// A MalformedURLException leaves url null, and urlPublic receives that null at the
				// end of the click.
				try {
					 url = new URL(uri1.toString());
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
				
				// The task's doInBackground posts a runnable that reads urlPublic. Because this
				// handler holds the UI thread, that runnable cannot run before the assignment at
				// the end of this click.
				new ShoutCastMetaTask().execute();
				
			     tx2.setText("");
			     tx3.setText("scanning stream....");
			     txTitle.setText("SampleStudio");
		         // Published last. The scrape ticks and the remembered-URL save read it, and Play
		         // skips its reconnect branch while it is non-null.
		         urlPublic = url ;
				
			}//end onclick
		});
	}
	
	
/**
 * Station 2 wiring, the same steps as Button1 in the same order, reading the button2early entries
 * of EarlyServer and taking the ShoutCastMetaTask path.
 */
public void Button2(){
		button2 = findViewById(R.id.button2);
		button2.setBackgroundResource(R.drawable.rectangle_button);
		button2.setTextColor(Color.parseColor("#FFFFFF"));
		button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Same cancel-then-replace of timer1 as every station click. Without the cancel,
				// the previous station's scrapes would keep writing into tx2 and tx3 next to the
				// new ones.
				timer1.cancel();
				timer1 = null;
				timerIsOn1 = true;
				setTextOnce = true;
				MainIsActive = true;
				animationWillPlay = true;
				
				URL url = null;
				
				tx1.setText("");
			    tx2.setText("");
			    tx3.setText("scanning stream....");
			    txTitle.setText("SampleStudio");
				iView4.setVisibility(View.INVISIBLE);
				Main.this.runOnUiThread(new Runnable() {
		            public void run() {
		                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
		                	tx1.setText(EarlyServer.button2early_description);
		            		tx1.startAnimation(animation12);
		            }
		    });
				
		        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
		                
		        Uri uri = null;
		        
		        try {
		                uri = Uri.parse(EarlyServer.button2early_url);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        
		        i.setClass(context, MusicService.class);
		        i.setData(uri);
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		        	
		        	Main.this.startForegroundService(i);
                
		        } else {
		        	
		        	context.startService(i);
		        }
		        
				dialog = new Dialog(Main.this,R.style.LoadingDialog);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        dialog.setContentView(R.layout.custom_dialog2);
		        dialog.setCancelable(true);
		        
		        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
		        dialogTitle.setText(EarlyServer.button2early_name);
		        
		        TextView dialogText = dialog.findViewById(R.id.text2);
		        dialogText.setText("Connect to stream");
		        
		        ImageView dialogImage = dialog.findViewById(R.id.image);
		        dialogImage .setImageResource(R.drawable.ic_launcher);
		        
		        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

		        cancel.setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View arg0) {
		        	timerIsOn1 = false;
		        	stopService(i);
		        	streamMeta = new IcyStreamMeta() ; 
		            dialog.dismiss();
		            }
		        });
		        
		        dialog.show();
				
		        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
	            button2.startAnimation(animation1);
	            
	            timer1 = new Timer();
	            
	            Uri uri1 = null;
		        try {
		        	 uri1 = Uri.parse(EarlyServer.button2early_url);
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
	            
				if(uri1 == null) return;
				try {
					 url = new URL(uri1.toString());
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
				}
				
				// There is no streamMeta.setStreamUrl on this path. The SHOUTcast task scrapes the
				// status page itself, so the shared IcyStreamMeta keeps whatever URL a
				// metadata-path station last gave it.
				new ShoutCastMetaTask().execute();
				
			     tx2.setText("");
			     tx3.setText("scanning stream....");
			     txTitle.setText("SampleStudio");
		         urlPublic = url ;

			}//end onclick
		});

}

/**
 * Station 3 wiring on the ShoutCastMetaTask path, reading the button3early entries of EarlyServer.
 */
public void Button3(){
	button3 = findViewById(R.id.button3);
	button3.setBackgroundResource(R.drawable.rectangle_button);
	button3.setTextColor(Color.parseColor("#FFFFFF"));
	button3.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    // txTitle shows the app name until a tick supplies the stream title.
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button3early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button3early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button3early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button3.startAnimation(animation1);
            
            // Assigned before the task is constructed, so the task's field initializer captures
            // this instance and not the cancelled one.
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button3early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			new ShoutCastMetaTask().execute();
			
		     tx2.setText("");
		     tx3.setText("scanning stream....");
		     txTitle.setText("SampleStudio");
	         urlPublic = url ;

		}//end onclick
	});
}

/**
 * Station 4 wiring. It is the first button on the metadata path: the station URL goes to the
 * shared streamMeta and MetadataTask1 starts.
 */
public void Button4(){
	button4 = findViewById(R.id.button4);
	button4.setBackgroundResource(R.drawable.rectangle_button);
	button4.setTextColor(Color.parseColor("#FFFFFF"));
	button4.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button4early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button4early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button4early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button4.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button4early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// The shared IcyStreamMeta gets the station URL before the task is built. The task
			// schedules its ticks only in onPostExecute, after doInBackground, so even the first
			// tick sees this URL.
			streamMeta.setStreamUrl(url) ; 
			
			// execute() passes no URL. MetadataTask1 ignores its parameters and works from
			// streamMeta and urlPublic.
			new MetadataTask1().execute();
			
		     tx2.setText("");
		     tx3.setText("scanning stream....");
		     txTitle.setText("SampleStudio");
	         urlPublic = url ;
			
		}//end onclick
	});

}

/**
 * Station 5 wiring on the metadata path, reading the button5early entries. Unlike Buttons 1 to 4
 * it does not repeat the text reset after starting the task, which changes nothing visible because
 * the reset at the top of the click has already run.
 */
public void Button5(){
	button5 = findViewById(R.id.button5);
	button5.setBackgroundResource(R.drawable.rectangle_button);
	button5.setTextColor(Color.parseColor("#FFFFFF"));
	button5.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button5early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button5early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button5early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button5.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button5early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// When the URL could not be built, url is null here and streamMeta receives null as
			// its stream URL.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;
			
	}//end onclick
	});

}

/**
 * Station 6 wiring on the metadata path, reading the button6early entries of EarlyServer.
 */
public void Button6(){
	button6 = findViewById(R.id.button6);
	button6.setBackgroundResource(R.drawable.rectangle_button);
	button6.setTextColor(Color.parseColor("#FFFFFF"));
	button6.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			// iView4 stays hidden from here on. Stop is the only handler that makes it visible
			// again.
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button6early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button6early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button6early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	// The connect intent names MusicService by class, so stopService stops the service
	        	// no matter which station started it.
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button6.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button6early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;
			
		}//end onclick
	});

}


/**
 * Station 7 wiring on the metadata path, reading the button7early entries of EarlyServer.
 */
public void Button7(){
	button7 = findViewById(R.id.button7);
	button7.setBackgroundResource(R.drawable.rectangle_button);
	button7.setTextColor(Color.parseColor("#FFFFFF"));
	button7.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button7early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button7early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button7early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button7.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button7early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// Setting the URL on the existing instance means every station on this path shares one
			// IcyStreamMeta, until a Cancel swaps in a new one.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;
			
		}//end onclick
	});

}

/**
 * Station 8 wiring on the metadata path, reading the button8early entries of EarlyServer.
 */
public void Button8(){
	button8 = findViewById(R.id.button8);
	button8.setBackgroundResource(R.drawable.rectangle_button);
	button8.setTextColor(Color.parseColor("#FFFFFF"));
	button8.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button8early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button8early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button8early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button8.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button8early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// streamMeta gets its URL before the task is constructed, and the first tick runs only
			// after doInBackground returns, so no tick of this station reads the old URL.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;

		}//end onclick
	});

}

/**
 * Station 9 wiring on the metadata path, reading the button9early entries of EarlyServer.
 */
public void Button9(){
	button9 = findViewById(R.id.button9);
	button9.setBackgroundResource(R.drawable.rectangle_button);
	button9.setTextColor(Color.parseColor("#FFFFFF"));
	button9.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button9early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button9early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button9early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button9.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button9early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// MetadataTask1 does no network work in doInBackground. Polling begins only when
			// onPostExecute schedules it on the captured timer.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;
			
		}//end onclick
	});

}

/**
 * Station 10 wiring, back on the ShoutCastMetaTask path like Buttons 1 to 3, reading the
 * button10early entries.
 */
public void Button10(){
	button10 = findViewById(R.id.button10);
	button10.setBackgroundResource(R.drawable.rectangle_button);
	button10.setTextColor(Color.parseColor("#FFFFFF"));
	button10.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button10early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button10early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button10early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button10.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button10early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// The scrape ticks use urlPublic, which the next line sets to the same address given
			// to MusicService.
			new ShoutCastMetaTask().execute();
	         
	         urlPublic = url ;

		}//end onclick
	});

}

/**
 * First baroque station. The baroque buttons map in order to EarlyServer entries 11 to 20, so this
 * one reads the button11early fields and takes the metadata path.
 */
public void Button1baroque(){
	 button1baroque = findViewById(R.id.button1baroque);
	 button1baroque.setBackgroundResource(R.drawable.rectangle_button);
	 button1baroque.setTextColor(Color.parseColor("#FFFFFF"));
	 button1baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button11early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button11early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button11early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button1baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button11early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// Metadata path, so tx3 will show the IcyStreamMeta title rather than the genre and
			// bit rate line of the SHOUTcast scrape.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;

		}//end onclick
	});


}


/**
 * Second baroque station, reading EarlyServer entry 12 and taking the ShoutCastMetaTask path.
 */
public void Button2baroque(){
	button2baroque = findViewById(R.id.button2baroque);
	button2baroque.setBackgroundResource(R.drawable.rectangle_button);
	button2baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button2baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button12early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button12early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button12early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button2baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button12early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// Because this station uses the SHOUTcast scrape, its tx3 line carries the bit rate
			// and listener count.
			new ShoutCastMetaTask().execute();
	         
	         urlPublic = url ;

		}//end onclick
	});


}


/**
 * Third baroque station, reading EarlyServer entry 13, on the metadata path.
 */
public void Button3baroque(){
	button3baroque = findViewById(R.id.button3baroque);
	button3baroque.setBackgroundResource(R.drawable.rectangle_button);
	button3baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button3baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button13early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button13early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button13early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button3baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button13early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// The URL is handed to the shared streamMeta before MetadataTask1 is built, the order
			// every metadata-path station keeps.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;

		}//end onclick
	});


}

/**
 * Fourth baroque station, reading EarlyServer entry 14, on the metadata path.
 */
public void Button4baroque(){
	button4baroque = findViewById(R.id.button4baroque);
	button4baroque.setBackgroundResource(R.drawable.rectangle_button);
	button4baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button4baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button14early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button14early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button14early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button4baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button14early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// The metadata task's ticks call getArtist, getTitle and getStreamTitle on this
			// instance, then refreshMeta, every 6000 ms.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;

		}//end onclick
	});


}

/**
 * Fifth baroque station, reading EarlyServer entry 15, on the metadata path.
 */
public void Button5baroque(){
	button5baroque = findViewById(R.id.button5baroque);
	button5baroque.setBackgroundResource(R.drawable.rectangle_button);
	button5baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button5baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button15early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button15early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button15early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button5baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button15early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// Same hand-off to streamMeta as the other metadata stations; a null url is passed on
			// unchanged.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;

		}//end onclick
	});


}


/**
 * Sixth baroque station, reading EarlyServer entry 16, on the metadata path.
 */
public void Button6baroque(){
	button6baroque = findViewById(R.id.button6baroque);
	button6baroque.setBackgroundResource(R.drawable.rectangle_button);
	button6baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button6baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button16early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button16early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button16early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button6baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button16early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;
			
		}//end onclick
	});


}

/**
 * Seventh baroque station, reading EarlyServer entry 17, on the metadata path.
 */
public void Button7baroque(){
	button7baroque = findViewById(R.id.button7baroque);
	button7baroque.setBackgroundResource(R.drawable.rectangle_button);
	button7baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button7baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button17early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button17early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button17early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button7baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button17early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// A Cancel on this station's dialog replaces streamMeta, so this URL is lost for later
			// ticks until another metadata station sets one again.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;
			
		}//end onclick
	});


}

/**
 * Eighth baroque station, reading EarlyServer entry 18, and the last button on the
 * ShoutCastMetaTask path.
 */
public void Button8baroque(){
	button8baroque = findViewById(R.id.button8baroque);
	button8baroque.setBackgroundResource(R.drawable.rectangle_button);
	button8baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button8baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button18early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button18early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button18early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button8baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button18early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// The SHOUTcast task resets listenerCount and bitRate before scheduling, so values
			// from an earlier station never appear in tx3 for this one.
			new ShoutCastMetaTask().execute();
	        
	         urlPublic = url ;

		}//end onclick
	});


}
/**
 * Ninth baroque station, reading EarlyServer entry 19, on the metadata path.
 */
public void Button9baroque(){
	button9baroque = findViewById(R.id.button9baroque);
	button9baroque.setBackgroundResource(R.drawable.rectangle_button);
	button9baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button9baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button19early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button19early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button19early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button9baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button19early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;

		}//end onclick
	});


}

/**
 * Tenth baroque station, reading EarlyServer entry 20, on the metadata path.
 */
public void Button10baroque(){
	button10baroque = findViewById(R.id.button10baroque);
	button10baroque.setBackgroundResource(R.drawable.rectangle_button);
	button10baroque.setTextColor(Color.parseColor("#FFFFFF"));
	button10baroque.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			timer1.cancel();
			timer1 = null;
			timerIsOn1 = true;
			setTextOnce = true;
			MainIsActive = true;
			animationWillPlay = true;
			
			URL url = null;
			
			tx1.setText("");
		    tx2.setText("");
		    tx3.setText("scanning stream....");
		    txTitle.setText("SampleStudio");
			iView4.setVisibility(View.INVISIBLE);
			Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	                	Animation animation12 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
	                	tx1.setText(EarlyServer.button20early_description);
	            		tx1.startAnimation(animation12);
	            }
	    });
			
	        final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
	                
	        Uri uri = null;
	        
	        try {
	                uri = Uri.parse(EarlyServer.button20early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	        i.setClass(context, MusicService.class);
	        i.setData(uri);
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	
	        	Main.this.startForegroundService(i);
            
	        } else {
	        	
	        	context.startService(i);
	        }
	        
			dialog = new Dialog(Main.this,R.style.LoadingDialog);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.setContentView(R.layout.custom_dialog2);
	        dialog.setCancelable(true);
	        
	        TextView dialogTitle = dialog.findViewById(R.id.textTitle);
	        dialogTitle.setText(EarlyServer.button20early_name);
	        
	        TextView dialogText = dialog.findViewById(R.id.text2);
	        dialogText.setText("Connect to stream");
	        
	        ImageView dialogImage = dialog.findViewById(R.id.image);
	        dialogImage .setImageResource(R.drawable.ic_launcher);
	        
	        final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

	        cancel.setOnClickListener(new OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	timerIsOn1 = false;
	        	stopService(i);
	        	streamMeta = new IcyStreamMeta() ; 
	            dialog.dismiss();
	            }
	        });
	        
	        dialog.show();
			
	        Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
            button10baroque.startAnimation(animation1);
            
            timer1 = new Timer();
            
            Uri uri1 = null;
	        try {
	        	 uri1 = Uri.parse(EarlyServer.button20early_url);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
            
			if(uri1 == null) return;
			try {
				 url = new URL(uri1.toString());
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			}
			
			// Last station set-up. Like all twenty, it captures the new timer1 in the task it
			// builds next.
			streamMeta.setStreamUrl(url) ; 
			
			new MetadataTask1().execute();
	        
	         urlPublic = url ;
			
		}//end onclick
	});


}

	/**
	 * Builds the screen: loads the layout, records this instance in mn, requests storage read
	 * permission when it is missing, reads the remembered URL, styles the text views, wires the
	 * control buttons and all twenty stations, then starts EarlyServer.EarlyOperation.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// Must be set before errorHandlerServer handles any message, because that handler reaches
		// the UI through mn.
		mn = this;
		notificationManager = NotificationManagerCompat.from(this);
		
		// The request is made only while the permission is not granted, tagged with
		// ASK_MULTIPLE_PERMISSION_REQUEST_CODE.
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
	        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},ASK_MULTIPLE_PERMISSION_REQUEST_CODE);
		}
		
		// The metadata tasks write the remembered URL each time a station starts; the default
		// applies until one has.
		settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		urlPublicRemember = settings.getString("url_Public_Remember", "http://203.0.113.10:8000/stream/1/");
		
		Typeface.createFromAsset(getAssets(), "DiscognateLight.ttf");
		Typeface Discognate = Typeface.createFromAsset(getAssets(), "Discognate.ttf");
		Typeface AeroviasNF = Typeface.createFromAsset(getAssets(), "AeroviasBrasilNF.ttf");
		
	 	txTitle = findViewById(R.id.textViewTitle);
		txTitle.setTypeface(AeroviasNF);
		
		tx1 = findViewById(R.id.textView1);
		tx2 = findViewById(R.id.textView2);
		tx3 = findViewById(R.id.textView3);
		
	    tx1.setTypeface(AeroviasNF);
	    tx2.setTypeface(Discognate);
	    tx3.setTypeface(AeroviasNF);
		
		ibplay = findViewById(R.id.imageButtonPlay); 
		ibpause = findViewById(R.id.imageButtonPause); 
		ibstop = findViewById(R.id.imageButtonStop);
		iView4 = findViewById(R.id.imageView4);
		// The intro animation on iView4 waits 2000 ms before it starts.
		Animation animation12 = AnimationUtils.loadAnimation(this, R.anim.animationludwigappdesign);
		animation12.setStartOffset(2000);
		iView4.startAnimation(animation12);
				
		 // The screen starts in the not-playing state: Play shown, Pause hidden.
		 ibplay.setVisibility(View.VISIBLE) ;
	     ibpause.setVisibility(View.INVISIBLE);
	     
		// Play does two jobs. With no station selected it rebuilds a full connect flow from the
		// remembered URL, and in every case it sends PLAY when a player object exists.
		ibplay.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// nothing selected yet: reconnect to the last remembered stream
				if (urlPublic == null) {
					// Stop leaves the last station's polling scheduled; a fresh timer ends it, as a
					// station click does.
					timer1.cancel();
					timer1 = new Timer();
					// Read again here, not taken from onCreate, because a task may have saved a
					// newer station since the screen was built.
					urlPublicRemember = settings.getString("url_Public_Remember", "http://203.0.113.10:8000/stream/1/");
					ibplay.setVisibility(View.INVISIBLE) ;
				    ibpause.setVisibility(View.VISIBLE);
				    // Reopened before the task is built, so the first tick, which runs as soon as
				    // it is scheduled, is not skipped.
				    timerIsOn1 = true;
				    
					iView4.setVisibility(View.INVISIBLE);
					Animation animation = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
				    // The remembered station has no description to show, so tx1 gets a fixed
				    // label.
				    tx1.setText("Remembered");
					tx1.startAnimation(animation);

					final Intent i = new Intent("com.VelvoNo.earlymusicplayer.action.URL");
					Uri uri1 = Uri.parse(urlPublicRemember);
					
					i.setClass(context, MusicService.class);
					i.setData(uri1);
					
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						Main.this.startForegroundService(i);
						
					} else {
						context.startService(i);
					}
					
					dialog = new Dialog(Main.this, R.style.LoadingDialog);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.custom_dialog2);
					dialog.setCancelable(true);

					TextView dialogTitle = dialog .findViewById(R.id.textTitle);
					dialogTitle.setText(" attempting to connect");

					TextView dialogText = dialog.findViewById(R.id.text2);
					dialogText.setText("Connect to stream");

					ImageView dialogImage = dialog.findViewById(R.id.image);
					dialogImage.setImageResource(R.drawable.ic_launcher);

					final Button cancel = dialog.findViewById(R.id.dialogButtonCancel);

					cancel.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							timerIsOn1 = false;
							stopService(i);
							streamMeta = new IcyStreamMeta() ; 
							dialog.dismiss();
						}
					});

					dialog.show();
					
					// Same remembered address, parsed again to build the URL object for
					// streamMeta.
					Uri uri = Uri.parse(urlPublicRemember);
					URL url = null;
						try {
							url = new URL(uri.toString());
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}

						// Play always uses the metadata path: it never starts ShoutCastMetaTask,
						// even when the remembered station came from a SHOUTcast button.
						streamMeta.setStreamUrl(url);
						// The url argument is ignored by doInBackground. The task captures the new
						// timer1 created above when it is constructed on this line.
						new MetadataTask1().execute(url);
						// Set after execute. The save runnable posted by the task runs only after
						// this handler returns, so it finds urlPublic already set.
						// animationWillPlay is not armed on this path, so the slide runs only if
						// an earlier click left the flag set.
						urlPublic = url ;										
					}
				
				// The PLAY command goes out only while MusicService.mPlayer is non-null.
				if (MusicService.mPlayer != null) {
		         				
				Intent playIntent = new Intent("com.VelvoNo.earlymusicplayer.action.PLAY");
								
			    // setPackage limits the implicit action intent to this app; from API 21
			    // startService rejects implicit intents that name no package or component.
			    playIntent.setPackage(context.getPackageName());			    
			    context.startService(playIntent);
				}
				
				 // The buttons toggle even when no PLAY command was sent.
				 ibplay.setVisibility(View.INVISIBLE);
			     ibpause.setVisibility(View.VISIBLE);
			     Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
			     ibplay.startAnimation(animation1);
			     Animation animation2 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
			     ibpause.startAnimation(animation2);
			}      	
		});
		
		// Pause shows Play and sends PAUSE only when a player object exists. timerIsOn1 stays
		// true, so metadata polling continues while paused.
		ibpause.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				 ibplay.setVisibility(View.VISIBLE) ;
			     ibpause.setVisibility(View.INVISIBLE);
			     
			     if (MusicService.mPlayer != null) {
            		Intent pauseIntent = new Intent("com.VelvoNo.earlymusicplayer.action.PAUSE");            		
    			    pauseIntent.setPackage(context.getPackageName());			    
    			    context.startService(pauseIntent);
			     }
				    
    			    Animation animation3 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
				    ibpause.startAnimation(animation3);
				    Animation animation4 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
				    ibplay.startAnimation(animation4);
			}
		});
		
		ibstop.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ibplay.setVisibility(View.VISIBLE);
				ibpause.setVisibility(View.INVISIBLE);
				
				final Intent stopIntent = new Intent("com.VelvoNo.earlymusicplayer.action.STOP");
		        
		        stopIntent.setClass(context, MusicService.class);
		        // STOP is sent with an explicit class, so it reaches MusicService even when
		        // mPlayer is null.
		        startService(stopIntent);
		        
		        Animation animation6 = AnimationUtils.loadAnimation(Main.this, R.anim.animaion);
			    ibstop.startAnimation(animation6);
			    
			    // timer1 stays scheduled. With the flag cleared, its ticks do nothing until a
			    // station button or Play replaces timer1.
			    timerIsOn1 = false;
			    
			    Animation animation1 = AnimationUtils.loadAnimation(Main.this, R.anim.animationludwigappdesign);
				 iView4.setVisibility(View.VISIBLE);
				 iView4.startAnimation(animation1);
				
			     tx1.setText("");
			     tx2.setText("");
			     tx3.setText("Stopped");
			     txTitle.setText("SampleStudio");
			     
			     // Clearing urlPublic is what sends the next Play into its reconnect branch.
			     urlPublic = null ;
			}
			
		});
		
		
		// Searches in the YouTube app for the text of tx2 followed directly by tx3, with no
		// separator. tx2 "Artist" and tx3 "Song" give the query "ArtistSong"; on SHOUTcast
		// stations tx3 also carries the bit rate and listener text.
		buttonYouTube = findViewById(R.id.buttonYouTube);
			
			buttonYouTube.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				Animation animation1 = AnimationUtils.loadAnimation(Main.this,
			    R.anim.animaion);
			    buttonYouTube.startAnimation(animation1);
				// An empty tx2 means no title has been shown since the last click or Stop, so a
				// toast appears instead of a search.
				if(tx2.getText().equals("")){
					
					Toast toast = Toast.makeText(getBaseContext(), "no info available", Toast.LENGTH_LONG);
			    	toast.setGravity(Gravity.BOTTOM, 0, 180);
			    	toast.show();
				}else{
					searchString1 = tx2.getText();
				searchString2 = tx3.getText();
				searchString = searchString1.toString() +  searchString2.toString();
				
				Intent intent = new Intent(Intent.ACTION_SEARCH);
				// The intent is bound to the YouTube app's package, so it resolves only where that
				// app is installed; elsewhere the tap searches nothing.
				intent.setPackage("com.google.android.youtube");
				intent.putExtra("query", searchString);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Where the YouTube app is not installed, the start fails with
				// ActivityNotFoundException, which is only logged.
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				}
			}
			});
			
			// Opens a fixed web search in the browser through goToUrl.
			buttonInfo = findViewById(R.id.buttonInfo);
			
			buttonInfo.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View arg0) {
					goToUrl ( "https://www.google.com/search?q=early+music&rlz=1C1CHBF_enUS895US895&oq=early+music&aqs=chrome..69i57j0l7.8318j0j8&sourceid=chrome&ie=UTF-8");
					Animation animation1 = AnimationUtils.loadAnimation(Main.this,
				    R.anim.animaion);
				    buttonInfo.startAnimation(animation1);
				}
			});
			
		// Each call binds one station view. Their order does not matter, because each method
		// touches only its own button and reads EarlyServer only at click time.
		Button1();
		Button2();
		Button3();
		Button4();
		Button5();
		Button6();
		Button7();
		Button8();
		Button9();
		Button10();
		Button1baroque();
		Button2baroque();
		Button3baroque();
		Button4baroque();
		Button5baroque();
		Button6baroque();
		Button7baroque();
		Button8baroque();
		Button9baroque();
		Button10baroque();
			
		// Started after every listener exists. A station tap before this task finishes reads
		// whatever the EarlyServer fields hold at that moment.
		new EarlyServer.EarlyOperation().execute();
		
	} //close oncreate
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }  
	
	
	 /**
	  * Back is intercepted and asks for confirmation. Returning true stops the default back
	  * handling whichever answer the user picks.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        
	    	if (keyCode == KeyEvent.KEYCODE_BACK) {

	    		//dialog exit
		    	AlertDialog.Builder ExitMessage = new AlertDialog.Builder(
						this);
				// set title 
				ExitMessage.setIcon(android.R.drawable.btn_dialog);
				ExitMessage.setTitle("SampleStudio:");
				// set dialog message
				ExitMessage.setMessage(
						"You are about to exit the Application. Do you really want to exit? "+
								"Exiting will close every process within this app, including the Music Service. ")
				
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
					// Yes cancels every notification of the app and kills its own process, which
					// also ends every Timer thread of that process.
					public void onClick(DialogInterface dialog, int id) {
							notificationManager.cancelAll();
							int pid = android.os.Process.myPid();
						    android.os.Process.killProcess(pid);
			}
			})
		
				.setNegativeButton("No", null).show();
				
		    	//dialog exit end
	    		
                return true;
	        	   		    
	        } 
	    	
	        // Every other key keeps the default handling.
	        return super.onKeyDown(keyCode, event);
	    }
	    
//========================================================================================================
	
	//asyncTasks classes
	class MetadataTask1 extends AsyncTask<URL, Void, IcyStreamMeta> {

	    /**
	     * timer1 as the click that made this task left it. A later click may cancel and replace
	     * timer1 before onPostExecute runs.
	     */
	    final Timer timer = timer1;

	    /**
	     * Runs on a worker thread. It clears the shared title values, posts the save of urlPublic
	     * and the Play/Pause toggle to the UI thread, and returns the shared streamMeta without
	     * any network work. The URL parameters are not read.
	     */
	    @Override
	    protected IcyStreamMeta doInBackground(URL... allUrls) {
	    	
	    	System.gc();
	    	
	    	title_artist_previous = null ;  
		 	title_artist = null ;
		 	title_artist2 = null; 
		 	title_artist3 = null; 
	    	
	    	// Posted rather than run inline, so it runs after the click that started this task has
	    	// assigned urlPublic. commit writes the preference synchronously on the UI thread.
	    	Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	            	settings.edit().putString("url_Public_Remember", urlPublic.toString()).commit();
	            	ibplay.setVisibility(View.INVISIBLE);
					ibpause.setVisibility(View.VISIBLE);
	            }
	    });
	    	
	    	// Two passes that clear the title fields again, ending early if the task has been
	    	// cancelled.
	    	for (int i = 0; i < 2 ; i++) {	
	    		
	    		System.gc();
	    		
	        	title_artist_previous = null;    	    	
	        	title_artist = null;
	        	title_artist2 = null;
	        	title_artist3 = null;    
	        	
	        	if (isCancelled()) break;
	        	
			}//close the for loop here
	    	
	    	return streamMeta;
	        
	    }

	    /**
	     * This runs on the UI thread and schedules on timer, unless a later click has cancelled
	     * it. The first tick runs at once, then one every 6000 ms, on the timer's own thread.
	     */
	    @Override
	    protected void onPostExecute(IcyStreamMeta result) {
	    
	    // poll the stream metadata every 6 seconds
	    try {
	    // schedule(task, 0, 6000) runs the first tick at once and each later tick 6000 ms after
	    // the previous one ends, all on the timer's single thread, so ticks of one timer never
	    // overlap.
	    timer.schedule(new TimerTask()
	    {
	    	 	    
	    public void run()
	    {
	    
	    // A closed gate skips the whole tick, refreshMeta included, while the task stays
	    // scheduled.
	    if(timerIsOn1) {	    	       	
	    
	    	// The getters read the shared streamMeta as it is at tick time, so after Cancel
	    	// replaces it they read the new instance. IOException and
	    	// StringIndexOutOfBoundsException are swallowed, and title_artist keeps whatever it
	    	// held before the failing call.
	    	try {
	    		title_artist = streamMeta.getArtist() ; 
	    		title_artist2 = streamMeta.getTitle(); 
	    		title_artist3 = streamMeta.getStreamTitle();
	    	}
			
	    	catch (NullPointerException e ){
				// A NullPointerException is reported with a short toast posted to the UI thread,
				// and with a 6000 ms period it can repeat on every tick.
				runOnUiThread(new Runnable(){
	                public void run() {

						Toast toast = Toast
								.makeText(getBaseContext(),"Null Pointer Exception MetadataTask1", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.BOTTOM, 0, 180);
						toast.show();
	                }

	            });          
			}       
	    	
	    	catch (IOException e) {
	    		
	    	}
	    	catch (StringIndexOutOfBoundsException e) {
	    		
	    	}
	      
	        // Only a non-empty artist leads to a UI update; null or empty leaves the views as they
	        // are.
	        if(title_artist != null && title_artist.length() > 0){
	        				
	 				runOnUiThread(new Runnable() {
	 				    public void run() {
	 				    
	 									try {
	 										
	 							// Compared on the UI thread, where title_artist may already hold a
	 							// later tick's value. The views change only when it differs from
	 							// the last value shown: ticks reading "A", "A", "B" rewrite them
	 							// on the first and third tick.
	 							if(!title_artist.equals(title_artist_previous)){
	 										
	 										tx2.setText(title_artist); 
	 										tx3.setText(title_artist2);
	 										
											txTitle.setText(title_artist3);
																				
	 										setTextOnce=false;
	 										title_artist_previous = title_artist;
	 										
	 								    }
	 									} catch (NullPointerException e) {
	 										e.printStackTrace();
	 									}
	 									
	 				    			// The slide runs once per station, since each click sets the
	 				    			// flag and this block clears it. One Animation object drives
	 				    			// both views.
	 				    			if (animationWillPlay) {
	 								   	 Animation animation777 = AnimationUtils.loadAnimation(Main.this, R.anim.animationslide);
	 								   	 tx2.startAnimation(animation777);
	 								   	 tx3.startAnimation(animation777);
	 								   	 animationWillPlay=false;
	 				    			}
	 				    	
 }
 });//close the run on ui thread here
	    	
	        }
	        
	        // refreshMeta comes after the reads in each tick. An IOException from it is only
	        // logged, and the next tick still runs.
	        try {
				streamMeta.refreshMeta();
			} catch (IOException e) {
				e.printStackTrace();
			}
	    
	}//close the if statement from top here
	}
	
	    }, 0 , 6000);
	    } catch (IllegalStateException e) {
	    	// a later click has cancelled this station's timer
	    }
	     
    }//close onpostexecute
	    
	}//close the class task 1 here

 /*  =================================================================================   */
	
	class ShoutCastMetaTask extends AsyncTask<URL, Void, Void> {

	    /**
	     * timer1 as the click that made this task left it. A later click cancels and replaces
	     * timer1 while doInBackground may still be running.
	     */
	    final Timer timer = timer1;

	    /**
	     * Clears the previous station's values and saves urlPublic as the remembered stream. It
	     * then schedules the status-page scrape on timer from this background thread, which Timer
	     * allows, unless a later click has cancelled it.
	     */
	    @Override
	    protected Void doInBackground(URL... allUrls) {
	          
	           // Drops the previous station's scrape result and resets every value shown,
	           // including listenerCount and bitRate, which only this task fills.
	           streams = null;
	          
	           System.gc();	           
	           
	           title_artist_previous = null;  
		 	   title_artist = null ;
		 	   title_artist2 = null; 
		 	   title_artist3 = null; 
		 	   listenerCount = 0;
		       bitRate = null;
	    	
	    	// Same deferred save and Play/Pause toggle as MetadataTask1, run after the starting
	    	// click has set urlPublic.
	    	Main.this.runOnUiThread(new Runnable() {
	            public void run() {
	            	settings.edit().putString("url_Public_Remember", urlPublic.toString()).commit();
	            	ibplay.setVisibility(View.INVISIBLE);
					ibpause.setVisibility(View.VISIBLE);
	            }
	    });
	    	
	    	// The loop has two passes, and each pass that is not cancelled reaches the schedule
	    	// call, so a task normally places two repeating scrapes on timer, both starting at
	    	// once.
	    	for (int i = 0; i < 2 ; i++) {	
	    		
	    		System.gc();
	    		
	        	 title_artist_previous = null;  
			 	 title_artist = null ;
			 	 title_artist2 = null; 
			 	 title_artist3 = null; 
			 	 listenerCount = 0;
			     bitRate = null;  
	        	
	        	if (isCancelled()) break;

	            // scrape the SHOUTcast status page every 6 seconds
	            try {
	            // Fixed-delay schedule: the first run is immediate and each later run comes 6000
	            // ms after the previous one ends. Both scrapes share the timer's single thread and
	            // take turns.
	            timer.schedule(new TimerTask()
	            {
	            	 	    
	            // Runs on the timer's thread, once at scheduling and then every 6000 ms.
	            public void run()
	            {
	            
	            if(timerIsOn1) {
	            
	            	try {
	            		streams = null;
	            		scraper = null;
	            		
	            		// A new scraper is built on every tick, and the URI is taken from
	            		// urlPublic at that moment, so a tick always scrapes whatever address is
	            		// current then.
	            		scraper = new ShoutCastScraper(); 
	            		   streams = scraper.scrape(new URI(urlPublic.toString()));
	            		   // When the page lists several streams, the loop leaves the values of
	            		   // the last one. An empty list leaves the values from the previous tick
	            		   // or from the reset.
	            		   for (Stream s : streams) {
	            			    title_artist =  s.getCurrentSong();
	            			    title_artist2 = s.getGenre();
	            			    title_artist3 = s.getTitle();
	            			    listenerCount = s.getCurrentListenerCount();
	            			    bitRate = s.getBitRate();
	            			    
		            	   }
	                                                        
	                } catch (ScrapeException e1) {
	                    e1.printStackTrace();
	                } catch (URISyntaxException e1) {
	                    e1.printStackTrace();
	                }
	                catch (NullPointerException e) {
	                	e.printStackTrace();
	                }
	                catch (OutOfMemoryError error) {
	                	// OutOfMemoryError is caught, logged and followed by a gc request. An
	                	// uncaught Throwable would end the Timer thread and with it every task on
	                	// this timer.
	                	error.printStackTrace();
	                	System.gc();
	                }
	              
	                if(title_artist != null && title_artist.length() > 0){
	                				
	         				runOnUiThread(new Runnable() {
	         				    public void run() {
	         				    
	         									try {
	         										
	         							if(!title_artist.equals(title_artist_previous)){
	         										
	         										tx2.setText(title_artist); 
	         										// With genre "Baroque", bitRate "128" and
	         										// listenerCount 5, tx3 reads "Baroque [bitrate: 128]
	         										// [listeners: 5] ". A null genre or bit rate prints
	         										// as "null".
	         										tx3.setText(title_artist2 + " [bitrate: " + bitRate + "]  [listeners: " + listenerCount + "] " );
	         										
	         										txTitle.setText(title_artist3);
	         																			
	         										setTextOnce=false;
	         										title_artist_previous = title_artist;
	         										
	         								    }
	         									} catch (NullPointerException e) {
	         										e.printStackTrace();
	         									}
	         									
	         				    			if (animationWillPlay) {
	         								   	 Animation animation777 = AnimationUtils.loadAnimation(Main.this, R.anim.animationslide);
	         								   	 tx2.startAnimation(animation777);
	         								   	 tx3.startAnimation(animation777);
	         								   	 animationWillPlay=false;
	         				    			}//close the if that playes the animation
	                                     
                  }
             	
                  } //close the runOntheUIThread
              	  );
	                	
	                } 
	            
		    }//close the if statement from top here
	           
	            }
	        }, 0 , 6000);
	            } catch (IllegalStateException e) {
	            	break;   // a later click has cancelled this station's timer
	            }
		           
	    }//close the for sequence
	    	
	    // Returns once both passes have scheduled or the loop has broken off; the scheduled
	    // scrapes outlive the task.
	    return null;
	        
	    }

	    protected void onPostExecute(List<Stream> result) {
	        
	    }//close onpostexecute
	    
	}//close the class ShoutCastMetaTask here

}
