/*
 * Shows a three-column grid of per-subject homework results for the first student bound to the
 * current user, with error counts and score rates. onViewCreated builds the list with two header
 * views and an adapter, then loadData fetches the subject list through an InCorrect instance;
 * pull-to-refresh sends the same request through onRefreshX. Both success callbacks drop entries
 * whose quality level is -1, hand the rest to ECAdapter and switch the MultiStateView among
 * loading, empty, content and error states. ECAdapter colours each cell by a flag and by the score
 * rate, and tapping a cell that has results opens ErrorCollectionsActivity for that subject.
 */
package com.jn.xqb.errorcollections;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrenor.api.ResResult;
import com.renrenor.api.action.InCorrect;
import com.renrenor.api.model.HwKemuQualityListVo;
import com.renrenor.api.model.HwKemuQualityVo;
import com.renrenor.api.model.StudentDto;
import com.renrenor.www.circleprogress.DonutProgress;
import com.renrenor.www.common.Common;
import com.renrenor.www.common.T;
import com.renrenor.www.widget.MultiStateView;
import com.renrenor.www.xrecyclerview.XRecyclerView;
import com.jn.xqb.BaseFragment;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:错题收藏
 */
public class ErrorCollectionsFragment extends BaseFragment implements XRecyclerView.LoadingListener {

    /**
     * Created once in onViewCreated and never replaced; each successful load or refresh refills
     * its list in place through setDatas.
     */
    ECAdapter ecAdapter;//适配器

    /**
     * Created in onViewCreated with this fragment, so loadData and onRefreshX can only run after
     * that step.
     */
    InCorrect inCorrect;//各科总体水平api

