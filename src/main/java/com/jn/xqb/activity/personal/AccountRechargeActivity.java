/*
 * Lets the user top up the account of the currently selected student. onCreate binds the views
 * through ButterKnife, picks the StudentEx at CApp's index from the user's student list and shows
 * its name and balance. recharge() turns the entered text into a positive BigDecimal and asks
 * AccountApi to create a charge for that student's guuid and school uuid. It then passes the
 * returned order number to PayService.pay.
 */
package com.jn.xqb.activity.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jn.api.AccountApi;
import com.jn.api.ResponseResult;
import com.jn.modle.StudentEx;
import com.jn.xqb.BaseFragmentActivity;
import com.jn.xqb.CApp;
import com.jn.xqb.R;
import com.jn.xqb.even.RechargeEvent;
import com.jn.xqb.tools.ToastUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import paystandin.PayService;

/**
 * 账户充值：为查看的学生的账户下一笔充值单，交给支付服务；付款成功后发出RechargeEvent
 */
public class AccountRechargeActivity extends BaseFragmentActivity {
    @BindView(R.id.back)
    Button back;
    @BindView(R.id.recharge_name)
    TextView rechargeName;
    @BindView(R.id.recharge_balance)
    TextView rechargeBalance;
    @BindView(R.id.recharge_amount)
    EditText rechargeAmount;
    @BindView(R.id.recharge_btn)
    Button rechargeBtn;
    private AccountApi accountApi;
    private StudentEx studentEx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recharge);
        setSystemBarColor(getResources().getColor(R.color.blue_statusbar));
        // bind must follow setContentView, because the binder looks up views in the layout that
        // was just set.
        ButterKnife.bind(this);
        accountApi = new AccountApi(this);
        // getIndex must be a valid position in the student list, or get throws
        // IndexOutOfBoundsException.
        studentEx = CApp.getIns().getUser_2().getStudentList().get(CApp.getIns().getIndex());
        rechargeName.setText(studentEx.getStuName());
        rechargeBalance.setText(studentEx.getCwAccount().getBalance() + "元");
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.recharge_btn)
    public void recharge() {
        String amount = rechargeAmount.getText().toString().trim();
        BigDecimal fee;
        try {
            // Blank text and unparseable text both become zero. "" gives ZERO, "abc" throws
            // NumberFormatException and is caught, and "12.50" gives 12.50.
            fee = TextUtils.isEmpty(amount) ? BigDecimal.ZERO : new BigDecimal(amount);
        } catch (NumberFormatException e) {
            fee = BigDecimal.ZERO;
        }
        // signum is -1, 0 or 1, so zero and negative amounts such as "-5" are rejected with the
        // same prompt as empty input.
        if (fee.signum() <= 0) {
            ToastUtil.showToast(this, "请输入充值金额");
            return;
        }
        accountApi.xqbChargeOneAccount(studentEx.getGuuid(), studentEx.getSchUuid(), fee, new ResponseResult<String>() {
            @Override
            public void succeedResponse(String orderNum) {
                // 充值单只有单号，交给支付服务的就是它
                if (PayService.pay(orderNum, orderNum)) {
                    EventBus.getDefault().post(new RechargeEvent());
                    ToastUtil.showToast(AccountRechargeActivity.this, "充值成功");
                    finish();
                } else {
                    ToastUtil.showToast(AccountRechargeActivity.this, "充值未完成：订单" + orderNum + "未支付");
                }
            }

            @Override
            public void failResponse(String error) {
                ToastUtil.showToast(AccountRechargeActivity.this, error);
            }
        });
    }
}
