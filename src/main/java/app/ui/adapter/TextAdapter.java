/*
 * Recycler adapter for a single-choice text list. Each row shows a BlendItem title, coloured
 * mainColor when its index equals selected and blackgray otherwise. Taps go through
 * TextItemClickListener, which updates selected, refreshes all rows and then notifies
 * OnTextSelectListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.ArrayList;

import common.PrefKeys;
import model.BlendItem;

public final class TextAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<BlendItem> items;
    public OnTextSelectListener listener;
    /**
     * Starts at 2, so the third row is highlighted before any tap; with fewer than three items
     * none is.
     */
    public int selected = 2;


    public final class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView text;
        public TextViewHolder(View v) {
            super(v);
            this.text = (TextView) v.findViewById(R.id.name);
        }
    }


    public interface OnTextSelectListener {
        void onTextSelected(int position);
    }

    public TextAdapter(Context context, ArrayList<BlendItem> list, OnTextSelectListener listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(androidx.fragment.app.a_2.d(parent, R.layout.list_text, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextViewHolder) holder).text.setText(PrefKeys.builder("").append(items.get(position).title).toString());

        // The else branch resets recycled rows that were highlighted before.
        if (selected == position) {
            ((TextViewHolder) holder).text.setTextColor(context.getColor(R.color.mainColor));
        } else {
            ((TextViewHolder) holder).text.setTextColor(context.getColor(R.color.blackgray));
        }
        // The listener captures the bind-time position, so rows must be rebound after the list
        // changes.
        holder.itemView.setOnClickListener(new TextItemClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
