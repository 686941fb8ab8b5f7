/*
 * Application singleton holding app-wide state: version and screen size read at startup, the
 * logged-in parent as a UserDto, and a converted User for older pages. setUserDto is the entry
 * point at login and logout; it resets the converted user, the index and the API token, and
 * reloads purchased subjects. getUser_2 builds the converted User lazily and caches it, and
 * setUser pushes changes made by older pages back into userDto's student list. finishAllActivity
 * closes every page held in activityList.
 */
package com.jn.xqb;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.jn.modle.CwAccount;
import com.jn.api.ProductApi;
import com.jn.api.ResponseResult;
import com.jn.modle.AuthorityVo;
import com.jn.modle.StudentEx;
import com.jn.modle.SubjectPdtAuthority;
import com.jn.modle.User;
import com.renrenor.api.model.SchYearTermDto;
import com.renrenor.api.model.StudentDto;
import com.renrenor.api.model.UserDto;
import com.renrenor.www.common.ACache;
import com.renrenor.www.common.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * Application：登录的家长、查看的学生所在学年，以及打开着的页面
 */
public class CApp extends Application {
    /**
     * Set in onCreate; null before the Application is created.
     */
    private static CApp ins;

    public String versionName;
    public int versionCode;
    public String username;
    /**
     * Kept only in memory; getUser_2 copies it into the User when the cached username matches.
     */
    public String password;
    /** 当前查看的学生所在学年的guuid */
    public String schYearTermUuid;

    public int screenWidth;
    public int screenHeight;
    /** 已购买的科目（旧版页面查看答题卡前检查） */
    public List<SubjectPdtAuthority> authorityList = new ArrayList<>();

    private UserDto userDto;
    /** 旧版页面的登录用户，由 userDto 换算；index 是其中查看的学生 */
    private User user_2;
    /**
     * Reset to 0 by every setUserDto call.
     */
    private int index;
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
        // Assigned first so that getIns works for code that runs later in startup.
        ins = this;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // versionCode keeps its default of 0 in this case.
            versionName = "";
        }
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public UserDto getUserDto() {
        return userDto;
    }

    public void setUserDto(UserDto userDto) {
        this.userDto = userDto;
        // Dropping user_2 forces getUser_2 to rebuild it from the new userDto.
        user_2 = null;
        index = 0;
        // Logout passes null, which also clears the API token.
        com.jn.api.BaseApi.TOKEN = userDto == null ? null : userDto.getAccessToken();
        // 旧版页面的已购科目：登录时取查看的学生的（旧版切换学生、支付后也这样取）
        authorityList.clear();
        // With no bound students the list stays empty and no request is sent.
        if (userDto != null && !Common.isListEmpty(userDto.getBindStuList())) {
            // getUser_2 builds the User here; element 0 is the first bound student.
            StudentEx student = getUser_2().getStudentList().get(0);
            new ProductApi(this).getStuPdtAuthority(student.getGuuid(), student.getClassUuid(), student.getSchYear(), new ResponseResult<AuthorityVo>() {
                @Override
                public void succeedResponse(AuthorityVo obj) {
                    // The identity check drops a late reply that arrives after another setUserDto
                    // call. For example, A logs in, then logs out, then A's reply arrives: userDto
                    // is now null, so the list stays empty.
                    if (obj.getAuthorityList() != null && CApp.this.userDto == userDto) {
                        authorityList.addAll(obj.getAuthorityList());
                    }
                }

                // A failed request leaves the purchased-subject list empty.
                @Override
                public void failResponse(String error) {
                }
            });
        }
    }

    /** 旧版页面看到的登录家长和学生：登录所得的 userDto，查看的学生排在第一个 */
    public User getUser_2() {
        // Built once per userDto; later calls return the same object until setUserDto or setUser
        // replaces it.
        if (user_2 == null && userDto != null) {
            user_2 = new User();
            user_2.setGuuid(userDto.getGuuid());
            user_2.setPhoneNum(userDto.getPhoneNum());
            user_2.setLoginId(userDto.getPhoneNum());
            user_2.setRoleName(userDto.getRealName());
            ACache cache = ACache.get(this);
            List<StudentEx> students = new ArrayList<>();
            for (StudentDto dto : userDto.getBindStuList()) {
                StudentEx student = new StudentEx();
                student.setGuuid(dto.getGuuid());
                student.setStuName(dto.getStuName());
                student.setStuNum(dto.getStuNum());
                student.setSchUuid(dto.getSchUuid());
                student.setClassUuid(dto.getClassUuid());
                student.setClassName(dto.getClassName());
                student.setGrade(dto.getGrade());
                // Year and term come from the student's SchYearTermDto, which must be present.
                SchYearTermDto term = dto.getSchYearTermDto();
                student.setSchYear(term.getSchYear());
                student.setSchTerm(term.getSchTerm());
                CwAccount account = new CwAccount();
                account.setBalance(dto.getBalance());
                student.setCwAccount(account);
                students.add(student);
            }
            user_2.setStudentList(students);
            // 旧版改密码页从缓存"user"读登录用户；密码不进缓存，只留在内存里（充值后重新登录取余额）
            cache.put("user", JSON.toJSONString(user_2));
            // The password is attached only when the cached "username" equals this user's phone
            // number, so a password saved for another account is not used.
            if (userDto.getPhoneNum().equals(cache.getAsString("username"))) {
                user_2.setPassWord(password);
            }
        }
        return user_2;
    }

    /**
     * 旧版页面绑定、解绑或重新取得用户后：新版的学生列表也换成这些学生，按同样的顺序（第一个是
     * 查看的学生）；新绑定的学生与已有学生同校，学校名和学年取自已有学生
     */
    public void setUser(User user) {
        // user_2 is replaced even when the sync below is skipped.
        user_2 = user;
        if (userDto == null || user == null || user.getStudentList() == null
                || user.getStudentList().isEmpty() || Common.isListEmpty(userDto.getBindStuList())) {
            return;
        }
        // School name and term for newly bound students are copied from the first existing
        // student.
        StudentDto known = userDto.getBindStuList().get(0);
        List<StudentDto> list = new ArrayList<>();
        for (StudentEx ex : user.getStudentList()) {
            StudentDto dto = null;
            // Scans the whole list and keeps the last match; a student with no match gets a new
            // StudentDto.
            for (StudentDto d : userDto.getBindStuList()) {
                dto = ex.getGuuid().equals(d.getGuuid()) ? d : dto;
            }
            // Example: the existing list is [A, B] and user has [B, C]. B keeps its StudentDto, C
            // gets a new one with A's school name and term, and the result is [B, C].
            if (dto == null) {
                dto = new StudentDto();
                dto.setGuuid(ex.getGuuid());
                dto.setStuName(ex.getStuName());
                dto.setStuNum(ex.getStuNum());
                dto.setSchUuid(ex.getSchUuid());
                dto.setClassUuid(ex.getClassUuid());
                dto.setClassName(ex.getClassName());
                dto.setGrade(ex.getGrade());
                dto.setSchName(known.getSchName());
                dto.setSchYearTermDto(known.getSchYearTermDto());
            }
            list.add(dto);
        }
        // Students missing from user are dropped from the bind list.
        userDto.setBindStuList(list);
        // The term guuid follows the first student, the one being viewed.
        schYearTermUuid = list.get(0).getSchYearTermDto().getGuuid();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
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
        // Iterates over a copy so that activityList may change while the pages finish.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
