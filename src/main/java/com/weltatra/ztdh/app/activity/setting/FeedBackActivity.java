/*
 * Collects a feedback message, a phone number and an optional image, then sends them as a
 * FeedBackBody. pickImage starts a gallery pick with request code 60. onActivityResult turns the
 * returned Uri into a file path, stores it in localImagePath and shows a preview. uploadImage
 * checks localImagePath: if it is empty, it goes straight to submitFeedBack. Otherwise it uploads
 * the file as multipart on an IO thread, and onUploadSuccess stores the server's message as
 * uploadedImageUrl before calling submitFeedBack. The upload must finish first, because
 * submitFeedBack attaches the image only when uploadedImageUrl is non-empty. A successful submit
 * finishes the activity.
 */
package com.weltatra.ztdh.app.activity.setting;

import calladapter.RxCallAdapterFactory;

import image.ImageHelper;

import loading.LoadingDialog;

import api.ApiResponseUtil;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import app.login.listener.ActivityTextWatcher;

import apm.util.ApmUtils;

import settings.FeedBackCallback;
import settings.FeedbackClickListener;

import com.bumptech.glide.AppHelpers;
import com.library.net.bean.FeedBackBody;
import com.library.net.http.ApiService;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.databinding.AcFeedbackBinding;

import converter.GsonConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * 反馈与帮助
 */
public class FeedBackActivity extends BaseActivity<AcFeedbackBinding> {

    /**
     * Created in initView as ImageHelper(2). The camera branch of onActivityResult both reads and
     * overwrites its fileName.
     */
    public ImageHelper picker;
    /**
     * Written only by the gallery branch of onActivityResult. Its emptiness decides whether
     * uploadImage uploads a file first or submits text only.
     */
    public String localImagePath;
    /**
     * Filled from the upload response's message on success. It stays null when no image was
     * uploaded, which keeps the img field out of the request.
     */
    public String uploadedImageUrl;
    /**
     * Set by pickImage to the app's Pictures directory plus "<millis>.jpg". Only the
     * requestCodeTake branch reads it.
     */
    public String cameraImagePath;
    public final int pendingIndex = -1;


    public final String[] imagePaths = new String[3];

    {
        new HashMap<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * The three request codes select the branches of onActivityResult. pickImage launches with
     * requestCodePick, which is 60.
     */
    public final int requestCodeTake = 50;
    public final int requestCodePick = 60;
    public final int requestCodeCamera = 100;


    /**
     * Nothing is loaded on entry; all work starts from the listeners attached in initHeadView.
     */
    @Override
    public void bodyMethod() {

    }

    @Override
    public void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new FeedbackClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("反馈与帮助");
        mViewBinding.etContent.addTextChangedListener(new ActivityTextWatcher(this, 5));
        mViewBinding.ivAdd.setOnClickListener(new FeedbackClickListener(this, 1));
        mViewBinding.ivDelete.setOnClickListener(new FeedbackClickListener(this, 2));
        mViewBinding.llSend.setOnClickListener(new FeedbackClickListener(this, 3));
    }

