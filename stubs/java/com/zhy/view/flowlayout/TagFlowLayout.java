// Stand-in for flowlayout (not served by any registry), written for this project: a
// FlowLayout whose children come from a TagAdapter. A click on a tag toggles its selection
// (shown through the view's selected and activated states, so selectors may use
// state_selected or state_activated) and reports the selected positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selected = new HashSet<>();
    private final TagAdapter.OnDataChangedListener dataListener =
            new TagAdapter.OnDataChangedListener() {
                @Override
                public void onChanged() {
                    rebuild();
                }
            };

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        selected.clear();
        if (adapter != null) {
            adapter.setOnDataChangedListener(dataListener);
        }
        rebuild();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    /** The selected positions (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (Iterator<Integer> it = selected.iterator(); it.hasNext(); ) {
            if (it.next() >= count) {
                it.remove();
            }
        }
        for (int i = 0; i < count; i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            // Each tag is added directly and marked selected and activated, while the library
            // wraps it in a checkable TagView and sets state_checked.
            addView(tag);
            showSelected(tag, selected.contains(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
        }
    }

    private void toggle(View tag, int position) {
        // There is no cap on selections here, while the library's max_select attribute can limit
        // how many tags are selected.
        boolean nowSelected = !selected.contains(position);
        if (nowSelected) {
            selected.add(position);
        } else {
            selected.remove(position);
        }
        showSelected(tag, nowSelected);
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selected));
        }
    }

    private static void showSelected(View tag, boolean on) {
        tag.setSelected(on);
        tag.setActivated(on);
    }
}
