package com.jn.xqb;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renrenor.api.model.UserDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Application：登录的家长、查看的学生所在学年，以及打开着的页面
 */
public class CApp extends Application {
    private static CApp ins;

    public String versionName;
    public int versionCode;
    public String username;
    public String password;
    /** 当前查看的学生所在学年的guuid */
    public String schYearTermUuid;

    private UserDto userDto;
    /** 最近一次各科作业质量（作业页写入，分析页读取） */
    private List hwKemuQualityLvlList;
    private final List<Activity> activityList = new ArrayList<>();
    /** 下单、支付过程中打开的页面，支付结束后一起关闭 */
    private final List<Activity> orderList = new ArrayList<>();

    public static CApp getIns() {
        return ins;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ins = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
    }

    public List getHwKemuQualityLvlList() {
        return hwKemuQualityLvlList;
    }

    public void setHwKemuQualityLvlList(List hwKemuQualityLvlList) {
        this.hwKemuQualityLvlList = hwKemuQualityLvlList;
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    public List<Activity> getOrderList() {
        return orderList;
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
