/*
 * Shows a recommendation page with two entries, each opening its own activity with that entry's
 * visible label as the "title" extra. Views are looked up in onCreateView and listeners are
 * attached in onViewCreated, which relies on those fields already being set.
 */
package com.tallanex.kaola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.FortuneActivity;
import com.tallanex.kaola.activity.GreenHandActivity;

/**
 * 推荐页面
 */

public class RecFragment extends Fragment {


    private TextView tvXinShouBiao, tvFortune;
    private RelativeLayout rlXinShouLayout, rlFortune;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recfragment, container, false);
        rlXinShouLayout = (RelativeLayout) view.findViewById(R.id.rl_laomao_xinshoubiao);
        tvXinShouBiao = (TextView) view.findViewById(R.id.tv_lanmao_xinshou);
        tvFortune = (TextView) view.findViewById(R.id.tv_lanmao_licai);
        rlFortune = (RelativeLayout) view.findViewById(R.id.rec_fortune);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The label is read when the tap happens, so the title passed is whatever text the view
        // shows at that moment, trimmed.
        rlXinShouLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GreenHandActivity.class);
                intent.putExtra("title", tvXinShouBiao.getText().toString().trim());
                startActivity(intent);
            }
        });

        rlFortune.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FortuneActivity.class);
                // Same pattern as the first entry: the trimmed label text of tvFortune becomes the
                // FortuneActivity title.
                intent.putExtra("title", tvFortune.getText().toString().trim());
                startActivity(intent);
            }
        });
    }
}
