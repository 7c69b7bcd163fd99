/*
 * Shows the stored messages of one type, notice or warning, chosen by the "type" intent extra, in
 * a pull-to-refresh list. Every reload goes through update(), which reads the messages from
 * MsgDao, reverses them and builds a flat row list in which a type-0 date header comes before each
 * day's type-1 message rows. The adapter maps those two types to the header row view and the
 * message row view. Reloads start from a pull, from the initial setRefreshing, from a dirty flag
 * in shared preferences seen on resume, and from local broadcasts received while the activity is
 * resumed.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsMultiTypeLvAdapter;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.MessageListLvBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.message.msgbean.BaseMsgBean;
import com.draradex.rrgf.receiver.LocalReceiver;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.view.NodataView;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Lists stored messages of one type, with a date header row inserted before each run of messages
 * sharing a day.
 */
public class MessageListActivity extends AbstractActivity {

  /**
   * Set once in onCreate from the "type" extra; it selects the DAO query, the toolbar title and
   * which screen toDetail opens.
   */
  Type.MsgType mType;

  PullToRefreshListView mLv;

  Adapter mAdapter;

  /**
   * Registered in onResume and unregistered in onPause, so broadcasts trigger reloads only between
   * those two calls.
   */
  private LocalReceiver mMsgLocalReceiver;

