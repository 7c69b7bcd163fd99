/*
 * Binds the plant's picture list into RecyclerView tiles, each holding one ImageView. A null list
 * is replaced with an empty one, both in the constructor and in setDatas. The tile whose url is
 * "00000" shows a fixed drawable, and every other tile hands its cache key and URL to
 * LoadImageUtil.
 */
package com.draradex.rrgf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.draradex.rrgf.R;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.image.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The plant's pictures as tiles: each picture from its disk cache key (a clip not yet reloaded from
 * the server) or its address, and the add tile (url "00000") as the add icon.
 */
public class PlantPictureAdapter extends RecyclerView.Adapter<PlantPictureAdapter.ViewHolder> {

    private final Context context;
    private List<PhotoWallItemBean> datas;

    public PlantPictureAdapter(Context context, List<PhotoWallItemBean> datas) {
        this.context = context;
        // Replacing null with an empty list keeps getItemCount and getDatas from ever returning
        // null.
        this.datas = datas == null ? new ArrayList<PhotoWallItemBean>() : datas;
    }

    public List<PhotoWallItemBean> getDatas() {
        return datas;
    }

    public void setDatas(List<PhotoWallItemBean> datas) {
        this.datas = datas == null ? new ArrayList<PhotoWallItemBean>() : datas;
        // Redraws every tile, because the new list may differ at any position.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.plant_picture_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PhotoWallItemBean bean = datas.get(position);
        // The literal goes first in the comparison, so a null url takes the loading branch instead
        // of throwing.
        if ("00000".equals(bean.getUrl())) {
            holder.ivImage.setImageResource(R.drawable.ic_photo_wall_add);
        } else {
            // Both the cache key and the URL are passed on, and LoadImageUtil decides which one
            // the thumbnail comes from.
            LoadImageUtil.loadStationPicThumb(bean.getDiskcachekey(), bean.getUrl(), holder.ivImage);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the image view once per holder, so each bind skips the search.
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
