/*
 * Text-entry dialog built in code. Confirming posts the typed text to JniInterface.mHandler with
 * what 2 and then dismisses the dialog. setValueStr may be called before or after the first show:
 * the value is kept in mValueStr and copied into the EditText once that view exists.
 */
package com.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ralnorix.jz.JniInterface;

/**
 * 文字输入框：一个输入框和一个确定按钮，确定后把文字以 what 2 交给 JniInterface.mHandler。
 * The views are built in code at the first show; the dialog is reused afterwards.
 */
public class FGEditTextDialog extends Dialog {

	/**
	 * The pending text. It is never null and is applied when onCreate builds the views.
	 */
	private String mValueStr = "";
	/**
	 * Stays null until onCreate runs at the first show.
	 */
	private EditText mEditText = null;

	public FGEditTextDialog(Activity activity) {
		super(activity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);

		mEditText = new EditText(getContext());
		// Applies any value set before the dialog was first shown.
		mEditText.setText(mValueStr);
		layout.addView(mEditText, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		Button button = new Button(getContext());
		button.setText("确定");
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = mEditText.getText().toString();
				Log.i("FG", "FGEditTextDialog confirm = " + text);
				Message msg = new Message();
				msg.what = 2;
				msg.obj = text;
				// JniInterface.mHandler must exist by this point; the receiver finds the text in
				// msg.obj.
				JniInterface.mHandler.sendMessage(msg);
				dismiss();
			}
		});
		layout.addView(button, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(layout);
	}

	public void setValueStr(String valueStr) {
		// null is stored as "", which keeps mValueStr non-null.
		mValueStr = valueStr == null ? "" : valueStr;
		// Before the first show the view does not exist yet; onCreate picks up mValueStr then.
		if (mEditText != null) {
			mEditText.setText(mValueStr);
		}
	}
}
