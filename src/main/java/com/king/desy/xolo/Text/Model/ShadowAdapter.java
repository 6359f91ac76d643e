/*
 * Shows preset text shadows in a RecyclerView, drawing each row's preview text with that row's
 * shadow and a border marking the selected row, which starts at row 0. If a listener is set, a tap
 * applies the chosen shadow to the TextEditorFragment's preview text and stores it and its index
 * in the fragment's textStyle. It then records the selection and rebinds every row.
 */
package com.king.desy.xolo.Text.Model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.ArrayList;
import java.util.List;

public final class ShadowAdapter extends RecyclerView.Adapter<ShadowAdapter.ShadowViewHolder>
{
    // Implemented by TextEditorFragment, which clicks cast the listener to.
    public interface ShadowSelectListener
    {
    }

    public LayoutInflater inflater;
    public List<TextStyle.Shadow> shadowItems;
    public Context context;
    public int selectedIndex = 0;
    public ShadowSelectListener listener;

    public ShadowAdapter( Context context, ArrayList<TextStyle.Shadow> shadowItems)
    {
        inflater = LayoutInflater.from( context);
        this.context = context;
        this.shadowItems = shadowItems;
    }

    @Override
    public final int getItemCount()
    {
        return shadowItems.size();
    }

    @Override
    public final void onBindViewHolder( ShadowViewHolder holder, int position)
    {
        TextStyle.Shadow shadow = shadowItems.get( position);
        // The shadow's radius, x and y offsets and color are passed straight to the TextView's
        // shadow layer.
        holder.previewText.setShadowLayer( shadow.radius, shadow.dx, shadow.dy, shadow.color);
        // The selected position gets border_view and all others get border_black_view.
        holder.wrapper.setBackground( ContextCompat.getDrawable( context, selectedIndex != position ? R.drawable.border_black_view : R.drawable.border_view));
    }

    @Override
    public final ShadowViewHolder onCreateViewHolder( ViewGroup parent, int viewType)
    {
        return new ShadowViewHolder( inflater.inflate( R.layout.shadow_adapter, parent, false));
    }

    @Override
    public final int getItemViewType( int position)
    {
        // Each position is its own view type, so holders are not shared between rows.
        return position;
    }

    public final class ShadowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView previewText;
        public ConstraintLayout wrapper;

        public ShadowViewHolder( View itemView)
        {
            super( itemView);
            // The shadow row layout reuses the font_item and wrapper_font_item ids that the font
            // rows use.
            previewText = itemView.findViewById( R.id.font_item);
            wrapper = itemView.findViewById( R.id.wrapper_font_item);
            itemView.setOnClickListener( this);
        }

        @Override
        public final void onClick( View view)
        {
            // Skips taps on a holder that has no current row (-1), which would be an invalid
            // index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if( listener != null)
            {
                int index = getAdapterPosition();
                TextEditorFragment fragment = (TextEditorFragment) listener;
                // Indexes TextStyle.getShadows(), not shadowItems, so both must list the same
                // shadows in the same order.
                TextStyle.Shadow shadow = (TextStyle.Shadow) TextStyle.getShadows().get( index);
                fragment.previewTextView.setShadowLayer( shadow.radius, shadow.dx, shadow.dy, shadow.color);
                // Forces the preview to redraw so the new shadow shows at once.
                fragment.previewTextView.invalidate();
                TextStyle settings = fragment.textStyle;
                settings.shadow = shadow;
                settings.shadowIndex = index;
            }
            // Unlike the font list, the selection is recorded after the listener work.
            selectedIndex = getAdapterPosition();
            // Rebinding every row moves the highlight border to the new selection.
            ShadowAdapter.this.notifyDataSetChanged();
        }
    }
}
