/*
 * Holds one row's name and photo views and opens the row item's link when the row is tapped. The
 * link goes out as an ACTION_VIEW intent; if nothing on the device handles it, a toast is shown
 * instead of a crash.
 */
package com.games.guitarmusic;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class MoreAppViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

	public TextView appName;

	public ImageView appPhoto;

	List<MoreAppItemObject> items;
	
	/**
	 * This holder's own item view's context, held no longer than the holder itself.
	 */
	public Context ctx ;
	

	public MoreAppViewHolders(View itemView, List<MoreAppItemObject> items) {

		super(itemView);

		itemView.setOnClickListener(this);

		ctx = itemView.getContext();

		this.items = items;

		appName = (TextView) itemView.findViewById(R.id.country_name);

		appPhoto = (ImageView) itemView.findViewById(R.id.imageView1);

	}

	/**
	 * Uses the holder's position in the list it shares with the adapter, so that list must not
	 * change between binding and the tap.
	 */
	@Override
	public void onClick(View v) {

		// get position
		int pos = getPosition();

		// get itemObject item based position
		MoreAppItemObject item = items.get(pos);

		Uri uri = Uri.parse(item.getLink());

		Intent openLink = new Intent(Intent.ACTION_VIEW, uri);


        try{
            ctx.startActivity(openLink);
        }
        catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, " unable to find market app",
                    Toast.LENGTH_LONG).show();
                    }

	}
}
