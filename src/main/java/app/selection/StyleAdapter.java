/*
 * RecyclerView adapter for the clock style picker, where each element of imageResources is an
 * Integer drawable resource id. createViewHolder inflates one selection item and bindViewHolder
 * sets that row's image. The activity and longClickListener fields are not used here; the holders
 * read them when a row is tapped or long-pressed.
 */
package app.selection;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listener.ActivityHost;
import listener.LongClickListener;

import java.util.ArrayList;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

import recycler.ItemAdapter;
import recycler.ItemHolder;

public final class StyleAdapter extends ItemAdapter {
    public ActivityHost activity;
    public final ArrayList imageResources;
    public LongClickListener longClickListener;

    public StyleAdapter(ArrayList imageResources) {
        this.imageResources = imageResources;
    }

    @Override
    public final int getItemCount() {
        return this.imageResources.size();
    }

    @Override
    public final ItemHolder createViewHolder(RecyclerView parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clock_style_selection, parent, false);
        return new StyleViewHolder(this, itemView);
    }

    @Override
    public final void bindViewHolder(ItemHolder holder, int position) {
        // An element that is not an Integer fails the cast below with a ClassCastException.
        Object item = this.imageResources.get(position);
        ((StyleViewHolder) holder).image.setImageResource(((Integer) item).intValue());
    }
}
