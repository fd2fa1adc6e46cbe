/*
 * Shows the first-launch consent dialog over WelcomeActivity. The constructor builds it
 * completely: it inflates the layout, binds views, sizes the window and renders the notice with
 * the two clickable policy titles. The dialog cannot be cancelled, so the user must tap agree or
 * exit. Agree stores is_agree as true, closes the dialog and hands control back to the activity
 * through dismissEvent. Exit stores false, finishes every activity and ends the process.
 */
package com.ixnorel.academy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.ixnorel.academy.R;
import com.ixnorel.academy.activity.ShowRichTextActivity;
import com.ixnorel.academy.activity.WelcomeActivity;
import com.ixnorel.academy.utils.ActivityManagerUtil;
import com.ixnorel.academy.utils.DataStoreUtils;
import com.ixnorel.academy.utils.RichTextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LaunchDialog extends Dialog {
  private final SharedPreferences agree;
  @BindView(R.id.dialog_tip)
  TextView dialogTip;
  @BindView(R.id.dialog_agree)
  SuperTextView dialogAgree;
  @BindView(R.id.dialog_exit)
  TextView dialogExit;
  private WelcomeActivity activity;
  private SharedPreferences.Editor editor;

  public LaunchDialog(@NonNull WelcomeActivity activity) {
    super(activity, R.style.common_dialog_style);
    this.activity = activity;
    initValues();
    // Runs after initValues, so nothing in initValues may use agree or editor.
    agree = activity.getSharedPreferences("agree", Context.MODE_PRIVATE);
    editor = agree.edit();
  }

  /**
   * 全角转换为半角
   */
  public static String toDBC(String input) {
    // Works on a copy of the characters and leaves the input string unchanged; a null input
    // throws.
    char[] c = input.toCharArray();
    for (int i = 0; i < c.length; i++) {
      // The ideographic full-width space becomes an ASCII space.
      if (c[i] == 12288) {
        c[i] = (char) 32;
        continue;
      }
      // Full-width forms 65281 to 65374 shift down by 65248 to the matching ASCII characters. For
      // example, full-width 'Ａ' (65313) becomes 65, 'A', and the full-width comma 65292 becomes
      // 44, ','.
      if (c[i] > 65280 && c[i] < 65375)
        c[i] = (char) (c[i] - 65248);
    }
    return new String(c);
  }

  private void initValues() {
    // 获取Dialog布局
    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_launch, null);
    // 设置Dialog布局
    setContentView(view);
    ButterKnife.bind(this, view);
    Window window = getWindow();
    WindowManager windowManager = activity.getWindowManager();
    Display display = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
    WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值

    // Sized from the activity's display. On a 1920 × 1080 screen this gives a height of (int)(1920
    // × 0.55) = 1056 and a width of (int)(1080 × 0.85) = 918.
    p.height = (int) (display.getHeight() * 0.55);   //高度设置为屏幕的0.55
    p.width = (int) (display.getWidth() * 0.85);    //宽度设置为屏幕的0.85

    window.setAttributes(p);
    // The bracketed titles must appear here exactly as the keys in list. toDBC leaves 《 and 》
    // unchanged, so the keys still match after conversion.
    String originText =
        "感谢您使用本产品,为更好地保障您的个人隐私安全,我们对隐私政策进行了更新,其中具体阐述了将如何收集以及如何使用您的个人信息,请先认真阅读《用户协议》和《隐私政策》。" +
            "如有任何疑问,可以咨询微信公众号 ‘墨香学堂’。 \n" +
            "如您同意以上政策内容，可以点击同意并继续，开始今天的练字学习。";
    // list, colorMap and listenerMap share the same keys, so that each title in the text gets its
    // colour and its click action.
    List<String> list = new ArrayList<>();
    // This sets the background drawn behind a tapped span, so a tap does not leave a coloured
    // highlight on the notice.
    dialogTip.setHighlightColor(Color.parseColor("#ffffff"));
    list.add("《用户协议》");
    list.add("《隐私政策》");
    Map<String, Integer> colorMap = new HashMap<>();
    colorMap.put("《用户协议》", Color.RED);
    colorMap.put("《隐私政策》", Color.RED);
    Map<String, View.OnClickListener> listenerMap = new HashMap<>();
    listenerMap.put("《用户协议》", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // rich_type 0 asks ShowRichTextActivity for the user agreement; the privacy policy below
        // passes 1.
        Intent intent = new Intent(activity, ShowRichTextActivity.class);
        intent.putExtra("rich_type", 0);
        activity.startActivity(intent);
      }
    });
    listenerMap.put("《隐私政策》", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, ShowRichTextActivity.class);
        intent.putExtra("rich_type", 1);
        activity.startActivity(intent);
      }
    });
    SpannableStringBuilder text = RichTextUtil.getColorString(toDBC(originText), list, colorMap, listenerMap);
    // Without LinkMovementMethod, clickable spans in a TextView do not receive taps, so the titles
    // would not open anything.
    dialogTip.setMovementMethod(LinkMovementMethod.getInstance());
    dialogTip.setText(text);
    // Back and outside taps are blocked, leaving the two buttons as the only ways out.
    setCancelable(false);
  }


  @OnClick({R.id.dialog_agree, R.id.dialog_exit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.dialog_agree:
        // The choice is stored before the dialog closes and before the activity continues, so that
        // dismissEvent can rely on the agreed state.
        DataStoreUtils.put("is_agree", true);
        dismiss();
        activity.dismissEvent();
        break;
      case R.id.dialog_exit:
        // The refusal is written first; then every tracked activity is finished and the process is
        // killed, so the app does not continue without consent.
        DataStoreUtils.put("is_agree", false);
        ActivityManagerUtil.getInstance().finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        break;
    }
  }
}
