package com.beldelin.sns.channel.facebookCenter.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.widget.KL_DragToReFreshView;

/** The list screens' common steps: the rows a list holds, and the player's drag up at its bottom. */
final class ScreenTestSupport {

	private ScreenTestSupport() {
	}

	static BaseAdapter rows(KL_DragToReFreshView list) {
		return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static void awaitRows(final KL_DragToReFreshView list, final int count) {
		SnsTestSupport.await(() -> rows(list).getCount() == count);
	}

	static void dragUpAtBottom(KL_DragToReFreshView list) {
		list.setSelection(rows(list).getCount() - 1);
		list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		long now = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < 3; i++) {
			MotionEvent event = MotionEvent.obtain(now, now + 50 * i, actions[i], 10, 200 - 50 * i, 0);
			list.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
