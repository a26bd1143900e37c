package com.beldelin.platform.android.gamecenter.ysdk;

import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;

import org.json.JSONObject;

final class YsdkPayDialog$3 implements Runnable {
    private final int index;

    private YsdkPayDialog dialog;

    YsdkPayDialog$3(YsdkPayDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    public final void run() {
        Bundle param = this.dialog.getParam(this.index);
        param.putString("token", this.dialog.token);
        BeldelinUtil.logd("beldelin.QQPayDialog", ":finishOrder:" + param);
        try {
            String result = BeldelinUtil.openUrl(Beldelin.getPayInterfaceUrl("qq/payinterfacev3.php"), "POST", param, "");
            JSONObject json = BeldelinUtil.parseJson(result);
            int retcode = json.getInt("retcode");
            if (retcode == 0) {
                BeldelinToastUtil.showMessage(this.dialog.mContext, "购买成功");
                this.dialog.handler.sendEmptyMessage(3);
            } else if (retcode == 4) {
                BeldelinToastUtil.showMessage(this.dialog.mContext, "登录信息失效，请重新登录");
                if (BeldelinProxy.getInstance().logoutListener != null) {
                    BeldelinProxy.getInstance().logoutListener.onLogout("登录信息失效");
                }
                this.dialog.dismiss();
                this.dialog.listener.onComplete(2, "登录信息失效");
            } else {
                BeldelinToastUtil.showMessage(this.dialog.mContext, "购买失败，请稍后再试[" + json.get("retmsg") + "]");
            }
        } catch (Exception e) {
            BeldelinUtil.logd("beldelin.QQPayDialog", ":finishOrder error:" + e.getMessage());
            BeldelinToastUtil.showMessage(this.dialog.mContext, "购买失败，请稍后再试");
        }
        BeldelinToastUtil.hideProgressDialog();
    }
}
