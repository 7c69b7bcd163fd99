/*
 * Stand-in for PinnedHeaderListView (za.co.immedia.pinnedheaderlistview; not served by Maven
 * Central). A ListView whose sectioned adapter (SectionedBaseAdapter) lays out section headers
 * and rows; the header of the section at the top stays pinned there while the list scrolls, and
 * the item click listener hears clicks as (section, position in section), or as a section click.
 */
package za.co.immedia.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {

    /** What a sectioned adapter tells the list about its rows. */
    public interface PinnedSectionedHeaderAdapter {
        boolean isSectionHeader(int position);

        int getSectionForPosition(int position);

        int getPositionInSectionForPosition(int position);

        View getSectionHeaderView(int section, View convertView, ViewGroup parent);
    }

    /**
     * This stub makes this an interface and wraps it in an AdapterView listener. In the library,
     * OnItemClickListener is an abstract class that implements AdapterView.OnItemClickListener, so
     * callers subclass it instead of implementing it.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id);

        void onSectionClick(AdapterView<?> adapterView, View view, int section, long id);
    }

    private View pinnedHeader;
    private int pinnedSection = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private PinnedSectionedHeaderAdapter sectionedAdapter() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionedHeaderAdapter ? (PinnedSectionedHeaderAdapter) adapter : null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int rawPosition, long id) {
                int position = rawPosition - getHeaderViewsCount();
                PinnedSectionedHeaderAdapter adapter = sectionedAdapter();
                if (adapter == null || position < 0) {
                    return;
                }
                int section = adapter.getSectionForPosition(position);
                if (adapter.isSectionHeader(position)) {
                    listener.onSectionClick(parent, view, section, id);
                } else {
                    listener.onItemClick(parent, view, section, adapter.getPositionInSectionForPosition(position), id);
                }
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        PinnedSectionedHeaderAdapter adapter = sectionedAdapter();
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        if (adapter == null || first < 0 || getChildCount() == 0
                || first >= ((ListAdapter) adapter).getCount()) {
            return;
        }
        // While the first row is still fully in view (the list top), nothing needs pinning.
        if (first == 0 && getChildAt(0).getTop() >= getPaddingTop()) {
            return;
        }
        int section = adapter.getSectionForPosition(first);
        if (section != pinnedSection || pinnedHeader == null) {
            pinnedHeader = adapter.getSectionHeaderView(section, pinnedHeader, this);
            pinnedSection = section;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());
        // The next section's header pushes the pinned one up as it arrives.
        int offset = 0;
        if (getChildCount() > 1 && adapter.isSectionHeader(first + 1)) {
            int nextTop = getChildAt(1).getTop();
            offset = Math.min(0, nextTop - pinnedHeader.getMeasuredHeight() - getPaddingTop());
        }
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        canvas.clipRect(0, 0, width, pinnedHeader.getMeasuredHeight());
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }
}
