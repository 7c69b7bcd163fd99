/*
 * Full-screen popup that shows a single-choice list below an anchor view. updateLvDatas hands
 * LvItemData to the Adapter, which records the flagged position. Each LvItem paints its text blue
 * or light black from its flag. On click, an item moves the flag, stores the new position on the
 * adapter and reports content, position and extra to the choice listener. Taps on the root frame
 * around the list go to the outside-click listener; both listeners are dereferenced without null
 * checks, so they need to be set before the popup is used.
 */
package com.draradex.rrgf.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.rrgf.R;
import com.draradex.rrgf.adapter.base.AbsLvItemView;
import com.draradex.rrgf.adapter.base.AbsSingleTypeLvAdapter;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.MeasureUtil;
import com.draradex.rrgf.util.Variant;

import java.util.List;

/**
 * Popup list for warning type.
 */

public class ListViewPop {

    Activity mPActivity;
    private PopupWindow mPopupWindow;
    Adapter mAdapter;

    private OnItemOutSideClickedListener mListener;
    /**
     * Creates the popup with an empty list.
     *
     * @param activity The activity the popup is shown in.
     */
    public ListViewPop(Activity activity) {
        // The adapter is built before initPop, which attaches it to the ListView.
        this.mPActivity = activity;
        mAdapter = new Adapter(mPActivity);
        initPop();
    }

