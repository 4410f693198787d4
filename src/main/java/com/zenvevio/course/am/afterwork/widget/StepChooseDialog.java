/*
 * Shows a bottom dialog with a wheel of strings, preselected at the index given to the
 * constructor. The constructor only stores the list and index. onCreateView inflates the layout
 * and loads the wheel. setUiBeforShow wires the two buttons: OK passes the wheel's current index
 * to the listener stored by setOkListener, and exit dismisses the dialog.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.widget.citypicker.WheelRecyclerView;

import java.util.List;

public class StepChooseDialog extends BottomBaseDialog<StepChooseDialog> {
	private List<String> mList;
	private Context mContext;
	private WheelRecyclerView mWheelView;
	private TextView tvExit, tvOk;
	private int selectPosition;
	private OkListenr mOkListener;

	public StepChooseDialog(Context context, List<String> list,int selectPosition) {
		super(context);
		mList = list;
		mContext = context;
		this.selectPosition=selectPosition;
	}


	@Override
	public View onCreateView() {
		View view = View.inflate(mContext, R.layout.dialog_step_choose, null);
		tvExit = (TextView) view.findViewById(R.id.tv_exit);
		tvOk = (TextView) view.findViewById(R.id.tv_ok);
		// Touching outside the dialog does not close it, so the exit text is the only built-in way
		// to close it.
		setCanceledOnTouchOutside(false);
		mWheelView = (WheelRecyclerView) view.findViewById(R.id.wheel_step);

		mWheelView.setData(mList);
		// The select call comes after setData, so the index counts into the list just loaded.
		mWheelView.setSelect(selectPosition);

		return view;
	}

	@Override
	public void setUiBeforShow() {
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK does not dismiss the dialog; it stays open unless the listener closes it.
				mOkListener.selectIndex(mWheelView.getSelected());
			}
		});

		tvExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
	
	public interface OkListenr{
		void selectIndex(int selected);
	}

	/**
	 * 设置ok监听
	 */
	public void setOkListener(OkListenr mOkListener){
		this.mOkListener=mOkListener;
	}
}