    /**
     * Filled by ButterKnife during onCreateView and set back to null by unbind, so these are
     * usable only while the view exists.
     */
    @BindView(R.id.recyclerview) XRecyclerView mRecyclerView;
    @BindView(R.id.multi_state_view) MultiStateView multiStateView;
    @BindView(R.id.send_box) Button sendBox;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error_collections, container, false);
        // Binding happens before the view is returned, so onViewCreated can already use the
        // annotated fields.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        inCorrect = new InCorrect(this);

        mRecyclerView.setHeaderBg(0xff63a3f2);
        // Three subject cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setPullRefreshEnabled(true);
        // 是否底部加载更多,并设置滑动事件
        mRecyclerView.setLoadingListener(this);
        // 自定义加载更多样式
        mRecyclerView.setLoadingMoreProgressStyle(0);
        // Pull-to-refresh stays on while loading more is turned off, which is why onLoadMore has
        // nothing to do.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.noMoreLoading();

        ImageView top_img = new ImageView(getActivity());
        // Scales the banner height to the screen height at 520/1920 using integer math: a
        // 1920-pixel screen gives 520, and a 1280-pixel screen gives 665600 / 1920 = 346 after
        // truncation.
        int height = Common.getScreenH(getActivity()) * 520 / 1920;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        top_img.setLayoutParams(lp);
        top_img.setBackgroundResource(R.mipmap.error_colle_icon);
        mRecyclerView.addHeaderView(top_img);

        // Reuses a subject-row layout as a section title: its text is restyled, and its image and
        // preview parts are hidden.
        AutoLinearLayout inflate = (AutoLinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_homework_content2, null);
        TextView textview = (TextView) inflate.findViewById(R.id.subject_tv);
        ImageView img = (ImageView) inflate.findViewById(R.id.subject_img);
        LinearLayout preview = (LinearLayout) inflate.findViewById(R.id.subject_preview);
        textview.setBackgroundResource(R.color.white);
        textview.setText("各科总体水平");
        textview.setTextColor(0xff7a87a4);
        img.setVisibility(View.GONE);
        preview.setVisibility(View.GONE);
        mRecyclerView.addHeaderView(inflate);

        ecAdapter = new ECAdapter();
        mRecyclerView.setAdapter(ecAdapter);

        // The first request starts only after the adapter is attached, so the success callback
        // always has an adapter to fill.
        loadData();
    }

    /**
     * 各科总体水平 api
     */
    private void loadData() {
        // 加载中
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // 出错视图，点击重新加载
        multiStateView.getView(MultiStateView.VIEW_STATE_ERROR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each retry sets the loading state again and re-registers this same listener
                // before sending a new request.
                loadData();
            }
        });

        // Always queries for the first bound student, so the bound-student list must hold at least
        // one entry when this runs.
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);

        // The request is keyed by the app's current school-year term id plus the student's class
        // id and getGuuid value, and the result comes back through succeed or fail.
        inCorrect.getHwKemuScoreRate(CApp.getIns().schYearTermUuid,
                studentDto.getClassUuid(),
                studentDto.getGuuid(),
                new ResResult<HwKemuQualityListVo>() {
                    @Override
                    public void succeed(HwKemuQualityListVo obj) {
                        // A null list, an empty list, and a list whose entries are all filtered
                        // out all end in the empty state.
                        if (obj.getHwKemuQualityLvlList() == null || obj.getHwKemuQualityLvlList().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            List<HwKemuQualityVo> data = new ArrayList<>();
                            for (int i = 0; i < obj.getHwKemuQualityLvlList().size(); i++) {
                                // A quality level of -1 removes that subject from the grid; for
                                // example, levels 2, -1 and 0 leave two cells, in their original
                                // order.
                                if (obj.getHwKemuQualityLvlList().get(i).getQualityLvl() != -1) {
                                    data.add(obj.getHwKemuQualityLvlList().get(i));
                                }
                            }
                            if (data.size() == 0) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                // The data is set before switching to the content state, so the grid is
                                // already filled when it is shown.
                                ecAdapter.setDatas(data);
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                        }
                    }

                    @Override
                    public void fail(String error) {
                        T.show(getActivity(), error);
                        // The error view's click listener, registered above, calls loadData again
                        // when tapped.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }


    /**
     * Runs on pull-to-refresh and repeats the loadData request and filtering without setting the
     * loading state, so the current grid stays visible while the refresh runs.
     */
    @Override
    public void onRefreshX() {
        StudentDto studentDto = CApp.getIns().getUserDto().getBindStuList().get(0);
        inCorrect.getHwKemuScoreRate(CApp.getIns().schYearTermUuid,
                studentDto.getClassUuid(),
                studentDto.getGuuid(),
                new ResResult<HwKemuQualityListVo>() {
                    @Override
                    public void succeed(HwKemuQualityListVo obj) {
                        // refreshComplete runs in both callbacks, so the pull header is dismissed
                        // whether the request succeeds or fails.
                        mRecyclerView.refreshComplete();
                        if (obj.getHwKemuQualityLvlList() == null || obj.getHwKemuQualityLvlList().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            List<HwKemuQualityVo> data = new ArrayList<>();
                            for (int i = 0; i < obj.getHwKemuQualityLvlList().size(); i++) {
                                if (obj.getHwKemuQualityLvlList().get(i).getQualityLvl() != -1) {
                                    data.add(obj.getHwKemuQualityLvlList().get(i));
                                }
                            }
                            if (data.size() == 0) {
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            } else {
                                ecAdapter.setDatas(data);
                                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            }
                        }
                    }

                    @Override
                    public void fail(String error) {
                        T.show(getActivity(), error);
                        mRecyclerView.refreshComplete();
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                });
    }

    /**
     * Left empty because loading more is disabled in onViewCreated.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Keeps its own list of subjects; each cell shows the subject name, the error count, a donut
     * ring, a rate label, a divider and an info text.
     */
    private class ECAdapter extends RecyclerView.Adapter<ECAdapter.ECHolder> {
        List<HwKemuQualityVo> datas = new ArrayList<>();

        /**
         * Copies the given entries into the adapter's own list, so later changes to the caller's
         * list do not reach the grid; an empty list clears the grid.
         */
        public void setDatas(List<HwKemuQualityVo> lists) {
            datas.clear();
            datas.addAll(lists);
            // Redraws everything, since any part of the list may have changed.
            notifyDataSetChanged();
        }

        @Override
        public ECHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent and then resized by autoSize to fit the screen.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.error_collection_item, null);
            AutoUtils.autoSize(view);
            return new ECHolder(view);
        }

        @Override
        public void onBindViewHolder(ECHolder ecHolder, int position) {
            final HwKemuQualityVo data = datas.get(position);
            ecHolder.subjectTxt.setText(data.getKemuName());
            ecHolder.totalNumTxt.setText("错题总数:" + data.getErrorQueCount());
            // A reused holder may still carry the grey or band colours of another subject.
            ecHolder.subjectTxt.setTextColor(getResources().getColor(R.color.text_dark));
            ecHolder.totalNumTxt.setTextColor(getResources().getColor(R.color.text_gray));
            ecHolder.dividerImg.setBackgroundResource(R.color.line);
            // The ring shows no text, and its range is 0 to 100, so a score rate maps straight
            // onto it.
            ecHolder.donutProgress.setDrawText("");
            ecHolder.donutProgress.setMax(100);
            // Flags -1 and 0 both show an empty ring and dashes: -1 recolours only the rate and
            // info texts, while 0 sets all four texts to the light grey 0xffc5c5c5.
            if ("-1".equals(data.getNoHwFlg())) {//全没做
                ecHolder.donutProgress.setProgress(0);
                ecHolder.accuracyTxt.setText("— —");
                ecHolder.infoTxt.setTextColor(0xff7a87a4);
                ecHolder.accuracyTxt.setTextColor(0xff7a87a4);
            } else if ("0".equals(data.getNoHwFlg())) {
                ecHolder.donutProgress.setProgress(0);
                ecHolder.accuracyTxt.setText("— —");
                ecHolder.infoTxt.setTextColor(0xffc5c5c5);
                ecHolder.subjectTxt.setTextColor(0xffc5c5c5);
                ecHolder.accuracyTxt.setTextColor(0xffc5c5c5);
                ecHolder.totalNumTxt.setTextColor(0xffc5c5c5);
            } else {
                // For any other flag, the ring takes the integer part of the rate, so 85.6 fills
                // 85 of 100, and the label shows Common.numberFormat(rate, 1) followed by a
                // percent sign.
                double scoreRate = data.getScoreRate();
                ecHolder.donutProgress.setProgress((int) scoreRate);
                ecHolder.accuracyTxt.setText(Common.numberFormat(scoreRate, 1) + "%");
                // Bands are tested from the top: 90 and over, 80 up to 90, 60 up to 80, and
                // everything lower. For example, 85.6 fails the first test and lands in the second
                // band, so ring, label, divider and info text all take 0xff8bc34a.
                if (scoreRate >= 90) {
                    ecHolder.donutProgress.setFinishedStrokeColor(0xffffa854);
                    ecHolder.accuracyTxt.setTextColor(0xffffa854);
                    ecHolder.dividerImg.setBackgroundColor(0xffffa854);
                    ecHolder.infoTxt.setTextColor(0xffffa854);
                } else if (scoreRate >= 80 && scoreRate < 90) {
                    ecHolder.donutProgress.setFinishedStrokeColor(0xff8bc34a);
                    ecHolder.accuracyTxt.setTextColor(0xff8bc34a);
                    ecHolder.dividerImg.setBackgroundColor(0xff8bc34a);
                    ecHolder.infoTxt.setTextColor(0xff8bc34a);
                } else if (scoreRate >= 60 && scoreRate < 80) {
                    ecHolder.donutProgress.setFinishedStrokeColor(0xff28a1d9);
                    ecHolder.accuracyTxt.setTextColor(0xff28a1d9);
                    ecHolder.dividerImg.setBackgroundColor(0xff28a1d9);
                    ecHolder.infoTxt.setTextColor(0xff28a1d9);
                } else {
                    ecHolder.donutProgress.setFinishedStrokeColor(0xff8d98b9);
                    ecHolder.accuracyTxt.setTextColor(0xff8d98b9);
                    ecHolder.dividerImg.setBackgroundColor(0xff8d98b9);
                    ecHolder.infoTxt.setTextColor(0xff8d98b9);
                }
            }

            // A new listener is set on every bind, so a recycled cell acts for the subject it now
            // shows.
            ecHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same flags as the colouring: 0 and -1 only show a message, and any
                    // other value opens the detail screen.
                    if ("0".equals(data.getNoHwFlg())) {
                        T.show(getActivity(), "老师还没有布置过作业哟~");
                    } else if ("-1".equals(data.getNoHwFlg())) {
                        T.show(getActivity(), "未交作业看不到错题信息哟~");
                    } else {
                        Intent intent = new Intent(getActivity(), ErrorCollectionsActivity.class);
                        // The subject is passed under the key kemuShort, and no other extra is
                        // set.
                        intent.putExtra("kemuShort", data.getKemuShort());
                        getActivity().startActivity(intent);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Holds the six views of one cell, looked up once when the holder is created so that each
         * bind skips findViewById.
         */
        class ECHolder extends RecyclerView.ViewHolder {
            TextView subjectTxt;
            TextView totalNumTxt;
            DonutProgress donutProgress;
            TextView accuracyTxt;
            ImageView dividerImg;
            TextView infoTxt;

            public ECHolder(View view) {
                super(view);
                subjectTxt = (TextView) view.findViewById(R.id.subject);
                totalNumTxt = (TextView) view.findViewById(R.id.error_num);
                donutProgress = (DonutProgress) view.findViewById(R.id.donut_progress);
                accuracyTxt = (TextView) view.findViewById(R.id.accuracy);
                dividerImg = (ImageView) view.findViewById(R.id.accuracy_divider);
                infoTxt = (TextView) view.findViewById(R.id.info);
            }
        }
    }
}
