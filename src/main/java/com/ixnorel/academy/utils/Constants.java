/*
 * Holds shared constants: string keys for stored values and extras, integer message and request
 * codes, permission arrays for runtime requests, on-device file paths, and the set of main tab
 * URLs. DataStoreUtils uses IS_AGREE as the SharedPreferences key for the privacy consent flag.
 * The INSCRIPTION_*, TITLE_*, and SHOW_* codes take the distinct values 0 to 9, so they can be
 * compared with each other without collisions. The path and URL values are computed once, when the
 * class loads.
 */
package com.ixnorel.academy.utils;

import android.Manifest;
import android.os.Environment;

import com.ixnorel.academy.event.IpConstants;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * 常量工具
 */
public class Constants {


    /**
     * Key strings. A stored value can only be read back with the same string it was saved under,
     * so renaming a key leaves the earlier data unread.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_PIC = "user_pic";
    public static final String STUDENT_ID = "student_id";
    public static final String STUDENT_CODE = "student_code";
    public static final String USER_TOKEN = "user_token";
    public static final String RESET_PASS_TOKEN = "reset_pass_token";
    public static final String USER_ACTIVITE_CODE = "user_activite_code";
    public static final String USER_INSCRIPTION_STATE = "user_inscription_state";
    public static final String USER_LOCAL_DATA = "user_local_data";
    public static final String USER_RECOMMEND_DATA = "user_recommend_data";
    public static final String USER_RECOMMEND_ALLDATA = "user_recommend_alldata";
    /**
     * 视频是否报名状态 0未报名 1已报名
     */
    public static final String USER_VIDEO_STATES = "user_video_states";
    /**
     * 本地书是否报名状态 0未报名 1已报名
     */
    public static final String USER_INSCRIPTION_STATES = "user_inscription_states";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String COVER_WIDTH = "cover_width";
    public static final String COVER_PROGRESS = "cover_progress";
    public static final String LINE_NUMBER = "line_number";
    public static final String LINE_INDEX = "line_index";
    public static final String ALIVE_X = "alive_x";
    public static final String ALIVE_Y = "alive_y";
    public static final String USER_PREFIX = "user_prefix";
    public static final String USER_PHONE = "user_phone";
    public static final String LOGIN_ACCOUNT = "login_account";
    public static final String VIDEO_URL = "video_url";
    public static final String JUMP_URL = "jump_url";
    public static final String IS_LOGINED = "is_logined";
    public static final String ISFIRST_START = "isfirst_start";
    public static final String SMS_KEY = "sms_key";

    public static final String RB_TITLE = "rb_title";
    public static final String RB_BOOKETYPE = "rb_booketype";
    public static final String RB_ISRECD = "rb_isrecd";
    /**
     * 是否同意隐私政策
     */
    public static final String IS_AGREE = "is_agree";

    /**
     * Integer code for a Handler message. The PATTERN_TYPE pair uses 100 and 101, which keeps the
     * two pattern types apart.
     */
    public static final int HANDLER_DISMISS_DIALOG = 1024;
    public static final int PATTERN_TYPE_ORIGINAL = 100;//原创
    public static final int PATTERN_TYPE_COPY = 101;//摘抄

    public static final String TYPE = "type";

    /**
     * Permission arrays in the form that runtime permission requests take. PHOTO_PERMISSION adds
     * CAMERA to the two storage permissions.
     */
    public static final String[] WRITE_PERMISSION = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] PHOTO_PERMISSION = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Not final, so code can switch the mode at runtime, and every reader sees whatever value was
     * last assigned.
     */
    public static boolean APP_BUILD_MODE_DEBUG = false;//线上正式签名用false，debug环境设置true

    public static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UM_APP_SECRET = "YOUR_UMENG_APP_SECRET";
    /**
     * Built when the class loads from the external storage root, for example root + "/Download/".
     * It is not final, so callers can repoint it.
     */
    public static String downloadPath = Environment.getExternalStorageDirectory() + File.separator + "Download" + File.separator;
    public static final String LOCAL_TYPE = "local_type";//本地书籍类型
    public static final String INTENT_TYPE = "intent_type";//所有意图要传的参数类型
    public static final String IN_TYPE = "in_type";//视频意图要传的参数类型

    /**
     * Absolute paths built from the literal "/sdcard/" plus FileUtils.ROOT_DIR and a font file
     * name, rather than from Environment. This ties them to that mount path.
     */
    public static final String FONT_STYLE_FILE_PATH_1 = "/sdcard/" + FileUtils.ROOT_DIR + "/fontStyle/shuxin.TTF";
    public static final String FONT_STYLE_FILE_PATH_2 = "/sdcard/" + FileUtils.ROOT_DIR + "/fontStyle/fzleft.TTF";
    public static final String FONT_STYLE_FILE_PATH_3 = "/sdcard/" + FileUtils.ROOT_DIR + "/fontStyle/mnfzs.TTF";
    public static final String FONT_STYLE_FILE_PATH_4 = "/sdcard/" + FileUtils.ROOT_DIR + "/fontStyle/stfyybzcs.TTF";
    public static final String FONT_STYLE_FILE_PATH_5 = "/sdcard/" + FileUtils.ROOT_DIR + "/fontStyle/zktmxt.TTF";
    /**
     * Requests storage and phone-state permissions together.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};


    public static final int GET_SYSTEM_SETTING = 1840;  //获取通知栏权限

    /**
     * 获取未知来源安装权限
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 1840;

    /**
     * 是否展示过期code码
     */
    public static final String[] EMBEDRB_ERRAY = {"6", "7", "8", "9", "10", "25", "42", "64"};
    /**
     * 0:正常,1:更多
     */
    public static final int NORMAL = 0;
    /**
     * Pairs with NORMAL (0) as a two-value switch between the normal and more views.
     */
    public static final int MORE = 1;

    /**
     * Page size of 1000 items per request.
     */
    public static final int PAGE_SIZE = 1000;

    /**
     * INSCRIPTION codes 0, 1, 2, 7, 8 and 9 stay apart from the display codes 3 to 6 declared
     * below.
     */
    public static final int INSCRIPTION_INIT = 7;
    public static final int INSCRIPTION_NET = 0;
    public static final int INSCRIPTION_LOCAL = 1;
    public static final int INSCRIPTION_NO = 2;
    public static final int INSCRIPTION_SINGLE = 9;
    /**
     * 三行激活
     */
    public static final int INSCRIPTION_ALIVE = 8;

    /**
     * 1行显示（未开始）——跳未开始界面
     */
    public static final int TITLE_LINE = 3;

    /**
     * 小于13显示
     */
    public static final int TITLE_NUM = 4;

    /**
     * 2行显示
     */
    public static final int SHOW_ALIVE = 5;

    /**
     * 0行显示一个书名
     */
    public static final int SHOW_SINGLE = 6;

    /**
     * 主页面 Url 集合
     */
    public static final Set<String> MAIN_TAB_URL = new HashSet<String>() {{
        // Filled by the instance initializer of an anonymous HashSet subclass when Constants
        // loads. Membership is an exact string match, so a URL with a trailing slash or a query,
        // such as MAIN_BASE_URL + "/study?x=1", is not in the set.
        add(IpConstants.MAIN_BASE_URL + "/study");
        add(IpConstants.MAIN_BASE_URL + "/notice");
        add(IpConstants.MAIN_BASE_URL + "/personal");
    }};

}
