/*
 * Chart marker that shows the touched point's exam name and rank in one TextView.
 */
package com.jn.xqb.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.jn.xqb.R;

/**
 * 曲线图点击提示框：显示该点的考试名称和排名
 */
public class CustomMarkerView extends MarkerView {

    private TextView tvContent;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.marker_content);
    }

    /**
     * For data "Midterm" and value 5.0 the text reads "Midterm\n第5名". The int cast drops any
     * fraction.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // 点上附带的数据是考试名称
        tvContent.setText(e.getData() + "\n第" + (int) e.getVal() + "名");
    }
}
