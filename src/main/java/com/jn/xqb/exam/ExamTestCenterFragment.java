package com.jn.xqb.exam;

import com.jn.xqb.BaseFragment;

/**
 * 考点统计（ExamTransferTextDetails 的第二页），暂无内容
 */
public class ExamTestCenterFragment extends BaseFragment {
}
