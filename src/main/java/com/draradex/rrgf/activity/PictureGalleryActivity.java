/*
 * Shows the station pictures from one list request in a pull-to-refresh grid with sticky section
 * headers, and opens a photo detail page when a picture is tapped. Each pull or resume runs doGet,
 * whose success handler rebuilds the sections, stores the shared url prefix in urlPath and
 * replaces the inner adapter's data. Grid cells and the detail page both build image addresses
 * from that prefix. A RESULT_OK coming back from the detail page is passed on as this activity's
 * own result.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshStickyHeaderGridView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.online.GetPicsListRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.StationUtil;

import dev.dworks.libs.astickyheader.SimpleSectionedGridAdapter;
import dev.dworks.libs.astickyheader.ui.PinnedSectionGridView;

import java.util.ArrayList;
import java.util.List;

public class PictureGalleryActivity extends AbstractActivity {

    PullToRefreshStickyHeaderGridView gridview;

    Adapter adapter;

    long stationId;
    int ownerType;
    int index;
    private SimpleSectionedGridAdapter simpleSectionedGridAdapter;
    private ArrayList<SimpleSectionedGridAdapter.Section> sections = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intentArgument = getIntent();
        // A missing extra falls back to -1; these values are only forwarded to the detail page.
        stationId = intentArgument.getLongExtra("stationId", -1);
        ownerType = intentArgument.getIntExtra("ownerType", -1);
        index = intentArgument.getIntExtra("index", -1);

        setContentView(R.layout.picture_gallery_activity);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because gridview is null until the binding fills it in.
        afterview();
    }

    void afterview() {
        gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<PinnedSectionGridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionGridView> refreshView) {
                doGet();
            }
        });
        adapter = new Adapter(this);
        // The section adapter wraps the single-type adapter and adds header cells built from
        // pic_grallery_item_head. Grid positions therefore count headers as well as pictures.
        simpleSectionedGridAdapter = new SimpleSectionedGridAdapter(this, adapter, R.layout.pic_grallery_item_head, R.id.header_layout, R.id.header);
        gridview.setAdapter(simpleSectionedGridAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle extras = new Bundle();
                extras.putInt("index", index);
                extras.putLong("stationId", stationId);
                ArrayList<String> urlList = new ArrayList<>();
                // The detail page receives every loaded picture, not just the tapped one, so it
                // can page through the whole list.
                for (GetPicsListRetBean.ListEntity entity : adapter.getDatas()) {
                    urlList.add(entity.getUrl());
                }
                extras.putStringArrayList("pics", urlList);
                extras.putString("path", urlPath);
                extras.putInt("ownerType", ownerType);
                extras.putSerializable("type", PhotoDetailActivity.Type.FOR_PIC_GALLERY);
                // getItem works in wrapped-adapter positions, which include headers. The
                // instanceof check skips the start position when a header cell is tapped.
                Object item = simpleSectionedGridAdapter.getItem(position);
                if (null != item && item instanceof GetPicsListRetBean.ListEntity) {
                    // The entity's index in the data list is used as the start position, matching
                    // the order of the url list.
                    extras.putInt("calleryClickedPos", adapter.getDatas().indexOf(item));
                }
                // Request code 3 is the one onActivityResult checks.
                AppUtil.startActivityForResult_(mPActivity, PhotoDetailActivity.class, extras,
                        3);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting a refresh on every resume lets the listener set in afterview call doGet, so the
        // grid reloads each time the page returns to the front.
        gridview.setRefreshing();
    }

    private void doGet() {
        HttpApi.getPicsList(null, new AbsHttpResponseListener<GetPicsListRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetPicsListRetBean jsonBean) {
                super.onSuccessResultCode(jsonBean);
                // Stored for LvItem thumbnails and for the "path" extra sent to the detail page.
                urlPath = jsonBean.getPath();
                sections.clear();
                // A section starts wherever the type differs from the previous item's type. For
                // types [1,1,2,1], sections begin at indexes 0, 2 and 3, so a type that returns
                // later gets a second header.
                int preHead = -1;
                for (int i = 0; i < jsonBean.getList().size(); i++) {
                    int currentHead = jsonBean.getList().get(i).getType();
                    if (preHead != currentHead) {
                        preHead = currentHead;
                        SimpleSectionedGridAdapter.Section e = new SimpleSectionedGridAdapter.Section(i, StationUtil.parseStationTypeStr(StationUtil.parseStationType(currentHead)));
                        sections.add(e);
                    }
                }
                // The grid view is handed over before the sections are set, and the new data is
                // set last.
                simpleSectionedGridAdapter.setGridView(gridview.getRefreshableView());
                simpleSectionedGridAdapter.setSections(sections.toArray(new SimpleSectionedGridAdapter.Section[0]));
                adapter.setDatas(jsonBean.getList());

            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Hides the refresh indicator once the request has finished.
                gridview.onRefreshComplete();
            }
        });

    }

    /**
     * Stays null until the first successful load.
     */
    private String urlPath = null;

    /**
     * 展示用view
     */
    static class LvItem extends AbsLvItemView<GetPicsListRetBean.ListEntity, PictureGalleryActivity> {

        /**
         * Filled in by the generated item binding.
         */
        ImageView iv;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int position, List<? extends GetPicsListRetBean.ListEntity> datas) {
            super.updateUi(position, datas);
            // The full thumbnail address is the shared prefix from the last response plus the
            // entity's relative url.
            LoadImageUtil.loadStationPicThumb(mPActivity.urlPath + entity.getUrl(), this.iv);
        }
    }

    /**
     * 适配器
     */
    static class Adapter extends AbsSingleTypeLvAdapter<GetPicsListRetBean.ListEntity, PictureGalleryActivity> {

        public Adapter(Activity context) {

            // Each row is an LvItem inflated from pic_grallery_gridview_item.
            super(context, LvItem.class, R.layout.pic_grallery_gridview_item);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail page opened on tap is passed on, and no data goes with
        // it.
        if (resultCode == RESULT_OK && requestCode == 3) {
            setResult(RESULT_OK);
        }
    }
}
