/*
 * Shows the signed-in user's profile (id, display name, signature, residence and portrait) and
 * lets the user change each of them. onCreate binds the views and calls afterview, which starts an
 * asynchronous profile fetch and sets up the popup that picks a new portrait from the album or the
 * camera. Every picked image goes through ClipActivity. The clipped image is then read back from
 * the image loader's disk cache, uploaded as base64, and the profile is fetched again. Edits to
 * the name, signature and residence come back through onActivityResult, and handleBack keeps the
 * activity result filled with the latest values shown on screen.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.clipimage.ClipActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.ModifyUserInfoReqbean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.AddImagePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import rx.functions.Action1;

/**
 * Flow across the activity: request codes are sent out by the click handlers and by the popup, and
 * each one is matched to its own branch in onActivityResult.
 */
public class EditSelfInfoActivity extends AbstractActivity {
    @BindView(R.id.tv_2)
    TextView mTvName;
    @BindView(R.id.tv_3)
    TextView mTvDesc;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.iv_1)
    ImageView mIvPortrait;
    @BindView(R.id.root)
    LinearLayout mLyroot;
    @BindView(R.id.tvResidence)
    TextView tvResidence;
    /**
     * Stays null until the first successful fetch. Until then the name and signature editors
     * ignore clicks and handleBack sets no result. onActivityResult writes edits back into it so
     * that later editors start from the new values.
     */
    private GetUserInfoRetBean mGetUserInfoRetBean;
    /** Set with mGetUserInfoRetBean: a photo that is a full URL, else path + photo. */
    private String portraitUrl;
    private AddImagePop mPop;
    /**
     * Residence picker request code. It must differ from the other codes tested in
     * onActivityResult, because the first matching branch there handles the result.
     */
    private final int REQUEST_CODE_MODIFY_RESIDENCE = 3;
    private ProgressFragDialog dialog;
    /**
     * Set just before the portrait upload starts. onActivityResult is delivered before onResume,
     * so showing the progress dialog is deferred to onResume.
     */
    private boolean needToShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_self_info_activity);
        ButterKnife.bind(this);
        // Created once and reused for every upload through singletonShow and singletonDismiss.
        dialog = new ProgressFragDialog();
        afterview();
    }

    void afterview() {
        // A uid of 0 is shown as "--"; any other uid is shown as its decimal text, for example
        // 1234 gives "1234".
        tvId.setText(UserDao.getInStance().getUid() == 0 ? "--" : "" + UserDao.getInStance().getUid());
        // The request is asynchronous, so the views stay at their layout defaults until
        // onSuccessResultCode runs.
        doGetUserInfo();
        mPop = new AddImagePop(this);
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                switch (popAction.getActionType()) {
                    // The picked image's URI comes back under SELECT_IMAGE and is handed on to
                    // ClipActivity.
                    case AddImagePop.ActionType.fromAlbum:
                        Intent pickIntent = new Intent();
                        /* 开启Pictures画面Type设定为image */
                        pickIntent.setType("image/*");
                        /* 使用Intent.ACTION_GET_CONTENT这个Action */
                        pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                        /* 取得相片后返回本画面 */
                        startActivityForResult(pickIntent, RequestCodeConstant.SELECT_IMAGE);
                        break;
                    case AddImagePop.ActionType.fromCamera:
                        // The camera permission goes through RxPermissions, with retryTransformer
                        // given the prompt strings. The capture only starts in the success
                        // callback.
                        new RxPermissions(mPActivity)
                                .requestEach(Manifest.permission.CAMERA)
                                .compose(PermissionTransformer.retryTransformer(mPActivity, mAppContext.getString(R.string.editselfinfoactivity_13), mAppContext.getString(R.string.editselfinfoactivity_9), mAppContext.getString(R.string.editselfinfoactivity_10), mAppContext.getString(R.string.editselfinfoactivity_11), mAppContext.getString(R.string.editselfinfoactivity_13), mAppContext.getString(R.string.editselfinfoactivity_12), mAppContext.getString(R.string.customalertdialog_3), mAppContext.getString(R.string.customalertdialog_4), R.class.getPackage().getName()))
                                .subscribe(new Action1<Permission>() {
                                    @Override
                                    public void call(Permission permission) {
                                        String sdcardPathDir = Environment.getExternalStorageDirectory().getAbsolutePath();
                                        // The photo goes to a fixed file in external storage,
                                        // exposed through the FileProvider authority. The
                                        // TAKE_PHOTO branch rebuilds the same path, because the
                                        // camera result does not return it.
                                        Uri imgUri = FileProvider.getUriForFile(mPActivity, "com.draradex.rrgf.fileProvider", new File(sdcardPathDir + "/solarman_portrait.jpg"));
                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
                                        try {
                                            // If no app can handle the capture intent, the error
                                            // is only passed to ExceptionUtil and no photo is
                                            // taken.
                                            startActivityForResult(intent, RequestCodeConstant.TAKE_PHOTO);
                                        } catch (ActivityNotFoundException e) {
                                            ExceptionUtil.handleException(e);
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // Only the two refusal exceptions show a toast; any other
                                        // error in this stream produces no feedback.
                                        if ((throwable instanceof PermissionRefuseException) || (throwable instanceof PermissionRefusedNeverAskException)) {
                                            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_8), -1);
                                        }
                                    }
                                });
                        break;
                }
            }
        });
    }

    /**
     * Called from afterview and again after a successful portrait upload. The success callback
     * stores the response, fills every view and then refreshes the activity result.
     */
    private void doGetUserInfo() {
        HttpApi.getUserInfo(null, new AbsHttpResponseListener<GetUserInfoRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetUserInfoRetBean getUserInfoRetBean) {
                super.onSuccessResultCode(getUserInfoRetBean);
                mGetUserInfoRetBean = getUserInfoRetBean;
                // Name fallback order: nickname, then email, then a placeholder string. For
                // example, an empty nickname with email "a@b" shows "a@b".
                if (TextUtils.isEmpty(getUserInfoRetBean.getEmail()) && TextUtils.isEmpty(getUserInfoRetBean.getNikename())) {
                    mTvName.setText(mAppContext.getString(R.string.editselfinfoactivity_1));
                } else {
                    mTvName.setText(TextUtils.isEmpty(getUserInfoRetBean.getNikename()) ? getUserInfoRetBean.getEmail() : getUserInfoRetBean.getNikename());
                }
                mTvDesc.setText(TextUtils.isEmpty(getUserInfoRetBean.getSignature()) ? mAppContext.getString(R.string.editselfinfoactivity_2) : getUserInfoRetBean.getSignature());
                // Residence shows googleCity when the app language is "en", and city for any other
                // language.
                if (AppUtil.getLan(mAppContext).equals("en")) {
                    tvResidence.setText(getUserInfoRetBean.getGoogleCity());
                } else {
                    tvResidence.setText(getUserInfoRetBean.getCity());
                }

                String photo = getUserInfoRetBean.getPhoto();
                // A photo value containing "http" is used as it is. Otherwise it is appended to
                // getPath(), so a path P and a photo F give P+F.
                portraitUrl = photo != null && photo.contains("http") ? photo : getUserInfoRetBean.getPath() + photo;
                // The portrait tag built from the uid is the same key that the CLIP_IMAGE branch
                // reads from the disk cache.
                LoadImageUtil.loadPortrait(LoadImageUtil.createPortraitTag(UserDao.getInStance().getUid()), portraitUrl, mIvPortrait);
                handleBack();
            }
        });
    }

    /**
     * Opens the album/camera popup anchored at the top of the root layout.
     */
    @OnClick(R.id.lyPortrait)
    void onEditPortrait() {
        mPop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
    }

    @OnClick(R.id.lyNikeName)
    void onEditNikeName() {
        if (mGetUserInfoRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", SingleEditTextActivity.EDIT_SELF_INFO_NIKENAME);
            bundle.putString("title", mAppContext.getString(R.string.editselfinfoactivity_3));
            // Seeds the editor with the nickname, or with the email if the nickname is empty,
            // matching what the name view shows.
            bundle.putString("initStr", TextUtils.isEmpty(mGetUserInfoRetBean.getNikename()) ? mGetUserInfoRetBean.getEmail() : mGetUserInfoRetBean.getNikename());
            // Request code 8 is handled by the nickname branch in onActivityResult.
            AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity.class, bundle, 8);
        }
    }

    @OnClick(R.id.lyDesc)
    void onEditDesc() {
        if (mGetUserInfoRetBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", SingleEditTextActivity.EDIT_SELF_INFO_DESC);
            bundle.putString("title", mAppContext.getString(R.string.editselfinfoactivity_4));
            bundle.putString("initStr", mGetUserInfoRetBean.getSignature());
            bundle.putString("hintText", mAppContext.getString(R.string.editselfinfoactivity_5));
            // Request code 9 is handled by the signature branch in onActivityResult.
            AppUtil.startActivityForResult_(mPActivity, SingleEditTextActivity.class, bundle, 9);
        }
    }

    @OnClick(R.id.lyResidence)
    void onResidence() {
        // Works without the loaded profile. The chosen value comes back in the "residence" extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", FindAreasActivity.Type.FOR_CHOOSE_RESIDENT);
        AppUtil.startActivityForResult_(mPActivity, FindAreasActivity.class, bundle, REQUEST_CODE_MODIFY_RESIDENCE);
    }

    @Override
    public void onBackKey() {
        // The result is set before the base class handles the key, so the caller receives the
        // current values.
        handleBack();
        super.onBackKey();
    }

    /**
     * Returns the portrait URL together with the trimmed text of the name and signature views, so
     * placeholder text on screen is returned as it is. While the profile has not loaded, no result
     * is set.
     */
    private void handleBack() {
        if (mGetUserInfoRetBean != null) {
            Intent data = new Intent();
            data.putExtra("url", portraitUrl);
            data.putExtra("nikeName", mTvName.getText().toString().trim());
            data.putExtra("desc", mTvDesc.getText().toString().trim());
            setResult(RESULT_OK, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after showing, so the dialog appears only once per upload.
        if (needToShowDialog) {
            dialog.singletonShow(getSupportFragmentManager(), "FragmentDialog");
            needToShowDialog = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled result ends handling for every request code.
        if (resultCode == RESULT_CANCELED) {// 放弃的直接罢了
            return;
        }
        String filePath;
        String value;
        if (requestCode == RequestCodeConstant.SELECT_IMAGE) {  //说明 是相册剪切
            Uri uri = data.getData();
            // The album URI is passed as data, along with width and height extras of 400 and a
            // ClipRequestBean built from 1 and the uid. The clipped result returns as CLIP_IMAGE.
            Intent intent = new Intent(this, ClipActivity.class);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("width", 400);
            intent.putExtra("height", 400);
            intent.putExtra("clipRequest", new ClipRequestBean(1, UserDao.getInStance().getUid()));
            this.startActivityForResult(intent, RequestCodeConstant.CLIP_IMAGE);
        } else if (requestCode == RequestCodeConstant.CLIP_IMAGE) {
            // The result intent is not read here. The clipped image is taken from the disk cache
            // entry keyed by the portrait tag for the current uid, and nothing happens if that
            // entry is missing.
            File file = ImageLoader.getInstance().getDiskCache().get(LoadImageUtil.createPortraitTag(UserDao.getInStance().getUid()));
            if (file != null) {
                try {
                    // Returns before the stream is opened, so nothing is uploaded until the
                    // profile has loaded.
                    if (mGetUserInfoRetBean == null) {
                        return;
                    }
                    FileInputStream in = new FileInputStream(file);
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        try {
                            // The stream is closed in finally even if decoding throws; a failure
                            // to close is only reported.
                            in.close();
                        } catch (IOException e) {
                            ExceptionUtil.handleException(e);
                        }
                    }
                    // The preview updates at once, before the upload finishes.
                    mIvPortrait.setImageBitmap(bitmap);
                    // The request carries the base64 image with extension "png", plus an empty
                    // nickname and signature.
                    String base64Photo = BitmapUtil.encodeToBase64(bitmap, -1, -1);
                    ModifyUserInfoReqbean modifyUserInfoReqbean = new ModifyUserInfoReqbean();
                    modifyUserInfoReqbean.setNick_name("");
                    modifyUserInfoReqbean.setSignature("");
                    modifyUserInfoReqbean.setPhoto(base64Photo);
                    modifyUserInfoReqbean.setExt("png");
                    needToShowDialog = true;
                    HttpApi.modifyUserInfo(modifyUserInfoReqbean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                        @Override
                        protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                            // On success the profile is fetched again, which reloads the portrait
                            // from the server URL and refreshes the activity result.
                            doGetUserInfo();
                        }

                        @Override
                        protected void onFinish() {
                            super.onFinish();
                            dialog.singletonDismiss();
                        }
                    });
                } catch (FileNotFoundException e) {
                    ExceptionUtil.handleException(e);
                }
            }
        } else if (requestCode == RequestCodeConstant.TAKE_PHOTO) {  //说明是相机剪切
            Intent intent = new Intent(this, ClipActivity.class);
            // Same path that the capture intent wrote to in afterview.
            filePath = Environment.getExternalStorageDirectory() + "/solarman_portrait.jpg";
            intent.putExtra("filePath", filePath);
            intent.putExtra("width", 400);
            intent.putExtra("height", 400);
            intent.putExtra("clipRequest", new ClipRequestBean(1, UserDao.getInStance().getUid()));
            this.startActivityForResult(intent, RequestCodeConstant.CLIP_IMAGE);
        } else if (requestCode == 8) {
            // Nickname result: a null "ret" changes nothing. An empty value is stored but shows a
            // placeholder. The new value goes to the local UserDao record and the cached response,
            // and the modified flag is set in shared preferences.
            value = data.getStringExtra("ret");
            if (value == null) {
                return;
            }
            UserBean userBean = UserDao.getInStance().getUserBean();
            if (userBean != null) {
                userBean.setNikeName(value);
                UserDao.getInStance().createOrUpdate(userBean);
            }
            if (mGetUserInfoRetBean != null) {
                mGetUserInfoRetBean.setNikename(value);
            }
            mTvName.setText(TextUtils.isEmpty(value) ? mAppContext.getString(R.string.editselfinfoactivity_6) : value);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, true);
            handleBack();
        } else if (requestCode == 9) {
            // Signature result: it is handled like the nickname, except that the UserDao record is
            // not updated.
            value = data.getStringExtra("ret");
            if (value == null) {
                return;
            }
            if (mGetUserInfoRetBean != null) {
                mGetUserInfoRetBean.setSignature(value);
            }
            mTvDesc.setText(TextUtils.isEmpty(value) ? mAppContext.getString(R.string.editselfinfoactivity_7) : value);
            SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.USER_INFO_IS_MODIFYED, true);
            handleBack();
        } else if (requestCode == REQUEST_CODE_MODIFY_RESIDENCE) {
            // Residence result: only the cached response and the view change. Unlike the two
            // branches above, this branch neither sets the modified flag nor calls handleBack.
            value = data.getStringExtra("residence");
            if (value == null) {
                return;
            }
            if (mGetUserInfoRetBean != null) {
                mGetUserInfoRetBean.setLocate(value);
            }
            tvResidence.setText(value);
        }
    }
}
