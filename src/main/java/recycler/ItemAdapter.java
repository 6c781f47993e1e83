/*
 * Maps RecyclerView's generic adapter calls onto typed abstract ones: creation and binding are
 * forwarded with casts to RecyclerView and ItemHolder, and attach and detach keep each holder's
 * recyclerView field current. Subclasses must return ItemHolders, or the casts throw
 * ClassCastException.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose holders are ItemHolders, each told the RecyclerView that holds it
 * while attached.
 */
public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public abstract ItemHolder createViewHolder(RecyclerView parent);

  public abstract void bindViewHolder(ItemHolder holder, int position);

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createViewHolder((RecyclerView) parent);
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    bindViewHolder((ItemHolder) holder, position);
  }

  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    ((ItemHolder) holder).recyclerView = (RecyclerView) holder.itemView.getParent();
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    ((ItemHolder) holder).recyclerView = null;
  }
}
