/*
 * Shows a station's pictures in a pull-to-refresh grid and lets non-guest users add, view and
 * delete them. getPicture fetches up to five server slots and rebuilds the adapter list, putting
 * the add tile at position 0 for non-guests; a tap opens either PhotoDetailActivity or the
 * AddImagePop. An added picture goes from album or camera to ClipActivity, then to
 * onActivityResult, which reads the clipped bitmap from the disk cache and appends an entry;
 * encodeBitmapToBase64 and afterDecodeBitmap then upload it. The toolbar and back key switch
 * mType, which in the grid decides whether GridView shows delete buttons, and onDel deletes on the
 * server and reloads.
 */
package com.draradex.rrgf.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.view.GridViewWithHeaderAndFooter;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.ClipRequestBean;
import com.draradex.rrgf.bean.PhotoWallItemBean;
import com.draradex.rrgf.clipimage.ClipActivity;
import com.draradex.rrgf.constant.RequestCodeConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.dialog.ProgressFragDialog;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.GetDelPlantPicReqBean;
import com.draradex.rrgf.net.reqbean.online.UploadReplacePlantPicReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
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
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 看图模式：
 * 显示图片。
 * 
 * 编辑模式：
 * 仅自定义图片可以删除。
 */
public class PhotoWallActivity extends AbstractActivity {
	
	/**
	 * BROWSE hides every delete button, and EDIT shows it on entries with a URL. Guests stay in
	 * BROWSE because onRightClick returns early for them.
	 */
	public enum Type {
		BROWSE, EDIT
	}

	@BindView(R.id.gridview)
	PullToRefreshGridView gridview;
	@BindView(R.id.lyRoot)
	LinearLayout lyRoot;
	@BindView(R.id.toobar)
	SubToolbar toobar;

	/**
	 * Request code for PhotoDetailActivity; its result only triggers a reload.
	 */
	private final int REQUEST_PHOTO_DETAIL = 4;

	/**
	 * Read from the intent in onCreate, -1 when absent. ownerType sets the guest relationship and
	 * is passed on to the detail and gallery screens.
	 */
	int ownerType;
	long stationId;

	private com.draradex.rrgf.constant.Type.AccountRelationshipInPlant accountRelationshipInPlant;

	private Type mType = Type.BROWSE;

	private AddImagePop mAddImagePop;

