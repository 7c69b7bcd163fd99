/*
 * Shows a station's pictures in a swipeable pager and lets the user delete or replace a picture,
 * or set a default one, depending on their role and on which screen opened it. onCreate reads the
 * intent extras, binds views and calls afterview, which sets which controls show, fills the
 * adapter and wires the add-image popup. A replacement goes from album or camera to ClipActivity
 * and back to onActivityResult. There the clipped bitmap is read from the disk cache,
 * Base64-encoded off the main thread and uploaded. Server calls target the shown page via
 * getCurItem, and changes set hasModifyPic, which onBackKey reports as the result.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.pageradapter.ImagePagerAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.clipimage.ClipActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type.AccountRelationshipInPlant;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.image.PlantPicViewPagerImageReqBean;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetDelPlantPicReqBean;
import com.draradex.rrgf.net.reqbean.online.UploadReplacePlantPicReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.AddImagePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.widget.SubToolbar;
import com.draradex.ultrapermission.exception.PermissionRefuseException;
import com.draradex.ultrapermission.exception.PermissionRefusedNeverAskException;
import com.draradex.ultrapermission.transformer.PermissionTransformer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PhotoDetailActivity extends AbstractActivity {

    @BindView(R.id.toolbar)
    SubToolbar toolbar;
    @BindView(R.id.ly)
    LinearLayout ly;
    @BindView(R.id.btnSetPic)
    Button btnSetPic;
    @BindView(R.id.lyRoot)
    FrameLayout lyRoot;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private ImagePagerAdapter mAdapter;
    private List<PlantPicViewPagerImageReqBean> imageRequestBeans = new ArrayList<>();
    /**
     * Set after a successful delete or after a replace upload finishes; onBackKey returns
     * RESULT_OK when it is true.
     */
    private boolean hasModifyPic = false;
    /**
     * Flipped on every pager tap; it holds the state the next tap will apply, not the state now on
     * screen.
     */
    private boolean isShowActionBar = true;
    private AddImagePop mAddImagePop;

    private ProgressFragDialog dialog;

    /**
     * Prefix joined to each gallery path to build page URLs; setPic strips it off again to get the
     * path it sends.
     */
    String urlPath;
    /**
     * Pager start position for picture-wall pages, and the index sent by setPic; -1 when the extra
     * is missing.
     */
    int index;
    int calleryClickedPos;//从图片库点击的图片下标，用作viewpager的初始位置
    PhotoDetailActivity.Type type;
    ArrayList<PhotoWallItemBean> mPbs;//从太阳能电站图片墙点击后传过来的路径
    ArrayList<String> pics;//从图片库点击后传过来的路径
    /**
     * -1 when the extra is missing; sent with every delete, replace and set-default request.
     */
    long stationId;
    private AccountRelationshipInPlant accountRelationshipInPlant;//当前用户相对于电站角色
    /**
     * Parsed by StationUtil into accountRelationshipInPlant in afterview; -1 when the extra is
     * missing.
     */
    int ownerType;

    /**
     * Extras are read before setContentView and binding so that afterview has both the values and
     * the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        urlPath = intent.getStringExtra("path");
        index = intent.getIntExtra("index", -1);
        ownerType = intent.getIntExtra("ownerType", -1);
        calleryClickedPos = intent.getIntExtra("calleryClickedPos", -1);
        stationId = intent.getLongExtra("stationId", -1);
        type = (PhotoDetailActivity.Type) intent.getSerializableExtra("type");
        mPbs = intent.getParcelableArrayListExtra("pbs");
        pics = intent.getStringArrayListExtra("pics");
        setContentView(R.layout.picture_detail_activity);
        ButterKnife.bind(this);
        afterview();
    }

    /**
     * Chooses whether the replace/delete row (ly) or the set-default button is offered, in
     * afterview and in the tap handler.
     */
    public enum Type {
        FOR_PLANT_PIC_DETAIL, FOR_PIC_GALLERY
    }

    /**
     * Guests get neither control; other users get the row or the button chosen by type.
     */
    void afterview() {
        accountRelationshipInPlant = StationUtil.parseAccoutRelationshipInPlant(ownerType);
        if (accountRelationshipInPlant == AccountRelationshipInPlant.GUEST) {
            this.ly.setVisibility(View.GONE);
            this.btnSetPic.setVisibility(View.GONE);
        } else {
            switch (type) {
                case FOR_PIC_GALLERY://从图片库点进来的
                    this.ly.setVisibility(View.GONE);
                    this.btnSetPic.setVisibility(View.VISIBLE);
                    break;
                case FOR_PLANT_PIC_DETAIL://从太阳能电站图片墙点进来的
                    this.ly.setVisibility(View.VISIBLE);
                    this.btnSetPic.setVisibility(View.GONE);
                    break;
            }
        }
        mAdapter = new ImagePagerAdapter(mAppContext);
        mViewPager.setAdapter(mAdapter);
        // Picture-wall pages keep each bean's own index, URL and disk cache key; gallery pages all
        // get the same `index` and a URL of urlPath plus the path, e.g. urlPath "base/" and path
        // "a.jpg" give "base/a.jpg".
        if (null != mPbs) {//从电站图片墙过来的
            // Guests keep the full list; for other users the pager then starts at `index` within
            // the shortened list.
            if (accountRelationshipInPlant != AccountRelationshipInPlant.GUEST) {
                mPbs.remove(0);//删除第一个“原始图片”
            }
            for (PhotoWallItemBean pwb : mPbs) {
                PlantPicViewPagerImageReqBean imageReqBean = new PlantPicViewPagerImageReqBean(pwb.getIndex(), R.drawable.ic_stationpic_viewpager_default, null);
                imageReqBean.setUrl(pwb.getUrl());
                imageReqBean.setStationId(stationId);
                imageReqBean.setDiskcacheKey(pwb.getDiskcachekey());
                imageRequestBeans.add(imageReqBean);
            }
            mAdapter.updateImageContent(imageRequestBeans);
            mViewPager.setCurrentItem(index);
        } else {//从图片库过来的
            for (String path : pics) {
                PlantPicViewPagerImageReqBean b = new PlantPicViewPagerImageReqBean(index, R.drawable.ic_stationpic_viewpager_default, null);
                b.setUrl(urlPath + path);
                b.setStationId(stationId);
                imageRequestBeans.add(b);
            }
            mAdapter.updateImageContent(imageRequestBeans);
            mViewPager.setCurrentItem(calleryClickedPos);
        }
        // Each source the popup offers is handled in the listener below by its action type.
        mAddImagePop = new AddImagePop(this);
        mAddImagePop.enableFromGrally(true);
        mAddImagePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                switch (popAction.getActionType()) {
                    case AddImagePop.ActionType.fromAlbum://从相册选择
                        Intent intent = new Intent();
                        intent.setType("image/*");//选择图片
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, RequestCodeConstant.SELECT_IMAGE);
                        break;
                    case AddImagePop.ActionType.fromCamera://拍照
                        // Each Permission the transformer emits launches the capture intent. A
                        // failure arrives in the error action, where only the two refusal
                        // exception types show a toast.
                        new RxPermissions(mPActivity)
                                .requestEach(Manifest.permission.CAMERA)
                                .compose(PermissionTransformer.<Permission>retryTransformer(
                                        mPActivity,
                                        mAppContext.getString(R.string.photodetailactivity_2),
                                        mAppContext.getString(R.string.photodetailactivity_3),
                                        mAppContext.getString(R.string.photodetailactivity_4),
                                        mAppContext.getString(R.string.photodetailactivity_5),
                                        mAppContext.getString(R.string.photodetailactivity_2),
                                        mAppContext.getString(R.string.photodetailactivity_6),
                                        mAppContext.getString(R.string.customalertdialog_3),
                                        mAppContext.getString(R.string.customalertdialog_4),
                                        R.class.getPackage().getName()))
                                .subscribe(new Action1<Permission>() {
                                               @Override
                                               public void call(Permission permission) {
                                                   String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                                                   // The camera writes to this fixed file through the
                                                   // FileProvider authority; the TAKE_PHOTO branch of
                                                   // onActivityResult hands the same path to
                                                   // ClipActivity.
                                                   Uri uri = FileProvider.getUriForFile(mPActivity, "com.draradex.rrgf.fileProvider", new File(path + "/solarman_sation_pic.jpg"));

                                                   Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                                                   captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                                   try {
                                                       startActivityForResult(captureIntent, RequestCodeConstant.TAKE_PHOTO);
                                                   } catch (ActivityNotFoundException ex) {
                                                       ExceptionUtil.handleException(ex);
                                                   }
                                               }
                                           }, new Action1<Throwable>() {
                                               @Override
                                               public void call(Throwable throwable) {
                                                   if (throwable instanceof PermissionRefuseException
                                                           || throwable instanceof PermissionRefusedNeverAskException) {
                                                       ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.photodetailactivity_7), -1);
                                                   }
                                               }
                                           }
                                );
                        break;
                    case AddImagePop.ActionType.fromGrally://从图片库选择
                        // The gallery gets the current page's picIndex, the station and the
                        // signed-in user id, and this activity finishes right after; if getCurItem
                        // throws, nothing is launched.
                        try {
                            Bundle b = new Bundle();
                            b.putInt("index", getCurItem().getPicIndex());
                            b.putLong("stationId", stationId);
                            b.putLong("ownerId", UserDao.getInStance().getUid());
                            AppUtil.startActivityForResult_(mPActivity, PictureGalleryActivity.class, b, RequestCodeConstant.CHOOSE_PIC_FORM_GRALLY);
                            finish();
                        } catch (Exception e) {
                            ExceptionUtil.handleException(e);
                        }
                        break;
                }
            }
        });

        //图片点击事件
        mAdapter.setOnViewPagerItemClickedListener(new ImagePagerAdapter.ViewPagerItemClickedListener() {
            @Override
            public void onItemClicked(int index) {
                // Each tap applies the current flag and then flips it: starting from true, the
                // first tap shows the toolbar and controls and the second hides them.
                int visibility_ = (true == isShowActionBar) ? View.VISIBLE : View.GONE;
                toolbar.setVisibility(visibility_);

                if (accountRelationshipInPlant != AccountRelationshipInPlant.GUEST) {
                    switch (type) {
                        case FOR_PIC_GALLERY://从图片库点进来的
                            btnSetPic.setVisibility(isShowActionBar ? View.VISIBLE : View.GONE);
                            ly.setVisibility(View.GONE);
                            break;
                        case FOR_PLANT_PIC_DETAIL://从太阳能电站图片墙点进来的
                            ly.setVisibility(isShowActionBar ? View.VISIBLE : View.GONE);
                            btnSetPic.setVisibility(View.GONE);
                            break;
                    }
                }
                isShowActionBar = !isShowActionBar;
            }
        });

        // Created once here and reused by onResume and by the upload listener.
        dialog = new ProgressFragDialog();
    }

    /**
     * Only opens the popup; the replacement itself continues in the popup listener and
     * onActivityResult.
     */
    @OnClick(R.id.btnReplace)
    void onReplace() {
        mAddImagePop.showAtLocation(lyRoot, Gravity.TOP, 0, 0);
    }

    /**
     * Set when a clip result arrives and consumed in onResume, which runs after onActivityResult
     * when returning from ClipActivity.
     */
    private boolean needToShowDialog = false;

    /**
     * A page without a URL gets a toast and no request. On success the page is removed and the
     * rest are renumbered from 1, e.g. deleting the second of pages with picIndex 1, 2, 3 leaves
     * two pages numbered 1 and 2.
     */
    @OnClick(R.id.btnCancel)
    void onDel() {
        try {
            if (null == getCurItem().getUrl()) {
                ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.photodetailactivity_1), -1);
                return;
            }
            HttpApi.deletePlantPic(new GetDelPlantPicReqBean(stationId, getCurItem().getPicIndex()), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(BaseResponseBean retBean) {
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);//标记电站图片已变化
                    hasModifyPic = true;
                    // The position is read when the response arrives, so it is the page shown at
                    // that moment.
                    int index = mViewPager.getCurrentItem();
                    mAdapter.getDatas().remove(index);
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        ((PlantPicViewPagerImageReqBean) mAdapter.getDatas().get(i)).setPicIndex(i + 1);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Returns the adapter item at the pager position. It throws a plain Exception if the list is
     * null, the position is past its end or the item has another type; the callers catch it and
     * pass it to ExceptionUtil.
     */
    private PlantPicViewPagerImageReqBean getCurItem() throws Exception {
        int index = mViewPager.getCurrentItem();
        List data = mAdapter.getDatas();
        if (null != data && data.size() > index && data.get(index) instanceof PlantPicViewPagerImageReqBean) {
            return (PlantPicViewPagerImageReqBean) data.get(index);
        } else {
            throw new Exception("no ViewPagerImageReqBean");
        }
    }

    /**
     * The progress dialog is shown here, once the activity is resumed, and the flag is cleared so
     * later resumes do not show it again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (true == needToShowDialog) {
            dialog.singletonShow(getSupportFragmentManager(), "FragmentDialog");
            needToShowDialog = false;
        }
    }

    /**
     * A cancelled result from any of the three requests ends here with nothing changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) return;

        // The picked URI goes to ClipActivity with a ClipRequestBean for the current page; if
        // getCurItem fails, the clip still starts without that extra.
        if (requestCode == RequestCodeConstant.SELECT_IMAGE) {//图库选择图片后
            Uri uri = data.getData();

            Intent i = new Intent(PhotoDetailActivity.this, ClipActivity.class);
            try {
                i.putExtra("clipRequest", new ClipRequestBean(0, stationId, getCurItem().getPicIndex()));
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
            i.setDataAndType(uri, "image/*");
            startActivityForResult(i, RequestCodeConstant.CLIP_IMAGE);
        } else if (requestCode == RequestCodeConstant.CLIP_IMAGE) {//裁剪完毕后
            needToShowDialog = true;//回到页面后显示进度对话框
            try {
                // If getCurItem throws here, the error goes to ExceptionUtil and no encoding or
                // upload is started.
                mAdapter.notifyDataSetChanged();
                final PlantPicViewPagerImageReqBean imageReqBean = getCurItem();
                // Clearing the URL and setting the disk cache key makes the pager load this page
                // from the cache key. The same key is read back just below for the upload.
                imageReqBean.setUrl(null);
                imageReqBean.setDiskcacheKey(LoadImageUtil.createStationPicDiskCacheKey(stationId, imageReqBean.getPicIndex()));
                mAdapter.notifyDataSetChanged();
                // Same station key as the line above, built from stationId and the page's
                // picIndex, so the bitmap read is the clipped one just cached.
                Bitmap b = LoadImageUtil.getClipedBitmapFromDiskCache(LoadImageUtil.createStationPicDiskCacheKey(stationId, imageReqBean.getPicIndex()));
                encodeBitmapToBase64(b);
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
        } else if (requestCode == RequestCodeConstant.TAKE_PHOTO) {//相机拍摄后
            Intent i = new Intent(PhotoDetailActivity.this, ClipActivity.class);
            try {
                i.putExtra("clipRequest", new ClipRequestBean(0, stationId, getCurItem().getPicIndex()));
            } catch (Exception e) {
                ExceptionUtil.handleException(e);
            }
            // Same fixed file the capture intent wrote to, passed to ClipActivity as a path
            // instead of a URI.
            i.putExtra("filePath", Environment.getExternalStorageDirectory() + "/solarman_sation_pic.jpg");
            startActivityForResult(i, RequestCodeConstant.CLIP_IMAGE);
        }
    }

    //将bitmap编码成base64
    void encodeBitmapToBase64(final Bitmap bitmap) {
        // Encoding runs on the io scheduler and the resulting string is delivered on the main
        // thread to afterDecodeBitmap, where the upload and dialog dismissal happen.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(BitmapUtil.encodeToBase64(bitmap, -1, -1));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        afterDecodeBitmap(s);
                    }
                });
    }

    /**
     * Uploads the Base64 string for the current page's picIndex with the format "png". onFinish
     * sets hasModifyPic and dismisses the dialog whatever the server answers; only a success code
     * sets the dirty flag.
     */
    void afterDecodeBitmap(String b64) {
        try {
            PlantPicViewPagerImageReqBean p = getCurItem();
            HttpApi.replacePlantPic(new UploadReplacePlantPicReqBean(stationId, p.getPicIndex(), b64, "png"), mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onFinish() {
                    super.onFinish();
                    hasModifyPic = true;
                    dialog.singletonDismiss();
                }

                @Override
                protected void onSuccessResultCode(BaseResponseBean retBean) {
                    super.onSuccessResultCode(retBean);
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);//标记电站图片已变化
                }
            });
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }

    /**
     * Sends the current page's URL with urlPath removed, e.g. "base/a.jpg" becomes "a.jpg",
     * together with the `index` extra; on success it returns RESULT_OK and closes.
     */
    @OnClick(R.id.btnSetPic)
    void setPic() {
        try {
            PlantPicViewPagerImageReqBean piri = getCurItem();
            String imagepath = piri.getUrl().replace(urlPath, "");
            HttpApi.uploadPlantDefaultPic(index, stationId, imagepath, null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                @Override
                protected void onSuccessResultCode(BaseResponseBean retBean) {
                    super.onSuccessResultCode(retBean);
                    SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);//标记电站图片已变化
                    setResult(RESULT_OK);
                    AppUtil.finish_(mPActivity);
                }
            });
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
    }


    /**
     * The result code tells the caller whether anything was deleted or replaced while this screen
     * was open.
     */
    @Override
    public void onBackKey() {
        if (true == hasModifyPic) {
            this.setResult(RESULT_OK);
        } else {
            this.setResult(RESULT_CANCELED);
        }
        AppUtil.finish_(mPActivity);
    }
}
