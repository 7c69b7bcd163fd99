package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.PlantPictureAdapter;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.clipimage.ClipImageActivity;
import com.draradex.rrgf.image.LoadImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plant picture manager with no plant (no server call): a camera photo is clipped and becomes a tile before the add tile. */
@RunWith(RobolectricTestRunner.class)
public class PlantPictureScreensTest {

    @Test
    public void aClippedCameraPhotoJoinsThePicturesBeforeTheAddTile() throws Exception {
        ArrayList<PhotoWallItemBean> pics = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", -1);
        bundle.putParcelableArrayList("picList", pics);
        PlantPictureActivity screen = Robolectric.buildActivity(PlantPictureActivity.class,
                new Intent(MyApplication.getAppContext(), PlantPictureActivity.class).putExtras(bundle)).setup().get();
        RecyclerView.Adapter adapter = ((RecyclerView) screen.findViewById(R.id.rcv_image)).getAdapter();
        assertEquals(1, adapter.getItemCount());

        // the camera wrote its photo: the screen asks the crop screen for it
        screen.onActivityResult(1, Activity.RESULT_OK, null);
        Intent clip = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        File photo = new File(clip.getStringExtra("filePath"));
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        ClipImageActivity clipScreen = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        clipScreen.onRightClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clipScreen).getResultCode());
        ClipRequestBean req = (ClipRequestBean) clip.getSerializableExtra("clipRequest");
        String key = LoadImageUtil.createStationPicDiskCacheKey(-1L, req.getImageTime());
        assertTrue(ImageLoader.getInstance().getDiskCache().get(key).exists());

        screen.onActivityResult(2, Activity.RESULT_OK, null);
        List<PhotoWallItemBean> datas = ((PlantPictureAdapter) adapter).getDatas();
        assertEquals(2, datas.size());
        assertEquals(key, datas.get(0).getDiskcachekey());
        assertEquals("00000", datas.get(1).getUrl());
    }
}
