/*
 * Holds the server base addresses for the networking code; the static block overwrites all three
 * fields with a second set when ENVIRONMENT_TYPE is OFFICIAL_ENVIRONMENT. HttpManager reads
 * COMMON_BASE_URL as its Retrofit base, and the trailing slash lets relative paths such as login
 * be appended to it.
 */
package com.ixnorel.academy.event;

public class IpConstants {
    /*--------------网络请求地址-------------*/

    public static String COMMON_BASE_URL = "https://edu-test.staging.example/api/student/v1/";
    public static String UPLOAD_BASE_URL = "https://edu-test.staging.example/api/upload/test";
    public static String MAIN_BASE_URL = "https://wx-test.staging.example";

    /*--------常量---------*/
    private static final int DEV_ENVIRONMENT = 1; //开发环境
    private static final int TEST_ENVIRONMENT = 2;//测试环境
    public static final int PRE_PUBLISH_ENVIRONMENT = 3;//预发布环境
    public static final int OFFICIAL_ENVIRONMENT = 4;//正式环境

    public static final int ENVIRONMENT_TYPE = OFFICIAL_ENVIRONMENT; //当前环境

    //按当前环境设置请求地址
    static {
        // ENVIRONMENT_TYPE is fixed to OFFICIAL_ENVIRONMENT, so only that case runs; the other
        // cases keep the initial values.
        switch (ENVIRONMENT_TYPE) {
            case DEV_ENVIRONMENT:
                break;
            case TEST_ENVIRONMENT:
                break;
            case PRE_PUBLISH_ENVIRONMENT:
                break;
            case OFFICIAL_ENVIRONMENT:
                COMMON_BASE_URL = "https://edu.prod.example/api/student/v1/";
                UPLOAD_BASE_URL = "https://edu.prod.example/api/upload/test";
                MAIN_BASE_URL = "https://adu.prod.example";
                break;
        }
    }
}
