/*
 * Hosts the Unity player as the game screen and bridges it to platform SDKs. onCreate builds the
 * UnityPlayer, makes it the content view and initialises the BeldelinPlugin, ADManager and
 * GCloudVoiceEngine helpers. Public methods such as Login, EnterGame and the achievement and score
 * calls take string or int arguments and forward them to BeldelinPlugin, ADManager or the AdWords
 * reporter. Several of them act only when isPack is true. Lifecycle callbacks are relayed to the
 * Unity player, BeldelinProxy and Chartboost, and key, touch and motion input is injected into the
 * player.
 */
package mu.omega.eu.ggplay.qjmu;

import android.app.Activity;
import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.chartboost.sdk.Chartboost;
import com.google.ads.conversiontracking.AdWordsRemarketingReporter;
import com.beldelin.platform.android.BeldelinProxy;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityPlayerNativeActivity extends NativeActivity {
    /**
     * Created in onCreate; the lifecycle and input overrides use it and assume onCreate has run.
     */
    protected UnityPlayer mUnityPlayer;

    // Setup activity layout
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // takeSurface(null) releases the window surface that NativeActivity claims for itself, so
        // the Unity player's view can draw instead.
        this.getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        // A 32-bit pixel format with no alpha channel.
        this.getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        // The player's settings decide full screen; a missing hide_status_bar entry defaults to
        // true, which hides the status bar.
        if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        // Focus on the player view lets key events reach it.
        mUnityPlayer.requestFocus();

        // 初始化KunlunPlugin
        BeldelinPlugin.Init(this);

        // 初始化ADManager
        ADManager.InitInfo(this);

        // GCloudVoiceEngine init
        GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Relays intents delivered to an already running instance on to BeldelinProxy.
        BeldelinProxy.getInstance().onNewIntent(this, intent);
    }

    /**
     * Prefix that EnterGame joins with the zero-padded server number to form the Beldelin server
     * id.
     */
    public String APPID = "YOUR_APP_ID";

    /**
     * Unity <--> Android 消息通信
     */
    // 内部变量

    Activity activity;

    // 全局变量
    public static String _BackUnityObject = "SdkPluginLayer";

    public static String _unityLoginFunc = "LoginCallback";
    public static String _unityLoginOutFunc = "LoginOutCallback";
    /**
     * When false, setPartyLevel, unlockAchievements, incrementAchievements, showAchievements and
     * submitScore skip their SDK calls; of these, only submitScore still logs.
     */
    public Boolean isPack = true;// 控制广告追踪及成就功能是否启用

    // 接口方法

    // 登录
    public void Login() {
        BeldelinPlugin.Login(this);
        Log.d("GAT", "Login");
    }

    // 创建角色时调用 -----
    public void CreateRole(String roleName) {
        // Role creation goes to ADManager first, then the role name is submitted to
        // BeldelinPlugin.
        ADManager.CreateRole(this);
        BeldelinPlugin.submitRoleInfo(this, roleName);
    }

    // 角色等级达到目标时调用
    public void setLevelChengJiu(String level) {
        ADManager.AFLev(this, level);
    }

    /**
     * 角色等级达到20时的追踪，仅在isPack时上报
     */
    public void setPartyLevel() {
        if (isPack) {
            // A one-entry map with action_type level20 is sent with the conversion id to the
            // AdWords reporter.
            Map<String, Object> conversionValues = new HashMap<String, Object>();
            conversionValues.put("action_type", "level20");
            AdWordsRemarketingReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", conversionValues);
        }
    }

    // 重新登录(切换账号)
    public void ReLogin() {
        // Switching account reuses the same login flow.
        Login();
    }

    // 使用Kunlun支付购买物品
    public void BeldelinPay(String args) {
        BeldelinPlugin.BeldelinPay(this, args);
    }

    public void GooglePay(String args) {
        BeldelinPlugin.GooglePay(this, args);
    }

    // 显示用户中心
    public void ShowUserCenter() {

    }

    // 退出游戏
    public void OnAppQuit() {
        BeldelinPlugin.quit(this);
    }

    // 登出游戏
    public void LoginOut() {
        BeldelinPlugin.quit(this);
    }

    /**
     * id 需要解锁的成就id 只用于一次性成就
     */
    public void unlockAchievements(String id) {
        if (isPack) {
            Log.d("GAT", "id  200 == " + id);
            BeldelinPlugin.unlockAchievements(this, id);
        }
    }

    /**
     * id 需要增加进度的成就id，index 要增加的进度
     */
    public void incrementAchievements(String id, int index) {
        if (isPack) {
            Log.d("GAT", "id  201 == " + id + "        index  201 ==  " + index);
            // The plugin takes the progress before the id, the reverse of this method's
            // parameters.
            BeldelinPlugin.incrementAchievements(this, index, id);
        }
    }

    /**
     * 显示成就界面
     */
    public void showAchievements() {
        if (isPack)
            BeldelinPlugin.showAchievements(this);
    }

    /**
     * 提交分数到排行榜 area 为排行榜id index 为要提交的值
     */
    public void submitScore(String area, int index) {
        Log.d("GAT", " id == " + area + "         " + "index ==" + index);
        if (isPack)
            BeldelinPlugin.submitScore(this, area, index);
    }

    public void EnterGame(String roleName, String roleServer) {
        Log.d("GAT", "ID9 == " + roleServer);
        // PlayId is set before the server number is parsed, so it holds the role name even if
        // parsing fails.
        PlayId = roleName;
        // roleServer must parse as an int, otherwise NumberFormatException is thrown and none of
        // the plugin calls run.
        int numServer = Integer.parseInt(roleServer);
        // -2 is mapped to server 952.
        if (numServer == -2) {
            Log.d("GAT", "ID8 == " + numServer);
            numServer = 952;
        }
        // %03d pads to at least three characters: 7 becomes 007, 952 and 1234 stay as they are,
        // and -5 becomes -05.
        roleServer = String.format("%03d", numServer);
        Log.d("GAT", " ID6 ==  " + numServer);
        Log.d("GAT", " ID0 ==  " + APPID + roleServer);
        // The server id is APPID followed by the padded number, e.g. APPID then 007 for server 7.
        BeldelinPlugin.setBeldelinServerId(this,APPID+ roleServer);// 设置服务器ID
        BeldelinPlugin.submitRoleInfo(this, roleName);
        BeldelinPlugin.setRoleInfo(this, roleName);
    }

    /**
     * Static, so the role name set by EnterGame is not tied to one activity instance.
     */
    public static String PlayId = "";

    // 角色升级时调用
    public void UserUpLevelListener(String playerID) {
        BeldelinPlugin.submitRoleInfo(this, playerID);
    }

    // Quit Unity
    @Override
    protected void onDestroy() {
        // The Unity player is shut down before super.onDestroy, then the SDKs are notified.
        mUnityPlayer.quit();
        super.onDestroy();
        BeldelinProxy.getInstance().onDestroy(this);
        Chartboost.onDestroy(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player pauses after super.onPause and before the SDKs.
        mUnityPlayer.pause();
        BeldelinProxy.getInstance().onPause(this);
        Chartboost.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume mirrors onPause: super first, then the player, then the SDKs.
        mUnityPlayer.resume();
        BeldelinProxy.getInstance().onResume(this);
        Chartboost.onResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Chartboost.onStart(this);
        BeldelinProxy.getInstance().onStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BeldelinProxy.getInstance().onStop(this);
        Chartboost.onStop(this);
        // HideFaceBook here pairs with showFaceBook in onRestart, which runs when the stopped
        // activity comes back.
        BeldelinPlugin.HideFaceBook();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        BeldelinProxy.getInstance().onRestart(this);
        BeldelinPlugin.showFaceBook(this);
    }

    // Pass configuration changes to the player
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    // Pass window focus changes to the player
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events (repeated keys or a character string) do not reach onKeyDown or
        // onKeyUp, so they are injected here; all other events take normal dispatch into the
        // overrides below.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Handle key events
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Every key up and key down goes to the player, and the player's result is returned.
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    // Handle touch events
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    // Handle generic motion events
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BeldelinProxy.getInstance().onActivityResult(this, requestCode,
                resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Let Chartboost handle the back press first.
        if (!Chartboost.onBackPressed())
            super.onBackPressed();
    }
}