    /**
     * The branch is chosen from requestCode alone and resultCode is never read. For a pick, only a
     * null Intent stops the processing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String imagePath = null;
        if (requestCode == requestCodeTake) {
            imagePath = cameraImagePath;
            imagePaths[pendingIndex] = imagePath;
        } else if (requestCode == requestCodePick) {
            // A pick that returns no Intent leaves the previous image, path and preview unchanged.
            if (data == null)
                return;
            // 从返回的 Uri 解析出图片的文件路径
            Uri pickedUri = data.getData();
            if (pickedUri != null) {
                String scheme = pickedUri.getScheme();
                // With no scheme, or with a file scheme, the Uri's path is used directly as a
                // filesystem path.
                if (scheme == null) {
                    imagePath = pickedUri.getPath();
                } else if ("file".equals(scheme)) {
                    imagePath = pickedUri.getPath();
                } else if ("content".equals(scheme)) {
                    // For a content Uri, the path is read from the "_data" column of the first
                    // row. imagePath stays null if the cursor is null or empty, or if the column
                    // is missing, for which getColumnIndex returns -1. The cursor is closed in
                    // every non-null case.
                    Cursor cursor = mContext.getContentResolver().query(pickedUri, new String[]{"_data"}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("_data");
                            if (columnIndex > -1) {
                                imagePath = cursor.getString(columnIndex);
                            }
                        }
                        cursor.close();
                    }
                }
            }
            // This runs even when imagePath is still null. localImagePath then becomes null, and
            // uploadImage treats that like no image, because TextUtils.isEmpty(null) is true.
            localImagePath = imagePath;
            Uri uri = new Uri.Builder().scheme("file").path(localImagePath).build();
            mViewBinding.iconPhoto.setImageURI(uri);
            mViewBinding.rlPhoto.setVisibility(View.VISIBLE);
        } else if (requestCode == requestCodeCamera) {
            // 读取相机拍摄的照片并另存到应用图片目录
            String cameraDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            Uri photoUri = FileProvider.getUriForFile(mContext.getApplicationContext(),
                    "com.liulian.duanju.app.youjiaProvider", new File(cameraDir, picker.fileName));
            try {
                Bitmap bitmap;
                try (java.io.InputStream input = mContext.getContentResolver().openInputStream(photoUri)) {
                    bitmap = BitmapFactory.decodeStream(input);
                }
                // The name keeps a leading slash because it is appended directly to the directory
                // string. From here on, picker.fileName names the copy rather than the camera
                // file.
                String fileName = picker.fileName = "/" + System.currentTimeMillis() + ".jpg";
                FileOutputStream stream = null;
                try {
                    String dirPath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
                    stream = new FileOutputStream(dirPath + fileName);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                        imagePath = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString() + picker.fileName;
                    } else {
                        imagePath = "";
                    }
                } finally {
                    if (stream != null) {
                        stream.close();
                    }
                }
            } catch (java.io.IOException e) {
                e.printStackTrace();
                imagePath = "";
            }
            if (!TextUtils.isEmpty(imagePath)) {
            }
        }
    }

    /**
     * 上传图片
     */
    public static void uploadImage(FeedBackActivity activity) {
        if (TextUtils.isEmpty(activity.localImagePath)) {
            // 没有图片，直接提交文本反馈
            activity.submitFeedBack();
            return;
        }

        // The dialog shown here is hidden in both onUploadSuccess and onUploadError. The no-image
        // path above returns before it, so it never shows the dialog.
        LoadingDialog.show(activity.mContext, true);
        
        // 创建文件上传请求
        java.io.File file = new java.io.File(activity.localImagePath);
        okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), file);
        okhttp3.MultipartBody.Part body = okhttp3.MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        
        // The connect, read and write timeouts are 15 seconds each. They apply only to this upload
        // client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                .readTimeout(15, java.util.concurrent.TimeUnit.SECONDS)
                .writeTimeout(15, java.util.concurrent.TimeUnit.SECONDS);
        
        // 创建新的Retrofit实例用于文件上传（使用特定的OSS接口）
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(com.library.net.http.ApiFactory.configuredBaseUrl(com.weltatra.ztdh.app.base.RepositoryHolder.repository.baseUrl))
                .addConverterFactory(new GsonConverter(new com.google.gson.Gson()))
                .addCallAdapterFactory(new RxCallAdapterFactory(null, 0))
                .client(builder.build())
                .build();

                
        // Work runs on the IO scheduler and results arrive on the main thread. The
        // FeedBackCallback built with 2 is the success consumer and the one built with 3 is the
        // error consumer.
        retrofit.create(ApiService.class)
                .uploadOss(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FeedBackCallback(activity, 2), new FeedBackCallback(activity, 3));
    }

    /**
     * 上传成功回调
     */
    public static void onUploadSuccess(FeedBackActivity activity, com.library.net.bean.BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            // The response's msg field is taken as the uploaded image's URL, and feedback is
            // submitted only after it has been stored.
            activity.uploadedImageUrl = response.getMsg();
            // 上传成功后提交反馈
            activity.submitFeedBack();
        } else {
            // When the upload response is not a success, the flow ends here and no feedback is
            // submitted.
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * 上传错误回调
     */
    public static void onUploadError(FeedBackActivity activity, Throwable throwable) {
        // A network failure during upload also ends the flow, without submitting the text.
        throwable.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * 选择图片
     */
    public static android.content.Context getActivityContext(FeedBackActivity activity) {
        return activity.mContext;
    }

    public static void onPermissionGranted(FeedBackActivity activity) {
        pickImage(activity);
    }

    public static void pickImage(FeedBackActivity activity){
            // The path computed here is stored as cameraImagePath, but the intent it launches is a
            // gallery pick.
            String dirPath = activity.mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
            String fileName = System.currentTimeMillis() + ".jpg";
            File outputFile = new File(dirPath, fileName);
            activity.cameraImagePath = outputFile.getAbsolutePath();
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // The size limit is 2097152 bytes, which is 2 × 1024 × 1024, or 2 MiB.
            intent.putExtra("android.intent.extra.sizeLimit", 2097152);
            ((Activity) activity.mContext).startActivityForResult(intent, activity.requestCodePick);
    }
    
    /**
     * 提交反馈
     */
    public void submitFeedBack() {
        // This indicator is hidden in onFeedBackSuccess and in onFeedBackError.
        LoadingDialog.show(mContext);
        
        // 构建反馈请求体
        FeedBackBody feedBackBody = new FeedBackBody();
        // The img field is filled only after a successful upload; text-only feedback leaves it
        // unset.
        if (!TextUtils.isEmpty(uploadedImageUrl)) {
            feedBackBody.img = uploadedImageUrl;
        }
        // The phone number and content are sent exactly as typed, with no validation in this
        // method.
        feedBackBody.phone = mViewBinding.etPhone.getText().toString();
        feedBackBody.content = mViewBinding.etContent.getText().toString();

        // The FeedBackCallback built with 0 receives the response and the one built with 1
        // receives errors.
        getApiService().feedBack(feedBackBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new FeedBackCallback(this, 0), new FeedBackCallback(this, 1));
    }

    /**
     * 反馈成功回调
     */
    public static void onFeedBackSuccess(FeedBackActivity activity, com.library.net.bean.BaseResponse response) {
        LoadingDialog.dismiss();
        // On success the activity finishes. On failure it stays open with the entered text intact,
        // so the user can resend.
        if (ApiResponseUtil.isSuccess(response)) {
            AppHelpers.toast(activity.mContext, "反馈成功");
            activity.finish();
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * 反馈错误回调
     */
    public static void onFeedBackError(FeedBackActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    @Override
    public void initView() {
        picker = new ImageHelper(2);
    }
}
