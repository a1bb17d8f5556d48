/*
 * Shows a list of strings in a dialog. When setOnItemClick is invoked with a position, it reports
 * that index and then the matching text to the SelectInter, and then dismisses the dialog. The
 * list and the callback are fixed at construction. onCreate inflates the layout and fills mlv from
 * data.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.net.SelectInter;

import java.util.List;

/**
 * 列表选择框：点一项后把位置和文字交给 SelectInter 并关闭。视图在 onCreate 中绑定，setTitle 须在
 * show() 之后调用。
 */
public class CommentDialog extends Dialog {

  private Context mContext;
  Button mnegative;
  ListView mlv;
  TextView mtv_title;
  private List<String> data;
  private SelectInter select;

  public CommentDialog(Context context, int theme, List<String> data, SelectInter select) {
    super(context, theme);
    this.mContext = context;
    this.data = data;
    this.select = select;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.comment_dialog);
    ButterKnife.bind(this);
    // The adapter is given data itself, so rows appear in list order and a clicked position
    // indexes the same list.
    mlv.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, data));
  }

  public void setTitle(String title) {
    mtv_title.setText(title);
  }

  public void negative() {
    dismiss();
  }

  /**
   * The position is reported before the text. data.get(position) throws if the position lies
   * outside the list.
   */
  public void setOnItemClick(AdapterView<?> parent, View view, int position, long id) {
    select.positionValueListener(position);
    select.textValueListener(data.get(position));
    dismiss();
  }
}
