package com.draradex.rrgf.clipimage;

import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.image.LoadImageUtil;

/**
 * The crop screen of the plant picture manager: clips as ClipActivity does, and keeps a plant
 * picture (ClipRequestBean type 0) in the disk cache under the plant id and the time of the
 * picture, the key PlantPictureActivity reads back.
 */
public class ClipImageActivity extends ClipActivity {

    @Override
    protected String diskCacheKey(ClipRequestBean clipRequest) {
        return clipRequest.getType() == 0
                ? LoadImageUtil.createStationPicDiskCacheKey(clipRequest.getId(), clipRequest.getImageTime())
                : super.diskCacheKey(clipRequest);
    }
}
