/*
 * Shows a draggable floating button in a system-level window, with a horizontal menu that expands
 * from it. show inflates the layout, sets the shared window parameters once, builds one menu view
 * per entry of FloatMenuItemEnum's list, and adds the view to the window. All views and touch
 * state are static, so each show replaces the previous views. A tap toggles the menu, widening the
 * window to fit every entry, while a drag of more than 10 pixels moves the window and collapses
 * the menu. Menu taps call a listener method looked up by reflection from the entry's method name.
 */
package com.beldelin.sns.channel.facebookCenter.widget.float_view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldelin.sns.R;
import com.beldelin.sns.channel.facebookCenter.BeldelinSnsLanguageConfigs;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login.FloatMenuItem;
import com.beldelin.sns.channel.facebookCenter.sdkcommand_model.show.FacebookCenterPositionEnum;
import com.beldelin.sns.channel.facebookCenter.widget.ResourceUtil;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.beldelin.sns.net_engine.toolutils.FastDoubleClickTest;
import com.beldelin.sns.net_engine.toolutils.SimplePxDipSpTools;

import java.lang.reflect.Method;

public class FloatView {
	public enum FLOAT_BUTTON_STATE {SHOW,HIDE}
	
	/**
	 * Sentinel meaning the status-bar height is not measured yet.
	 */
	private static final int HAS_NOT_INIT_VIEW = 99999;
	
	static final String TAG = FloatView.class.getSimpleName();
	
	/**
	 * FloatMenuItemEnum sets this to HIDE for non-Facebook logins; show throws unless it is SHOW.
	 */
	public static FLOAT_BUTTON_STATE float_button_state = FLOAT_BUTTON_STATE.SHOW;
	
	private static RelativeLayout floatView;
	private static LinearLayout floatMenuLayout;
	private static View rigthCornerBlock;
	private static ImageView floatPresentImageView;
	private static ImageView messageCenterImageView;
	
	private static WindowManager windowManager;
	private static WindowManager.LayoutParams windowParams;

	/**
	 * Touch point inside the view at ACTION_DOWN; subtracting it from the raw point keeps the
	 * finger on the same spot of the button while dragging.
	 */
	private static float startX;
	private static float startY;
	/**
	 * Screen point at ACTION_DOWN, used to tell a tap from a drag.
	 */
	private static float startRawX;
	private static float startRawY;
	/**
	 * Button's left screen edge saved when the menu opens, restored by closeMenuToOldLocation.
	 */
	private static float oldX;
	
	/**
	 * Top of the visible display frame, measured once and subtracted from raw Y during drags.
	 */
	private static int barHeight=HAS_NOT_INIT_VIEW;

	private static Context mContext;
	
	private static boolean hasMoved = false;
	private static boolean isMenuOpen = false;
	
	
	/**
	 * Collapses the menu and shrinks the window to one button width at the saved x; for example,
	 * oldX 120.6 becomes x 121.
	 */
	public static void closeMenuToOldLocation() {
		closeFloatMenu();
		windowParams.x = Math.abs(Math.round(oldX));
		updateFloatViewWith(getItemWith());
	}
	

	/**
	 * Requires loaded language configs and state SHOW, throwing IllegalAccessException otherwise.
	 * Any earlier view is removed first with errors ignored, and the finally block rebuilds and
	 * adds the view even if that removal throws.
	 */
	public static void show(Activity activity, FacebookCenterPositionEnum location) throws Exception {
		if(!BeldelinSnsLanguageConfigs.hasInit()){
			throw new IllegalAccessException("语言包尚未初始化.");
		}
		if(float_button_state!=FLOAT_BUTTON_STATE.SHOW) throw new IllegalAccessException("当前登录非Facebook账号");
		try {
			removeFloatBttonFromWindow();
		}catch (Exception e){
		}finally {
			mContext = activity.getApplicationContext();
			initView(location);
			DebugLog.e("beldelin","显示悬浮窗");
			windowManager.addView(floatView, windowParams);
		}
	}

