/*
 * Replaces the system keyboard with an SKeyboardView. setEditView must be called first. After
 * that, a tap released while the keyboard is hidden hides any system keyboard and shows the custom
 * one. Keys come back through onKey, which edits the text at the cursor or hides on the done key.
 * Each step is reported to the optional OnKeyboardListener.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 使用安全键盘 SKeyboardView 的输入框：点击时不弹系统键盘，而是显示 setEditView 给出的键盘。
 */
public class EditView extends EditText implements SKeyboardView.OnKeyPressListener {

  private LinearLayout keyboardLayout;
  private SKeyboardView keyboardView;
  private OnKeyboardListener listener;

  public EditView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // setShowSoftInputOnFocus only exists from API 21. Older devices skip it and rely on show()
    // hiding the system keyboard.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      setShowSoftInputOnFocus(false);
    }
  }

  /**
   * layout 为键盘所在的布局，isRandom 为 true 时数字键随机排列。键盘先隐藏，点击输入框时显示。
   */
  public void setEditView(LinearLayout layout, SKeyboardView keyboard, boolean isRandom) {
    this.keyboardLayout = layout;
    this.keyboardView = keyboard;
    keyboard.setRandom(isRandom);
    setKeyboardVisibility(View.GONE);
  }

  public void setOnKeyboardListener(OnKeyboardListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // EditText handles the event first, so the cursor moves to the tap point before the keyboard
    // shows.
    boolean result = super.onTouchEvent(event);
    if (event.getAction() == MotionEvent.ACTION_UP && !isShow()) {
      show();
    }
    return result;
  }

  public boolean isShow() {
    return keyboardLayout != null && keyboardLayout.getVisibility() == View.VISIBLE;
  }

  public void show() {
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(getWindowToken(), 0);
    // The key listener is set on each show. When one keyboard serves several EditViews, keys go to
    // the one shown last.
    keyboardView.setOnKeyPressListener(this);
    setKeyboardVisibility(View.VISIBLE);
    if (listener != null) {
      listener.onShow();
    }
  }

  /**
   * turnHide 为 true 表示点了完成键。
   */
  public void hide(boolean turnHide) {
    setKeyboardVisibility(View.GONE);
    if (listener != null) {
      listener.onHide(turnHide);
    }
  }

  @Override
  public void onKey(int primaryCode) {
    if (listener != null) {
      listener.onPress(primaryCode);
    }
    Editable text = getText();
    // A negative selection start means there is no cursor, so input goes at the end. For example,
    // with text "12" and no cursor, input goes in at 2.
    int start = getSelectionStart() < 0 ? text.length() : getSelectionStart();
    if (primaryCode == SKeyboardView.KEYCODE_DONE) {
      hide(true);
    } else if (primaryCode == SKeyboardView.KEYCODE_DELETE) {
      // At the start of the text, delete does nothing. It removes only the character before start,
      // even when a range is selected.
      if (start > 0) {
        text.delete(start - 1, start);
      }
    } else {
      // Digit keys send their character code, so the cast gives the digit back: code 55 inserts
      // "7". Any selected text is not replaced.
      text.insert(start, String.valueOf((char) primaryCode));
    }
  }

  private void setKeyboardVisibility(int visibility) {
    keyboardLayout.setVisibility(visibility);
    keyboardView.setVisibility(visibility);
  }

  public interface OnKeyboardListener {
    void onShow();

    /** turnHide 为 true 表示点了完成键 */
    void onHide(boolean turnHide);

    void onPress(int primaryCode);
  }
}
