/*
 * Shows one plant's photo wall and keeps it in step with the server. The wall is a three-column
 * grid of up to five pictures, followed by a "00000" tile that stands for "add". doGetPic fetches
 * the server's picture slots and updateRecycleView rebuilds the grid from them. A new picture goes
 * album or camera → ClipImageActivity → disk-cache file, which is Base64-encoded, uploaded into a
 * numbered slot and then reloaded. Drags reported by PlantImageCallback become a slot delete
 * (deletePlantPic) or a full reorder (updatePlantPic), and each server call ends by reloading the
 * grid from the server.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.PlantPictureAdapter;
import com.draradex.rrgf.adapter.SpacesItemDecoration;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.bean.UserBean;
import com.draradex.rrgf.clipimage.ClipImageActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.listener.OnRecyclerItemClickListener;
import com.draradex.rrgf.listener.PlantImageCallback;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.AddImagePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.draradex.rrgf.util.MeasureUtil;
import com.draradex.rrgf.util.StringUtil;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * 类描述：电站图片界面
 */

public class PlantPictureActivity extends AbstractActivity {

    /**
     * Puts the plant id and an optional picture list into the bundle under the keys onCreate reads
     * back; onCreate discards any list of more than five pictures.
     */
    public static void startFrom(Activity from, long plantId, ArrayList<PhotoWallItemBean> datas){
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putParcelableArrayList("picList",datas);
        AppUtil.startActivity_(from,PlantPictureActivity.class,bundle);
    }

    /**
     * Root of external storage; the camera writes to a fixed file in a subfolder here, and the
     * same path is later handed to the clipper.
     */
    private String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    private PlantServiceImpl plantService;

    private ItemTouchHelper itemTouchHelper;

    private PlantPictureAdapter mAdapter;
    private PlantImageCallback myCallBack;
    private AddImagePop mAddImagePop;
    private long plantId;
    private List<PhotoWallItemBean> itemBeanList = new ArrayList<>();
    /**
     * Counts pictures clipped on this screen; it is sent in each ClipRequestBean and goes up by
     * one after every clip result that finds its cache file.
     */
    private int index = 0;//实际为第几个已上传的照片
    /**
     * Stamped when an image is chosen; the clip request and the disk-cache lookup after clipping
     * both use it, so it must stay unchanged while the clipper runs.
     */
    private long imageTime;
    /**
     * Server prefix from the last fetch; updateRecycleView prepends it to every slot name and
     * formatPicBean strips it off again. While it is empty, fetched results are ignored.
     */
    private String basePicPath = "";

    private UserBean userBean;

