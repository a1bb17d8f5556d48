/*
 * Shows the content text of each PicDTO from a list given at construction, one layout_video row
 * per item, with the row's TextView cached in a tagged holder.
 */
package com.tallanex.kaola.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.jsondto.PicDTO;

import java.util.List;

public class VideoAdapter extends BaseAdapter {
    private Context context;
    private List<PicDTO> list;

    public VideoAdapter(Context context,List<PicDTO> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // The list must be non-null, and there is no setter to replace it.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        VideoViewHolder holder;
        if (view==null){
            holder = new VideoViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_video, null);
            holder.textView = view.findViewById(R.id.video_name);
            view.setTag(holder);
        }else {
            holder = (VideoViewHolder) view.getTag();
        }
        // The content is wrapped in a SpannableString before display; no spans are added to it
        // here.
        SpannableString spannableString = new SpannableString(list.get(i).getContent());
        holder.textView.setText(spannableString);
        return view;
    }

    class VideoViewHolder{
        TextView textView;
    }
}