    public void showAsDropDown(View view, int x, int y) {
        try {
            if (mPopupWindow == null || mPopupWindow.isShowing()) {
                return;
            }
            // From Android N on, the popup is placed at a computed y on the decor view instead of
            // being shown as a drop-down, and x is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                view.getLocationInWindow(location);

                // For example, an anchor top at 300 in the window, an anchor height of 100 and a y
                // of 0 give 400. On a 1920 px screen the height then becomes 1520, plus the status
                // bar height below Android O.
                int ownx = location[1] + view.getHeight() + y;

                int height = view.getResources().getDisplayMetrics().heightPixels
                        - ownx + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? 0 : MeasureUtil.getStatusHeight(mPActivity));
                mPopupWindow.setHeight(height);

                mPopupWindow.showAtLocation(mPActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, ownx);
            } else {

                mPopupWindow.showAsDropDown(view, x, y);
            }

        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }

    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public void updateLvDatas(List<LvItemData> data) {
        mAdapter.setDatas(data);
    }

    private void initPop() {
        mPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(mPActivity.getResources().getDrawable(R.drawable.shape_rect_half_transparent));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setAnimationStyle(R.style.popuStyle);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        View root = LayoutInflater.from(mPActivity).inflate(R.layout.warning_type_picker_pop_view, null);
        FrameLayout layout = (FrameLayout) root.findViewById(R.id.root);
        // Clicks on the frame around the list are reported as outside taps, so mListener must
        // already be set.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemOutSideClicked();
            }
        });
        ListView lv = (ListView) root.findViewById(R.id.lv);
        lv.setAdapter(mAdapter);
        mPopupWindow.setContentView(root);

    }

    public void clearChoosed() {
        mAdapter.clearChoosed();
    }

    public void setOnItemChoosedListener(onItemChoosedListener mItemChoosedListener) {
        if (mAdapter != null) {
            mAdapter.setOnItemChoosedListener(mItemChoosedListener);
        }
    }

    public void setOnItemOutSideClickedListener(OnItemOutSideClickedListener mListener) {
        this.mListener = mListener;
    }

    /**
     * The adapter owns the chosen position; items read and change it through getChoosedPos and
     * setChoosedPos.
     */
    static class Adapter extends AbsSingleTypeLvAdapter<LvItemData, Activity> {
        private onItemChoosedListener mItemChoosedListener;

        /**
         * -1 means nothing is chosen.
         */
        private int choosedPos = -1;

        public Adapter(Activity activity) {
            super(activity, LvItem.class, R.layout.checkable_lv_item_for_warning_type_pop);

        }

        public void setOnItemChoosedListener(onItemChoosedListener listener) {
            this.mItemChoosedListener = listener;
        }

        public int getChoosedPos() {
            return choosedPos;
        }

        public void setChoosedPos(int choosedPos) {
            this.choosedPos = choosedPos;
        }

        public void clearChoosed() {
            // Acts only on a valid chosen position: it unflags that item, redraws, and reports
            // null, -1, null so that the listener can clear its state.
            if (choosedPos > -1 && choosedPos < getDatas().size()) {
                getDatas().get(choosedPos).setChoosed(false);
                choosedPos = -1;
                notifyDataSetChanged();
                mItemChoosedListener.onItemChoosed(null, -1, null);
            }
        }

        @Override
        public void setDatas(List<LvItemData> list) {
            choosedPos = -1;
            // If several items arrive flagged, the last one becomes the chosen position; the flags
            // themselves are left as given.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isChoosed()) {
                    choosedPos = i;
                }
            }

            super.setDatas(list);
        }

        @Override
        protected AbsLvItemView<LvItemData, Activity> onCreateItemView() {
            // Each created item gets a reference to this adapter for its click handling.
            LvItem v = (LvItem) super.onCreateItemView();
            v.setAdapter(this);
            return v;
        }
    }

    public interface onItemChoosedListener {
        void onItemChoosed(String content, int position, Variant extra);
    }

    static class LvItem extends AbsLvItemView<LvItemData, Activity> {

        /**
         * Set by updateUi from the adapter's list, so flag changes here mutate the same objects
         * the adapter shows.
         */
        List<? extends LvItemData> lvItemDatas;
        @BindView(R.id.tv)
        TextView tv;
        int pos;
        private Adapter adapter;

        public LvItem(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        public void setAdapter(Adapter adapter) {
            this.adapter = adapter;
        }


        /**
         * If another item is chosen, the flag moves here: with item 2 chosen, clicking item 0
         * flags item 0, clears item 2 and sets the position to 0. If nothing is chosen, this item
         * is flagged, and clicking the chosen item changes nothing. The listener fires in every
         * case, including a repeat click.
         */
        @OnClick(R.id.tv)
        void onItemClicked() {
            int currentChoosedPos = adapter.getChoosedPos();

            if (currentChoosedPos > -1 && currentChoosedPos < lvItemDatas.size() && currentChoosedPos != pos) {
                lvItemDatas.get(pos).setChoosed(true);
                lvItemDatas.get(currentChoosedPos).setChoosed(false);
                adapter.setChoosedPos(pos);
                adapter.notifyDataSetChanged();
            } else if (currentChoosedPos == -1) {
                lvItemDatas.get(pos).setChoosed(true);
                adapter.setChoosedPos(pos);
                adapter.notifyDataSetChanged();
            }

            adapter.mItemChoosedListener.onItemChoosed(lvItemDatas.get(pos).getContent(), pos,lvItemDatas.get(pos).getExtra());

        }

        @Override
        public void updateUi(int position, List<? extends LvItemData> datas) {
            // Position and list are stored for onItemClicked to use.
            this.pos = position;
            this.lvItemDatas = datas;
            tv.setText(datas.get(position).getContent());
            tv.setTextColor(datas.get(position).isChoosed() ? getResources().getColor(R.color.text_blue) : getResources().getColor(R.color.text_light_black));

        }
    }

    /**
     * One row: the display text, the chosen flag and a Variant value passed back to the choice
     * listener.
     */
    static class LvItemData {
        private String content;
        private boolean choosed;
        private Variant extra;

        public LvItemData(String content, boolean choosed, Variant extra) {
            this.content = content;
            this.extra = extra;
            this.choosed = choosed;
        }

        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Variant getExtra() {
            return extra;
        }

        public void setExtra(Variant extra) {
            this.extra = extra;
        }
    }

    public interface OnItemOutSideClickedListener {
        void onItemOutSideClicked();
    }
}