  SubToolbar subtoolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The caller must pass a Type.MsgType under "type", because afterView switches on mType and a
    // switch on null throws NullPointerException.
    mType = (Type.MsgType) getIntent().getSerializableExtra("type");
    setContentView(R.layout.message_list_activity);
    // Binding must follow setContentView, since it looks the views up in the inflated layout. It
    // must also come before afterView, which uses mLv and subtoolbar.
    ButterKnife.bind(this);
    afterView();
  }

  void afterView() {
    // 设置无数据view
    final NodataView nodataView = NodataView.build(this, NodataView.class);
    nodataView.setText(mAppContext.getString(R.string.warningsactivity_1));
    nodataView.setDrawable(R.drawable.ic_warning_no_data);
    mLv.getRefreshableView().setEmptyView(nodataView);
    mAdapter = new Adapter(this);
    mLv.setAdapter(mAdapter);

    mLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
      @Override
      public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull waits 500 ms and then, on the main thread, reloads and ends the refresh
        // animation, since update() changes the adapter and onRefreshComplete touches the list.
        Observable.just(1).delay(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
          @Override
          public void call(Integer integer) {
            update();
            mLv.onRefreshComplete();
          }
        });
      }
    });

    switch (mType) {
      case MSG_NOTICE:
        subtoolbar.setMidText(mAppContext.getString(R.string.messagelistactivity_1));
        break;
      case MSG_WARNING:
        subtoolbar.setMidText(mAppContext.getString(R.string.messagelistactivity_2));
        break;
      // Other message types leave the toolbar title as it is.
      default:
        break;
    }

    mMsgLocalReceiver = new LocalReceiver();
    mMsgLocalReceiver.addOnMessageReceivedListener(new LocalReceiver.SimpleLocalReceiver() {
      @Override
      public void onInnerMsgReceived(Intent intent) {
        super.onInnerMsgReceived(intent);
        // Each broadcast this receiver passes on reloads the whole list directly, without the
        // delay or the refresh animation.
        update();
      }
    });
    // Entering the refreshing state runs the listener above, so the first load also takes the
    // delayed reload path.
    mLv.setRefreshing();
  }

  @Override
  protected void onResume() {
    super.onResume();
    IntentFilter intentFilter = new IntentFilter("com.draradex.rrgf.innermsg");
    LocalBroadcastManager.getInstance(mAppContext).registerReceiver(mMsgLocalReceiver, intentFilter);
    // 刷新界面
    if (SharedPrefUtil.getBoolean(mAppContext, SharedPreKey.MESSAGE_LIST_IS_DIRTY, false)) {
      mLv.setRefreshing();
      SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.MESSAGE_LIST_IS_DIRTY, false);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Pairs with the registration in onResume; a broadcast sent while the activity is paused does
    // not reload the list.
    LocalBroadcastManager.getInstance(mAppContext).unregisterReceiver(mMsgLocalReceiver);
  }

  private void update() {
    List<BaseMsgBean> list = MsgDao.getInStance().getMsg(mType, Type.MsgCheckStatusType.ALL);
    // Reverses the DAO's list in place before grouping, so rows and headers appear in the opposite
    // order to getMsg's result.
    Collections.reverse(list);
    // Stays null when there are no messages, so setDatas then receives null rather than an empty
    // list.
    List<MessageListLvBean> l = null;
    String previousUnitString = null;
    for (BaseMsgBean bean : list) {
      if (l == null) {
        l = new ArrayList<MessageListLvBean>();
      }
      MessageListLvBean item = new MessageListLvBean();
      // previousUnitString holds the day of the last header. A new header (type 0) is added when
      // the message falls on another day (yyyy-MM-dd). Example: for three messages where only the
      // third differs, the rows are header, item, item, header, item.
      String day = DateTimeUtil.changeStringFormat(bean.getCreateTimeCurrentTimezone(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
      // A null day, from a time that does not fit the pattern, never matches. Each such message
      // therefore gets a header of its own and resets previousUnitString to null, so the next
      // message also starts a new header.
      if (day != null && day.equals(previousUnitString)) {
        item.setLvType(1);
      }else {
        final MessageListLvBean messageListLvBean = new MessageListLvBean();
        messageListLvBean.setLvType(0);
        // The header keeps the full time of its first message; LvItemDate trims it to the date
        // only when the row is shown.
        messageListLvBean.setDateTime(bean.getCreateTimeCurrentTimezone());

        // Message times must parse as "yyyy-MM-dd HH:mm", because each header time is
        // reformatted with that pattern.
        previousUnitString = day;
        l.add(messageListLvBean);
        item.setLvType(1);
      }

      item.setBaseMsgBean(bean);
      l.add(item);
    }
    mAdapter.setDatas(l);
  }

  static class Adapter extends AbsMultiTypeLvAdapter<MessageListLvBean, MessageListActivity> {
    public Adapter(Activity pActivity) {
      super(pActivity);
    }

    @Override
    protected int onGetTypeCount() {
      // Must equal the number of distinct lvType values that update() produces, 0 and 1, because
      // ListView uses them as view type indexes.
      return 2;
    }

    @Override
    protected AbsLvItemView<MessageListLvBean, MessageListActivity> onCreateItemView(int type) {
      switch (type) {
        case 0:
          return AbsLvItemView.build(getPActivity(), LvItemDate.class, R.layout.message_list_lv_date_item);
        case 1:
          return AbsLvItemView.build(getPActivity(), LvItem.class, R.layout.message_list_lv_item);
        // Any other type yields no view; update() only ever sets types 0 and 1.
        default:
          return null;
      }
    }
  }

  static class LvItemDate extends AbsLvItemView<MessageListLvBean, MessageListActivity> {
    TextView tvDate;

    public LvItemDate(Context context, int layoutResId) {
      super(context, layoutResId);
    }

    @Override
    public void updateUi(int position, List<? extends MessageListLvBean> datas) {
      super.updateUi(position, datas);
      // The header shows only the date, one header per day.
      tvDate.setText(DateTimeUtil.changeStringFormat(entity.getDateTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd"));
    }
  }

  static class LvItem extends AbsLvItemView<MessageListLvBean, MessageListActivity> {

    TextView tvDate;
    TextView tvInfo;
    TextView tvStationName;

    public LvItem(Context context, int layoutResId) {
      super(context, layoutResId);
    }

    void toDetail() {
      // Rows without an entity or without a message do nothing when tapped.
      if (entity != null && entity.getBaseMsgBean() != null) {
        BaseMsgBean baseMsgBean = entity.getBaseMsgBean();
        Bundle bundle = new Bundle();
        switch (mPActivity.mType) {
          case MSG_NOTICE:
            switch (entity.getBaseMsgBean().getType()) {
              // Notice codes 10, 11 and 12 all open the station screen, passing the message's
              // plant id as "stationId". Any other notice code is ignored.
              case 10:
                bundle.putLong("stationId", baseMsgBean.getPlantId());
                AppUtil.startActivity_(mPActivity, StationMainActivity.class, bundle);
                break;
              case 11:
                bundle.putLong("stationId", baseMsgBean.getPlantId());
                AppUtil.startActivity_(mPActivity, StationMainActivity.class, bundle);
                break;
              case 12:
                bundle.putLong("stationId", baseMsgBean.getPlantId());
                AppUtil.startActivity_(mPActivity, StationMainActivity.class, bundle);
                break;
              default:
                break;
            }
            break;
          case MSG_WARNING:
            // The message id is passed twice, as both "eventId" and "id", together with the plant
            // id and the MESSAGE_BOX origin value.
            bundle.putSerializable("fromObject", WarningDetailActivity.FromObject.MESSAGE_BOX);
            bundle.putLong("plantId", entity.getBaseMsgBean().getPlantId());
            bundle.putLong("eventId", entity.getBaseMsgBean().getMessageId());
            bundle.putLong("id", entity.getBaseMsgBean().getMessageId());
            AppUtil.startActivity_(mPActivity, WarningDetailActivity.class, bundle);
            break;
          default:
            break;
        }
      }
    }

    @Override
    public void updateUi(int position, List<? extends MessageListLvBean> datas) {
      super.updateUi(position, datas);
      if (entity != null && entity.getBaseMsgBean() != null) {
        // The row shows the full creation time string, while the header above it shows only the
        // day.
        tvDate.setText(entity.getBaseMsgBean().getCreateTimeCurrentTimezone());
        tvStationName.setText(entity.getBaseMsgBean().getPlantName());
        tvInfo.setText(entity.getBaseMsgBean().toNoticeContentString());
      }
    }
  }
}
