package com.sybetro.pubmodle.utils.LimitEdittext;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.sybetro.pubmodle.utils.ToastUtils;

public class ChineseInputConnection extends InputConnectionWrapper implements InputConnection{

    private Context context;
    public ChineseInputConnection(InputConnection target, boolean mutable,Context context) {
        super(target, mutable);
        this.context=context;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        //使用正则表达式判断该字符是否为中文
        if (text.toString().matches("[\u4e00-\u9fa5]+") ||text.toString().matches("[\\·]")) {  //中文匹配
            return super.commitText(text,newCursorPosition);
        } else {
            ToastUtils.showToast(context, "只允许输入中文字符");
            return false;
        }
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        return super.sendKeyEvent(event);
    }

    @Override
    public boolean setSelection(int start, int end) {
        return super.setSelection(start, end);
    }
}