    @BindView(R.id.tv_title)
    SubTextView tvTitle;
    @BindView(R.id.btn_back)
    SubImageButton btnBack;
    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    @BindView(R.id.ly_root)
    RelativeLayout lyRoot;
    @BindView(R.id.tv_delete)
    TextView tvDelete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_picture_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // -1 marks "no plant"; doGetPic, upLoadPlantPic and deletePlantPic return early on a
            // negative id.
            plantId = bundle.getLong("plantId",-1);
            itemBeanList = bundle.getParcelableArrayList("picList");
        }
        // A list of more than five is dropped whole, not trimmed: with six pictures passed in, the
        // grid starts with only the add tile.
        if(itemBeanList == null || itemBeanList.size() > 5){
            itemBeanList = new ArrayList<>();
        }
        initView();
    }

    private void initView() {
        plantService = new PlantServiceImpl(mPActivity);
        userBean = UserDao.getInStance().getUserBean();

        mAddImagePop = new AddImagePop(mPActivity);
        mAddImagePop.enableFromGrally(false);
        // Only the album and camera actions are handled; any other action type does nothing.
        mAddImagePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener(){
            @Override
            public void onActionToggled(AbsPop.PopAction act) {
                switch (act.getActionType()){
                    case AddImagePop.ActionType.fromAlbum:
                        startPickImage();
                        break;

                    case AddImagePop.ActionType.fromCamera:
                        startTakePhoto();
                        break;
                }
            }
        });

        if(itemBeanList == null){
            itemBeanList = new ArrayList<>();
        }
        // Appends the add tile; click, long-click, clip handling and formatPicBean all tell it
        // apart from real pictures by its "00000" URL.
        itemBeanList.add(new PhotoWallItemBean("00000"));

        mAdapter = new PlantPictureAdapter(mAppContext, itemBeanList);
        int pixel = MeasureUtil.dip2px(mAppContext,15);
        rcvImage.addItemDecoration(new SpacesItemDecoration(pixel,true,false,true,false));
        rcvImage.setHasFixedSize(true);
        rcvImage.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
        rcvImage.setAdapter(mAdapter);
        // The callback gets the same adapter and list, so drag moves and deletes work on the data
        // being shown.
        myCallBack = new PlantImageCallback(mAdapter, itemBeanList);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImage);

        //RecyclerView的点击事件
        rcvImage.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder) {
                // The adapter position is negative when the holder is no longer bound; this guard
                // keeps the get() below inside the list.
                if(viewHolder.getAdapterPosition() < 0 || viewHolder.getAdapterPosition() >= mAdapter.getItemCount()){
                    return;
                }
                // Tapping the add tile opens the add-image pop-up at the bottom of the root
                // layout.
                if("00000".equals(mAdapter.getDatas().get(viewHolder.getAdapterPosition()).getUrl())){
                    //点击了加号
                    if(mAddImagePop!=null){
                        mAddImagePop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    //点击了图片
                    if(mAdapter == null || mAdapter.getDatas() == null){
                        return;
                    }
                    // Collects the URLs of real pictures only, so the viewer never receives the
                    // add tile.
                    List<String> list = new ArrayList<>();
                    for(PhotoWallItemBean itemBean : mAdapter.getDatas()){
                        if(!"00000".equals(itemBean.getUrl())){
                            list.add(itemBean.getUrl());
                        }
                    }
                    list.remove("00000");
                    if(!list.isEmpty()){
                        PictureShowActivity.startFrom(mPActivity, list, viewHolder.getAdapterPosition());
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                if(viewHolder.getAdapterPosition() < 0 || viewHolder.getAdapterPosition() >= mAdapter.getItemCount()){
                    return;
                }
                // Only real pictures can be dragged; the tile is enlarged to 1.2 as feedback
                // before the drag starts.
                if(!"00000".equals(mAdapter.getDatas().get(viewHolder.getAdapterPosition()).getUrl())){
                    //点击了图片
                    View v = ((PlantPictureAdapter.ViewHolder)viewHolder).itemView;
                    setViewScale(v, 1.2f);
                    itemTouchHelper.startDrag(viewHolder);
                }
            }
        });


        myCallBack.setDragListener(new PlantImageCallback.DragListener(){

            @Override
            public void deleteState(boolean delete) {
                // true switches the banner to dark red with the second tip; false switches it back
                // to the lighter red with the first tip.
                if (delete) {
                    tvDelete.setBackgroundResource(R.color.plant_picture_holo_red_dark);
                    tvDelete.setText(getResources().getString(R.string.plant_picture_delete_tv_tips2));
                } else {
                    tvDelete.setText(getResources().getString(R.string.plant_picture_delete_tv_tips1));
                    tvDelete.setBackgroundResource(R.color.plant_picture_holo_red_light);
                }
            }

            @Override
            public void dragState(boolean started) {
                // The delete banner is visible only while a drag is in progress.
                if (started) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void deleteSucceed(int num,boolean bIsMoved) {
                // Adapter positions start at 0 and server slots at 1, so position 2 deletes slot
                // 3. bIsMoved makes the delete finish by saving the new order instead of only
                // reloading.
                deletePlantPic(num + 1,bIsMoved);
            }

            @Override
            public void moveCompleted() {
                // Waits 300 ms before reading the adapter's order and sending it; the Handler uses
                // the looper of the thread that calls moveCompleted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePlantPic();
                    }
                },300);
            }

        });

        doGetPic();
    }

    /**
     * 获取当前电站图片
     */
    private void doGetPic() {
        // With no plant id nothing is fetched, and the grid keeps whatever came in the bundle.
        if(plantId < 0){
            return;
        }
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.getPlantPic(plantId).subscribe(new CommonSubscriber<GetPlantPicsRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetPlantPicsRetBean retBean) {
                if(retBean != null){
                    // The path is stored first because updateRecycleView does nothing while it is
                    // empty.
                    basePicPath = retBean.getPath();
                    updateRecycleView(retBean.getPics());
                }
            }
        });
    }

    private void updateRecycleView(String pics) {
        // An empty pics string or an empty path leaves the current grid unchanged.
        if(TextUtils.isEmpty(pics) || TextUtils.isEmpty(basePicPath)){
            return;
        }
        // pics is a JSON string that is parsed into five named slots. Each valid name gets the
        // path prefix, in slot order, and empty slots are skipped. For example, if only pic_1 and
        // pic_3 are set, the grid gets two items and slot 3 is shown second.
        GetPlantPicsRetBean.Pics picses = JsonUtil.parseObject(pics, GetPlantPicsRetBean.Pics.class, false, false);
        itemBeanList = new ArrayList<>();
        if(picses != null && StringUtil.isStringValueValid(picses.getPic_1())){
            itemBeanList.add(new PhotoWallItemBean(basePicPath+picses.getPic_1()));
        }
        if(picses != null && StringUtil.isStringValueValid(picses.getPic_2())){
            itemBeanList.add(new PhotoWallItemBean(basePicPath+picses.getPic_2()));
        }
        if(picses != null && StringUtil.isStringValueValid(picses.getPic_3())){
            itemBeanList.add(new PhotoWallItemBean(basePicPath+picses.getPic_3()));
        }
        if(picses != null && StringUtil.isStringValueValid(picses.getPic_4())){
            itemBeanList.add(new PhotoWallItemBean(basePicPath+picses.getPic_4()));
        }
        if(picses != null && StringUtil.isStringValueValid(picses.getPic_5())){
            itemBeanList.add(new PhotoWallItemBean(basePicPath+picses.getPic_5()));
        }
        // The add tile is added only below five pictures, so a full wall has no add tile.
        if(itemBeanList.size() < 5){
            itemBeanList.add(new PhotoWallItemBean("00000"));
        }

        // The new list reaches the adapter and the callback together, 800 ms later. Setting both
        // keeps drag handling on the same list that is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.setDatas(itemBeanList);
                myCallBack.setDatas(itemBeanList);
            }
        }, 800);
    }

    private void startPickImage(){
        // Opens the system picker for any image type; the result comes back in onActivityResult
        // under SELECT_IMAGE.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, RequestCodeConstant.SELECT_IMAGE);
    }

    /**
     * 申请照相权限
     */
    private void startTakePhoto() {
        // Camera permission is requested on every capture; the granted flag picks which of the two
        // handlers below runs.
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {

            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    requestPermissionsSuccess();
                } else {
                    requestPermissionsFailure();
                }
            }
        });
    }

    // 请求权限成功
    private void requestPermissionsSuccess() {
        // Creates the folder first so the camera app has somewhere to write the capture.
        File dir = new File(basePath+"/xiaomai");//在指定的文件夹中创建文件
        if(!dir.exists())
            dir.mkdirs();
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N?
                FileProvider.getUriForFile(this, "com.draradex.rrgf.fileProvider",new File(basePath+"/xiaomai","solarman_plant.jpg")):
                Uri.fromFile(new File(basePath+"/xiaomai", "solarman_plant.jpg")));
        getImageByCamera.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // If no app can handle the capture intent, the user gets a toast instead of a crash.
        try {
            startActivityForResult(getImageByCamera, RequestCodeConstant.TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ExceptionUtil.handleException(e);
            ToastUtil.showShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_9));
        }
    }

    // 权限被拒绝
    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_10), -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both sources stamp imageTime and send the clipper plant id, index and time. The album
        // passes its URI as data, while the camera passes the fixed file path.
        if (requestCode == RequestCodeConstant.SELECT_IMAGE && resultCode == RESULT_OK) {//从相册获取图片
            imageTime = DateTimeUtil.getCurrentDateLong();
            Uri uri = intent.getData();
            Intent in = new Intent(this, ClipImageActivity.class);
            in.setDataAndType(uri, "image/*");
            in.putExtra("clipRequest",new ClipRequestBean(0, plantId, index, imageTime));
            startActivityForResult(in, RequestCodeConstant.CLIP_IMAGE);
        }else if(requestCode == RequestCodeConstant.TAKE_PHOTO && resultCode == RESULT_OK){//从拍照获取图片
            imageTime = DateTimeUtil.getCurrentDateLong();
            Intent in = new Intent(this, ClipImageActivity.class);
            in.putExtra("filePath", basePath+"/xiaomai/solarman_plant.jpg");
            in.putExtra("clipRequest",new ClipRequestBean(0, plantId, index, imageTime));
            startActivityForResult(in, RequestCodeConstant.CLIP_IMAGE);
        }else if(requestCode == RequestCodeConstant.CLIP_IMAGE && resultCode == RESULT_OK){//剪切后返回
            // The clipper's output is looked up in the image loader's disk cache under a key built
            // from plantId and imageTime, the same pair sent in the clip request. If no file is
            // found, nothing changes.
            File file = ImageLoader.getInstance().getDiskCache().get(LoadImageUtil.createStationPicDiskCacheKey(plantId, imageTime));
            if(file != null){
                PhotoWallItemBean itemBean = new PhotoWallItemBean();
                // The item count includes the add tile, so this index is the tile's position
                // before the add tile is removed.
                itemBean.setIndex(mAdapter.getItemCount());
                itemBean.setDiskcachekey(LoadImageUtil.createStationPicDiskCacheKey(plantId, imageTime));
                List<PhotoWallItemBean> datas = mAdapter.getDatas();
                if(datas != null){
                    // Drops the add-tile entry so the new picture can go at the end, with the tile
                    // re-added after it.
                    for(int i=0;i<datas.size();i++){
                        if("00000".equals(datas.get(i).getUrl())){
                            datas.remove(datas.get(i));
                        }
                    }
                    datas.add(itemBean);
                    // The size right after appending is the new picture's 1-based slot: two
                    // pictures plus the new one gives 3, which is uploaded as num 3.
                    int position = datas.size();
                    if(datas.size() < 5){
                        datas.add(new PhotoWallItemBean("00000"));
                    }
                    mAdapter.setDatas(datas);
                    index++;
                    Bitmap bitmap = null;
                    FileInputStream fis = null;
                    try {
                        // If decoding fails, bitmap stays null and no upload happens, even though
                        // the grid already shows the new tile.
                        fis = new FileInputStream(file);
                        bitmap = BitmapFactory.decodeStream(fis);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if(fis != null){
                            try {
                                fis.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if(bitmap != null){
                        // The picture is always sent as "png", with the bitmap's Base64 text as
                        // the payload.
                        upLoadPlantPic(position,"png",BitmapUtil.encodeToBase64(bitmap,-1,-1));
                    }

                }
            }
        }
    }

    /**
     * Sends one picture into slot num. Success shows a toast and reloads, so the grid switches
     * from the cache-key tile to server URLs. On error, a dialog offers a retry with the same
     * arguments.
     */
    private void upLoadPlantPic(final int num, final String ext, final String base64){
        // Slots run from 0 to 5; anything outside that range, a missing payload or no plant id
        // returns without a request.
        if(plantId < 0 || base64 == null || num > 5 || num < 0){
            return;
        }
        final Map<String,String> param = new HashMap<>();
        // Without a logged-in user, the uid is sent as "0".
        param.put("uid", userBean==null?"0":String.valueOf(userBean.getUid()));
        param.put("plant_id",String.valueOf(plantId));
        param.put("ext",ext==null?"png":ext);
        param.put("num",String.valueOf(num));
        param.put("pic_data",base64);
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.uploadPlantPic(param).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseResponseBean retBean) {
                ToastUtil.showShort(mAppContext,getResources().getString(R.string.plant_picture_activity_2));
                doGetPic();
            }

            @Override
            protected void onErrorReturn(int errorCode) {
                super.onErrorReturn(errorCode);
                showUploadFailure(num,ext,base64);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Retry repeats the upload with identical data. Cancel reloads from the server, which drops
     * the local tile that failed to upload.
     */
    private void showUploadFailure(final int num, final String ext, final String base64){
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_picture_dialog_title))
                .setMessage(getResources().getString(R.string.plant_picture_dialog_message))
                .setPositiveButton(getResources().getString(R.string.plant_picture_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upLoadPlantPic(num,ext,base64);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_picture_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doGetPic();
                    }
                })
                .create().show();
    }

    /**
     * num is the 1-based server slot and must be within 0 to 5.
     */
    private void deletePlantPic(int num,final boolean bIsMoved){
        if(plantId < 0 || num > 5 || num < 0){
            return;
        }
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        Map<String,String> param = new HashMap<>();
        param.put("uid", userBean==null?"0":String.valueOf(userBean.getUid()));
        param.put("plant_id",String.valueOf(plantId));
        param.put("num",String.valueOf(num));
        plantService.deletePlantPic(param).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseResponseBean retBean) {
                ToastUtil.showShort(mAppContext,getResources().getString(R.string.plant_picture_activity_3));
            }

            @Override
            protected void onErrorReturn(int errorCode) {
                super.onErrorReturn(errorCode);
                ToastUtil.showShort(mAppContext,getResources().getString(R.string.plant_picture_activity_6));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Runs after either outcome: it clears the callback's deleted flag, then saves the
                // new order after a move or reloads otherwise.
                if (myCallBack != null) {
                    myCallBack.setDeleted(false);
                }
                if(bIsMoved) {
                    updatePlantPic();
                } else {
                    doGetPic();
                }
            }
        });
    }

    /**
     * Sends the whole current order as slot JSON. It has no plant-id check, and after either
     * outcome it clears the moved flag and reloads from the server.
     */
    private void updatePlantPic(){
        String picJson = JSON.toJSONString(formatPicBean());
        Map<String,String> param = new HashMap<>();
        param.put("uid", userBean==null?"0":String.valueOf(userBean.getUid()));
        param.put("plant_id",String.valueOf(plantId));
        param.put("picJson",picJson);
        if(plantService == null){
            plantService = new PlantServiceImpl(mPActivity);
        }
        plantService.updatePlantPic(param).subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseResponseBean retBean) {
                ToastUtil.showShort(mAppContext,getResources().getString(R.string.plant_picture_activity_4));
            }

            @Override
            protected void onErrorReturn(int errorCode) {
                super.onErrorReturn(errorCode);
                ToastUtil.showShort(mAppContext,getResources().getString(R.string.plant_picture_activity_7));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (myCallBack != null) {
                    myCallBack.setMoved(false);
                }
                doGetPic();
            }
        });

    }

    /**
     * Maps the first five adapter items to pic_1 through pic_5 by position and strips basePicPath
     * so the server gets bare names. A null, empty or "00000" URL leaves its slot unset. For
     * example, [path+"a.jpg", path+"b.jpg", "00000"] gives pic_1 "a.jpg" and pic_2 "b.jpg".
     */
    private GetPlantPicsRetBean.Pics formatPicBean(){
        GetPlantPicsRetBean.Pics pics = new GetPlantPicsRetBean.Pics();
        List<PhotoWallItemBean> datas = mAdapter.getDatas();
        if(datas != null){
            if(!datas.isEmpty() ){
                String url1 = datas.get(0).getUrl();
                if(url1 != null && !url1.equals("") && !url1.equals("00000")){
                    pics.setPic_1(url1.replace(basePicPath,""));
                }
            }
            if(datas.size()>1){
                String url2 = datas.get(1).getUrl();
                if(url2 != null && !url2.equals("") && !url2.equals("00000")){
                    pics.setPic_2(url2.replace(basePicPath,""));
                }
            }
            if(datas.size()>2){
                String url3 = datas.get(2).getUrl();
                if(url3 != null && !url3.equals("") && !url3.equals("00000")){
                    pics.setPic_3(url3.replace(basePicPath,""));
                }
            }
            if(datas.size()>3){
                String url4 = datas.get(3).getUrl();
                if(url4 != null && !url4.equals("") && !url4.equals("00000")){
                    pics.setPic_4(url4.replace(basePicPath,""));
                }
            }
            if(datas.size()>4){
                String url5 = datas.get(4).getUrl();
                if(url5 != null && !url5.equals("") && !url5.equals("00000")){
                    pics.setPic_5(url5.replace(basePicPath,""));
                }
            }
        }
        return pics;
    }

    private void updateGridView(){
        List<PhotoWallItemBean> datas = mAdapter.getDatas();
        if(datas != null){

            for(int i=0;i<datas.size();i++){
                if("00000".equals(datas.get(i).getUrl())){
                    datas.remove(datas.get(i));
                }
            }
            if(datas.size() < 5){
                datas.add(new PhotoWallItemBean("00000"));
            }

            mAdapter.setDatas(datas);
        }
    }

    /**
     * 对 View进行缩放
     */
    private void setViewScale(View view, float scale) {
        // From Honeycomb on, the view is scaled through its scale properties. Older versions
        // resize the layout params, which requires a FrameLayout parent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            // The last scale is kept in the tag so each call undoes the previous one instead of
            // compounding: width 100 at 1.0 becomes 120 at 1.2, and going back to 1.0 gives 120 /
            // 1.2 × 1.0 = 100.
            float orgScale = 1.0f;
            if (view.getTag(Integer.MIN_VALUE) != null) {
                orgScale = (Float) view.getTag(Integer.MIN_VALUE);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = (int) (params.width / orgScale * scale);
            params.height = (int) (params.height / orgScale * scale);
            view.setTag(Integer.MIN_VALUE, scale);
        }
    }

    @OnClick(R.id.btn_back)
    void onBack() {
        // The back button closes this screen through AppUtil.finish_.
        AppUtil.finish_(mPActivity);
    }
}
