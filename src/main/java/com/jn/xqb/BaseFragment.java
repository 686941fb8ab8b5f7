/*
 * Forwards restart to the host activity when it implements IRestart; a fragment whose host does
 * not implement it ignores the call.
 */
package com.jn.xqb;

import android.support.v4.app.Fragment;

import com.renrenor.api.restartinterface.IRestart;

/**
 * Fragment基类：401时交给所在页面回到登录页
 */
public class BaseFragment extends Fragment implements IRestart {

    @Override
    public void restart(int num) {
        if (getActivity() instanceof IRestart) {
            ((IRestart) getActivity()).restart(num);
        }
    }
}
