/*
 * Recycler adapter for a tool bar with one highlighted entry. Each row shows a BlendItem's icon
 * and title, tinted mainColor at index selected and black elsewhere. Taps go to an
 * ItemSelectListener built with this adapter, the position and type 1. The listener field holds
 * the OnItemSelectListener supplied by the caller.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

import model.BlendItem;

import ui.action.ItemSelectListener;

public final class ToolSelectAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<BlendItem> items;
    public OnItemSelectListener listener;
    /**
     * Starts at 0, so the first tool is highlighted at first; nothing in this class changes it.
     */
    public int selected = 0;

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ToolViewHolder(View v) {
            super(v);
            this.icon = (ImageView) v.findViewById(R.id.ivIcon);
            this.name = (TextView) v.findViewById(R.id.tvName);
        }
    }


    public ToolSelectAdapter(Context context, ArrayList<BlendItem> list, OnItemSelectListener listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.item_tools, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderObj, int position) {
        ToolViewHolder holder = (ToolViewHolder) holderObj;

        holder.icon.setImageResource(items.get(position).imageRes);
        holder.name.setText(items.get(position).title);

        // Each branch sets both the icon tint and the text colour, so a recycled row never keeps
        // another row's highlight.
        if (selected == position) {
            holder.icon.setColorFilter(context.getColor(R.color.mainColor));
            holder.name.setTextColor(context.getColor(R.color.mainColor));
        } else {
            holder.icon.setColorFilter(context.getColor(R.color.black));
            holder.name.setTextColor(context.getColor(R.color.black));
        }

        // A fresh listener on each bind captures the current position.
        holder.itemView.setOnClickListener(new ItemSelectListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        // The count follows the list passed in, so callers must notify the adapter after changing
        // that list.
        return items.size();
    }
}
