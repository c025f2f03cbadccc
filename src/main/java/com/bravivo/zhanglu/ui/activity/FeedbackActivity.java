/*
 * Collects a feedback text and a contact from the user and sends them to the server. A click on
 * btn_submit runs doSubmitFeedback, which validates the input, packs it into a
 * SysCommentRecordInfo serialized as JSON and passes it with the saved token to RequestHandler.
 * SubmitListener shows a loading dialog before the request and hides it on response or error.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EditedResultInfo;
import com.bravivo.zhanglu.model.SysCommentRecordInfo;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackActivity extends BaseActivity {

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.et_desc)
	EditText etDesc;

	@BindView(R.id.et_contact)
	EditText etContact;

	@BindView(R.id.btn_submit)
	Button btnSubmit;

 	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_user_feedback;
	}

	@Override
	protected String setToolBarTitle()
	{
		return "意见反馈";
	}

	@Override
	protected void initView(Bundle savedInstanceState)
	{
		super.initView(savedInstanceState);
	}

	@OnClick(R.id.btn_submit)
	public void onClick() {

		doSubmitFeedback();
	}

	private void doSubmitFeedback() {
		String desc = etDesc.getText().toString();
		String contact = etContact.getText().toString();
		// Checks run in order: the description must be non-empty and at most 100 characters,
		// counted by String.length, so 100 characters pass and 101 fail.
		if (TextUtils.isEmpty(desc)) {
			ToastUtil.showShortToast(R.string.toast_feed_back);
		} else if (desc.length() > 100) {
			ToastUtil.showShortToast("意见或反馈内容不能超过100个字长度");
		} else {
			// 电话号码控制
			Pattern p = Pattern.compile("[0-9]*");
			Matcher m = p.matcher(contact);
			// A contact made only of digits, including an empty one, must be exactly 11 long:
			// 12345 and an empty field are rejected and an 11-digit string passes, while any text
			// containing a non-digit, such as an email address, skips this check.
			if (contact.length() != 11 && m.matches()) {
				ToastUtil.showShortToast("手机号长度只能是11个数字");
			} else {
				SysCommentRecordInfo sysCommentRecordInfo = new SysCommentRecordInfo();
				sysCommentRecordInfo.setContent(desc);
				sysCommentRecordInfo.setContact(contact);
				RequestHandler.getInstance().saveSysCommentRecordInfo(SPUtil.getToken(mContext),
						JSON.toJSONString(sysCommentRecordInfo),
						new SubmitListener());
			}
		}
	}


	/**
	 * 意见反馈【请求监听】
	 */
	private class SubmitListener extends RequestListener<EditedResultInfo> {

		@Override
		public void onBefore() {
			super.onBefore();
			showLoadingDialog(R.string.dialog_request_network);
		}

		@Override
		public void onResponse(EditedResultInfo result) {
			hideLoadingDialog();
			// Only a non-null result with state 1 clears the fields, shows the server's message
			// and closes the screen; any other result just hides the dialog and leaves the input
			// in place for another try.
			if (result != null && result.getState() == 1) {
				etContact.setText("");
				etDesc.setText("");
				ToastUtil.showShortToast(result.getMessage());
				mContext.finish();
			}
		}

		@Override
		public void onError() {
			super.onError();
			ToastUtil.showShortToast(R.string.toast_request_error);
			hideLoadingDialog();
		}
	}
}
