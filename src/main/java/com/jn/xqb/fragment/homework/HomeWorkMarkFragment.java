/*
 * Shows a list of HwMarkOptCnt entries as tags in a flow layout, or an empty state when there are
 * none. The list is read only in onViewCreated, so setDatas must run before the view is built. A
 * later call swaps the stored list but does not redraw the tags already on screen.
 */
package com.jn.xqb.fragment.homework;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jn.modle.HwMarkOptCnt;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkMarkFragment extends BaseFragment {
    /**
     * Starts empty, so the view shows EMPTY if setDatas is never called.
     */
    List<HwMarkOptCnt>hwMarkOptCntList=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container passed in is not used.
        View view= LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homework_mark_a,null);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MultiStateView multiStateView= (MultiStateView) view.findViewById(R.id.multi_state_view);
        // Emptiness is checked only here. The tag adapter below holds this same list reference.
        if(hwMarkOptCntList.size()==0){
            multiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }else {
            multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            TagFlowLayout tagFlowLayout= (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
            tagFlowLayout.setAdapter(new TagAdapter(hwMarkOptCntList){

                @Override
                public View getView(FlowLayout parent, int position, Object o) {
                    View convertView= LayoutInflater.from(getActivity()).inflate(R.layout.single_subject_details_grid_item,parent,false);
                    ImageView imageView= (ImageView) convertView.findViewById(R.id.img);
                    TextView textView= (TextView) convertView.findViewById(R.id.text_value);
                    HwMarkOptCnt hwMarkOptCnt=hwMarkOptCntList.get(position);
                    // Even positions get the blue image and text background, odd positions get
                    // gray. So position 0 is blue, 1 is gray and 2 is blue again.
                    if(position%2==0){
                        imageView.setBackgroundResource(R.mipmap.attitudinal_bule_bg);
                        textView.setBackgroundResource(R.drawable.attitudinal_blue_shape);
                    }else {
                        imageView.setBackgroundResource(R.mipmap.attitudinal_gray_bg);
                        textView.setBackgroundResource(R.drawable.attitudinal_gray_shape);
                    }
                    // Two spaces separate the name from the count. A name "A" with count 3 shows
                    // "A  3".
                    textView.setText(hwMarkOptCnt.getName()+"  "+hwMarkOptCnt.getCount());
                    // Applies the auto-layout size adjustment to each newly inflated tag.
                    AutoUtils.autoSize(convertView);
                    return convertView;
                }
            });
        }
    }
    public void setDatas(List<HwMarkOptCnt>datas){
        // A null argument is ignored and the current list is kept.
        if(datas!=null){
            hwMarkOptCntList=datas;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only requests a garbage collection, which the runtime may ignore.
        System.gc();
    }
}
