/*
 * Delivers a choice as two separate calls, its index and its text.
 */
package com.tallanex.kaola.net;

/**
 * 列表选择框（CommentDialog）选中后的回调：选中项的位置和文字。
 */
public interface SelectInter {

	void positionValueListener(int position);

	void textValueListener(String textValue);
}
