/*
 * Base spinner adapter that shows each item's toString() in a shared spinner_item row and
 * highlights the row whose index equals selected. Subclasses supply getCount and getItem. Callers
 * set the padding fields and selected directly. With no getDropDownView override, BaseAdapter's
 * default uses getView for the drop-down too.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.king.desy.xolo.R;

public abstract class BaseSpinnerAdapter<T> extends BaseAdapter {
    public final Context context;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    /**
     * Defaults to 0, so the first row is highlighted until a caller changes it.
     */
    public int selected;

    @Override
    public abstract int getCount();

    @Override
    public abstract T getItem(int position);

    public BaseSpinnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        TextView label;
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.spinner_item, viewGroup, false);
            label = (TextView) view.findViewById(R.id.text1);
            label.setTextColor(this.context.getResources().getColor(R.color.blackgray));
            // Padding is applied only when a row is inflated, so later changes to the padding
            // fields reach new rows but not recycled ones.
            label.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
            // Layout direction 1 is right-to-left; text direction 4 then forces right-to-left
            // text.
            if (this.context.getResources().getConfiguration().getLayoutDirection() == 1) {
                label.setTextDirection(4);
            }
            view.setTag(new SpinnerViewHolder(label));
        } else {
            label = ((SpinnerViewHolder) view.getTag()).label;
        }
        label.setText(getItem(position).toString());
        // Both branches set a colour because a recycled row may still carry another position's
        // highlight.
        if (this.selected == position) {
            label.setTextColor(this.context.getResources().getColor(R.color.mainColor));
        } else {
            label.setTextColor(this.context.getResources().getColor(R.color.blackgray));
        }
        return view;
    }
    public final class SpinnerViewHolder {
        public TextView label;
        public SpinnerViewHolder(TextView textView) {
            this.label = textView;
        }
    }

}
