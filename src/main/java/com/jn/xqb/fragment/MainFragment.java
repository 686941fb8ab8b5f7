/*
 * Shows a vertical, pull-to-refresh list of demo pictures and simulates loading with delayed
 * handlers. onViewCreated registers this fragment as the XRecyclerView's LoadingListener and fills
 * the adapter with the eight drawable ids. A pull triggers onRefresh, which after two seconds
 * resets the list to those eight; reaching the end triggers onLoadMore, which after one second
 * appends six random picks. onFinish flashes a fading update notice. The adapter maps each
 * drawable id to one of four image slots in the item layout.
 */
package com.jn.xqb.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.R;
import com.renrenor.www.widget.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Drawable ids behind every row; onLoadMore's nextInt(8) assumes exactly eight entries here.
     */
    int[] id = {R.drawable.demo1, R.drawable.demo2, R.drawable.demo3, R.drawable.demo4, R.drawable.demo5, R.drawable.demo6, R.drawable.demo7, R.drawable.demo8};

    MultiStateView multiStateView;
    private XRecyclerView mRecyclerView;
    private MainAdapter mainAdapter;
    private TextView updateInfoTxt;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_main, container, false);
        return  view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        multiStateView= (MultiStateView) view.findViewById(R.id.multi_state_view);
        // Starts in the content state because the list is filled below without waiting.
        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        updateInfoTxt = (TextView) view.findViewById(R.id.update_info);

        //linearlayout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setPullRefreshEnabled(true);
        // Routes the refresh, load-more and finish callbacks to this fragment.
        mRecyclerView.setLoadingListener(MainFragment.this);

        mRecyclerView.setLaodingMoreProgressStyle(0);
        mRecyclerView.setLoadingMoreEnabled(true);
        mainAdapter = new MainAdapter();
        mRecyclerView.setAdapter(mainAdapter);

        // Initial fill: one row per id, in array order.
        List<Integer> datas = new ArrayList<>();
        for (int d : id) {
            datas.add(d);
        }
        mainAdapter.setDatas(datas);

        // text showing updating
        alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateInfoTxt.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Switches to the loading state and makes the retry click call this method again, so each
     * retry shows the loading state anew.
     */
    private void  loadData(){
        multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        multiStateView.setTryListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

    }

    @Override
    public void onRefresh() {
        // After two seconds, replaces the rows with the eight ids in order, then tells the list
        // the refresh is done so it can leave its refreshing state.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Integer> datas = new ArrayList<>();
                for (int d : id) {
                    datas.add(d);
                }
                mainAdapter.setDatas(datas);
                mRecyclerView.refreshComplete();
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Integer> datas = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    // Picks indexes 0 to 7 at random, so duplicates are possible, for example
                    // demo2 three times in one batch.
                    datas.add(id[(new Random().nextInt(8))]);
                }
                // Appended rather than replaced, so the list grows by six rows on each load.
                mainAdapter.addDatas(datas);
                mRecyclerView.loadMoreComplete();
            }
        }, 1000);

    }

    /**
     * Created in onViewCreated and reused by every onFinish call.
     */
    AlphaAnimation alphaAnimation;

    @Override
    public void onFinish() {
        // Shows the update notice 200 ms later and starts its fade.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateInfoTxt.setText("今日更新10条");
                updateInfoTxt.setVisibility(View.VISIBLE);
                // Clearing first restarts the fade from full opacity if an earlier fade is still
                // running.
                updateInfoTxt.clearAnimation();
                updateInfoTxt.startAnimation(alphaAnimation);
            }
        }, 200);

    }




    private class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's own row list; incoming lists are copied into it, not kept.
         */
        List<Integer> mainDatas = new ArrayList<>();

        /**
         * Clears and then copies, so later changes to the passed list do not reach the adapter.
         */
        public void setDatas(List<Integer> datas) {
            mainDatas.clear();
            mainDatas.addAll(datas);
            notifyDataSetChanged();
        }

        public void addDatas(List<Integer> datas) {
            mainDatas.addAll(datas);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, then passed to AutoLayout to scale its sizes for the
            // screen.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_item, null);
            AutoUtils.autoSize(view);
            return new MainHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MainHolder mainHolder = (MainHolder) holder;
            // Holders are reused, so every slot and the divider are hidden before this row's slot
            // is shown; without this a slot left visible by an earlier row would still show.
            mainHolder.item1.setVisibility(View.GONE);
            mainHolder.item2.setVisibility(View.GONE);
            mainHolder.item3.setVisibility(View.GONE);
            mainHolder.item4.setVisibility(View.GONE);
            mainHolder.topDidiver.setVisibility(View.GONE);
            // The divider appears only on the first row.
            if (position == 0) {
                mainHolder.topDidiver.setVisibility(View.VISIBLE);
            }
            // some drawables get their own slot, all others go into item1
            switch (mainDatas.get(position)) {
                // demo3 and demo7 share item3, demo4 uses item2 and demo6 uses item4; demo1,
                // demo2, demo5 and demo8 fall through to item1.
                case R.drawable.demo3:
                    mainHolder.item3.setVisibility(View.VISIBLE);
                    mainHolder.item3.setBackgroundResource(R.drawable.demo3);
                    break;
                case R.drawable.demo4:
                    mainHolder.item2.setVisibility(View.VISIBLE);
                    mainHolder.item2.setBackgroundResource(R.drawable.demo4);
                    break;
                case R.drawable.demo6:
                    mainHolder.item4.setVisibility(View.VISIBLE);
                    mainHolder.item4.setBackgroundResource(R.drawable.demo6);
                    break;
                case R.drawable.demo7:
                    mainHolder.item3.setVisibility(View.VISIBLE);
                    mainHolder.item3.setBackgroundResource(R.drawable.demo7);
                    break;
                default:
                    mainHolder.item1.setVisibility(View.VISIBLE);
                    mainHolder.item1.setBackgroundResource(mainDatas.get(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return mainDatas.size();
        }
    }

    /**
     * Holds the five image views of one item layout plus its root view, looked up once when the
     * holder is created so binding needs no further lookups.
     */
    public static class MainHolder extends RecyclerView.ViewHolder {

        ImageView item1;
        ImageView item2;
        ImageView item3;
        ImageView item4;
        ImageView topDidiver;

        View container;

        public MainHolder(View view) {
            super(view);
            container = view;
            item1 = (ImageView) view.findViewById(R.id.item1);
            item2 = (ImageView) view.findViewById(R.id.item2);
            item3 = (ImageView) view.findViewById(R.id.item3);
            item4 = (ImageView) view.findViewById(R.id.item4);
            topDidiver = (ImageView) view.findViewById(R.id.topdivider);
        }
    }

}
