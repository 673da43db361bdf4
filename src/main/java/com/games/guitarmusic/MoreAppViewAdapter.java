/*
 * Feeds a RecyclerView from a list of MoreAppItemObject entries. Each row is inflated from
 * off_my_grid and bound with the item's name, in the Helper.txtface typeface, and its image
 * resource. The same list goes to each holder so its click handler can look up the item for its
 * position.
 */
package com.games.guitarmusic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MoreAppViewAdapter extends RecyclerView.Adapter<MoreAppViewHolders> {
	private List<MoreAppItemObject> itemList;

	private Context context;

	public MoreAppViewAdapter(Context context, List<MoreAppItemObject> itemList) {
		this.itemList = itemList;
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return this.itemList.size();
	}

	// check for internet connection
    public boolean isOnline() {

        // Returns false when there is no active network; otherwise true while that network is
        // connected or still connecting.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null
        && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
				    }

    @Override
    public void onBindViewHolder(MoreAppViewHolders holder, int position) {
        holder.appName.setText(itemList.get(position).getName());
        holder.appName.setTypeface(Helper.txtface);
        holder.appPhoto.setImageResource(itemList.get(position).getPhoto());
    }

    @Override
    public MoreAppViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.off_my_grid, null);
            return new MoreAppViewHolders(layoutView, itemList);
    }
}
