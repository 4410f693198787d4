/*
 * Shows a right-anchored dialog in which the user picks a grade, one of that grade's subjects and
 * a sort order, then reports the three choices through OnFilterClickListener. The caller creates
 * it with instance(), which stores the starting choices as arguments, and passes the grade list
 * and listener with setData(). onCreate reads the arguments; onActivityCreated lets a non-empty
 * grade saved in preferences replace the grade argument, builds three adapters over the shared
 * lists and restores each selection. Picking a grade replaces the subject list through
 * OnGradeChooseListener, and OK turns each adapter's selected position back into a value.
 */
package com.zenvevio.course.am.publicclass;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.core.utils.ListUtils;
import com.zenvevio.lib.core.utils.PreferencesUtils;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;

import java.util.ArrayList;

// 公开课筛选显示
public class PublicClassFilterFragment extends DialogFragment {
	/** 年级 */
	public static final String BUNDLE_GRDADE = "selected_grade";
	/** 科目 */
	public static final String BUNDLE_SUBJECT = "selected_subject";
	/** 排序 */
	public static final String BUNDLE_ORDERBY = "selected_orderby";
	/** 保存已选年级的偏好键 */
	public static final String SELECTEDGRADEPREF = "selected_grade_pref";
	
	/**
	 * The three sort keys, in the order setData adds them to mOrderBys; PatternAdapter maps each
	 * to a label and icon, and any other value gets the composite label.
	 */
	public static final String ORDER_DEFAULT = "default";
	public static final String ORDER_AUTO = "auto";
	public static final String ORDER_HOT = "hot";

	/**
	 * Current choices: seeded from the arguments, adjusted in onActivityCreated, and recomputed
	 * from adapter positions when OK is pressed.
	 */
	private String selectedGrade; // 已经选中的
	private String selectedSubject; // 已经选中的
	private String selectedOrderBy; // 已经选中的

	@BindView(R.id.line_view)
	View lineView;
	@BindView(R.id.tv_subject_title)
	TextView tvSubjectTitle; // 科目标题("科目"两个字)
	@BindView(R.id.rv_grade)
	RecyclerView rvGrade; // 年级
	@BindView(R.id.rv_subject)
	RecyclerView rvSubject; // 科目
	@BindView(R.id.rv_pattern)
	RecyclerView rvPattern; // 排序
	@BindView(R.id.rl_filter)
	RelativeLayout rlFilter;

	private OnFilterClickListener onFilterClickListener;

	/**
	 * Makes the argument read in onCreate happen only on the first onCreate of this instance.
	 */
	private boolean isFirstCreate = true;
	private Context context;
	/**
	 * These lists are passed by reference to the adapters, so clearing or filling them changes
	 * what the grids show after the next notifyDataSetChanged.
	 */
	private ArrayList<PublicClassBean.PairsBean> mPairBeanList = new ArrayList<>();
	/**
	 * Holds only the subjects of the grade chosen last; the grade callback clears it and refills
	 * it.
	 */
	private ArrayList<String> mSubjectList = new ArrayList<>(); // 和mPairBeanList配套的数据
	private ArrayList<String> mOrderBys = new ArrayList<>();

