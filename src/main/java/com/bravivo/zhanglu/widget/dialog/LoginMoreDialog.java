/*
 * A small title-less dialog with two actions: one label switches the login mode and reports the
 * choice to an OnLoginTypeMoreListener, and the other opens LoginMoreActivity. typeLogin decides
 * both the label text and the value reported. Each action closes the dialog.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ui.activity.LoginMoreActivity;

public class LoginMoreDialog extends Dialog{
    private Context mContext;
    private OnLoginTypeMoreListener listener;
    private boolean isLoginType;
    private int typeLogin;
    /**
     * This constructor leaves typeLogin at 0, so tapping the switch label only closes the dialog.
     */
    protected LoginMoreDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }
    /**
     * Type 10 shows "帐号登录" and reports false when tapped, and 20 shows "验证码登录" and reports true.
     * Any other value keeps the layout's text, and the tap only dismisses.
     */
    public LoginMoreDialog(Context context,int type){
        super(context);
        mContext = context;
        typeLogin = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_login_more);
        TextView tvLogin= findViewById(R.id.tv_login);
        TextView tvLoginType = findViewById(R.id.tv_login_type);

        if(typeLogin==10){
            tvLoginType.setText("帐号登录");
        }else if(typeLogin==20){
            tvLoginType.setText("验证码登录");
        }
        tvLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For types 10 and 20, a listener must have been set through
                // setOnLoginTypeMoreListener before the tap.
                if(typeLogin==10){
                    isLoginType = false;
                    listener.onClickType(isLoginType);
                }else if (typeLogin==20){
                    isLoginType = true;
                    listener.onClickType(isLoginType);
                }
                dismiss();
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,LoginMoreActivity.class);
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

    public void setOnLoginTypeMoreListener(OnLoginTypeMoreListener mListener){
        // A null listener is ignored, and an earlier one stays in place.
        if(mListener!=null){
            listener = mListener;
        }
    }
    public interface OnLoginTypeMoreListener{
        void onClickType(boolean isLoginType);
    }

}
