/*
 * Stand-in for astickyheader's dev.dworks.libs.astickyheader.SimpleSectionedGridAdapter (not
 * served by Maven Central). Wraps the app's adapter and puts a header cell (the section layout
 * with its title) at the start of a new grid row before each section's first item; the rest of
 * that row, and the end of the row before it, are empty filler cells. getItem gives the wrapped
 * item, the Section for a header, and null for a filler.
 */
package dev.dworks.libs.astickyheader;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Cells and cellSections are parallel lists that layoutCells rebuilds from scratch in the
 * constructor, in setSections (which sorts a copy by firstPosition) and whenever the wrapped
 * adapter reports a change. The column count comes from the grid passed to setGridView, or 1
 * without one, and setGridView does not rebuild the layout, so call it before setSections. With 3
 * columns, items 0 to 4 and sections at 0 and 2, the cells are: header, filler, filler, 0, 1,
 * filler, header, filler, filler, 2, 3, 4.
 */
public class SimpleSectionedGridAdapter extends BaseAdapter {
    private static final int HEADER = -1;
    private static final int FILLER = -2;

    private final Context context;
    private final ListAdapter baseAdapter;
    private final int sectionResourceId;
    private final int headerLayoutResId;
    private final int headerTextViewResId;
    private GridView gridView;
    private Section[] sections = new Section[0];
    /** For each cell: the wrapped position, or HEADER / FILLER. */
    private final List<Integer> cells = new ArrayList<>();
    /** For each header cell: its section. */
    private final List<Section> cellSections = new ArrayList<>();

    public static class Section {
        int firstPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    public SimpleSectionedGridAdapter(Context context, ListAdapter baseAdapter, int sectionResourceId,
                                      int headerLayoutResId, int headerTextViewResId) {
        this.context = context;
        this.baseAdapter = baseAdapter;
        this.sectionResourceId = sectionResourceId;
        this.headerLayoutResId = headerLayoutResId;
        this.headerTextViewResId = headerTextViewResId;
        baseAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                layoutCells();
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                layoutCells();
                notifyDataSetInvalidated();
            }
        });
        layoutCells();
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public void setSections(Section... sections) {
        this.sections = sections == null ? new Section[0] : sections.clone();
        Arrays.sort(this.sections, new Comparator<Section>() {
            @Override
            public int compare(Section a, Section b) {
                return a.firstPosition - b.firstPosition;
            }
        });
        layoutCells();
        notifyDataSetChanged();
    }

    private int columns() {
        int n = gridView == null ? 1 : gridView.getNumColumns();
        return n > 0 ? n : 1;
    }

    private void layoutCells() {
        cells.clear();
        cellSections.clear();
        int columns = columns();
        int s = 0;
        for (int i = 0; i <= baseAdapter.getCount(); i++) {
            while (s < sections.length && sections[s].firstPosition == i) {
                while (cells.size() % columns != 0) {
                    addCell(FILLER, null);
                }
                addCell(HEADER, sections[s]);
                while (cells.size() % columns != 0) {
                    addCell(FILLER, null);
                }
                s++;
            }
            if (i < baseAdapter.getCount()) {
                addCell(i, null);
            }
        }
    }

    private void addCell(int value, Section section) {
        cells.add(value);
        cellSections.add(section);
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public Object getItem(int position) {
        int cell = cells.get(position);
        if (cell == HEADER) {
            return cellSections.get(position);
        }
        return cell == FILLER ? null : baseAdapter.getItem(cell);
    }

    @Override
    public long getItemId(int position) {
        int cell = cells.get(position);
        return cell < 0 ? Integer.MAX_VALUE - position : baseAdapter.getItemId(cell);
    }

    @Override
    public int getViewTypeCount() {
        return baseAdapter.getViewTypeCount() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        int cell = cells.get(position);
        if (cell == HEADER) {
            return baseAdapter.getViewTypeCount();
        } else if (cell == FILLER) {
            return baseAdapter.getViewTypeCount() + 1;
        }
        return baseAdapter.getItemViewType(cell);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int cell = cells.get(position);
        if (cell == HEADER) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(sectionResourceId, parent, false);
            View frame = view.findViewById(headerLayoutResId);
            TextView title = (TextView) (frame != null ? frame : view).findViewById(headerTextViewResId);
            if (title != null) {
                title.setText(cellSections.get(position).title);
            }
            return view;
        } else if (cell == FILLER) {
            View view = convertView != null ? convertView : new View(context);
            view.setVisibility(View.INVISIBLE);
            return view;
        }
        return baseAdapter.getView(cell, convertView, parent);
    }
}
