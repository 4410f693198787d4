/*
 * A scrolling filter panel with two three-column grids: dates, where one can be picked, and type
 * names, where any number can be picked. Both adapters hold the view's own timeList and typeList.
 * initData refills those lists in place and notifies the adapters, so they are never rebuilt.
 * Reset clears both selections. Ensure turns the selections into a year, a month and a
 * comma-joined type string for the listener. The bottom area triggers onCancel.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.PopItemDecoration;
import com.zenvevio.course.am.afterwork.bean.WrongBean;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkWrongFilterView extends ScrollView implements
		View.OnClickListener {

	private DateAdapter dateAdapter;
	private TypeAdapter typeAdapter;
	private OnBtnClickListener onBtnClickListener;
	/**
	 * The adapters keep references to these two lists, so they must be changed in place and never
	 * reassigned.
	 */
	private List<WrongBean.TimeListBean> timeList = new ArrayList<>();
	private List<String> typeList = new ArrayList<>();

	public WorkWrongFilterView(Context context) {
		this(context, null);
	}

	public WorkWrongFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WorkWrongFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// Inflates straight into this ScrollView as the parent, so the findViewById calls below
		// search the inflated layout.
		LayoutInflater.from(context).inflate(R.layout.wrong_filter, this, true);
		RecyclerView rvDate = (RecyclerView) findViewById(R.id.rv_date);
		RecyclerView rvType = (RecyclerView) findViewById(R.id.rv_topic_type);
		rvDate.setLayoutManager(new GridLayoutManager(context, 3));
		rvType.setLayoutManager(new GridLayoutManager(context, 3));
		// A 10dp gap, converted to pixels for the current screen, goes between the grid items.
		rvDate.addItemDecoration(new PopItemDecoration(ScreenUtils.dp2px(context, 10)));
		rvType.addItemDecoration(new PopItemDecoration(ScreenUtils.dp2px(context, 10)));
		findViewById(R.id.bottom).setOnClickListener(this);
		findViewById(R.id.btn_reset).setOnClickListener(this);
		findViewById(R.id.btn_ensure).setOnClickListener(this);
		dateAdapter = new DateAdapter(context, timeList);
		rvDate.setAdapter(dateAdapter);
		typeAdapter = new TypeAdapter(context, typeList);
		rvType.setAdapter(typeAdapter);
	}

	/**
	 * The adapters keep whatever selections they already hold; only the list contents and the
	 * listener change here.
	 */
	public void initData(List<WrongBean.TimeListBean> timeListBeans, List<String> typeNames,
	                     OnBtnClickListener onBtnClickListener) {
		this.onBtnClickListener = onBtnClickListener;
		// Clearing and then calling addAll keeps the same list objects that the adapters were
		// given in init.
		timeList.clear();
		timeList.addAll(timeListBeans);
		typeList.clear();
		typeList.addAll(typeNames);
		dateAdapter.notifyDataSetChanged();
		typeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_reset:
				dateAdapter.resetPosition();
				typeAdapter.resetPosition();
				break;
			case R.id.btn_ensure:
				// With no listener, a tap on ensure does nothing at all.
				if (null != onBtnClickListener) {
					int datePosition = dateAdapter.getSelectPosition();
					// If no date is picked (position -1), year and month stay as empty strings.
					String year = "", month = "";
					if (datePosition >= 0) {
						WrongBean.TimeListBean bean = timeList.get(datePosition);
						year = bean.getYear();
						month = bean.getMonth();
					}
					StringBuilder typeBuilder = new StringBuilder();
					ArrayList<Integer> typePositions = typeAdapter.getSelectPositions();
					// Types are joined in the order they were tapped, not in list order. For the
					// list A,B,C with taps on C and then A, positions are [2,0] and the builder
					// holds "C,A,".
					for (int i = 0; i < typePositions.size(); i++) {
						typeBuilder.append(typeList.get(typePositions.get(i)));
						typeBuilder.append(",");
					}
					// This drops the trailing comma, so "C,A," becomes "C,A". With no types
					// picked, the builder stays empty.
					if (typeBuilder.length() > 0) {
						typeBuilder.deleteCharAt(typeBuilder.length() - 1);
					}
					onBtnClickListener.onOk(year, month, typeBuilder.length() > 0 ?
							typeBuilder.toString() : "");
				}
				break;
			// The bottom area acts as a cancel action.
			case R.id.bottom:
				if (null != onBtnClickListener) {
					onBtnClickListener.onCancel();
				}
				break;
		}
	}

	static class DateAdapter extends RecyclerView.Adapter<DateViewHolder> {
		private Context context;
		/**
		 * -1 means no date is picked. Every other value is an index into mTimeListBeans.
		 */
		private int selectPosition = -1;
		private List<WrongBean.TimeListBean> mTimeListBeans;

		public DateAdapter(Context context, List<WrongBean.TimeListBean> timeListBeans) {
			this.context = context;
			this.mTimeListBeans = timeListBeans;
		}

		@Override
		public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new DateViewHolder(parent, context);
		}

		@Override
		public void onBindViewHolder(final DateViewHolder holder, final int vPosition) {
			// The click handler is set again on every bind, using the position of that bind.
			holder.onBind(mTimeListBeans.get(vPosition), selectPosition == vPosition);
			holder.itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					setPosition(vPosition);
				}
			});
		}

		@Override
		public int getItemCount() {
			return mTimeListBeans.size();
		}

		/**
		 * Tapping the picked date unpicks it. For example, with 1 picked, tapping 1 gives -1 and
		 * tapping 2 gives 2. The Integer parameter is unboxed for the == test.
		 */
		public void setPosition(Integer vPosition) {
			if (selectPosition == vPosition) {
				selectPosition = -1;
			} else {
				selectPosition = vPosition;
			}
			// A full refresh is needed so the row that was picked before is redrawn as unpicked.
			notifyDataSetChanged();
		}

		public void resetPosition() {
			selectPosition = -1;
			notifyDataSetChanged();
		}

		public int getSelectPosition() {
			return selectPosition;
		}
	}

	static class DateViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Field initializers run after the super constructor has set itemView, so these lookups
		 * find views in the inflated row.
		 */
		private TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
		private ImageView imgSelect = (ImageView) itemView.findViewById(R.id.img_select);

		public DateViewHolder(ViewGroup parent, Context context) {
			super(LayoutInflater.from(context).inflate(R.layout.wrong_pop_item, parent, false));
		}

		public void onBind(WrongBean.TimeListBean timeListBean, boolean isSelect) {
			tvContent.setText(timeListBean.getTimeText());
			if (isSelect) {
				tvContent.setSelected(true);
				imgSelect.setVisibility(VISIBLE);
			} else {
				tvContent.setSelected(false);
				imgSelect.setVisibility(GONE);
			}
		}
	}

	static class TypeAdapter extends RecyclerView.Adapter<TypeViewHolder> {
		private List<String> types;
		private Context context;
		/**
		 * Holds the picked positions in tap order, each at most once.
		 */
		private ArrayList<Integer> selectPositions;

		public TypeAdapter(Context context, List<String> types) {
			this.types = types;
			this.context = context;
			selectPositions = new ArrayList<>();
		}

		@Override
		public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new TypeViewHolder(parent, context);
		}

		@Override
		public void onBindViewHolder(TypeViewHolder holder, final int vPosition) {
			holder.onBind(types.get(vPosition),
					selectPositions.contains(vPosition));
			holder.itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					setPosition(vPosition);
				}
			});
		}

		@Override
		public int getItemCount() {
			return types.size();
		}

		/**
		 * The parameter is an Integer on purpose: remove(Integer) removes that value from the
		 * list. With an int, remove would treat the number as an index instead.
		 */
		public void setPosition(Integer vPosition) {
			if (selectPositions.contains(vPosition)) {
				selectPositions.remove(vPosition);
			} else {
				selectPositions.add(vPosition);
			}
			notifyDataSetChanged();
		}

		public void resetPosition() {
			// This only clears when the list has items, but the refresh below runs either way.
			if (!ListUtils.isEmpty(selectPositions)) {
				selectPositions.clear();
			}
			notifyDataSetChanged();
		}

		/**
		 * Returns the live list, not a copy, so changes made by a caller show up in the adapter.
		 */
		public ArrayList<Integer> getSelectPositions() {
			return selectPositions;
		}
	}

	static class TypeViewHolder extends RecyclerView.ViewHolder {
		private TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
		private ImageView imgSelect = (ImageView) itemView.findViewById(R.id.img_select);

		public TypeViewHolder(ViewGroup parent, Context context) {
			super(LayoutInflater.from(context).inflate(R.layout.wrong_pop_item, parent, false));
		}

		public void onBind(String type, boolean isSelect) {
			tvContent.setText(type);
			if (isSelect) {
				tvContent.setSelected(true);
				imgSelect.setVisibility(VISIBLE);
			} else {
				tvContent.setSelected(false);
				imgSelect.setVisibility(GONE);
			}
		}
	}

	public interface OnBtnClickListener {
		void onCancel();

		/**
		 * The first argument carries the year picked in the date grid.
		 */
		void onOk(String data, String month, String type);
	}
}
