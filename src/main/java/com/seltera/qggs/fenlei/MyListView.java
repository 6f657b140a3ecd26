/*
 * A ListView with a pull-to-refresh header. The head layout is added as a first row and hidden by
 * a negative top padding equal to its height. A press while the header row is visible arms a pull.
 * Moves then reveal the header at half the finger's travel. A lift with the header fully shown
 * enters the refreshing state and calls onRefresh. Pulls are ignored until the caller calls
 * onRefreshComplete.
 */
package com.seltera.qggs.fenlei;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.seltera.qggs.R;

/**
 * 下拉刷新列表：第一行是头部 head，下拉超过头部高度后松开即调用 OnRefreshListener.onRefresh()
 */
public class MyListView extends ListView {
	private static final int RATIO = 2; // 手指移动距离与头部露出距离之比

	private View headView;
	private TextView tipsTextView;
	private ProgressBar progressBar;
	private int headHeight;
	/**
	 * Y of the press that armed the pull, or -1 when no pull is under way.
	 */
	private float startY = -1;
	/**
	 * While true, touches go straight to ListView and the header does not move.
	 */
	private boolean refreshing;
	private OnRefreshListener refreshListener;

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headView = LayoutInflater.from(context).inflate(R.layout.head, this, false);
		tipsTextView = headView.findViewById(R.id.head_tipsTextView);
		progressBar = headView.findViewById(R.id.head_progressBar);
		// Measuring with unspecified specs before layout gives the header's natural height, which
		// is the distance it is hidden by.
		headView.measure(0, 0);
		headHeight = headView.getMeasuredHeight();
		// The header row is not selectable but still takes position 0, so data rows start at
		// position 1.
		addHeaderView(headView, null, false);
		// Starts in the idle, hidden state.
		onRefreshComplete();
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		progressBar.setVisibility(View.GONE);
		tipsTextView.setText("下拉刷新");
		headView.setPadding(0, -headHeight, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press arms the pull only when the first visible row is the header. Otherwise
				// -1 disables the pull until the next press.
				startY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (startY >= 0) {
					// Example with headHeight 100: a 200 px drag gives 200/2 - 100 = 0, the header
					// just fully shown. A 60 px drag gives 30 - 100 = -70, still partly hidden.
					int top = (int) (ev.getY() - startY) / RATIO - headHeight;
					// The clamp keeps an upward drag from pushing the header higher than fully
					// hidden.
					headView.setPadding(0, Math.max(top, -headHeight), 0, 0);
					tipsTextView.setText(top >= 0 ? "松开刷新" : "下拉刷新");
				}
				break;
			case MotionEvent.ACTION_UP:
				// Padding top is 0 or more only if the last move revealed the whole header. Any
				// other lift snaps the header back hidden.
				if (startY >= 0 && headView.getPaddingTop() >= 0) {
					refreshing = true;
					headView.setPadding(0, 0, 0, 0);
					progressBar.setVisibility(View.VISIBLE);
					tipsTextView.setText("正在刷新");
					if (refreshListener != null) {
						refreshListener.onRefresh();
					}
				} else {
					onRefreshComplete();
				}
				startY = -1;
				break;
			}
		}
		// Every event still reaches ListView, so scrolling and item clicks work alongside the
		// header.
		return super.onTouchEvent(ev);
	}
}
