package com.beldelin.sns.channel.facebookCenter.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_all_friends.Award;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 好友界面底部栏：左边是奖励图片，右边是带文字的操作按钮
 */
public class KL_BottomLayout extends LinearLayout {

	private final LinearLayout awardsLayout;
	private final TextView actionTextView;

	public KL_BottomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		awardsLayout = new LinearLayout(context);
		addView(awardsLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		actionTextView = new TextView(context);
		actionTextView.setGravity(Gravity.CENTER);
		addView(actionTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setIamgeViewbg(int resId) {
		actionTextView.setBackgroundResource(resId);
	}

	public void setText(String text) {
		actionTextView.setText(text);
	}

	public void setTextColor(int color) {
		actionTextView.setTextColor(color);
	}

	public void setOnImageViewClickListener(OnClickListener listener) {
		actionTextView.setOnClickListener(listener);
	}

	/** 显示奖励图片，点击时弹出奖励说明 */
	public void addAwardImages(List<Award> awards) {
		if (awards == null) return;
		for (final Award award : awards) {
			ImageView awardImageView = new ImageView(getContext());
			ImageLoader.getInstance().displayImage(award.getBottom_img(), awardImageView);
			awardImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ImageView promptImageView = new ImageView(getContext());
					ImageLoader.getInstance().displayImage(award.getPrompt_img(), promptImageView);
					new AlertDialog.Builder(getContext()).setView(promptImageView).setMessage(award.getPrompt_msg()).show();
				}
			});
			awardsLayout.addView(awardImageView);
		}
	}
}