	private GradeAdapter gradeAdapter;
	private SubjectAdapter subjectAdapter;
	private PatternAdapter patternAdapter;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * onCreate reads these three argument keys, so the fragment has to be created through this
	 * factory.
	 */
	public static PublicClassFilterFragment instance(String grade,
			String subject, String orderBy) {
		PublicClassFilterFragment pcff = new PublicClassFilterFragment();
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_GRDADE, grade);
		bundle.putString(BUNDLE_SUBJECT, subject);
		bundle.putString(BUNDLE_ORDERBY, orderBy);
		pcff.setArguments(bundle);
		return pcff;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isFirstCreate) {
			Bundle arg = getArguments();
			selectedGrade = arg.getString(BUNDLE_GRDADE);
			selectedSubject = arg.getString(BUNDLE_SUBJECT);
			selectedOrderBy = arg.getString(BUNDLE_ORDERBY);

			isFirstCreate = false;
			
		}
	}

	@Override
	public @NonNull
	Dialog onCreateDialog(Bundle savedInstanceState) {
		// The dialog uses the app's style_dialog theme rather than the default dialog theme.
		return new Dialog(getActivity(), R.style.style_dialog);
	}

	@Override
	public @Nullable
	View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_public_class_filter,
				container, false);
		// requestWindowFeature only works before the dialog's content is set, which DialogFragment
		// does after onCreateView returns.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE); // 去除标题
		ButterKnife.bind(this, view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// 获取之前选中年级
		String gradePre = PreferencesUtils.getString(context, SELECTEDGRADEPREF);
		// A stored grade replaces the one passed in the arguments; an empty or missing preference
		// keeps the argument value.
		if(!StringUtils.isEmpty(gradePre)){
			selectedGrade = gradePre;
		}

		// The cast requires rl_filter's parent to be a FrameLayout. The width is the screen width
		// minus 40dp; for example, on a 1080px-wide screen where 40dp is 120px, the panel is 960px
		// wide.
		FrameLayout.LayoutParams querydrawerlp = (FrameLayout.LayoutParams) rlFilter
				.getLayoutParams();
		querydrawerlp.width = ScreenUtils.getScreenWidth(context)
				- ScreenUtils.dp2px(context, 40);
		// Each of the three sections lays out its options three per row.
		rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
		rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
		rvPattern.setLayoutManager(new GridLayoutManager(getContext(), 3));
		// The callback uses subjectAdapter, which is only assigned further down. The callback runs
		// only from setGradeSelected or a grade click, and both happen after that assignment.
		gradeAdapter = new GradeAdapter(context, mPairBeanList,
				new OnGradeChooseListener() {
					public void onGradeChoose(ArrayList<String> list) {
						mSubjectList.clear(); // 清除原有科目选择
						if (list != null) {
							mSubjectList.addAll(list); // 添加年级对应的科目
						}
						// The subject choice resets to "全部". Unless the new list itself contains
						// "全部", setSubjectSelected then finds no match and leaves no subject
						// highlighted.
						selectedSubject = "全部";
						subjectAdapter.setSubjectSelected(selectedSubject);
						subjectAdapter.notifyDataSetChanged();
						// The divider, the title and the subject grid are hidden or shown
						// together, depending on whether the chosen grade has subjects.
						if(mSubjectList.isEmpty()){
							lineView.setVisibility(View.GONE);
							tvSubjectTitle.setVisibility(View.GONE);
							rvSubject.setVisibility(View.GONE);
						}else{
							lineView.setVisibility(View.VISIBLE);
							tvSubjectTitle.setVisibility(View.VISIBLE);
							rvSubject.setVisibility(View.VISIBLE);
						}
					}
				});
		rvGrade.setAdapter(gradeAdapter);
		subjectAdapter = new SubjectAdapter(context, mSubjectList);
		rvSubject.setAdapter(subjectAdapter);
		patternAdapter = new PatternAdapter(context, mOrderBys);
		rvPattern.setAdapter(patternAdapter);
		
		// Sets the subject section's visibility before any grade callback has run.
		// setGradeSelected below sets it again if it reaches a matching grade.
		if(mSubjectList.isEmpty()){
			lineView.setVisibility(View.GONE);
			tvSubjectTitle.setVisibility(View.GONE);
			rvSubject.setVisibility(View.GONE);
		}else{
			lineView.setVisibility(View.VISIBLE);
			tvSubjectTitle.setVisibility(View.VISIBLE);
			rvSubject.setVisibility(View.VISIBLE);
		}
		String subjectPre = selectedSubject;// 因为setGradeSelected时，mSubjectList可能被清空
		// For example, with selectedSubject "Y" and a restored grade whose subjects are [X, Y],
		// the callback sets selectedSubject to "全部". Restoring "Y" lets setSubjectSelected find
		// index 1.
		gradeAdapter.setGradeSelected(selectedGrade);
		selectedSubject = subjectPre; // 让selectedSubject保存初始值
		// 这里在设置一次selectedSubject，因为setGradeSelected里的回调中可能会重置selectedSubject
		subjectAdapter.setSubjectSelected(selectedSubject);
		patternAdapter.setPatternSelected(selectedOrderBy);
		// All three grids are refreshed once here, because the selection setters change only
		// selectedPosition and redraw nothing.
		gradeAdapter.notifyDataSetChanged();
		subjectAdapter.notifyDataSetChanged();
		patternAdapter.notifyDataSetChanged();

	}

	@Override
	public void onStart() {
		// The window size and gravity are applied before super.onStart(), which is where
		// DialogFragment shows the dialog.
		Window window = getDialog().getWindow();
		// 靠右显示，宽度自适应，高度铺满
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.MATCH_PARENT);
		WindowManager.LayoutParams wlp = window.getAttributes();
		// RIGHT gravity, together with the MATCH_PARENT height, turns the dialog into a
		// full-height panel on the right edge.
		wlp.gravity = Gravity.RIGHT;
		window.setAttributes(wlp);
		super.onStart();
	}

	/**
	 * Replaces the grades, empties the subjects and resets the sort options to the three fixed
	 * keys. A null or empty list leaves no grades. The adapters are not notified here, so the new
	 * contents appear on their next refresh.
	 */
	public void setData(ArrayList<PublicClassBean.PairsBean> pairBeanList,
			OnFilterClickListener listener) {
		this.onFilterClickListener = listener;
		mPairBeanList.clear();
		mSubjectList.clear();
		mOrderBys.clear();
		if (!ListUtils.isEmpty(pairBeanList)) {
			mPairBeanList.addAll(pairBeanList);
		}		
		mOrderBys.add(ORDER_DEFAULT);
		mOrderBys.add(ORDER_AUTO);
		mOrderBys.add(ORDER_HOT);

	}

	@OnClick({ R.id.tv_ok, R.id.ll_cancel })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.tv_ok:
			// A position of -1 means nothing is chosen, and the grade is then reported as "全部".
			// Any other position indexes the same list the adapter draws from.
			int gradePosition = gradeAdapter.getSelectedPosition();
			if (gradePosition == -1) {
				selectedGrade = "全部";
			} else {
				selectedGrade = mPairBeanList.get(gradePosition).getGrade();
			}
			// For example, if the user taps the highlighted subject to clear it, the position is
			// -1 and OK reports "全部" as the subject.
			int subjectPosition = subjectAdapter.getSelectedPosition();
			if (subjectPosition == -1) {
				selectedSubject = "全部";
			} else {
				selectedSubject = mSubjectList.get(subjectPosition);
			}
			
			// PatternAdapter stays at -1 only if no key matched on restore and no option was
			// tapped; ORDER_DEFAULT stands in for that case.
			int patternPosition = patternAdapter.getSelectedPosition();
			if (patternPosition == -1) {
				selectedOrderBy = ORDER_DEFAULT;
			} else {
				selectedOrderBy = mOrderBys.get(patternPosition);
			}
			// The listener is optional. The analytics event below is logged whether or not a
			// listener is set, and this branch does not close the dialog.
			if (onFilterClickListener != null)
				onFilterClickListener.onOkClick(selectedGrade, selectedSubject,
						selectedOrderBy);
			AgentConstant.onEvent(context, "2_sx_qd");
			break;
		case R.id.ll_cancel:
			// Cancel closes the dialog without calling the listener, so the caller keeps its
			// previous filter.
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * 用于设置筛选项目
	 */
	public interface OnFilterClickListener {
		/**
		 * Called on OK. An unselected grade or subject arrives as "全部", and an unselected order
		 * arrives as ORDER_DEFAULT.
		 */
		void onOkClick(String selectedGrade, String selectedSubject,
				String selectedOrderBy);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Carries the chosen grade's subject list from GradeAdapter to the fragment; the list can be
	 * null, and the fragment handles that as empty.
	 */
	public interface OnGradeChooseListener {
		void onGradeChoose(ArrayList<String> list);
	}

	/**
	 * The grade grid and the subject grid both inflate item_grade_filter and use this single-text
	 * holder.
	 */
	static class GradeHolder extends RecyclerView.ViewHolder {
		TextView tvGrade;

		public GradeHolder(View itemView) {
			super(itemView);
			tvGrade = (TextView) itemView.findViewById(R.id.tv_grade);
		}
	}

	static class PatternHolder extends RecyclerView.ViewHolder {
		LinearLayout llWrap;
		ImageView ivIcon;
		TextView tvTitle;

		public PatternHolder(View itemView) {
			super(itemView);
			llWrap = (LinearLayout) itemView.findViewById(R.id.ll_wrap);
			ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
			tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
		}
	}

	/**
	 * Renders the grades in mPairBeanList and keeps one selectedPosition, where -1 means no grade
	 * is chosen.
	 */
	static class GradeAdapter extends RecyclerView.Adapter<GradeHolder> {
		private ArrayList<PublicClassBean.PairsBean> pairBeans;
		private Context context;
		private OnGradeChooseListener chooseListener; // 用于接收选择的年级，并将其对应的科目传递给调用者

		// 默认无选中项
		private int selectedPosition = -1;

		public GradeAdapter(Context context,
				ArrayList<PublicClassBean.PairsBean> pairBeans,
				OnGradeChooseListener chooseListener) {
			this.context = context;
			this.pairBeans = pairBeans;
			this.chooseListener = chooseListener;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}
		
		/**
		 * 设置已选择年级
		 * @param gradepre 之前选择的年级
		 */
		public void setGradeSelected(String gradepre) {

			String selected
			= "全部"; // 如果没搜索到匹配项，则默认显示"选择全部"
			
			// 排除未选择情况
			if(StringUtils.isEmpty(gradepre)){
				selectedPosition = -1;
			}else{
				// For example, with grades [A, B, C] and gradepre "C", the loop stops at i = 2, so
				// selectedPosition is 2 and selected becomes "C". With gradepre "D",
				// selectedPosition is -1 and selected stays "全部".
				boolean isFound = false;
				int size = pairBeans.size();				
				for (int i = 0; i < size; i++) {
	                if (gradepre.equals(pairBeans.get(i).getGrade())) {
	                	selected = gradepre;
	                    selectedPosition = i;
	                    isFound = true;
	                    break;
	                }
	            }
	            if (!isFound) {
	            	selectedPosition = -1;
	            }
			}

			// Subjects come from the first grade whose name equals selected, even when its subject
			// list is empty. With no exact match, selected stays "全部". If no grade qualifies,
			// the callback never fires and the subject list keeps its previous contents.
			for (PublicClassBean.PairsBean bean : pairBeans) {
				// Entries with a null grade are skipped, so equals is never called on null.
				if (bean.getGrade() != null) {
					if (bean.getGrade().equals(selected)) {
						ArrayList<String> list = bean.getSubs();
						chooseListener.onGradeChoose(list);
						break;
					}
				}
			}

		}

		@Override
		public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_grade_filter, parent, false);
			GradeHolder gradeHolder = new GradeHolder(view);
			return gradeHolder;
		}

		@Override
		public void onBindViewHolder(GradeHolder holder, final int position) {
			PublicClassBean.PairsBean bean = pairBeans.get(position);
			holder.tvGrade.setText(bean.getGrade());
			// The selected cell gets red text on a light-red background; the others get dark text
			// on a grey background.
			boolean toSelect = position == selectedPosition;
			if (toSelect) {
				holder.tvGrade.setTextColor(context.getResources().getColor(
						R.color.red_ef4c4f));
				holder.tvGrade
						.setBackgroundResource(R.drawable.bg_corner4_ffeced);
			} else {
				holder.tvGrade.setTextColor(context.getResources().getColor(
						R.color.black_333));
				holder.tvGrade
						.setBackgroundResource(R.drawable.bg_corner4_f4f5f7);
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Tapping the selected grade again clears it without firing the callback, so
					// the subjects of that grade stay listed.
					if (selectedPosition == position) {
						selectedPosition = -1; // 再次点击取消选择
					} else {
						selectedPosition = position;
						// Choosing a different grade replaces the subjects and resets
						// selectedSubject through the fragment's callback.
						if (chooseListener != null) {
							chooseListener.onGradeChoose(pairBeans.get(position)
									.getSubs());
						}
					}

					// A full refresh is used so that the previously highlighted cell is redrawn as
					// unselected.
					notifyDataSetChanged();
				}
			});

		}

		@Override
		public int getItemCount() {
			return pairBeans.size();
		}
	}

	/**
	 * Uses the same selection model as GradeAdapter over the shared mSubjectList, but has no
	 * callback. It reuses the grade item layout and holder.
	 */
	static class SubjectAdapter extends RecyclerView.Adapter<GradeHolder> {
		private Context context;
		// 科目
		private ArrayList<String> subjects;
		// 默认无选中项
		private int selectedPosition = -1;

		public SubjectAdapter(Context context, ArrayList<String> subjects) {
			this.context = context;
			this.subjects = subjects;
		}
		
		/**
		 * 设置已选择科目
		 * @param subjectpre 之前选择的科目
		 */
		public void setSubjectSelected(String subjectpre) {
			
			//"全部" 默认无已选中项
			
			// 排除未选择情况
			if(StringUtils.isEmpty(subjectpre)){
				selectedPosition = -1;
			}else{
				boolean isFound = false;
				int size = subjects.size();				
				for (int i = 0; i < size; i++) {
	                // The first match wins; for example, subjects [X, Y, X] with "X" gives 0.
	                if (subjectpre.equals(subjects.get(i))) {
	                    selectedPosition = i;
	                    isFound = true;
	                    break;
	                }
	            }
	            if (!isFound) {
	            	selectedPosition = -1;
	            }
			}
		}

		@Override
		public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_grade_filter, parent, false);
			GradeHolder gradeHolder = new GradeHolder(view);
			return gradeHolder;
		}

		@Override
		public void onBindViewHolder(GradeHolder holder, final int position) {
			String subject = subjects.get(position);
			holder.tvGrade.setText(subject);
			boolean isSelect = position == selectedPosition;
			if (isSelect) {
				holder.tvGrade.setTextColor(context.getResources().getColor(
						R.color.red_ef4c4f));
				holder.tvGrade
						.setBackgroundResource(R.drawable.bg_corner4_ffeced);
			} else {
				holder.tvGrade.setTextColor(context.getResources().getColor(
						R.color.black_333));
				holder.tvGrade
						.setBackgroundResource(R.drawable.bg_corner4_f4f5f7);
			}
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A second tap clears the choice, so OK then reports "全部".
					if (selectedPosition == position) {
						selectedPosition = -1;
					} else {
						selectedPosition = position;
					}
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getItemCount() {
			return subjects.size();
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

	}

	/**
	 * Renders the sort keys in mOrderBys, showing each key as a label and an icon instead of its
	 * raw text.
	 */
	static class PatternAdapter extends RecyclerView.Adapter<PatternHolder> {
		private Context context;
		private ArrayList<String> orderBys;
		// 默认无选中项
		private int selectedPosition = -1;

		public PatternAdapter(Context context, ArrayList<String> orderBys) {
			this.context = context;
			this.orderBys = orderBys;
		}
		
		/**
		 * 设置已选择项
		 * @param orderBy 已选择项
		 */
		public void setPatternSelected(String orderBy) {

			// 默认无已选中项，"综合排序"
			// 排除未选择情况
			if(StringUtils.isEmpty(orderBy)){
				selectedPosition = -1;
			}else{
				boolean isFound = false;
				int size = orderBys.size();				
				for (int i = 0; i < size; i++) {
	                // For example, "hot" against [default, auto, hot] gives 2. An unknown key
	                // gives -1, which OK turns into ORDER_DEFAULT.
	                if (orderBy.equals(orderBys.get(i))) {
	                    selectedPosition = i;
	                    isFound = true;
	                    break;
	                }
	            }
	            if (!isFound) {
	            	selectedPosition = -1;
	            }
			}
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		@Override
		public PatternHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.item_pattern_filter, parent, false);
			PatternHolder holder = new PatternHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(PatternHolder holder, final int position) {
			// Selection decides the text colour, the background and the icon variant; the key
			// decides the label and the icon.
			boolean isSelect = position == selectedPosition;
			String orderBy = orderBys.get(position);
			holder.tvTitle.setTextColor(isSelect ? context.getResources()
					.getColor(R.color.red_ef4c4f) : context.getResources()
					.getColor(R.color.black_333));
			holder.llWrap
					.setBackgroundResource(isSelect ? R.drawable.bg_corner2_ffeced
							: R.drawable.bg_corner2_eeeeee_stroke);
			if(orderBy.equals(ORDER_AUTO)){ //即将开始
				holder.tvTitle.setText("即将开始");
				holder.ivIcon.setImageResource(isSelect ? R.drawable.icon_filtrate_time_selected
						: R.drawable.icon_filtrate_time_normal);
			} else if (orderBy.equals(ORDER_HOT)){ //人气优先
				holder.tvTitle.setText("人气优先");
				holder.ivIcon.setImageResource(isSelect ? R.drawable.icon_filtrate_hot_selected
						: R.drawable.icon_filtrate_hot);
			} else { // 综合排序
				holder.tvTitle.setText("综合排序");
				holder.ivIcon.setImageResource(isSelect ? R.drawable.icon_filtrate_composite_selected
						: R.drawable.icon_filtrate_composite_normal);
			}
			
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Unlike the other two grids, a second tap does not clear the choice. Once any
					// option has been tapped, one stays selected.
					selectedPosition = position;
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getItemCount() {
			return orderBys.size();
		}

	}
}
