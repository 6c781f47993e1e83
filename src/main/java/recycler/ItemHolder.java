package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHolder extends RecyclerView.ViewHolder {
  /** The RecyclerView that holds this item, null while it is not attached. */
  public RecyclerView recyclerView;

  public ItemHolder(View itemView) {
    super(itemView);
  }
}
