package com.beldelin.platform.android.gamecenter.ysdk;

import android.os.Bundle;

import com.beldelin.platform.android.Beldelin;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.beldelin.platform.android.common.ThreadPool;

import org.json.JSONObject;

final class YsdkPayDialog$2 implements Runnable {
    private final int index;

    private final int stage;

    private YsdkPayDialog dialog;

    YsdkPayDialog$2(YsdkPayDialog dialog, int index, int stage) {
        this.dialog = dialog;
        this.index = index;
        this.stage = stage;
    }

    public final void run() {
        Bundle param = this.dialog.getParam(this.index);
        BeldelinUtil.logd("beldelin.QQPayDialog", ":qqGetBalance:" + param);
        try {
            String result = BeldelinUtil.openUrl(Beldelin.getPayInterfaceUrl("qq/getbalance.php"), "POST", param, "");
            JSONObject json = BeldelinUtil.parseJson(result);
            int retcode = json.getInt("retcode");
            JSONObject data = json.getJSONObject("data");

            if (retcode == 0) {
                this.dialog.balance = (data.getInt("balance") * 100 / this.dialog.ratio);
                this.dialog.token = data.getString("token");
                this.dialog.handler.sendEmptyMessage(2);
            } else if ((retcode == 10) && (this.stage > 0)) {
                this.dialog.balance = (data.getInt("balance") * 100 / this.dialog.ratio);
                this.dialog.token = data.getString("token");

                BeldelinToastUtil.showProgressDialog(this.dialog.mContext, "", "请稍后...");
                ThreadPool.INSTANCE.addTask(new YsdkPayDialog$3(this.dialog, this.dialog.price * this.dialog.ratio / 100));
            } else if ((this.stage == 0) || (this.stage == 7)) {
                BeldelinToastUtil.hideProgressDialog();
                BeldelinToastUtil.showMessage(this.dialog.mContext, "查询失败，" + json.get("msg"));
            }

        } catch (Exception e) {
            if ((this.stage == 0) || (this.stage == 7)) {
                BeldelinToastUtil.hideProgressDialog();
                BeldelinToastUtil.showMessage(this.dialog.mContext, "查询失败，请稍后再试");
            }
        }
    }
}
