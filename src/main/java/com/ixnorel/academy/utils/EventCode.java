package com.ixnorel.academy.utils;

/**
 * A new code needs a number not used below. 10013 to 10034 are already taken.
 */
public class EventCode {


    /**
     * 倒计时结束
     */
    public static final int COUNT_DOWN_SUCCESS = 10014;
    /**
     * 倒计时
     */
    public static final int COUNT_DOWN = 10013;
    /**
     * 倒计时取消
     */
    public static final int COUNT_DOWN_CANCEL = 10015;

    /**
     * 屏幕宽度
     */
    public static final int EVENT_WIDTH = 10033;

    /**
     * 扫描二维码
     */
    public static final int EVENT_SCAN = 10032;


    /**
     * 回收当前RecyclerView
     */
    public static final int ZOOM_RECYCLEVIEW = 10016;

    /**
     * 顶部高宽
     */
    public static final int EVENT_STATE = 10017;

    /**
     * 头部布局高宽
     */
    public static final int EVENT_HEAD_VIEW = 10018;

    /**
     * 底部布局高宽
     */
    public static final int EVENT_FOOT_VIEW = 10019;


    /**
     * 缩放结束
     */
    public static final int EVENT_UPDATE_SCALE = 10020;

    /**
     * 剪切弹框位置
     */
    public static final int ZOOM_MASK = 10021;


    /**
     * 视频数据
     */
    public static final int EVENT_VIDEO_DATA = 10022;

    /**
     * 视频缩放界面，不放大
     * 或者放大不播放
     *
     */
    public static final int EVENT_VIDEO_CLICK = 10023;

    /**
     * 通知视频状态
     */
    public static final int EVENT_VIDEO_STATE = 10024;

    /**
     * 通知视频关闭逻辑
     */
    public static final int EVENT_VIDEO_CLOSE = 10025;

    /**
     * 通知视频进行小窗还原
     */
    public static final int EVENT_VIDEO_ORIGIN = 10034;

    /**
     * 视频关闭按钮点击
     */
    public static final int EVENT_VIDEO_ORIGIN_CLICK = 10026;


    /**
     * 还原旧镜头
     */
    public static final int EVENT_VIDEO_BORDER = 10027;

    /**
     * 停留内容
     */
    public static final int EVENT_VIDEO_LINE = 10028;

    /**
     * 停留内容提升位置
     */
    public static final int EVENT_VIDEO_LINE_UP = 10029;

    /**
     * 亮度
     */
    public static final int EVENT_VIDEO_LIGHT = 10030;

    /**
     * 声音
     */
    public static final int EVENT_VIDEO_VOLUME = 10031;
}
