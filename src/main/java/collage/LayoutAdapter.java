/*
 * RecyclerView adapter for choosing a collage layout. Each bind draws a new 96-pixel thumbnail
 * from the layout's slot rectangles, coloured by whether the row is selectedPosition. It also
 * gives the row a click listener that carries the adapter and the row's position.
 */
package collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.king.desy.xolo.R;

import java.util.List;

import app.adjust.ui.ItemClickListener;
import app.callbacks3.CallbackDispatcher;
import puzzle.PuzzleLayout;

/**
 * The layout variants for the collage's photo count, each drawn as its slots; a tap is handled
 * in ItemClickListener (type 1), which puts the picked layout on the puzzle view.
 */
public final class LayoutAdapter extends RecyclerView.Adapter<LayoutAdapter.ViewHolder> {
    public final Context context;
    public final List<PuzzleLayout> layouts;
    public final CallbackDispatcher listener;
    /**
     * Starts at 0, so the first layout shows as selected. A row repaints in the new colour only
     * when it is bound again.
     */
    public int selectedPosition;

    public LayoutAdapter(Context context, List<PuzzleLayout> layouts, CallbackDispatcher listener) {
        this.context = context;
        this.layouts = layouts;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new bitmap on every bind, so a rebind after selectedPosition changes picks up the new
        // colour.
        Bitmap thumb = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getColor(position == selectedPosition ? R.color.mainColor : R.color.blackgray));
        PuzzleLayout layout = layouts.get(position);
        // Lays the slots out in the 96-pixel square with a padding of 3, so each area's rect is in
        // thumbnail pixels when it is drawn.
        layout.layout(new RectF(0, 0, 96, 96), 3);
        for (PuzzleLayout.Area area : layout.areas) {
            new Canvas(thumb).drawRect(area.rect, paint);
        }
        holder.image.setImageBitmap(thumb);
        holder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        return layouts.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.thumb_image);
        }
    }
}
