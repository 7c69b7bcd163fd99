/*
 * Tests the plant picture manager by sending real touch events through Robolectric against
 * ServerTest's server. The first test reaches the manager from the empty slider on the plant
 * screen and picks the camera in the add popup. It writes a bitmap where the crop screen expects
 * the photo and follows the clipped image into ImageLoader's disk cache, the adapter and the
 * server's first slot. The second long-presses a picture and drags it onto the delete bar, and the
 * third checks which slot the photo wall offers for a new picture. The main looper is idled after
 * each input so posted work, delays and redraws run before the next step.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plant picture manager of the owner's plant, opened from the plant screen: a camera photo clipped and uploaded, a picture dragged onto the delete bar. */
public class PlantPictureScreensTest extends ServerTest {

    @Test
    public void aClippedCameraPhotoBecomesThePlantsFirstPictureAndTheServerKeepsIt() throws Exception {
        // The login helper from CollectorDetailActivityTest returns the logged-in account, whose
        // uid owns the new plant.
        Plants.Plant plant = server.plants.create(CollectorDetailActivityTest.login(server).uid, "Roof");
        // The final check expects the first item's url to be this prefix plus the name the server
        // stored the upload under.
        String path = server.host() + "/plant_pics/";
        // the plant screen of a plant with no pictures: a tap on the empty slider opens the picture manager
        StationMainActivity station = Robolectric.buildActivity(StationMainActivity.class,
                new Intent(MyApplication.getAppContext(), StationMainActivity.class).putExtra("stationId", plant.id)).setup().get();
        // Lets layout run so the slider has a size and position in the window before its centre is
        // computed.
        shadowOf(Looper.getMainLooper()).idle();
        View slider = station.findViewById(R.id.slider);
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        // The centre of the slider in window coordinates, the frame the decor view's touch
        // dispatch uses.
        float x = at[0] + slider.getWidth() / 2f, y = at[1] + slider.getHeight() / 2f;
        // A raw down and up through the decor view reaches the slider the way a finger would, with
        // its own touch handling included.
        station.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        station.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(station).getNextStartedActivity();
        assertEquals(PlantPictureActivity.class.getName(), open.getComponent().getClassName());
        PlantPictureActivity screen = Robolectric.buildActivity(PlantPictureActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_image);
        PlantPictureAdapter adapter = (PlantPictureAdapter) list.getAdapter();
        // A plant with no pictures shows only the add tile, so a count of 1 means the list has
        // loaded.
        await(() -> {
            // Each poll moves the clock 100 ms so delayed main-thread tasks get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return adapter.getItemCount() == 1;
        });

        // the add tile, then the choice's camera row: the camera is asked to write its photo to a content address
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View tile = list.getLayoutManager().findViewByPosition(0);
        tile.getLocationInWindow(at);
        // Both events share one down time and lie 50 ms apart, well under the long-press timeout,
        // so they count as a tap.
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle(); // the choice shows; ButterKnife's debounce re-arms only on a shown view
        // The popup's view is read by reflection from the screen's mAddImagePop field.
        View choice = ReflectionHelpers.getField(ReflectionHelpers.getField(screen, "mAddImagePop"), "popView");
        choice.findViewById(R.id.site_image_self_ly_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera is started for a result, so it is taken from the for-result queue rather than
        // the plain started-activity queue.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.draradex.rrgf.fileProvider", output.getScheme() + "://" + output.getAuthority());

        // the camera wrote its photo: the screen asks the crop screen for it
        screen.onActivityResult(1, Activity.RESULT_OK, null);
        Intent clip = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ClipImageActivity.class.getName(), clip.getComponent().getClassName());
        // No camera ran, so the test writes a real 40x30 PNG at the path the crop screen will
        // read.
        File photo = new File(clip.getStringExtra("filePath"));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The crop screen is built from the same intent, so it reads the file just written.
        ClipImageActivity clipScreen = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        // The toolbar's right action saves the crop; the result code must then be OK.
        clipScreen.onRightClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clipScreen).getResultCode());
        ClipRequestBean req = (ClipRequestBean) clip.getSerializableExtra("clipRequest");
        // The key is built from the plant id and the request's image time, and the clipped file
        // must already be in the disk cache under it.
        String key = LoadImageUtil.createStationPicDiskCacheKey(plant.id, req.getImageTime());
        assertTrue(ImageLoader.getInstance().getDiskCache().get(key).exists());

        // Code 2 answers the crop request and adds the cached picture to the list.
        screen.onActivityResult(2, Activity.RESULT_OK, null);
        List<PhotoWallItemBean> datas = adapter.getDatas();
        // The new picture comes first, followed by the add tile with its url of "00000".
        assertEquals(2, datas.size());
        assertEquals(key, datas.get(0).getDiskcachekey());
        assertEquals("00000", datas.get(1).getUrl());

        // uploaded into the first slot; the list comes back from the server with its address
        await(() -> server.pictures.of(plant.id)[0] != null);
        String first = server.pictures.of(plant.id)[0];
        // Both images are decoded and their sizes compared, which shows the server kept the
        // clipped picture rather than some other image.
        Bitmap kept = BitmapFactory.decodeByteArray(server.pictures.bytes(first), 0, server.pictures.bytes(first).length);
        Bitmap clipped = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(key).getPath());
        assertEquals(clipped.getWidth() + "x" + clipped.getHeight(), kept.getWidth() + "x" + kept.getHeight());
        // After the upload the list reloads from the server, so the first item's url changes from
        // the cache key to the server address.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (path + first).equals(adapter.getDatas().get(0).getUrl());
        });
    }

    @Test
    public void aPictureDraggedOntoTheDeleteBarIsGoneFromTheServerAndTheList() throws Exception {
        Plants.Plant plant = server.plants.create(CollectorDetailActivityTest.login(server).uid, "Roof");
        // Slots given to put start at 1, while of() is indexed from 0, so slot 1 is of()[0] and
        // slot 2 is of()[1].
        server.pictures.put(plant.id, 1, new byte[]{1, 2}, "png");
        // put returns the stored name, kept to check that this picture moves into the first slot
        // after the delete.
        String second = server.pictures.put(plant.id, 2, new byte[]{3, 4}, "png");
        Bundle bundle = new Bundle();
        // The plant id goes in as a long.
        bundle.putLong("plantId", plant.id);
        PlantPictureActivity screen = Robolectric.buildActivity(PlantPictureActivity.class,
                new Intent(MyApplication.getAppContext(), PlantPictureActivity.class).putExtras(bundle)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcv_image);
        PlantPictureAdapter adapter = (PlantPictureAdapter) list.getAdapter();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Two pictures plus the add tile make three items.
            return adapter.getItemCount() == 3;
        });

        // a long press on the first picture, then a drag down onto the bar, and let go
        View first = list.getLayoutManager().findViewByPosition(0);
        int[] at = new int[2];
        first.getLocationInWindow(at);
        float x = at[0] + first.getWidth() / 2f, y = at[1] + first.getHeight() / 2f;
        // the picture's bottom halfway down the 50dp bar (further down, the list would scroll)
        float drop = y + list.getHeight() - 25 * screen.getResources().getDisplayMetrics().density - first.getBottom();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout starts the drag before any move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        TextView deleteBar = screen.findViewById(R.id.tv_delete);
        // Ten equal moves, each followed by time and a drawn frame; at i = 10 the pointer is
        // exactly at drop.
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (drop - y) * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // the host draws the frame, as a device does after each move
            View window = screen.getWindow().getDecorView();
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        // While the picture is over the bar, the bar shows and carries the second tip text.
        assertEquals(View.VISIBLE, deleteBar.getVisibility());
        assertEquals(screen.getString(R.string.plant_picture_delete_tv_tips2), deleteBar.getText().toString());
        // The lift happens at the drop height, over the bar, which deletes the picture.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, drop, 0));

        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The server shifts the remaining picture down into the first slot, and the list loses
            // one item.
            return second.equals(server.pictures.of(plant.id)[0]) && adapter.getItemCount() == 2;
        });
        // Slot 2, index 1, is empty after the shift.
        assertEquals(null, server.pictures.of(plant.id)[1]);
        // The bar hides again once the drag ends.
        assertEquals(View.GONE, deleteBar.getVisibility());
    }

    @Test
    public void aPictureAddedOnTheWallFillsTheFirstEmptySlot() throws Exception {
        Plants.Plant plant = server.plants.create(CollectorDetailActivityTest.login(server).uid, "Roof");
        // Slots 1 and 3 hold pictures, which leaves slot 2 as the only gap.
        server.pictures.put(plant.id, 1, new byte[]{1}, "png");
        server.pictures.put(plant.id, 3, new byte[]{3}, "png");
        final PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class, new Intent(MyApplication.getAppContext(),
                PhotoWallActivity.class).putExtra("stationId", plant.id).putExtra("ownerType", 1)).setup().get();
        // Count 3 matches what the wall adapter shows for two pictures.
        await(() -> wall.mAdapter.getCount() == 3);
        // A click on item 0 opens the add popup, which is read by reflection below.
        wall.gridview.getRefreshableView().performItemClick(null, 0, 0);
        View choice = ReflectionHelpers.getField(ReflectionHelpers.getField(wall, "mAddImagePop"), "popView");
        choice.findViewById(R.id.site_image_self_ly_choose_from_grallery).performClick();
        // The gallery pick is asked to fill index 2, the empty slot between the two stored
        // pictures.
        assertEquals(2, shadowOf(wall).getNextStartedActivity().getIntExtra("index", -1));
    }
}
