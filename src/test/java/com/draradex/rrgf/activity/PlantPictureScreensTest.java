package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.PlantPictureAdapter;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.clipimage.ClipImageActivity;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.ServerTest;
import com.draradex.rrgf.stubserver.Plants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plant picture manager of the owner's plant, opened from the plant screen: a camera photo clipped and uploaded. */
public class PlantPictureScreensTest extends ServerTest {

    @Test
    public void aClippedCameraPhotoBecomesThePlantsFirstPictureAndTheServerKeepsIt() throws Exception {
        Plants.Plant plant = server.plants.create(CollectorDetailActivityTest.login(server).uid, "Roof");
        String path = server.host() + "/plant_pics/";
        // the plant screen of a plant with no pictures: a tap on the empty slider opens the picture manager
        StationMainActivity station = Robolectric.buildActivity(StationMainActivity.class,
                new Intent(MyApplication.getAppContext(), StationMainActivity.class).putExtra("stationId", plant.id)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View slider = station.findViewById(R.id.slider);
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        float x = at[0] + slider.getWidth() / 2f, y = at[1] + slider.getHeight() / 2f;
        station.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        station.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(station).getNextStartedActivity();
        assertEquals(PlantPictureActivity.class.getName(), open.getComponent().getClassName());
        PlantPictureActivity screen = Robolectric.buildActivity(PlantPictureActivity.class, open).setup().get();
        PlantPictureAdapter adapter = (PlantPictureAdapter) ((RecyclerView) screen.findViewById(R.id.rcv_image)).getAdapter();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter.getItemCount() == 1;
        });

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
        String key = LoadImageUtil.createStationPicDiskCacheKey(plant.id, req.getImageTime());
        assertTrue(ImageLoader.getInstance().getDiskCache().get(key).exists());

        screen.onActivityResult(2, Activity.RESULT_OK, null);
        List<PhotoWallItemBean> datas = adapter.getDatas();
        assertEquals(2, datas.size());
        assertEquals(key, datas.get(0).getDiskcachekey());
        assertEquals("00000", datas.get(1).getUrl());

        // uploaded into the first slot; the list comes back from the server with its address
        await(() -> server.pictures.of(plant.id)[0] != null);
        String first = server.pictures.of(plant.id)[0];
        Bitmap kept = BitmapFactory.decodeByteArray(server.pictures.bytes(first), 0, server.pictures.bytes(first).length);
        Bitmap clipped = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(key).getPath());
        assertEquals(clipped.getWidth() + "x" + clipped.getHeight(), kept.getWidth() + "x" + kept.getHeight());
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (path + first).equals(adapter.getDatas().get(0).getUrl());
        });
    }
}
