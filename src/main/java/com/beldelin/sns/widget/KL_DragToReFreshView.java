package com.beldelin.sns.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 列表控件，在列表底部向上拖动时加载下一页
 */
public class KL_DragToReFreshView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	/** 触发加载的最小拖动距离 */
	private static final int DRAG_DISTANCE = 20;

	private OnRefreshListener onBottomDragRefreshListener;
	private final ProgressBar footView;
	private boolean refreshOpen = true;
	private boolean isRefreshing = false;
	private float downY;

	public KL_DragToReFreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footView = new ProgressBar(context);
		addFooterView(footView, null, false);
	}

	public void setOnBottomDragRefreshListener(OnRefreshListener listener) {
		onBottomDragRefreshListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// 已到列表底部且向上拖动时加载下一页
			if (refreshOpen && !isRefreshing && onBottomDragRefreshListener != null
					&& downY - ev.getY() > DRAG_DISTANCE && getLastVisiblePosition() >= getCount() - 1) {
				isRefreshing = true;
				onBottomDragRefreshListener.onRefresh();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** 加载结束，恢复控件状态 */
	public void taskFinished() {
		isRefreshing = false;
	}

	public void openRefresh() {
		refreshOpen = true;
	}

	public void closeRefresh() {
		refreshOpen = false;
	}

	public void showHeadAndFootView() {
		footView.setVisibility(View.VISIBLE);
	}

	public void hideHeadAndFootView() {
		footView.setVisibility(View.GONE);
	}
}
