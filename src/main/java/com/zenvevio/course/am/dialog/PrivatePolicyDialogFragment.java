/*
 * Shows a non-cancellable policy-consent dialog built from a ServiceContractBean passed through
 * fragment arguments. instance() stores the bean and onCreate reads it back. onCreateView inflates
 * the layout and binds the views with ButterKnife, and onStart sizes the window. onActivityCreated
 * fills the title and message, plus a remind line whose two optional phrases become clickable
 * links that open WebviewActivity. The yes and no views are routed to OnViewClicked, which reports
 * to the OnClickListener given to show() or setOnClickListener(). Only yes dismisses, and back
 * presses are swallowed, so the dialog closes only through code.
 */
package com.zenvevio.course.am.dialog;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.login.bean.ServiceContractBean;
import com.zenvevio.course.am.webview.WebviewActivity;
import com.zenvevio.lib.core.utils.ScreenUtils;
import com.zenvevio.lib.core.utils.StringUtils;

public class PrivatePolicyDialogFragment extends DialogFragment {

  public static final String TAG = "PrivatePolicyDialogFragment";

  @BindView(R.id.tv_message)
  TextView tvMessage;

  @BindView(R.id.tv_remind)
  TextView tvRemind;

  @BindView(R.id.tv_title)
  TextView tvTitle;

  public static final String BUNDLE_DATA = "service_contract";

  private ServiceContractBean mData;

  private Activity activity;

  /**
   * Use this factory instead of the bare constructor: onCreate casts the bean out of
   * getArguments(), so a fragment created without this bundle has nothing to read.
   */
  public static PrivatePolicyDialogFragment instance(ServiceContractBean data) {
    PrivatePolicyDialogFragment dia = new PrivatePolicyDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(BUNDLE_DATA, data);
    dia.setArguments(bundle);
    return dia;
  }

  @Override
  public void onAttach(Activity activity) {
    // 在Fragment和Activity建立关联的时候调用。该方法只会被调用一次。
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Because the bean comes from the arguments and not a constructor field, it is still available
    // when the framework re-creates the fragment and restores its arguments.
    mData = (ServiceContractBean) getArguments().getSerializable(BUNDLE_DATA);
    // Kept for the link spans, whose Intents are built only when a link is tapped.
    activity = getActivity();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_private_policy, container, false);

    // The no-title feature has to be requested before the window's content is set, which is why it
    // comes here, before the dialog shows its view.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCancelable(false);

    // Returning true for KEYCODE_BACK consumes the key, so back never closes the dialog. Other
    // keys return false and get normal handling.
    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
      @Override
      public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
          return true;
        }
        return false;
      }
    });

    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onStart() {
    // The width leaves 50dp of total margin. For example, a 1080px-wide screen at density 3 gives
    // 1080 - 150 = 930px, and the height wraps the content.
    int width = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(50);
    Window window = getDialog().getWindow();
    window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.CENTER;
    window.setAttributes(lp);
    // The layout is applied before super.onStart(), which shows the dialog, so it appears at its
    // final size.
    super.onStart();
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // This runs after onCreateView has bound the views, so the ButterKnife fields are non-null
    // here.
    tvTitle.setText(mData.getTitle());
    tvMessage.setText(mData.getContent());

    // When contentDesc is empty, tvRemind keeps whatever text the layout gives it and no links are
    // created.
    if (!StringUtils.isEmpty(mData.getContentDesc())) {
      SpannableString spString = new SpannableString(mData.getContentDesc());

      // 隐私政策
      if (!StringUtils.isEmpty(mData.getText1())) {
        // Only the first occurrence of text1 is linked, and text1 is expected to appear in
        // contentDesc because the range comes from indexOf. For example, with contentDesc "read A
        // and B" and text1 "A", start is 5 and end is 6.
        int spStart = mData.getContentDesc().indexOf(mData.getText1());
        int spEnd = spStart + mData.getText1().length();
        spString.setSpan(new ClickableSpan() {

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // linkColor must be a string Color.parseColor accepts, such as "#RRGGBB"; otherwise
            // parseColor throws IllegalArgumentException when the text is drawn.
            ds.setColor(Color.parseColor(mData.getLinkColor()));
            // This runs on every draw, giving a colored link with no underline.
            ds.setUnderlineText(false);
          }

          @Override
          public void onClick(View widget) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            //  隐私政策
            intent.putExtra("URL", "https://static.company.example/protocol.html");
            intent.putExtra("title", "隐私政策");
            // The fragment's own startActivity launches the page; activity serves only as the
            // Intent's context.
            startActivity(intent);
          }

        }, spStart, spEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      // 用户注册协议
      if (!StringUtils.isEmpty(mData.getText2())) {
        // The same range rule as for text1 applies to the second phrase, and the two spans are set
        // independently.
        int spStart = mData.getContentDesc().indexOf(mData.getText2());
        int spEnd = spStart + mData.getText2().length();
        spString.setSpan(new ClickableSpan() {

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor(mData.getLinkColor()));
            ds.setUnderlineText(false);
          }

          @Override
          public void onClick(View widget) {
            Intent intent = new Intent(activity, WebviewActivity.class);
            //  用户注册协议
            intent.putExtra("URL", "https://static.company.example/protocol.html?type=1&cc=6");
            intent.putExtra("title", "用户注册协议");
            startActivity(intent);
          }

        }, spStart, spEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      tvRemind.setText(spString);
      // ClickableSpans receive no taps unless the TextView has LinkMovementMethod.
      tvRemind.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  /**
   * The generated _ViewBinding calls this through debounced listeners.
   */
  @OnClick({R.id.tv_no, R.id.tv_yes})
  public void OnViewClicked(View view) {
    switch (view.getId()) {
      // No does not dismiss, so the listener has to close the dialog or end the flow itself.
      case R.id.tv_no:
        if (onClickListener != null) {
          onClickListener.onNoClick();
        }
        break;
      case R.id.tv_yes:
        // The dialog is dismissed before onYesClick runs, so the listener is notified after
        // dismissal.
        dismiss();
        if (onClickListener != null) {
          onClickListener.onYesClick();
        }
        break;
    }
  }

  /**
   * This stays null until show(fm, listener) or setOnClickListener is called. Without a listener,
   * clicks only do their own work: yes still dismisses and no does nothing.
   */
  private OnClickListener onClickListener;

  public PrivatePolicyDialogFragment show(FragmentManager fragmentManager, OnClickListener onClickListener) {
    // show() commits a fragment transaction that runs later. So the listener stored on the next
    // line is already in place before the views exist to be clicked.
    show(fragmentManager, TAG);
    this.onClickListener = onClickListener;
    return this;
  }

  /**
   * Callback for the two consent buttons; onYesClick is called after the dialog has been
   * dismissed.
   */
  public interface OnClickListener {
    void onNoClick();

    void onYesClick();
  }

  public void setOnClickListener(OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
  }
}
