package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

import model.BlendItem;
import ui.action.ItemSelectListener;

/**
 * Tool list without a selection highlight. Each row shows an icon and a title and reports taps
 * through ItemSelectListener with type 2.
 */
public final class ToolListAdapter extends RecyclerView.Adapter {
    public ArrayList<BlendItem> items;
    public OnItemSelectListener listener;

    public final class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public ToolViewHolder(View v) {
            super(v);
            this.icon = (ImageView) v.findViewById(R.id.ivIcon);
            this.name = (TextView) v.findViewById(R.id.tvName);
        }
    }


    /**
     * The list is raw, so an item that is not a BlendItem fails when its row is bound.
     */
    public ToolListAdapter(ArrayList list, OnItemSelectListener listener) {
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

        // Set on every bind so a recycled row reports its current position.
        holder.itemView.setOnClickListener(new ItemSelectListener(this, position, 2));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
