/*
 * Shows an image from the app's assets as a full-screen splash and closes itself after a delay.
 * onCreate builds a Handler that finishes the activity, then getPicInAssets loads the image and
 * posts the delayed message to that Handler.
 */
package com.velrara.sdk;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;

public class CallLogoActivity  extends Activity {
	 
	 private ImageView imageView;
	 private Handler handler;
	 public static final  int  MSG_HIDE = 0 ;
	    @Override 
	    protected void onCreate(Bundle savedInstanceState) { 
	        super.onCreate(savedInstanceState); 
	      // This must come before setContentView, because window features cannot be requested once
	      // content is set. The following setFlags call uses FLAG_FULLSCREEN as its mask, so only
	      // that bit of the all-ones value takes effect.
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
	       
	         imageView = new ImageView(this);
	        final LinearLayout linearLayout = new LinearLayout(this);
	        //去除状态栏
	        getWindow().setFlags(0xFFFFFFFF, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
	        linearLayout.setLayoutParams(lp);
	        setContentView(imageView); 
	        //图片按比例居中缩放
		    imageView.setScaleType(ScaleType.FIT_CENTER); 
	        
		    //收到消息后关闭界面
		    handler=new Handler(){
		    	 // Any message finishes the activity; MSG_HIDE is the only one sent.
		    	 public void handleMessage(Message msg) {
		    		 super.handleMessage(msg); 
		    			 finish();
		    		
		    	 }
		     };
		     // This comes last so that handler exists before getPicInAssets schedules the close.
		     getPicInAssets();
	    } 
	     private void getPicInAssets(){
	       AssetManager assetManager = getAssets();
	       try{
	           InputStream in = assetManager.open("Loading.png");
	           Bitmap bitmap = BitmapFactory.decodeStream(in);
	           in.close();
	           imageView.setImageBitmap(bitmap);
	           // The screen closes 2500 ms after the image is set. If opening the asset throws, no
	           // close is scheduled.
	           handler.sendMessageDelayed(handler.obtainMessage(MSG_HIDE), 2500);
	       }catch (IOException e){
	           e.printStackTrace();
	       }
	     }
}
