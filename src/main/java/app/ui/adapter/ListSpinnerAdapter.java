/*
 * Spinner adapter backed by a caller's List, kept by reference, so changes to that list appear
 * after notifyDataSetChanged; rows are rendered by BaseSpinnerAdapter.
 */
package app.ui.adapter;

import android.content.Context;

import java.util.List;

public final class ListSpinnerAdapter<T> extends BaseSpinnerAdapter<T> {
    public final List<T> items;

    public ListSpinnerAdapter(Context context, List<T> list) {
        super(context);
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final T getItem(int position) {
        return this.items.get(position);
    }
}
