/*
 * Stand-in for PinnedHeaderListView's SectionedBaseAdapter (za.co.immedia.pinnedheaderlistview;
 * not served by Maven Central): an adapter given as sections of rows, laid out as each section's
 * header row followed by its rows.
 */
package za.co.immedia.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class SectionedBaseAdapter extends BaseAdapter
        implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    @Override
    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /**
     * Sums every section's rows plus one header row per section, and redoes the sum on each call.
     * The library's SectionedBaseAdapter instead keeps the count cached until notifyDataSetChanged
     * clears it.
     */
    @Override
    public final int getCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += getCountForSection(s) + 1;
        }
        return count;
    }

    /** {section, position in section}; position -1 is the section's header row. */
    private int[] locate(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int end = start + getCountForSection(s) + 1;
            if (position < end) {
                return new int[] {s, position - start - 1};
            }
            start = end;
        }
        return new int[] {getSectionCount() - 1, -1};
    }

    @Override
    public final boolean isSectionHeader(int position) {
        return locate(position)[1] < 0;
    }

    @Override
    public final int getSectionForPosition(int position) {
        return locate(position)[0];
    }

    @Override
    public int getPositionInSectionForPosition(int position) {
        return locate(position)[1];
    }

    @Override
    public final Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? null : getItem(at[0], at[1]);
    }

    @Override
    public final long getItemId(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? -1 : getItemId(at[0], at[1]);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeader(position) ? 1 : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? getSectionHeaderView(at[0], convertView, parent)
                : getItemView(at[0], at[1], convertView, parent);
    }
}
