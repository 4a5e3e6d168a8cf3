package com.sybetro.pubmodle.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.sybetro.pubmodle.ResourceIds;

public class KeyboardHelper {

    private EditText editText;

    private Activity activity;

    public boolean autoShow = false;
    public boolean hideOnBlur = false;

    private RelativeLayout keyboardLayout;
    private KeyboardView keyboardView;
    private Keyboard keyboard;
    private Context context;

    public KeyboardHelper(Activity activity, Context context, EditText editText) {
        this.activity = activity;
        this.context = context;
        this.editText = editText;

        keyboard = new Keyboard(context, ResourceIds.XmlRes.symbols);
        keyboardView = (KeyboardView) activity.findViewById(ResourceIds.IdRes.keyboard_view);
        keyboardLayout= (RelativeLayout) activity.findViewById(ResourceIds.IdRes.rl_keyboard);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    public void show() {
        int visibility = keyboardLayout.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardLayout.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        int visibility = keyboardLayout.getVisibility();
        if (visibility == View.VISIBLE) {
            keyboardLayout.setVisibility(View.GONE);
        }
    }

    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            int start = editText.getSelectionStart();
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == 57419) {
                // 光标左移
                if (start > 0) {
                    editText.setSelection(start - 1);
                }
            } else if (primaryCode == 57421) {
                // 光标右移
                if (start < editText.length()) {
                    editText.setSelection(start + 1);
                }
            } else {
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }
    };
}
