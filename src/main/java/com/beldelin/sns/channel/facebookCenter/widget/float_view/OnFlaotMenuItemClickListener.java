/*
 * Declares six separate click callbacks, each passed the clicked View, so an implementer handles
 * every layout's click in its own method.
 */
package com.beldelin.sns.channel.facebookCenter.widget.float_view;

import android.view.View;

public interface OnFlaotMenuItemClickListener {

    void onMessageCenterLayoutClick(View v);

    void onFriendCircleLayoutClick(View v);

    void onOperationLayoutClick(View v);

    void onFriendRequestLayoutClick(View v);

    void onShareLayoutClick(View v);

    void onHideButtonLayoutClick(View v);
}
