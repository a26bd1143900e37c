package com.beldelin.platform.android.gamecenter.ysdk;

import com.beldelin.platform.android.BeldelinProxy;
import com.beldelin.platform.android.BeldelinToastUtil;
import com.beldelin.platform.android.BeldelinUtil;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

final class YsdkPayDialog$4 implements PayListener {
    private YsdkPayDialog dialog;

    YsdkPayDialog$4(YsdkPayDialog dialog) {
        this.dialog = dialog;
    }

    public final void OnPayNotify(PayRet ret) {
        if (ret.ret == 0) {
            switch (ret.payState) {
                default:
                    break;
                case 0:
                    this.dialog.handler.sendEmptyMessage(4);
                    break;
                case 1:
                    BeldelinToastUtil.showMessage(this.dialog.mContext, "取消支付");
                    break;
                case 2:
                    BeldelinToastUtil.showMessage(this.dialog.mContext, "支付失败");
                    break;
            }
        } else {
            switch (ret.flag) {
                default:
                    BeldelinToastUtil.showMessage(this.dialog.mContext, "支付失败");
                    break;
                case 4002:
                    BeldelinToastUtil.showMessage(this.dialog.mContext, "支付失败");
                    break;
                case 4001:
                    BeldelinToastUtil.showMessage(this.dialog.mContext, "取消支付");
                    break;
                case -2:
                    BeldelinUtil.logd("beldelin.QQPayDialog", "UnipayPlugAPI UnipayNeedLogin");
                    BeldelinToastUtil.hideProgressDialog();
                    BeldelinToastUtil.showMessage(this.dialog.mContext, "登录态失效，请重新登录");
                    YSDKApi.logout();
                    if (BeldelinProxy.getInstance().logoutListener != null) {
                        BeldelinProxy.getInstance().logoutListener.onLogout("登录态失效，请重新登录");
                    }
                    break;
            }
        }
    }
}
