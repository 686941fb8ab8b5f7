/*
 * Runs the login entry screen: a background image that slowly zooms, a logo, and a bottom bar with
 * login and register buttons above a fragment container. A delayed Handler message starts the zoom
 * one second after creation. Tapping login or register runs the same slide animation, and as it
 * starts the container is shown and the matching fragment is swapped in through setSelect. The
 * three fragments are created once in onCreate and wired by callbacks, so they switch among
 * themselves through setSelect and reuse the same instances.
 */
package com.jn.xqb.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrenor.www.widget.WaterWaveView;
import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.login_register_layout)
    LinearLayout loginRegisterLayout;
    @BindView(R.id.water_wave_view)
    WaterWaveView waterWaveView;
    @BindView(R.id.login)
    Button login;
    @BindView(R.id.register)
    Button register;
    @BindView(R.id.login_bg)
    ImageView loginBg;

    LoginLayoutFragment loginLayoutFragment;
    RegisterLayoutFragment registerLayoutFragment;
    VerificationFragment verificationFragment;
    /**
     * Created during field initialisation on the activity's thread, so handleMessage runs there;
     * the message's what value is never checked, and any message triggers the zoom.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            zoomBackground();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        handler.sendEmptyMessageDelayed(0, 1000);
        loginLayoutFragment = new LoginLayoutFragment();
        registerLayoutFragment = new RegisterLayoutFragment();
        verificationFragment = new VerificationFragment();
        // Must run after the three fragments exist, since it registers listeners on each of them.
        initCallBack();
    }

    /**
     * Routing between fragments: login's new-user link goes to register (1), login's
     * verification-code link to verification (2), register's login link back to login (0), and the
     * verification fragment's two links to login (0) and register (1).
     */
    private void initCallBack() {
        loginLayoutFragment.setOnNewUserClick(new LoginLayoutFragment.OnNewUserClick() {
            @Override
            public void onClick(View view) {
                setSelect(1);
            }
        });
        loginLayoutFragment.setOnVerificationCode(new LoginLayoutFragment.OnVerificationCode() {
            @Override
            public void onClick(View view) {
                setSelect(2);
            }
        });
        registerLayoutFragment.setOnRegisterLogin(new RegisterLayoutFragment.OnRegisterLogin() {
            @Override
            public void onClick(View view) {
                setSelect(0);
            }
        });
        verificationFragment.setOnVerificationCodeTv(new VerificationFragment.OnVerificationCodeTv() {
            @Override
            public void onClick(View view) {
                setSelect(0);
            }
        });
        verificationFragment.setOnVerificationCodeUser(new VerificationFragment.OnVerificationCodeUser() {
            @Override
            public void onClick(View view) {
                setSelect(1);
            }
        });
    }

    /**
     * Replaces whatever is in R.id.container with the fragment for the index: 0 login, 1 register,
     * 2 verification. Any other value adds nothing, so commit runs an empty transaction and the
     * container is unchanged.
     */
    public void setSelect(int select) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (select) {
            case 0:
                transaction.replace(R.id.container, loginLayoutFragment);
                break;
            case 1:
                transaction.replace(R.id.container, registerLayoutFragment);
                break;
            case 2:
                transaction.replace(R.id.container, verificationFragment);
                break;

        }
        transaction.commit();
    }

    @OnClick(R.id.login)
    public void login() {
        // Heights are read at click time, so both views must already be laid out; before layout
        // they are 0 and nothing moves.
        int bottomViewHeight = loginRegisterLayout.getHeight();//底部
        int containerHeight = container.getHeight();//要挪动的容器
        AnimatorSet animatorSet = new AnimatorSet();
        // All three run together for 500 ms: bottomView rises by the container height minus the
        // loginRegisterLayout height, the container slides up from one full height below, and the
        // logo fades out. For example, with a 600 px container and a 150 px layout, bottomView
        // goes from 0 to -450 while the container goes from 600 to 0.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(bottomView,"translationY",0,-containerHeight+bottomViewHeight),
                ObjectAnimator.ofFloat(container,"translationY",containerHeight,0),
                ObjectAnimator.ofFloat(logo,"alpha",1f,0f)
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The container becomes visible only when the animation starts, so it appears
                // already offset and slides in with its fragment attached.
                container.setVisibility(View.VISIBLE);
                setSelect(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Same animation as login(), except that index 1 (register) is loaded when it starts.
     */
    @OnClick(R.id.register)
    public void register() {
        int bottomViewHeight = loginRegisterLayout.getHeight();//底部
        int containerHeight = container.getHeight();//要挪动的容器
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(bottomView,"translationY",0,-containerHeight+bottomViewHeight),
                ObjectAnimator.ofFloat(container,"translationY",containerHeight,0),
                ObjectAnimator.ofFloat(logo,"alpha",1f,0f)
        );
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                container.setVisibility(View.VISIBLE);
                setSelect(1);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    private void zoomBackground() {
        // Scales the background to 1.2 times on both axes over 2000 ms and leaves it there;
        // nothing scales it back.
        ViewPropertyAnimator.animate(loginBg).scaleX(1.2f).scaleY(1.2f).setDuration(2000).start();
    }
}
