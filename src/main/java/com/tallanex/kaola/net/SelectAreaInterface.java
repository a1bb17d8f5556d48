/*
 * Receives a province and city choice as four separate calls, with numeric values and display
 * names apart, so an implementer stores each one itself.
 */
package com.tallanex.kaola.net;

/**
 * 省市选择框（AreaDialog）选中后的回调：省、市的编号和名称。
 */
public interface SelectAreaInterface {

	void provinceValueListener(int provinceValue);

	void cityValueListener(int cityValue);

	void provinceTextValueListener(String provinceTextValue);

	void cityTextValueListener(String cityTextValue);
}
