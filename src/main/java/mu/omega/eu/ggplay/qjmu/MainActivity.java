/*
 * Gates entry to the game on runtime permissions. On API 23 and later it checks four of them:
 * storage write, phone state, fine location and audio recording. Only when all four are granted
 * does it start UnityPlayerNativeActivity and finish itself; otherwise a dialog explains the need,
 * and its button triggers the system request. The answer arrives in onRequestPermissionsResult
 * under request code 1. That callback either launches the game, sends the user to the app's
 * settings page when the system will no longer prompt, or offers to ask again. Below API 23 the
 * game starts straight away.
 */
package mu.omega.eu.ggplay.qjmu;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Material themes exist only from Lollipop (API 21), so older devices fall back to the
        // plain full-screen theme; setTheme runs before setContentView so the layout is inflated
        // with it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        else
            setTheme(android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        setContentView(R.layout.activity_main);

        // Either launches the game and finishes this activity at once, or leaves it on screen with
        // the dialog until the permission callback decides.
        checkPermissions();
    }

    //判断新机型是否已经具备弹出权限
    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissions() {
        //在6.0以上轮训权限
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){

            // All four must be granted; one denial, e.g. location refused while the other three
            // are allowed, routes to the explanation dialog instead of the game.
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(READ_PHONE_STATE)==PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(RECORD_AUDIO)==PackageManager.PERMISSION_GRANTED){
                //同意了权限，直接跳转到游戏界面
                Intent intent = new Intent(this, UnityPlayerNativeActivity.class);
                startActivity(intent);
                // finish drops this launcher from the back stack, so Back from the game does not
                // return here.
                finish();
            }else{
                showPermissionDialog();
            }
        }else{
            // Before API 23 there is no runtime permission check, so the game opens directly.
            Intent intent = new Intent(this, UnityPlayerNativeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    //权限未全部授予时弹出说明对话框
    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionDialog() {
        // The dialog has only one button and keeps the builder's default cancelable setting, so
        // dismissing it with Back or an outside tap sends no request and leaves this screen in
        // place.
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("แจ้งเตือน");
        builder.setMessage("เพื่อความปลอดภัยในไอดีและประสบการณ์การเล่นเกมที่ดียิ่งขึ้น โปรดอนุญาตสิทธิ์เหล่านี้ก่อนเข้าเกม มิฉะนั้นคุณจะไม่สามารถเล่นเกม");
        // Requests the four permissions with code 1, the value onRequestPermissionsResult matches;
        // the order here (audio, storage, phone state, location) is the order of grantResults.
        builder.setNegativeButton("ถัดไป", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //请求权限
                requestPermissions(new String[]{RECORD_AUDIO,WRITE_EXTERNAL_STORAGE,READ_PHONE_STATE,ACCESS_FINE_LOCATION},1);
            }
        });
        builder.create().show();
    }

    // 回调方法
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if(requestCode==1){//if 内的是权限全部允许的
            // Needs exactly four results, all granted; an empty array, which the platform delivers
            // when the request is interrupted, falls through to the later branches.
            if(grantResults.length==4&&grantResults[0]==PackageManager.PERMISSION_GRANTED&&grantResults[1]==PackageManager.PERMISSION_GRANTED&&grantResults[2]==PackageManager.PERMISSION_GRANTED&&grantResults[3]==PackageManager.PERMISSION_GRANTED){
                //同意了权限，直接跳转到游戏界面
                Intent intent = new Intent(this, UnityPlayerNativeActivity.class);
                startActivity(intent);
                finish();
            }else if(!shouldShowRequestPermissionRationale(RECORD_AUDIO)&&!shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)&&!shouldShowRequestPermissionRationale(READ_PHONE_STATE)&&!shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)){
                //不会再弹出系统权限对话框，引导用户到应用详情页手动授权
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                // Taken when no permission reports a rationale: granted ones return false, and a
                // denied one returns false once the system stops prompting for it, so asking again
                // would show nothing.
                builder.setMessage("ไปหน้ารายละเอียดแอพพลิเคชันคลิกอนุญาตสิทธิ์");
                builder.setNegativeButton("ข้าม", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent=new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // A package: URI built from this app's own package name makes the settings
                        // action open this app's details page, where permissions can be granted by
                        // hand.
                        Uri uri=Uri.fromParts("package",getPackageName(),null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                });
                builder.create().show();
            }else { //权限被拒绝，可以再次请求
                // At least one permission still allows a rationale, so the system can prompt
                // again; the button repeats the same request with code 1, which comes back into
                // this callback.
                AlertDialog.Builder builder=new AlertDialog.Builder(this);
                builder.setMessage("เพื่อความปลอดภัยในไอดีจำเป็นต้องอนุญาตสิทธิ์");
                builder.setNegativeButton("ลองใหม่อีกครั้ง", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //请求权限
                        requestPermissions(new String[]{RECORD_AUDIO,WRITE_EXTERNAL_STORAGE,READ_PHONE_STATE,ACCESS_FINE_LOCATION},1);
                    }
                });
                builder.create().show();

            }
        }
    }
}