	/**
	 * Set when a clip result arrives and consumed in onResume, which shows the upload progress
	 * dialog; afterDecodeBitmap's onFinish dismisses it.
	 */
	private boolean needToShowDialog = false;
	private ProgressFragDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		ownerType = intent.getIntExtra("ownerType", -1);
		stationId = intent.getLongExtra("stationId", -1);
		setContentView(R.layout.photo_wall_activity);
		ButterKnife.bind(this);
		// afterView uses the views that ButterKnife bound just above, so it must run after bind.
		afterView();
	}

	/**
	 * Item list behind the grid. For non-guests each load puts the add tile at position 0, so
	 * picture positions are shifted by one.
	 */
	Adapter mAdapter;

	void afterView() {
		accountRelationshipInPlant = StationUtil.parseAccoutRelationshipInPlant(ownerType);
		// Guests get no toolbar action text, and onRightClick ignores them.
		if (accountRelationshipInPlant == com.draradex.rrgf.constant.Type.AccountRelationshipInPlant.GUEST) {
			toobar.setRightText("");
		}
		mAdapter = new Adapter(this);
		gridview.setAdapter(mAdapter);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Position 0 is the add tile for non-guests but a real picture for guests, who
				// have no tile.
				if (position == 0) {
					if (accountRelationshipInPlant != com.draradex.rrgf.constant.Type.AccountRelationshipInPlant.GUEST) {
						// The count includes the add tile, so the tile plus five pictures gives 6
						// and shows the toast instead of the pop.
						if (mAdapter.getCount() > 5) {
							ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.photowallactivity_1),
									-1);
							return;
						}
						mAddImagePop.showAtLocation(lyRoot, Gravity.TOP, 0, 0);
					} else {
						Bundle bundle = new Bundle();
						bundle.putLong("stationId", stationId);
						bundle.putInt("index", position);
						bundle.putParcelableArrayList("pbs", (ArrayList<? extends Parcelable>) mAdapter.getDatas());
						bundle.putSerializable("type", PhotoDetailActivity.Type.FOR_PLANT_PIC_DETAIL);
						bundle.putInt("ownerType", ownerType);
						AppUtil.startActivityForResult_(mPActivity, PhotoDetailActivity.class, bundle, REQUEST_PHOTO_DETAIL);
					}
				} else {
					Bundle bundle = new Bundle();
					bundle.putLong("stationId", stationId);
					if (accountRelationshipInPlant != com.draradex.rrgf.constant.Type.AccountRelationshipInPlant.GUEST) {
						// position - 1 skips the add tile at position 0, e.g. the first picture at
						// position 1 opens as index 0.
						bundle.putInt("index", position - 1);
					} else {
						bundle.putInt("index", position);
					}

					bundle.putInt("ownerType", ownerType);
					bundle.putParcelableArrayList("pbs", (ArrayList<? extends Parcelable>) mAdapter.getDatas());
					bundle.putSerializable("type", PhotoDetailActivity.Type.FOR_PLANT_PIC_DETAIL);
					AppUtil.startActivityForResult_(mPActivity, PhotoDetailActivity.class, bundle, REQUEST_PHOTO_DETAIL);
				}
			}
		});
		gridview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
				// Every refresh, including those started by setRefreshing, reloads the whole list
				// from the server.
				getPicture();
			}
		});

		// Shows the add tile at once, before the first load ends; getPicture later replaces the
		// whole list.
		if (accountRelationshipInPlant != com.draradex.rrgf.constant.Type.AccountRelationshipInPlant.GUEST) {
			List<PhotoWallItemBean> datas = new ArrayList<>();
			datas.add(new PhotoWallItemBean("drawable://2131230887"));
			mAdapter.setDatas(datas);
		}

		mAddImagePop = new AddImagePop(this);
		// Turns on the gallery action, the third case handled in the listener below.
		mAddImagePop.enableFromGrally(true);
		mAddImagePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
			@Override
			public void onActionToggled(AbsPop.PopAction action) {
				switch (action.getActionType()) {
				case AddImagePop.ActionType.fromAlbum:
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					// The picked image comes back under SELECT_IMAGE in onActivityResult, which
					// passes it on to ClipActivity.
					startActivityForResult(intent, RequestCodeConstant.SELECT_IMAGE);
					break;

				case AddImagePop.ActionType.fromCamera:
					final RxPermissions rxPermissions = new RxPermissions(mPActivity);
					// The capture intent is launched only from the success callback of this CAMERA
					// permission request.
					rxPermissions.requestEach(Manifest.permission.CAMERA)
							.compose(PermissionTransformer
									.retryTransformer(mPActivity,
											mAppContext.getString(R.string.photowallactivity_5),
											mAppContext.getString(R.string.photowallactivity_6),
											mAppContext.getString(R.string.photowallactivity_7),
											mAppContext.getString(R.string.photowallactivity_8),
											mAppContext.getString(R.string.photowallactivity_5),
											mAppContext.getString(R.string.photowallactivity_9),
											mAppContext.getString(R.string.customalertdialog_3),
											mAppContext.getString(R.string.customalertdialog_4),
											R.class.getPackage().getName()))
							.subscribe(new Action1<Permission>() {
								@Override
								public void call(Permission permission) {
									// The photo is written to a fixed file at the external storage
									// root and shared with the camera app through the FileProvider
									// authority. The TAKE_PHOTO branch of onActivityResult passes
									// the same path to ClipActivity, so the two paths must stay
									// equal.
									String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
									Uri uri = FileProvider.getUriForFile(mPActivity, "com.draradex.rrgf.fileProvider",
											new File(absolutePath + "/solarman_sation_pic.jpg"));
									Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
									intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
									try {
										startActivityForResult(intent, RequestCodeConstant.TAKE_PHOTO);
									} catch (ActivityNotFoundException e) {
										ExceptionUtil.handleException(e);
									}
								}
							}, new Action1<Throwable>() {
								@Override
								public void call(Throwable throwable) {
									// Both kinds of refusal show the same toast; any other error
									// is ignored.
									if (throwable instanceof PermissionRefuseException) {
										ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.photowallactivity_10), -1);
									} else if (throwable instanceof PermissionRefusedNeverAskException) {
										ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.photowallactivity_10), -1);
									}
								}
							});
					break;
				case AddImagePop.ActionType.fromGrally:
					Bundle bundle = new Bundle();
					// the slot the new picture will occupy
					bundle.putInt("index", freeSlot());
					bundle.putLong("stationId", stationId);
					bundle.putInt("ownerType", ownerType);
					AppUtil.startActivityForResult_(mPActivity, PictureGalleryActivity.class, bundle, RequestCodeConstant.CHOOSE_PIC_FORM_GRALLY);
					break;

				}
			}
		});

		// Created once and reused for every upload: it is shown in onResume and dismissed when the
		// upload ends.
		dialog = new ProgressFragDialog();

		// Starts the first load through the refresh listener registered above.
		gridview.setRefreshing();
	}

	private void getPicture() {
		HttpApi.getPlantPics(stationId, null, new AbsHttpResponseListener<GetPlantPicsRetBean>(mPActivity) {

			@Override
			protected void onSuccessResultCode(GetPlantPicsRetBean retBean) {
				// A null pics value leaves the grid as it is. An empty string means the station
				// has no pictures and yields one placeholder with a null URL, which never gets a
				// delete button.
				if (retBean != null && retBean.getPics() != null) {
					List<PhotoWallItemBean> list = new ArrayList<PhotoWallItemBean>();
					if (TextUtils.isEmpty(retBean.getPics())) {
						PhotoWallItemBean pb = new PhotoWallItemBean();
						pb.setDrawableRes(R.drawable.ic_stationpic_thumb);
						pb.setUrl(null);
						list.add(pb);
					} else {
						// pics is a JSON string parsed with fastjson. Each non-null pic_N becomes
						// an item whose URL is path + "/" + name and whose index is N, the server
						// slot used later for upload and delete.
						GetPlantPicsRetBean.Pics pics = JSON.parseObject(retBean.getPics(), GetPlantPicsRetBean.Pics.class);
						if (pics != null) {
							// Slots are added from 5 down to 1 and the tile last, so the reverse
							// below puts the tile first and the pictures in ascending slot order:
							// pictures in slots 1 and 3 give [3, 1, tile], which reverses to
							// [tile, 1, 3].
							if (pics.getPic_5() != null) {
								PhotoWallItemBean pb = new PhotoWallItemBean();
								pb.setDrawableRes(R.drawable.ic_stationpic_thumb);
								pb.setUrl(retBean.getPath() + "/" + pics.getPic_5());
								pb.setIndex(5);
								list.add(pb);
							}

							if (pics.getPic_4() != null) {
								PhotoWallItemBean pb = new PhotoWallItemBean();
								pb.setDrawableRes(R.drawable.ic_stationpic_thumb);
								pb.setUrl(retBean.getPath() + "/" + pics.getPic_4());
								pb.setIndex(4);
								list.add(pb);
							}
							if (pics.getPic_3() != null) {
								PhotoWallItemBean pb = new PhotoWallItemBean();
								pb.setDrawableRes(R.drawable.ic_stationpic_thumb);
								pb.setUrl(retBean.getPath() + "/" + pics.getPic_3());
								pb.setIndex(3);
								list.add(pb);
							}
							if (pics.getPic_2() != null) {
								PhotoWallItemBean pb = new PhotoWallItemBean();
								pb.setDrawableRes(R.drawable.ic_stationpic_thumb);
								pb.setUrl(retBean.getPath() + "/" + pics.getPic_2());
								pb.setIndex(2);
								list.add(pb);
							}
							if (pics.getPic_1() != null) {
								PhotoWallItemBean pb = new PhotoWallItemBean();
								pb.setDrawableRes(R.drawable.ic_stationpic_thumb);
								pb.setUrl(retBean.getPath() + "/" + pics.getPic_1());
								pb.setIndex(1);
								list.add(pb);
							}
						}
					}

					if (accountRelationshipInPlant != com.draradex.rrgf.constant.Type.AccountRelationshipInPlant.GUEST) {
						list.add(new PhotoWallItemBean("drawable://2131230887"));
					}
					Collections.reverse(list);
					mAdapter.setDatas(list);
				}
			}

			@Override
			protected void onFinish() {
				super.onFinish();
				// Stops the pull-to-refresh indicator once the request ends.
				gridview.onRefreshComplete();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The dialog is shown here rather than in onActivityResult, which runs before the activity
		// resumes; clearing the flag shows it only once per clip result.
		if (needToShowDialog) {
			dialog.singletonShow(getSupportFragmentManager(), "FragmentDialog");
			needToShowDialog = false;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any cancelled request is ignored before data is read.
		if (resultCode == Activity.RESULT_CANCELED)
			return;
		if (requestCode == RequestCodeConstant.SELECT_IMAGE) {
			Uri uri = data.getData();
			Intent intent = new Intent(PhotoWallActivity.this, ClipActivity.class);
			try {
				// The current adapter count goes to ClipActivity and is used again in the
				// CLIP_IMAGE branch to build the disk-cache key, so the list must not change
				// between starting the clip and getting its result.
				intent.putExtra("clipRequest", new ClipRequestBean(0, stationId, mAdapter.getCount()));
			} catch (Exception e) {
				ExceptionUtil.handleException(e);
			}
			intent.setDataAndType(uri, "image/*");
			startActivityForResult(intent, RequestCodeConstant.CLIP_IMAGE);
		} else if (requestCode == RequestCodeConstant.TAKE_PHOTO) {
			Intent intent = new Intent(PhotoWallActivity.this, ClipActivity.class);
			try {
				intent.putExtra("clipRequest", new ClipRequestBean(0, stationId, mAdapter.getCount()));
			} catch (Exception e) {
				ExceptionUtil.handleException(e);
			}
			// The same file the camera wrote through EXTRA_OUTPUT.
			intent.putExtra("filePath", Environment.getExternalStorageDirectory() + "/" + "solarman_sation_pic.jpg");
			startActivityForResult(intent, RequestCodeConstant.CLIP_IMAGE);
		} else if (requestCode == RequestCodeConstant.CLIP_IMAGE) {
			needToShowDialog = true;
			try {
				// Looks up the clipped bitmap under the key built from stationId and the count
				// before the new entry is added; with the tile and two pictures, the count is 3
				// both for the clip request and for this lookup.
				Bitmap result = LoadImageUtil.getClipedBitmapFromDiskCache(LoadImageUtil.createStationPicDiskCacheKey(stationId, mAdapter.getCount()));
				// The encode runs on another thread and its result is posted to the main thread,
				// so afterDecodeBitmap only runs after this method has appended the entity below,
				// and the last item it reads is that entity.
				encodeBitmapToBase64(result);
				PhotoWallItemBean entity = new PhotoWallItemBean();
				// The entry is appended before the upload, which sends its slot: the lowest free
				// one, so with pictures in slots 1 and 3 the new one goes into slot 2.
				entity.setIndex(freeSlot());
				// Built before the add, so it matches the key used for the lookup above.
				entity.setDiskcachekey(LoadImageUtil.createStationPicDiskCacheKey(stationId, mAdapter.getCount()));
				mAdapter.getDatas().add(entity);
				mAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				ExceptionUtil.handleException(e);
			}

		} else if (requestCode == RequestCodeConstant.CHOOSE_PIC_FORM_GRALLY) {
			// Results from the gallery and the detail screen are both handled by reloading the
			// whole grid from the server.
			gridview.setRefreshing();
		} else if (requestCode == REQUEST_PHOTO_DETAIL) {
			gridview.setRefreshing();
		}

	}

	/** The lowest server slot, from 1, that no picture in the grid holds. */
	private int freeSlot() {
		// Collects every item's index, then stops at the first gap: taken indexes {1, 2, 4} give
		// 3, and indexes 1 to 5 give 6.
		List<Integer> taken = new ArrayList<Integer>();
		for (PhotoWallItemBean item : mAdapter.getDatas()) {
			taken.add(item.getIndex());
		}
		int slot = 1;
		while (taken.contains(slot)) {
			slot++;
		}
		return slot;
	}

	void encodeBitmapToBase64(final Bitmap bitmap) {
		// Base64 encoding runs on the io scheduler, and the result comes back on the main thread,
		// where the upload starts.
		Observable.create(new Observable.OnSubscribe<String>() {
			@Override
			public void call(Subscriber<? super String> subscriber) {
				subscriber.onNext(BitmapUtil.encodeToBase64(bitmap, -1, -1));
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
			@Override
			public void call(String base64) {
				afterDecodeBitmap(base64);
			}
		});
	}

	void afterDecodeBitmap(String base64) {
		// The slot comes from the last list entry, which onActivityResult appended before this
		// runs; the image is sent as png.
		HttpApi.uploadPlantPic(new UploadReplacePlantPicReqBean(stationId, mAdapter.getItem(mAdapter.getCount() - 1).getIndex(), base64, "png"), mPActivity,
				new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

					@Override
					protected void onFailed() {
						super.onFailed();
						// On failure the entry appended before the upload is removed again.
						mAdapter.getDatas().remove(mAdapter.getCount() - 1);
						mAdapter.notifyDataSetChanged();
					}

					@Override
					protected void onSuccessResultCode(BaseResponseBean retBean) {
						super.onSuccessResultCode(retBean);
						// Sets the IS_PLANT_PHOTO_DIRTY flag in shared preferences after a
						// successful upload; onDel sets the same flag after a delete.
						SharedPrefUtil.putBoolean(PhotoWallActivity.this.mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);
					}

					@Override
					protected void onFinish() {
						super.onFinish();
						// Dismisses the progress dialog shown in onResume, after success and
						// failure alike.
						PhotoWallActivity.this.dialog.singletonDismiss();
					}
				});
	}

	/**
	 * Inflates photo_wall_grid_item for each cell and binds it through GridView.
	 */
	static class Adapter extends AbsSingleTypeLvAdapter<PhotoWallItemBean, PhotoWallActivity> {
		public Adapter(Activity activity) {
			super(activity, GridView.class, R.layout.photo_wall_grid_item);
		}
	}

	/**
	 * View for one grid cell; entity is the bound item and mPActivity the owning activity, whose
	 * fields the cell reads.
	 */
	static class GridView extends AbsLvItemView<PhotoWallItemBean, PhotoWallActivity> {

		@BindView(R.id.ivbDel)
		ImageButton ivbDel;

		@BindView(R.id.iv)
		ImageView iv;

		public GridView(Context context, int layoutRes) {
			super(context, layoutRes);
		}

		@OnClick(R.id.ivbDel)
		void onDel() {
			// Deletes by the item's server slot, not its grid position. On success it sets the
			// dirty flag and reloads, so the list is rebuilt from the server rather than edited in
			// place.
			HttpApi.deletePlantPic(new GetDelPlantPicReqBean(mPActivity.stationId, entity.getIndex()), mPActivity,
					new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

						@Override
						protected void onSuccessResultCode(BaseResponseBean retBean) {
							SharedPrefUtil.putBoolean(GridView.this.mAppContext, SharedPreKey.IS_PLANT_PHOTO_DIRTY, true);
							GridView.this.mPActivity.gridview.setRefreshing();
						}
					});
		}

		@Override
		public void updateUi(int position, List<? extends PhotoWallItemBean> listData) {
			super.updateUi(position, listData);
			LoadImageUtil.loadStationPicThumb(entity.getDiskcachekey(), entity.getUrl(), iv);
			// Position 0 leaves ivbDel as it is. In EDIT the button appears only for entries with
			// a non-null URL, so the null-URL placeholder from an empty load shows none.
			switch (position) {
			case 0:
				break;
			default:
				switch (mPActivity.mType) {
				case BROWSE:
					ivbDel.setVisibility(View.GONE);
					break;
				case EDIT:
					if (entity.getUrl() != null) {
						ivbDel.setVisibility(View.VISIBLE);
					} else {
						ivbDel.setVisibility(View.GONE);
					}
					break;
				}

				break;
			}
		}
	}

	@Override
	public void onRightClick() {
		super.onRightClick();
		if (accountRelationshipInPlant == com.draradex.rrgf.constant.Type.AccountRelationshipInPlant.GUEST) {
			return;
		}
		switch (mType) {
		case BROWSE:
			toobar.setRightText(mAppContext.getString(R.string.photowallactivity_2));
			mType = Type.EDIT;
			break;
		case EDIT:
			toobar.setRightText(mAppContext.getString(R.string.photowallactivity_3));
			mType = Type.BROWSE;
			break;
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBackKey() {
		switch (mType) {
		case BROWSE:
			setResult(RESULT_OK);
			super.onBackKey();
			break;
		case EDIT:
			toobar.setRightText(mAppContext.getString(R.string.photowallactivity_4));
			mType = Type.BROWSE;
			break;
		}
		// Redraws so that delete buttons hide after leaving EDIT.
		mAdapter.notifyDataSetChanged();
	}
}
