/*
 * Lays out every item an Adapter produces as a direct child of a vertical LinearLayout, with no
 * view recycling or scrolling, and can place a thin separator image after each item. setAdapter
 * builds all children at once. onItemClicked maps a tapped child back to its adapter position by
 * skipping separators, then passes that item to the EventDispatcher. Separators are recognised by
 * the shared SEPARATOR tag. updateChildViewsClickableAttribute runs after setAdapter and after
 * addItemClickedListener, and sets each child's clickability from hasListener and the
 * isItemClickable flag. A separate static helper sizes a DragSortListView to the total height of
 * its rows so that it needs no scrolling either.
 */
package de.miverix.android.common.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.mobeta.android.dslv.DragSortListView;

import de.miverix.android.R;
import de.miverix.android.calls.model.TelephoneType;
import de.miverix.android.calls.ui.KeyValuePair;
import de.miverix.android.calls.ui.KeyValuePairAdapter;
import de.miverix.android.common.ui.events.EventDispatcher;
import de.miverix.android.common.ui.events.EventListener;

/**
 * The UnscrollableListView is a listview which is used
 * when you want to show a listview without a scroll mechanism.
 * <p/>
 * An UnscrollableListView is a vertical LinearLayout which uses an adapter
 * to generate child views.
 * <p/>
 * It is as easy to use as a regular listview.
 */
public class UnscrollableListView extends LinearLayout {

    /**
     * Tag object set on every separator. Separators are later found with ==, which works because
     * each one receives this same String instance.
     */
    private static final String SEPARATOR = "SEPARATOR_TAG";

    private final EventDispatcher eventDispatcher = new EventDispatcher();
    /**
     * Set to true by the first addItemClickedListener call and never reset here; children are
     * clickable only while it is true.
     */
    private boolean hasListener;
    private Adapter adapter;

    /**
     * Read only inside setAdapter, so changing it has no effect until the next setAdapter call.
     */
    public boolean hideSeparator = false;
    /**
     * Left margin in raw pixels for the separators between items, since setMargins takes pixels,
     * not dp. The separator after the last item ignores it.
     */
    public int separatorLeftMargin = 70;

    private boolean isItemClickable = true;

    public UnscrollableListView(Context context) {
        super(context);
        init();
    }

    public UnscrollableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnscrollableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Discards all existing children and creates one fresh view per adapter position, passing no
     * convertView and no parent. With separators enabled, n items yield 2n children in this order:
     * item0, sep, item1, sep, ..., item(n-1), end separator. An empty adapter leaves the layout
     * empty.
     */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        this.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, null);
            addView(view);
            view.setOnClickListener(this::onItemClicked);
            if (!hideSeparator) {
                // The final item gets a full-width end separator instead of an indented one.
                if (i == adapter.getCount() - 1) {
                    addView(createEndSeparator());
                } else {
                    addView(createSeparator());
                }
            }
        }
        // Must run after every child exists. setOnClickListener makes each item clickable on its
        // own, and this call overrides that with the listener-based state.
        updateChildViewsClickableAttribute();
    }

    /**
     * Same as setAdapter(Adapter), except it first stores sep as the separator left margin, which
     * createSeparator reads while the children are built.
     */
    public void setAdapter(Adapter adapter, int sep) {
        this.separatorLeftMargin = sep;
        this.adapter = adapter;
        this.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, null);
            addView(view);
            view.setOnClickListener(this::onItemClicked);
            if (!hideSeparator) {
                if (i == adapter.getCount() - 1) {
                    addView(createEndSeparator());
                } else {
                    addView(createSeparator());
                }
            }

        }
        updateChildViewsClickableAttribute();
    }

    /**
     * Listeners accumulate in the dispatcher. Re-running the clickable update makes the existing
     * children clickable now that a listener exists.
     */
    public void addItemClickedListener(EventListener listener) {
        eventDispatcher.addListener(listener);
        hasListener = true;
        updateChildViewsClickableAttribute();
    }

    /**
     * Forces a DragSortListView to the full height of all its rows so the list never needs to
     * scroll. Each row is created afresh and measured with spec 0, which is
     * MeasureSpec.UNSPECIFIED with size 0, so it reports its unconstrained preferred height.
     * Returns without changes when no adapter is set.
     */
    public static void justifyListViewHeightBasedOnChildren(DragSortListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. Example: 3 rows of 40px with a 1px divider give 122px.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Manual to set item clickable or not after setting adapter
     */
    public void setItemClickable(boolean clickable) {
        // Only stores the flag. Children are updated on the next setAdapter or
        // addItemClickedListener call, since both run updateChildViewsClickableAttribute.
        this.isItemClickable = clickable;
    }

    /**
     * Walks the children in order and counts separators, so an item's adapter position is its
     * child index minus the separators before it. Separators and items are clickable only when a
     * listener exists. When isItemClickable is false, items whose KeyValuePair key is in
     * TelephoneType.PHONE_TYPES are made unclickable regardless.
     */
    private void updateChildViewsClickableAttribute() {
        int separatorCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() == SEPARATOR) {
                separatorCount++;
                getChildAt(i).setClickable(hasListener);
            } else {
                if (!isItemClickable) {
                    // Example: for children item0, sep, item1, item1 sits at child 2 with one
                    // separator before it, giving position 2 - 1 = 1. This branch needs the
                    // adapter to be a KeyValuePairAdapter holding KeyValuePair items, or the casts
                    // throw.
                    KeyValuePair  pair = (KeyValuePair) ((KeyValuePairAdapter) adapter).getItem(i - separatorCount);
                    if(TelephoneType.PHONE_TYPES.contains(pair.key)) {
                        getChildAt(i).setClickable(false);
                    } else {
                        getChildAt(i).setClickable(hasListener);
                    }
                } else {
                    getChildAt(i).setClickable(hasListener);
                }
            }
        }
    }

    /**
     * Finds the tapped view among the children and dispatches the adapter item at its position,
     * computed the same way as in updateChildViewsClickableAttribute. A view that is not found
     * dispatches nothing.
     */
    private void onItemClicked(View v) {
        int separatorCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == v) {
                eventDispatcher.dispatchEvent(adapter.getItem(i - separatorCount));
            } else if (child.getTag() == SEPARATOR) {
                separatorCount++;
            }
        }
    }

    private View createSeparator() {
        ImageView img = new ImageView(getContext());
        // Thickness is 0.5dp rounded to whole pixels. Density 1.0 gives 0.5, which rounds to 1px;
        // density 3.0 gives 1.5, which rounds to 2px.
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, Math.round(pixels));
        params.setMargins(separatorLeftMargin, 0, 0, 0);

        img.setLayoutParams(params);
        img.setBackgroundColor(getResources().getColor(R.color.separator));
        img.setTag(SEPARATOR);
        return img;
    }

    private View createEndSeparator() {
        ImageView img = new ImageView(getContext());
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, Math.round(pixels));
        // Zero margins let the last separator span the full width, unlike the indented inner ones.
        params.setMargins(0, 0, 0, 0);

        img.setLayoutParams(params);
        img.setBackgroundColor(getResources().getColor(R.color.separator));
        img.setTag(SEPARATOR);
        return img;
    }
}