	/**
	 * Removes the view if present; errors such as the view not being attached are swallowed.
	 */
	public static void hide() {
		try {
			removeFloatBttonFromWindow();
		}catch (Exception e){

		}
	}
	
	/**
	 * 仅当floatView不为null时才将其从窗口移除。
	 */
	private static void removeFloatBttonFromWindow(){
		if (floatView != null) {
			windowManager.removeView(floatView);
		}
	}

	/**
	 * Needs the views built by show. messageCenterImageView is set only when a menu entry names
	 * onMessageCenterLayoutClick.
	 */
	public static void setNewMessageIcons(Context context) {
		floatPresentImageView.setBackgroundResource(ResourceUtil.getResourceId(context, "drawable", "beldelin_fb_float_new_message"));
		messageCenterImageView.setBackgroundResource(ResourceUtil.getResourceId(context, "drawable", "beldelin_fb_float_message_center_new"));
	}
	
	public static void setDefaultMessageCenterIcon(Context context){
		messageCenterImageView.setBackgroundResource(ResourceUtil.getResourceId(context, "drawable", "beldelin_fb_float_message_center"));
	}

	/**
	 * Its public methods are looked up by the entries' method names, each taking one View.
	 */
	static OnFlaotMenuItemClickListener onFlaotMenuItemClickListener;

	public static void setOnFlaotMenuItemClickListener(OnFlaotMenuItemClickListener l) {
		onFlaotMenuItemClickListener = l;
	}

	/**
	 * Rebuilds every view on each call, replacing the previous static references.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private static void initView(FacebookCenterPositionEnum location) {
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		floatView = (RelativeLayout) layoutInflater.inflate(
				ResourceUtil.getResourceId(mContext, "layout","beldelin_fb_float_button_layout") , null);
		/* 悬浮按钮（包括拖动和响应点击事件）*/
		floatView.setOnTouchListener(onTouchListener);
		/* 闭合按钮覆盖区*/
		rigthCornerBlock = floatView.findViewById(ResourceUtil.getResourceId(mContext,"id", "beldelin_fb_right_corner_block"));
		/* 悬浮按钮上的ICON */
		floatPresentImageView = (ImageView) floatView.findViewById(ResourceUtil.getResourceId(mContext, "id", "beldelin_fb_float_present_button"));
		/* 菜单LinearLayout */
		floatMenuLayout = (LinearLayout) floatView.findViewById(ResourceUtil.getResourceId(mContext, "id", "beldelin_fb_float_menu_layout"));

