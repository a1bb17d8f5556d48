/*
 * Builds a 4x3 grid of buttons in code: ten are digit keys, the bottom-left is done and the
 * bottom-right is delete. Each button sends one key code to the single OnKeyPressListener, and
 * clicks before a listener is set are dropped. setRandom can relabel the digit keys and rebind
 * their codes at any time.
 */
package com.tallanex.kaola.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 安全数字键盘：数字键、删除键、完成键，按键码交给 EditView。数字键的键码是该数字的字符。
 */
public class SKeyboardView extends LinearLayout {

  /**
   * The command codes are negative, so they cannot collide with digit codes, which are the
   * characters '0' to '9'.
   */
  public static final int KEYCODE_DELETE = -5;
  public static final int KEYCODE_DONE = -4;

  private final List<Button> numberKeys = new ArrayList<>();
  private OnKeyPressListener listener;

  public SKeyboardView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setBackgroundColor(0xFFD0D3D8);
    for (int row = 0; row < 4; row++) {
      LinearLayout line = new LinearLayout(context);
      addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      for (int col = 0; col < 3; col++) {
        Button key = new Button(context);
        line.addView(key, new LayoutParams(0, (int) (52 * getResources().getDisplayMetrics().density), 1));
        if (row == 3 && col == 0) {
          key.setText("完成");
          key.setOnClickListener(keyClick(KEYCODE_DONE));
        } else if (row == 3 && col == 2) {
          key.setText("删除");
          key.setOnClickListener(keyClick(KEYCODE_DELETE));
        } else {
          // Ten buttons enter numberKeys in row-major order, skipping row 3 columns 0 and 2. Index
          // 9 is therefore row 3 column 1, which gets 0 in the unshuffled order.
          numberKeys.add(key);
        }
      }
    }
    setRandom(false);
  }

  /** random 为 true 时数字键随机排列，否则为 1-9、0 */
  public void setRandom(boolean random) {
    List<String> numbers = new ArrayList<>();
    for (int i = 1; i <= 10; i++) {
      // i % 10 turns 10 into 0, giving 1 to 9 followed by 0.
      numbers.add(String.valueOf(i % 10));
    }
    if (random) {
      Collections.shuffle(numbers);
    }
    for (int i = 0; i < numberKeys.size(); i++) {
      Button key = numberKeys.get(i);
      key.setText(numbers.get(i));
      // The click listener is replaced together with the label, so the code sent always matches
      // the shown digit: "7" sends (int) '7' = 55.
      key.setOnClickListener(keyClick(numbers.get(i).charAt(0)));
    }
  }

  public void setOnKeyPressListener(OnKeyPressListener listener) {
    this.listener = listener;
  }

  private OnClickListener keyClick(final int primaryCode) {
    return new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onKey(primaryCode);
        }
      }
    };
  }

  public interface OnKeyPressListener {
    void onKey(int primaryCode);
  }
}
