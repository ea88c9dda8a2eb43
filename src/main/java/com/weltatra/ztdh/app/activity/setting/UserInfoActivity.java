/*
 * Edits the user profile. bodyMethod loads the current info through the repository with callback
 * tag 12. The click listeners and result handlers fill the public fields sex, birthday, photoFile
 * and avatarUrl, and saveUserInfo reads them later. Changing the avatar is a chain: the picker
 * result starts the system crop action, which writes into photoFile. The crop result uploads that
 * file, and the upload response supplies avatarUrl and refreshes ivHead. Each network step shows
 * the loading dialog, and the matching handler dismisses it.
 */
package com.weltatra.ztdh.app.activity.setting;

import app.callback.CallbackDispatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.AppHelpers;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.library.net.bean.BaseResponse;
import com.library.net.bean.UpdateUserInfoBean;
import com.weltatra.ztdh.app.R;
import com.weltatra.ztdh.app.base.BaseActivity;
import com.weltatra.ztdh.app.base.RepositoryHolder;
import com.weltatra.ztdh.app.base.DataRepository;
import com.weltatra.ztdh.app.databinding.AcUserinfoBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import loader.ContentLoader;

import loading.LoadingDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;


import api.ApiResponseUtil;

import apm.util.ApmUtils;

import settings.UserInfoClickListener;
import settings.UserInfoResponseConsumer;

public class UserInfoActivity extends BaseActivity<AcUserinfoBinding> {
    /**
     * -1 means no sex has been chosen, and saveUserInfo then leaves the field out of the request.
     */
    public int sex = -1;
    public String birthday;
    /**
     * Serves as the crop output target and as the upload source. It must be non-null before either
     * request code reaches onActivityResult, because both branches dereference it.
     */
    public File photoFile;
    public String avatarUrl;
    public final UpdateUserInfoBean updateBean = new UpdateUserInfoBean();

    //选择头像常量
    public final int REQUEST_PICK_IMAGE = 60;
    public final int REQUEST_CROP_IMAGE = 11111;
    public ContentLoader loader;


    @Override
    public final void initHeadView(Bundle savedInstanceState) {
        ApmUtils.setLightStatusBar(getWindow(), false);
        mViewBinding.titleLayout.leftIv.setOnClickListener(new UserInfoClickListener(this, 0));
        mViewBinding.titleLayout.title.setText("个人资料");
        mViewBinding.titleLayout.rightTv.setVisibility(View.VISIBLE);
        mViewBinding.titleLayout.rightTv.setText("保存");

        mViewBinding.ivHead.setOnClickListener(new UserInfoClickListener(this, 1));

        //提交
        mViewBinding.titleLayout.rightTv.setOnClickListener(new UserInfoClickListener(this, 2));
        //性别
        mViewBinding.etSex.setOnClickListener(new UserInfoClickListener(this, 3));
        //生日
        mViewBinding.etBirthday.setOnClickListener(new UserInfoClickListener(this, 4));
    }

    @Override
    public final void initView() {
    }

    @Override
    public final void bodyMethod() {
        loader = new ContentLoader(2);
        RepositoryHolder.repository.getUserInfo2(new CallbackDispatcher(this, 12), false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick ends the flow, because only RESULT_OK starts the crop step.
        if (requestCode == REQUEST_PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Asks the system crop action for a 1:1 crop scaled to 560x560 pixels and written
                // to photoFile.
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(data.getData(), "image/*");
                intent.putExtra("scale", true);
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 560);
                intent.putExtra("outputY", 560);
                //用哪个文件加载剪切后的图片
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                //发送Intent传到系统的crop程序进行图片剪切
                startActivityForResult(intent, REQUEST_CROP_IMAGE);
            }
        } else if (requestCode == REQUEST_CROP_IMAGE && resultCode == RESULT_OK) {
            String path = photoFile.getAbsolutePath();

            LoadingDialog.show(mContext);
            File file = new File(path);
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
            MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
            getApiService().uploadOss(photo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserInfoResponseConsumer(this, 0), new UserInfoResponseConsumer(this, 1));
        }
    }

    /**
     * The dialog is dismissed first, whatever the outcome. On success the server's msg field holds
     * the uploaded image URL. It is kept in avatarUrl for the save request and shown in ivHead,
     * with icon_new_head passed to two of the loader calls.
     */
    public static void onUploadResult(UserInfoActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            activity.avatarUrl = response.getMsg();
            Glide.with(activity.mContext)
                    .load(activity.avatarUrl)
                    .transform(new CircleCrop())
                    .placeholder(R.drawable.icon_new_head)
                    .error(R.drawable.icon_new_head)
                    .into(activity.mViewBinding.ivHead);
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    public static void onUploadError(UserInfoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    public static void onUpdateError(UserInfoActivity activity, Throwable throwable) {
        throwable.printStackTrace();
        AppHelpers.toast(activity.mContext, "网络异常，请稍后再试");
        LoadingDialog.dismiss();
    }

    /**
     * A successful update shows a toast and closes the screen. Any failure goes to ErrorManager
     * and leaves the screen open.
     */
    public static void onUpdateResult(UserInfoActivity activity, BaseResponse response) {
        LoadingDialog.dismiss();
        if (ApiResponseUtil.isSuccess(response)) {
            AppHelpers.toast(activity.mContext, "修改成功");
            activity.finish();
        } else {
            ApiResponseUtil.handleError(response);
        }
    }

    /**
     * Each save builds a fresh bean and sets only the fields that have a value. An empty nickname,
     * avatar or birthday, or sex -1, leaves that field unset. For example, sex 1 is sent as the
     * string "1".
     */
    public static void saveUserInfo(UserInfoActivity activity) {
        LoadingDialog.show(activity.mContext);

        UpdateUserInfoBean bean = new UpdateUserInfoBean();
        if (!TextUtils.isEmpty(activity.mViewBinding.etName.getText().toString().trim())) {
            bean.nickName = activity.mViewBinding.etName.getText().toString().trim();
        }
        if (!TextUtils.isEmpty(activity.avatarUrl)) {
            bean.avatar = activity.avatarUrl;
        }
        if (!TextUtils.isEmpty(activity.birthday)) {
            bean.birthday = activity.birthday;
        }

        if (activity.sex != -1) {
            bean.sex = activity.sex + "";

        }

        bean.toString();

        activity.getApiService().updateInfo(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserInfoResponseConsumer(activity, 2), new UserInfoResponseConsumer(activity, 3));
    }
}
