/*
 * Runs the account settings screen: it shows the stored phone number, opens other settings
 * screens, logs the user out and checks for app updates. The update path requests version data,
 * compares the server code with the local version code, asks the user, checks the write
 * permission, then downloads the APK to apkPath. The download callbacks post messages 10100, 10101
 * and 10102 to mHandler, and handlerCallBack turns them into showing, advancing and closing the
 * progress dialog. A finished download goes to installApk, and onActivityResult retries the
 * install from apkPath after the user returns from the unknown-sources settings.
 */
package com.ixnorel.academy.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.MyApplication;
import com.ixnorel.academy.R;
import com.ixnorel.academy.bean.UpdateBean;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.dialog.IOSDialog;
import com.ixnorel.academy.dialog.MyProgressDialog;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.utils.ActivityManagerUtil;
import com.ixnorel.academy.utils.AppUtil;
import com.ixnorel.academy.utils.Constants;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.DownloadUtils;
import com.ixnorel.academy.utils.FileUtils;
import com.ixnorel.academy.utils.LogUtils;
import com.ixnorel.academy.utils.PermissionsUtils;
import com.ixnorel.academy.utils.ToastUtil;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;

import java.io.File;

public class AccountSetActivity extends UIActivity {

    @BindView(R.id.account_set_title)
    TitleBar accountSetTitle;
    @BindView(R.id.account_set_ig)
    ImageView accountSetIg;
    @BindView(R.id.account_set_num)
    TextView accountSetNum;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.about_us)
    TextView aboutUs;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.notify)
    TextView notify;
    @BindView(R.id.rest_password)
    TextView restPassword;
    /**
     * Created again on every tap of the update row, so each check gets its own dialog.
     */
    private IOSDialog iosDialog;
    /**
     * Set only when a newer version is found, and then used for the download target and the retry
     * in onActivityResult.
     */
    private String apkPath;
    private PermissionsUtils permissionsUtils;
    String downloadUrl;
    /**
     * Made once in initView and reused for every download.
     */
    private MyProgressDialog progressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_set;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.account_set_title;
    }

    @Override
    protected void initView() {

        // Built here so that both objects exist before any click can reach onViewClicked.
        permissionsUtils = new PermissionsUtils();
        progressDialog = new MyProgressDialog(this);
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
        Log.e("initView", "initView: "+DataStoreUtils.getString("user_phone") );
        // Shows the label "账号/手机号" with the stored user_phone value joined on directly.
        accountSetNum.setText("账号/手机号"+DataStoreUtils.getString("user_phone"));
    }


    /**
     * One handler serves all seven rows and picks the action by view id.
     */
    @OnClick({R.id.about_us,R.id.update, R.id.clear, R.id.exit, R.id.notify, R.id.rest_password,R.id.setting_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_us:
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.exit:

                //获取学生id解绑推送别名
                int studentId = DataStoreUtils.getInt("student_id", 0);

                // The alias is removed only for a positive id, and the default of 0 means no
                // student id was stored.
                if (studentId > 0) {
                    PushAgent pushAgent = PushAgent.getInstance(MyApplication.getInstance());

                    // The alias is bound to the "UserId" type. The callback only logs the result,
                    // and logout carries on without waiting for it.
                    pushAgent.deleteAlias(String.valueOf(studentId), "UserId", (isSuccess, message) -> {
                        LogUtils.e("样例学堂学生端：", message);
                    });
                }

                // Read before the wipe so the user's agreement flag survives logout.
                Boolean isAgree = DataStoreUtils.getBoolean("is_agree", false);
                //清除用户信息
                SharedPreferences preferences = getContext().getSharedPreferences(MyApplication.getContext().getString(R.string.app_name), Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // Removes every key in the preferences file named after the app.
                editor.clear();
                // commit writes before it returns, so the wipe is finished before is_agree is
                // written back below.
                editor.commit();
                DataStoreUtils.put("is_agree", isAgree);
                //退出登录
                startActivity(LoginActivity.class);
                // Closes the activities that ActivityManagerUtil tracks, so the user cannot go
                // back into the logged-out session.
                ActivityManagerUtil.getInstance().finishAllActivity();
                break;
            case R.id.clear:
                startActivity(ClearActivity.class);
                break;
            case R.id.update:
                iosDialog = new IOSDialog(this);
                Observable<UpdateBean> observable = HttpManager.getApiService(ApiConfig.class).update(0, 1);
                HttpManager.submitRequest(observable, this, false, new ResponseObserver<UpdateBean>(2007) {
                    @Override
                    public void onSuccess(UpdateBean responseData, int tag) {
                        //本地版本
                        int version = AppUtil.getVersion(AccountSetActivity.this);
                        Log.e("version", "onViewClicked: " + version + "" + "response.getData().getCode() " + responseData.getData().getCode());
                        //比较
                        if (responseData.getData().getCode() > version) {
                            // For a version_number v, the file path is FileUtils.downloadPath
                            // followed by 教培v.APK.
                            apkPath = FileUtils.downloadPath + "教培" + responseData.getData().getVersion_number() + ".APK";
                            downloadUrl = responseData.getData().getUrl();
                            iosDialog.show();
                            iosDialog.setDialogTitle("");
                            iosDialog.setDialogContent("发现新版本");
                            iosDialog.setDialogCancel("取消");
                            iosDialog.setDialogSure("更新");
                            iosDialog.setListener(new IOSDialog.DialogListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void sure() {
                                    // The dialog is closed before the permission check, so a
                                    // refusal leaves nothing on screen.
                                    iosDialog.dismiss();
                                    //开始下载
                                    /*申请权限*/
                                    permissionsUtils.checkPermissions(AccountSetActivity.this, Constants.WRITE_PERMISSION, new PermissionsUtils.IPermissionsResult() {
                                        @Override
                                        public void passPermissions() {
                                            //权限通过之后
                                            File file =new File(apkPath);
                                            // A file left from an earlier try at the same path is
                                            // removed, so the download writes a new file. The
                                            // return value of delete is ignored.
                                            if(file.exists()){
                                                file.delete();
                                            }
                                            DownloadUtils.download(downloadUrl, apkPath, new DownloadUtils.DownloadListener() {

                                                @Override
                                                public void onStart() {
                                                    // The callbacks post messages instead of touching
                                                    // the dialog, so handlerCallBack does all the dialog
                                                    // work on mHandler's thread.
                                                    mHandler.sendEmptyMessage(10100);
                                                }

                                                @Override
                                                public void onProgress(int currentProgress) {
                                                    Message msg = mHandler.obtainMessage();
                                                    // The percentage travels in arg1, so onProgress(42)
                                                    // becomes a 10101 message whose arg1 is 42.
                                                    msg.arg1 = currentProgress;
                                                    msg.what = 10101;
                                                    mHandler.sendMessage(msg);
                                                }

                                                @Override
                                                public void onFinish(String path) {
                                                    // The close message is only queued here, while
                                                    // installApk runs at once inside this callback.
                                                    mHandler.sendEmptyMessage(10102);
                                                    installApk(new File(path));
                                                }

                                                @Override
                                                public void onFail(String errorInfo) {
                                                    // A failed download also sends 10102 so the progress
                                                    // dialog does not stay open.
                                                    mHandler.sendEmptyMessage(10102);
                                                    ToastUtil.show("更新出错");
                                                }
                                            });
                                        }

                                        @Override
                                        public void refusePermissions() {

                                        }
                                    });

                                }
                            });

                        } else {
                            ToastUtil.show("当前已经是最新版本");
                        }
                    }
                });

                break;
            case R.id.notify:
                startActivity(NotifyActivity.class);
                break;
            case R.id.rest_password:
                startActivity(MyResetPasswordActivity.class);
                break;
            case R.id.setting_question:
                Intent intent2 = new Intent(this, AboutQuestionActivity.class);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void handlerCallBack(Message msg) {
        super.handlerCallBack(msg);
        Log.e("handlerCallBack", "handlerCallBack: "+msg.what );
        if (msg.what == 10101) {
            // A progress message that arrives before 10100 has shown the dialog is dropped because
            // the dialog is not showing yet.
            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.setProgress(msg.arg1);
            }
        }
        if (msg.what == 10100) {
            if (progressDialog != null) {

                progressDialog.show();
            }
        }
        if (msg.what == 10102) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If apkPath was never set, new File throws and the catch shows the error toast.
        if (requestCode == Constants.GET_UNKNOWN_APP_SOURCES) {
            try {
                startInstall(new File(apkPath));
            } catch (Exception e) {
                ToastUtil.show("更新出错");
            }
        }


    }

}
