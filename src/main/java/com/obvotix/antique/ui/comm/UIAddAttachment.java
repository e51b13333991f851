/*
 * Shows a picked image and lets the user switch between the compressed copy and the original. It
 * can also take a text description, then uploads the chosen file and hands the upload response
 * back to the caller. initView reads "url", "urlCompress" and "clazz" from the intent. The
 * checkbox listener sets isOriginal and fileType to match whichever image it shows. The confirm
 * click picks the file by isOriginal and sends it with fileType through CommApi.upLoad. On success
 * the response is returned as JSON together with the typed text via setResult. The description
 * label and field are made visible only when clazz is "upPhoto".
 */
package com.obvotix.antique.ui.comm;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.GlideImageLoaderUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;

/**
 * 类描述：图片描述
 */
public class UIAddAttachment extends MyBaseActivity {

    @BindView(R.id.iv_content)
    ImageView ivContent;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.cb_original)
    CheckBox mCbOriginal;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Path of the original image. It must be non-null, because its extension is derived with
     * lastIndexOf.
     */
    private String url;
    private String fileType;
    private String clazz;//界面类型
    /**
     * Path of the compressed copy. This is the image previewed and uploaded while the checkbox is
     * unchecked.
     */
    private String urlCompress;
    /**
     * Stays false until the checkbox is ticked, so the compressed file is what gets uploaded by
     * default.
     */
    private boolean isOriginal;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_add_attachment);
        ButterKnife.bind(this);
        initTitle("图片描述");
        // getExtras() must not be null here, or the next line throws.
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");
        urlCompress = getIntent().getStringExtra("urlCompress");
        clazz = getIntent().getStringExtra("clazz");
        // The extension includes the dot, so "/a/b.jpg" gives ".jpg". A url with no "." gives an
        // empty extension.
        int dotIndex = url.lastIndexOf(".");
        fileType = dotIndex < 0 ? "" : url.substring(dotIndex, url.length());

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The preview starts on the compressed image, matching isOriginal being false.
        GlideImageLoaderUtil.loadImageFromUrlNo(urlCompress, ivContent);
        setCbOriginal();
        // TextUtils.equals accepts a null clazz and returns false, so the description stays hidden
        // when no "clazz" extra is passed.
        if (TextUtils.equals(clazz, "upPhoto")) {

            mTvContent.setVisibility(View.VISIBLE);
            editContent.setVisibility(View.VISIBLE);
        }
    }

    public void setCbOriginal() {
        mCbOriginal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box with url "/x/a.png" shows that file and sets fileType to ".png".
                // Unticking recomputes fileType from urlCompress in the same way.
                if (isChecked) {
                    GlideImageLoaderUtil.loadImageFromUrlNo(url, ivContent);
                    isOriginal = true;
                    int dotIndex = url.lastIndexOf(".");
                    fileType = dotIndex < 0 ? "" : url.substring(dotIndex, url.length());
                } else {
                    GlideImageLoaderUtil.loadImageFromUrlNo(urlCompress, ivContent);
                    isOriginal = false;
                    int dotIndex = urlCompress.lastIndexOf(".");
                    fileType = dotIndex < 0 ? "" : urlCompress.substring(dotIndex, urlCompress.length());

                }
            }
        });
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {

        // Read before the upload starts and kept final so the success callback can return the text
        // typed at click time.
        final String content = editContent.getText().toString().trim();
        try {
            File file;
            if (isOriginal) {
                 file = new File(url);
            } else {
                 file = new File(urlCompress);

            }

            try {
                // The size is only logged and the returned value is discarded. Any exception is
                // printed and the upload still proceeds.
                getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Subscribing starts the request. onStart shows the loading dialog, and the result
            // arrives in error or onSuccess.
            CommApi.upLoad(fileType, file).subscribe(new MySubscriber<UpLoadResponse>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog(UIAddAttachment.this, "上传中");
                }

                @Override
                protected void error(int errorCode) {
                    showToast("上传出现错误!");
                }

                @Override
                protected void onSuccess(UpLoadResponse upLoadResponse) {
                    showToast("上传成功!");
                    Bundle bundle = new Bundle();
                    // The whole response is serialized with Gson so the caller can rebuild it from
                    // the "attachment" string.
                    bundle.putString("attachment", new Gson().toJson(upLoadResponse));
                    bundle.putString("content", content);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    // The caller receives RESULT_OK with the "attachment" and "content" extras.
                    // The activity then closes.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Uses available() on a freshly opened stream as the byte count. If the file does not exist,
     * it creates an empty file instead and returns 0.
     */
    public long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream mFIS = new FileInputStream(f);
            try {
                size = mFIS.available();
            } finally {
                mFIS.close();
            }
        } else {
            f.createNewFile();
        }
        Logger.e("文件大小：" + size);
        return size;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields again after super.onCreate. initView also calls ButterKnife.bind.
        ButterKnife.bind(this);
    }
}