		// Runs on every layout, but the sentinel check stores the frame top only the first time.
		floatView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
            @SuppressWarnings("deprecation")
            @Override  
            public void onGlobalLayout() {  
                /* 首次布局完成时记录状态栏高度 */
            	if(barHeight == HAS_NOT_INIT_VIEW){
            		Rect frame = new Rect();    
                    floatView.getWindowVisibleDisplayFrame(frame);
                    barHeight= frame.top;  
            	}
            }  
        });

		initWindowManager(location);
		initFloatMenu();
		// Starts collapsed, with every menu view hidden.
		closeFloatMenu();
	}

	/**
	 * Parameters are created only on the first call. Later show calls therefore keep the first
	 * location's gravity and y, along with any position the user dragged to.
	 */
	@SuppressLint("RtlHardcoded")
	private static void initWindowManager(FacebookCenterPositionEnum location) {
		if (windowManager == null) {
			// 赋值WindowManager&LayoutParam.
			windowManager = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			windowParams = new WindowManager.LayoutParams();
			windowParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			String brand = Build.BRAND;//手机品牌
			int sdkVersion = Integer.parseInt(Build.VERSION.SDK); //获取sdk版本
			// From API 23 on, and for the one brand string checked, the window uses TYPE_TOAST
			// instead of TYPE_PHONE.
			if (brand.equals("Letv") || sdkVersion >= Build.VERSION_CODES.M) { // 做乐视手机适配？
				windowParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			}
			windowParams.format = PixelFormat.RGBA_8888;
			windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; 
			// Gravity combines the location's horizontal and vertical parts; x starts at 0 and y
			// at the location's offset.
			windowParams.gravity = location.getRL() | location.getTB();
			windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
			windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			windowParams.x = 0;
			windowParams.y = location.getY();
		}
	}
	
	@SuppressLint("InflateParams")
	private static void initFloatMenu(){
		if (floatMenuLayout != null) {
			// With fewer than 3 entries the whole button is hidden. After init one entry is the
			// hide entry, so at least two more are needed.
			if(FloatMenuItemEnum.getInstance.getFloatMenu().size()<3){
                // 菜单项不足时隐藏悬浮按钮
				floatView.setVisibility(View.GONE);
			}else{
				for (FloatMenuItem item : FloatMenuItemEnum.getInstance.getFloatMenu()) {
					LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					ViewGroup menuItem = (ViewGroup) layoutInflater.inflate(R.layout.beldelin_fb_float_button_menu_item, null);
					// Each item is one button width wide and fills the menu's height.
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getItemWith(), LinearLayout.LayoutParams.MATCH_PARENT);
					floatMenuLayout.addView(menuItem, layoutParams);
					initFloatMenuItemData(menuItem, item);
				}
			}
		}
	}

	/**
	 * Expects the item layout's first child to be the icon ImageView and its second the title
	 * TextView. The entry is kept as the view's tag.
	 */
	private static void initFloatMenuItemData(final ViewGroup menuItemViewGroup, final FloatMenuItem floatMenuItem){
		menuItemViewGroup.setTag(floatMenuItem);
		ImageView  icnImageView= (ImageView) menuItemViewGroup.getChildAt(0);
		icnImageView.setBackgroundResource(ResourceUtil.getResourceId(mContext, "drawable", floatMenuItem.getPicname()));
		TextView titleTextView= (TextView) menuItemViewGroup.getChildAt(1);
		titleTextView.setText(floatMenuItem.getTitle());
		if(floatMenuItem.getMethodName().equals("onMessageCenterLayoutClick")){
			messageCenterImageView =icnImageView;
		}
		menuItemViewGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// Rapid repeated taps are dropped.
				if(FastDoubleClickTest.isFastDoubleClick()) return;
				if (onFlaotMenuItemClickListener != null){
					// Grows to 1.2x first; only when that animation ends does the item shrink back
					// and dispatch. Without a listener a tap does nothing.
					menuItemViewGroup.animate().scaleX(1.2f).scaleY(1.2f).setListener(new Animator.AnimatorListener() {
						@Override
						public void onAnimationStart(Animator animation) {
						}
						@Override
						public void onAnimationRepeat(Animator animation) {
						}
						@Override
						public void onAnimationEnd(Animator animation) {
							menuItemViewGroup.animate().scaleX(1f).scaleY(1f).setListener(null).start();
							// A missing method, or one that throws, is only logged.
							try {
								// 按菜单项配置的方法名反射调用监听器的对应方法
								Method method = onFlaotMenuItemClickListener.getClass().getMethod(
										floatMenuItem.getMethodName(), View.class);
								method.invoke(onFlaotMenuItemClickListener, menuItemViewGroup);
							}catch (Exception e){
								DebugLog.e(TAG,e.getLocalizedMessage());
							}
						}
						@Override
						public void onAnimationCancel(Animator animation) {
						}
					}).start();
				}
			}
		});
	}

	/**
	 * Hides the corner block, menu and every item and restores the default icon, but leaves the
	 * window width alone; callers shrink it themselves.
	 */
	public static void closeFloatMenu() {
		rigthCornerBlock.setVisibility(View.GONE);
		floatMenuLayout.setVisibility(View.GONE);
		for (int i = 0; i < floatMenuLayout.getChildCount(); i++) {
			floatMenuLayout.getChildAt(i).setVisibility(View.GONE);
		}
		floatPresentImageView.setBackgroundResource(ResourceUtil.getResourceId(mContext, "drawable", "beldelin_fb_float_default"));
		isMenuOpen = false;
	}

	/**
	 * Saves the button's left edge in oldX, widens the window to the full menu, then shows every
	 * menu part.
	 */
	@SuppressWarnings("deprecation")
	private static void openFloatMenu(float startX) {
		oldX = startX;
		updateFloatViewWith(getShowFloatViewWith()); //整个悬浮窗变大到 includ 所有 FaceBookCenter 提供的按钮宽度。
		rigthCornerBlock.setVisibility(View.VISIBLE);
		floatMenuLayout.setVisibility(View.VISIBLE);
		for (int i = 0; i < floatMenuLayout.getChildCount(); i++) {
			floatMenuLayout.getChildAt(i).setVisibility(View.VISIBLE);
		}
		floatPresentImageView.setBackgroundResource(ResourceUtil.getResourceId(mContext, "drawable", "beldelin_fb_float_left"));
		isMenuOpen = true;
	}

	private static void updateFloatViewWith(int newWidth) {
		windowParams.width = newWidth;
		windowManager.updateViewLayout(floatView, windowParams);
	}

	/**
	 * Entry count times button width, plus one fifth. With 4 entries and a 138 px button,
	 * 4*138*6/5 = 662 px after integer division.
	 */
	private static int getShowFloatViewWith() {
		int floatButtonSize = getItemWith();
		return FloatMenuItemEnum.getInstance.getFloatMenu().size() * floatButtonSize * 6 / 5;
	}
	
	/**
	 * Width of one button: 46 dip converted to pixels.
	 */
	private static int getItemWith(){
		return SimplePxDipSpTools.dipToPx(46);
	}
	
	/**
	 * Touch handling for the whole float view: down records positions, move drags, up toggles the
	 * menu unless a drag happened.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private static View.OnTouchListener onTouchListener=new View.OnTouchListener() {
		@Override
		@SuppressLint("NewApi")
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				startRawX = event.getRawX();
				startRawY = event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Switches to top-left gravity so x and y become absolute screen offsets,
				// replacing the location's gravity for later shows too.
				windowParams.gravity = Gravity.LEFT | Gravity.TOP;
				// Raw point minus grab offset; for example, raw X 300 with the finger 20 px into
				// the button gives x 280.
				windowParams.x =(int) (event.getRawX() - startX);
				windowParams.y =(int) (event.getRawY() - startY - barHeight);
				windowManager.updateViewLayout(floatView, windowParams);
				// Beyond 10 px on either axis counts as a drag. Smaller moves still reposition the
				// window but leave hasMoved false, so the release acts as a tap.
				if (Math.abs(event.getRawX() - startRawX) > 10
						|| Math.abs(event.getRawY() - startRawY) > 10) {
					closeFloatMenu();
					updateFloatViewWith(getItemWith());
					floatPresentImageView.setBackgroundResource(ResourceUtil.getResourceId(mContext, "drawable", "beldelin_fb_float_moving"));
					hasMoved = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// A drag ends by restoring the default icon; otherwise the release toggles the
				// menu.
				if (hasMoved) {
					floatPresentImageView.setBackgroundResource(ResourceUtil.getResourceId(mContext, "drawable", "beldelin_fb_float_default"));
					hasMoved = false;
				}else {
					if (isMenuOpen) {
						closeMenuToOldLocation();
					} else {
						// startRawX - startX is the button's left screen edge at touch-down, so
						// closing the menu can return there.
						openFloatMenu(Math.abs(startRawX - startX));
					}
				}
				break;
			}
			// Always consumes the event, so the move and up events of the same gesture reach this
			// listener.
			return true;
		}
	};
}
