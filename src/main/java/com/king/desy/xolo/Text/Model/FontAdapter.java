/*
 * Shows a list of font names in a RecyclerView, with each row rendered in its own font and a
 * border marking the selected row, which starts at row 0. A tap stores the row in selectedIndex.
 * If a listener is set, the tap applies the font at that index to the TextEditorFragment's preview
 * text and records its name and index in the fragment's textStyle. It then rebinds every row so
 * the highlight moves.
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
import java.util.Objects;

import util.FontUtils;

public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder>
{
    // Implemented by TextEditorFragment, which clicks cast the listener to.
    public interface FontSelectListener
    {
    }

    public LayoutInflater inflater;
    public Context context;
    public List<String> fontNames;
    public int selectedIndex = 0;
    public FontSelectListener listener;

    public FontAdapter( Context context, ArrayList<String> fontNames)
    {
        inflater = LayoutInflater.from( context);
        this.context = context;
        this.fontNames = fontNames;
    }

    @Override
    public final int getItemCount()
    {
        return fontNames.size();
    }

    @Override
    public final void onBindViewHolder( FontViewHolder holder, int position)
    {
        FontUtils.applyFont( context, holder.previewText, fontNames.get( position));
        // The selected row gets border_view and every other row gets border_black_view. For
        // example, with selectedIndex 2, binding position 2 picks border_view and position 3 picks
        // border_black_view.
        holder.wrapper.setBackground( ContextCompat.getDrawable( context, selectedIndex != position ? R.drawable.border_black_view : R.drawable.border_view));
    }

    @Override
    public final FontViewHolder onCreateViewHolder( ViewGroup parent, int viewType)
    {
        return new FontViewHolder( inflater.inflate( R.layout.font_adapter, parent, false));
    }

    @Override
    public final int getItemViewType( int position)
    {
        // Returning the position as the view type gives each row its own type, so a holder created
        // for one row is not recycled into another.
        return position;
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public TextView previewText;
        public ConstraintLayout wrapper;

        public FontViewHolder( View itemView)
        {
            super( itemView);
            previewText = itemView.findViewById( R.id.font_item);
            wrapper = itemView.findViewById( R.id.wrapper_font_item);
            itemView.setOnClickListener( this);
        }

        @Override
        public final void onClick( View view)
        {
            // A holder whose row is gone or not yet laid out reports NO_POSITION (-1), which would
            // be out of range as an index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // The selection is stored before the listener check, so the highlight still moves when
            // no listener is attached.
            selectedIndex = getAdapterPosition();
            if( listener != null)
            {
                int index = selectedIndex;
                TextEditorFragment fragment = (TextEditorFragment) listener;
                Context fragmentContext = fragment.getContext();
                // Throws NullPointerException if the fragment's getContext() yields null, before any
                // setting changes.
                Objects.requireNonNull( fragmentContext);
                // The name comes from FontUtils.getFontNames() at the tapped index rather than
                // from fontNames, so both lists must hold the same fonts in the same order.
                FontUtils.applyFont( fragmentContext, fragment.previewTextView, (String) FontUtils.getFontNames().get( index));
                fragment.textStyle.fontName = (String) FontUtils.getFontNames().get( index);
                fragment.textStyle.fontIndex = index;
            }
            // Rebinding all rows is what clears the border from the previously selected row.
            FontAdapter.this.notifyDataSetChanged();
        }
    }
}
