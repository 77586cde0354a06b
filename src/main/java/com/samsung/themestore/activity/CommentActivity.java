/*
 * Shows the comments for one theme in an XListView that loads further pages on pull-up but has
 * pull-to-refresh turned off. onCreate reads the theme id and the isDownload flag from the intent,
 * looks up the views, and asks the API client for the first page through refreshCallback. Later
 * pages come through loadMoreListener and loadMoreCallback, which are all given this activity when
 * they are built. The add-comment button opens AddCommentDialog with the same theme id and
 * download flag, and the dialog reports back to submitListener.
 */
package com.samsung.themestore.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.samsung.themestore.BaseActivity;
import com.samsung.themestore.R;
import com.samsung.themestore.dialogs.AddCommentDialog;
import com.samsung.themestore.models.CommentItem;
import com.samsung.themestore.models.CommentList;
import com.samsung.themestore.util.Logger;
import com.samsung.themestore.view.CommentEveryStarData;
import com.samsung.themestore.view.GeneralTitleBarNoRightLayout;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import net.tsz.afinal.http.AjaxCallBack;

public class CommentActivity extends BaseActivity {
	int themeId; //主题id
	private GeneralTitleBarNoRightLayout titleBar;
	TextView avgNumText;//平均星级
	TextView commentAllNumText;//评论数量
	CommentEveryStarData star5;//5星的数量
	CommentEveryStarData star4;
	CommentEveryStarData star3;
	CommentEveryStarData star2;
	CommentEveryStarData star1;
	
	private boolean downloadFlag;
	XListView listView;//评论list
	/**
	 * Fields without an access modifier are package-private, so the listener and callback classes
	 * in this package that receive this activity can read and change them; page starts at 0, the
	 * first page requested.
	 */
	int page = 0;//评论页
	
	CommentAdapter adapter;
	CommentList commentList;
	private EditText commentInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// A missing themeId extra gives 0, and that value is still sent as the theme id in the
		// first request.
		themeId = getIntent().getIntExtra("themeId", 0);
		downloadFlag = getIntent().getBooleanExtra("isDownload", false);
		titleBar = (GeneralTitleBarNoRightLayout) findViewById(R.id.titleBar);
		avgNumText = (TextView) findViewById(R.id.tvAvgNum);
		commentAllNumText = (TextView) findViewById(R.id.tvCommentAllNumber);
		star5 = (CommentEveryStarData) findViewById(R.id.cesd5);
		star4 = (CommentEveryStarData) findViewById(R.id.cesd4);
		star3 = (CommentEveryStarData) findViewById(R.id.cesd3);
		star2 = (CommentEveryStarData) findViewById(R.id.cesd2);
		star1 = (CommentEveryStarData) findViewById(R.id.cesd1);
		titleBar.setTitle(R.string.title_comment);
		listView = (XListView) findViewById(R.id.listView);
		// With loading on and refresh off, only the list's load-more gesture reaches
		// loadMoreListener.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(loadMoreListener);
		Logger.log("mThemeId:" + themeId);
		// The first page asks for 9 comments and reports to refreshCallback, not loadMoreCallback.
		getApiClient().getComments(themeId, page, 9, refreshCallback);
	}

	/**
	 * 发表评论事件
	 * @param view
	 */
	public void btnAddCommentClicked(View view) {
		AddCommentDialog dialog = new AddCommentDialog(this);
		dialog.setup(downloadFlag, themeId, submitListener);
		dialog.show();
	}
	
	/**
	 * These listeners are built when the activity object is constructed, before onCreate runs, so
	 * they exist by the time onCreate and the button handler pass them on.
	 */
	private final AddCommentDialog.SubmitListener submitListener = new CommentRefreshListener(this);
			
	private final XListView.IXListViewListener loadMoreListener = new CommentLoadMoreListener(this);
		
	/**
	 * Keeps the four child views of one row, so the findViewById lookups run only when a row is
	 * first inflated and recycled rows reuse them.
	 */
	private static class CommentViewHolder
	{
		public TextView nameText;
		public TextView timeText;
		public TextView contentText;
		public RatingBar ratingBar;
	}
	
	class CommentAdapter extends BaseAdapter
	{
		private List<CommentItem> items;
		
		public CommentAdapter(List<CommentItem> items)
		{
			this.items = items;
		}
		
		/**
		 * Appends another page to the list in place, starting a new list first if the adapter was
		 * built with null, then calls notifyDataSetChanged so the ListView redraws. An empty
		 * otherItems adds no rows but still triggers the redraw.
		 */
		public void addItems(List<CommentItem> otherItems)
		{
			if(items == null) items = new ArrayList<CommentItem>();
			items.addAll(otherItems);
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommentViewHolder holder;
			// Recycled rows arrive with their holder stored in the tag. New rows are inflated with
			// a null parent, so inflate does not apply the root layout params from XML.
			if(convertView == null)
			{
				convertView = LayoutInflater.from(CommentActivity.this).inflate(R.layout.list_comment_item, null);
				holder = new CommentViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.tvName);
				holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
				holder.contentText = (TextView) convertView.findViewById(R.id.tvContent);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
				convertView.setTag(holder);
			}else{
				holder = (CommentViewHolder) convertView.getTag();
			}
			CommentItem item = items.get(position);
			holder.nameText.setText(item.getUserName());
			holder.timeText.setText(item.getReleaseTime());
			holder.contentText.setText(item.getContent());
			holder.ratingBar.setRating(item.getStarNum());
			return convertView;
		}
	}
	
	/**
	 * loadMoreCallback wraps CommentMoreCallback; refreshCallback is the one passed by the first
	 * load in onCreate.
	 */
	final AjaxCallBack<String> loadMoreCallback = new CommentMoreCallback(this);
	
	final AjaxCallBack<String> refreshCallback = new CommentCallback(this);
	
}
