/*
 * Shows ItemDetails records as RecyclerView rows, each with a title and a favourite toggle. Each
 * holder opens its own DataBaseHelper. A tap on the toggle flips the flag on the shared model
 * object and saves it with updateFavourite. A tap on the row starts ItemDetailActivity with the
 * item id and the adapter's selection value as extras. The adapter keeps the caller's list
 * reference rather than a copy, so it shows the same model objects the caller holds.
 */
package com.belvetix.smoothiesDrinkRecipe.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvetix.smoothiesDrinkRecipe.ItemDetailActivity;
import com.belvetix.smoothiesDrinkRecipe.R;
import com.belvetix.smoothiesDrinkRecipe.helper.DataBaseHelper;
import com.belvetix.smoothiesDrinkRecipe.interfaces.Extras;
import com.belvetix.smoothiesDrinkRecipe.models.ItemDetails;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private final ArrayList<ItemDetails> items;
    Context context;
    private final OnItemClickListener listener = null;
    private int lastPosition = -1;
    DisplayMetrics metrics;
    /**
     * Sent as the Extras.SELECTION extra, so it should be one of the Extras list values such as
     * ALL_LIST or FAVOURITE_LIST. The detail screen can then step through the same kind of list.
     */
    private int mSelection;

    public ItemAdapter(Context context, ArrayList<ItemDetails> items, int selection) {
        this.metrics = new DisplayMetrics();
        this.context = context;
        this.items = items;
        this.mSelection = selection;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView still attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ItemAdapter.ViewHolder holder, final int position) {
        holder.bind(items.get(position), this.listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each holder makes its own helper, but the helper's database handle is a static field, so
         * every row's favourite update goes through one shared connection.
         */
        final DataBaseHelper db = new DataBaseHelper(context);
        private TextView name;
        private ImageView image;
        private LinearLayout ll_favourite;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvTitle);
            image = itemView.findViewById(R.id.ivFavorite);
            ll_favourite = itemView.findViewById(R.id.llFavoriteClcik);
        }

        public void bind(final ItemDetails item, final OnItemClickListener listener) {
            // The icon is set on every bind because holders are recycled. Without this, a reused
            // row would keep the previous item's icon.
            if (item.isFavorite()) {
                image.setImageResource(R.drawable.ic_detail_favourite_icon);
            } else {
                image.setImageResource(R.drawable.ic_action_list_unfavourite);
            }
            // The click listener is replaced on each bind, so it always refers to the item now
            // shown in this row rather than an earlier one.
            ll_favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at click time, not bind time, so repeated taps alternate.
                    // The model, the icon and the database row are all changed together.
                    if (item.isFavorite()) {
                        image.setImageResource(R.drawable.ic_action_list_unfavourite);
                        item.setFavorite(false);
                        db.updateFavourite(item.getId(), false);
                    } else {
                        image.setImageResource(R.drawable.ic_detail_favourite_icon);
                        item.setFavorite(true);
                        db.updateFavourite(item.getId(), true);
                    }
                }
            });


            name.setText(item.getTitle());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ItemDetailActivity.class);
                    // Starting an activity from a context that may not be an Activity requires
                    // NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The id is the String taken from the database row and is stored under the key
                    // "id".
                    intent.putExtra(Extras.DATA, item.getId());
                    intent.putExtra(Extras.SELECTION, mSelection);
                    context.startActivity(intent);
                }
            });


        }
    }

    public interface OnItemClickListener {
        void onItemClick(ItemDetails item);
    }
}
