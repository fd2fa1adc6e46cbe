/*
 * Shows five notification switches, loads their states from the server when the screen opens, and
 * sends each user change through SettingPresenterImpl. Results are told apart by tag.
 * GET_NOTIFY_SWITCH fills the switches in updateUi, and a failed change is undone in onFail by
 * toggling that switch back. Two flags stop these programmatic changes from being sent to the
 * server again by the shared checked-change handler.
 */
package com.ixnorel.academy.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.gyf.barlibrary.ImmersionBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.base.BasePresenter;
import com.ixnorel.academy.bean.NotifySwitchBean;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.constants.TagCode;
import com.ixnorel.academy.http.prenster.SettingPresenterImpl;

public class NotifyActivity extends UIActivity implements BasePresenter {

    @BindView(R.id.switch_calligraphy_competition)
    Switch switchCalligraphyCompetition;
    @BindView(R.id.switch_homework_remind)
    Switch switchHomeworkRemind;
    @BindView(R.id.switch_class_report)
    Switch switchClassReport;
    @BindView(R.id.switch_homework_review)
    Switch switchHomeworkReview;
    @BindView(R.id.switch_sign_in)
    Switch switchSignIn;

    private SettingPresenterImpl settingPresenter;

    /**
     * Set by onFail just before it toggles a switch back. The next call to the change handler
     * skips its request and clears the flag.
     */
    private boolean isNetFail = false;
    /**
     * True only while updateUi applies the server's states, so the changes those states cause are
     * not sent.
     */
    private boolean isShowingStatus = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.notify_title;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_normal).init();
        // The switches stay off until the status request (tag GET_NOTIFY_SWITCH) answers.
        switchCalligraphyCompetition.setChecked(false);
        switchHomeworkRemind.setChecked(false);
        switchClassReport.setChecked(false);
        switchHomeworkReview.setChecked(false);
        switchSignIn.setChecked(false);

        // updateUi and onFail receive this presenter's results and tell the requests apart by tag.
        settingPresenter = new SettingPresenterImpl(this, this);
        settingPresenter.getNotifyStatus();
    }

    /**
     * All five switches share this handler. It fires both on user taps and on the setChecked and
     * toggle calls in this class, which is why it needs the two guards below.
     */
    @OnCheckedChanged({R.id.switch_calligraphy_competition, R.id.switch_homework_remind, R.id.switch_class_report, R.id.switch_homework_review, R.id.switch_sign_in})
    public void onViewOnCheckedChange(CompoundButton compoundButton, boolean isCheck) {
        // Swallows the one change caused by onFail's revert, then clears the flag so the next user
        // change is sent.
        if (isNetFail) {
            isNetFail = false;
            return;
        }
        // The server's own status being shown is no change to send.
        if (isShowingStatus) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.switch_calligraphy_competition:
                // The arguments are the switch number 1–5, the new state as 1 or 0, and a SWITCH_*
                // tag that onFail uses to find the switch to revert.
                settingPresenter.modifyNotifySwitch(1, isCheck ? 1 : 0, TagCode.SWITCH_CALLIGRAPHY_COMPETITION);
                break;
            case R.id.switch_homework_remind:
                settingPresenter.modifyNotifySwitch(2, isCheck ? 1 : 0, TagCode.SWITCH_HOMEWORK_REMIND);
                break;
            case R.id.switch_class_report:
                settingPresenter.modifyNotifySwitch(3, isCheck ? 1 : 0, TagCode.SWITCH_CLASS_REPORT);
                break;
            case R.id.switch_homework_review:
                settingPresenter.modifyNotifySwitch(4, isCheck ? 1 : 0, TagCode.SWITCH_HOMEWORK_REVIEW);
                break;
            case R.id.switch_sign_in:
                settingPresenter.modifyNotifySwitch(5, isCheck ? 1 : 0, TagCode.SWITCH_SIGN_IN);
                break;
        }
    }

    @Override
    public void updateUi(Object o, int tag) {
        if (TagCode.GET_NOTIFY_SWITCH == tag) {
            NotifySwitchBean bean = (NotifySwitchBean) o;
            NotifySwitchBean.DataBean dataBean = bean.getData();

            // setChecked fires the listener only when a state actually changes, so the flag must
            // stay set around every call. A value of 1 turns a switch on and any other value turns
            // it off. For example, match_status 1 turns the calligraphy competition switch on, and
            // task_status 0 leaves homework remind off.
            isShowingStatus = true;
            switchCalligraphyCompetition.setChecked(dataBean.getMatch_status()==1);
            switchHomeworkRemind.setChecked(dataBean.getTask_status()==1);
            switchClassReport.setChecked(dataBean.getClass_status()==1);
            switchHomeworkReview.setChecked(dataBean.getComment_status()==1);
            switchSignIn.setChecked(dataBean.getSign_status()==1);
            isShowingStatus = false;
        }
    }

    @Override
    public void onFail(String s, int tag) {
        // This must be set before toggle(), because the change listener runs inside that call. The
        // status request (GET_NOTIFY_SWITCH) toggles nothing, so it leaves the flag clear.
        isNetFail = tag != TagCode.GET_NOTIFY_SWITCH;
        // Toggling returns the switch to its state before the failed change. For example, turning
        // sign-in on sends state 1; if that fails, the switch goes off again without sending a
        // second request.
        switch (tag) {
            case TagCode.SWITCH_CALLIGRAPHY_COMPETITION:
                switchCalligraphyCompetition.toggle();
                break;
            case TagCode.SWITCH_HOMEWORK_REMIND:
                switchHomeworkRemind.toggle();
                break;
            case TagCode.SWITCH_CLASS_REPORT:
                switchClassReport.toggle();
                break;
            case TagCode.SWITCH_HOMEWORK_REVIEW:
                switchHomeworkReview.toggle();
                break;
            case TagCode.SWITCH_SIGN_IN:
                switchSignIn.toggle();
                break;
        }
    }
}
