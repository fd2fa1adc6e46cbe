package com.ixnorel.academy.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.bar.TitleBar;
import com.ixnorel.academy.R;
import com.ixnorel.academy.adapter.FeedbackAdapter;
import com.ixnorel.academy.bean.FeedbackData;
import com.ixnorel.academy.bean.QuestionBean;
import com.ixnorel.academy.bean.UploadPhotoBean;
import com.ixnorel.academy.common.UIActivity;
import com.ixnorel.academy.event.IpConstants;
import com.ixnorel.academy.http.ApiConfig;
import com.ixnorel.academy.http.HttpManager;
import com.ixnorel.academy.http.ResponseObserver;
import com.ixnorel.academy.utils.AppCommonUtils;
import com.ixnorel.academy.utils.FileUtils;
import com.ixnorel.academy.utils.GifSizeFilter;
import com.ixnorel.academy.utils.LubanListener;
import com.ixnorel.academy.utils.ToastUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 意见反馈：标题、内容和最多 4 张图片。图片先压缩、逐张上传，拿到全部地址后再提交反馈。
 */
public class AboutQuestionActivity extends UIActivity {

    @BindView(R.id.question_content_title)
    TextView questionContentTitle;
    @BindView(R.id.question_et_title)
    EditText questionEtTitle;
    @BindView(R.id.question_title_input)
    TextView questionTitleInput;
    @BindView(R.id.question_line)
    View questionLine;
    @BindView(R.id.question_content)
    TextView questionContent;
    @BindView(R.id.question_et)
    EditText questionEt;
    @BindView(R.id.question_input)
    TextView questionInput;
    @BindView(R.id.question_rv)
    RecyclerView imageRecycler;
    @BindView(R.id.question_commit)
    SuperTextView questionCommit;
    @BindView(R.id.question_title)
    TitleBar questionTitle;

    private static final int REQUEST_CODE_CHOOSE = 23;
    /** 标题、内容的最大字数 **/
    private static final int MAX_TITLE_LENGTH = 30;
    private static final int MAX_CONTENT_LENGTH = 200;
    /** 最多可选图片数 **/
    private static final int MAX_SELECTED_IMG = 4;
    /** 反馈类型 **/
    private static final int FEEDBACK_TYPE = 1;

    private FeedbackAdapter feedbackAdapter;
    /** 已上传图片的地址，按选择顺序存放 **/
    private String[] imageUrls;
    private int uploadCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_question;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.question_title;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleBar_login).init();
        questionEtTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TITLE_LENGTH)});
        questionEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_CONTENT_LENGTH)});
        questionTitleInput.setText("0/" + MAX_TITLE_LENGTH);
        questionInput.setText("0/" + MAX_CONTENT_LENGTH);
        questionEtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                questionTitleInput.setText(s.length() + "/" + MAX_TITLE_LENGTH);
            }
        });
        questionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                questionInput.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
            }
        });

        imageRecycler.setLayoutManager(new GridLayoutManager(this, MAX_SELECTED_IMG));
        feedbackAdapter = new FeedbackAdapter(R.layout.item_feedback, new ArrayList<>());
        imageRecycler.setAdapter(feedbackAdapter);
        // 点击占位图选择图片
        feedbackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (feedbackAdapter.getItem(position).isEmptyImg()) {
                    chooseImage();
                }
            }
        });
        // 点击删除图标移除该图片
        feedbackAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.item_feedback_img_delete) {
                    List<FeedbackData> imgList = getSelectedList();
                    imgList.remove(position);
                    setSelectedList(imgList);
                }
            }
        });
        setSelectedList(new ArrayList<>());
    }

    /**
     * 已选的图片，不含占位图
     */
    private List<FeedbackData> getSelectedList() {
        List<FeedbackData> imgList = new ArrayList<>();
        for (FeedbackData data : feedbackAdapter.getData()) {
            if (!data.isEmptyImg()) {
                imgList.add(data);
            }
        }
        return imgList;
    }

    /**
     * 显示已选的图片，未选满时最后放一个占位图
     */
    private void setSelectedList(List<FeedbackData> imgList) {
        if (imgList.size() < MAX_SELECTED_IMG) {
            imgList.add(new FeedbackData(null, null, true));
        }
        feedbackAdapter.setNewInstance(imgList);
    }

    private void chooseImage() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))
                .countable(true)
                .theme(R.style.Matisse_Zhihu)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, FileUtils.getPackageName() + ".fileprovider"))
                .maxSelectable(MAX_SELECTED_IMG - getSelectedList().size())
                .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data != null) {
            List<Uri> selected = Matisse.obtainResult(data);
            List<String> selectedPath = Matisse.obtainPathResult(data);
            List<FeedbackData> imgList = getSelectedList();
            for (int i = 0; i < selected.size() && imgList.size() < MAX_SELECTED_IMG; i++) {
                imgList.add(new FeedbackData(selected.get(i), selectedPath.get(i), false));
            }
            setSelectedList(imgList);
        }
    }

    @OnClick(R.id.question_commit)
    public void onViewClicked() {
        String title = questionEtTitle.getText().toString().trim();
        String content = questionEt.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入内容");
            return;
        }
        List<FeedbackData> imgList = getSelectedList();
        if (imgList.isEmpty()) {
            commitFeedback(title, content, "");
            return;
        }
        // 逐张压缩上传，全部上传完成后提交反馈
        imageUrls = new String[imgList.size()];
        uploadCount = 0;
        for (int i = 0; i < imgList.size(); i++) {
            final int index = i;
            List<String> selected = new ArrayList<>();
            selected.add(imgList.get(i).getFilePath());
            AppCommonUtils.lubanCompression(this, selected, new LubanListener() {
                @Override
                public void onSuccess(File file) {
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), imageBody);
                    List<MultipartBody.Part> parts = builder.build().parts();
                    Observable<UploadPhotoBean> observable = HttpManager.getApiService(ApiConfig.class).uploadPhoto(IpConstants.UPLOAD_BASE_URL, parts);
                    HttpManager.submitRequest(observable, AboutQuestionActivity.this, true, new ResponseObserver<UploadPhotoBean>(2012) {
                        @Override
                        public void onSuccess(UploadPhotoBean response, int tag) {
                            if (response.getStatus() == 0) {
                                imageUrls[index] = response.getData().getUrl();
                                uploadCount++;
                                if (uploadCount == imageUrls.length) {
                                    commitFeedback(title, content, TextUtils.join(",", imageUrls));
                                }
                            } else {
                                ToastUtil.show(response.getMsg());
                            }
                        }
                    });
                }
            });
        }
    }

    private void commitFeedback(String title, String content, String images) {
        Observable<QuestionBean> observable = HttpManager.getApiService(ApiConfig.class).getFeedback(FEEDBACK_TYPE, title, content, images);
        HttpManager.submitRequest(observable, this, true, new ResponseObserver<QuestionBean>(2013) {
            @Override
            public void onSuccess(QuestionBean response, int tag) {
                if (response.getStatus() == 0) {
                    ToastUtil.show("感谢您的反馈");
                    finish();
                } else {
                    ToastUtil.show(response.getMsg());
                }
            }
        });
    }
}
