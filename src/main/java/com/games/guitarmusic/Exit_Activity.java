/*
 * Shows an exit screen with rate, yes and no buttons, a toolbar menu, and a three-column grid of
 * other store listings built from Helper.GetPhotoItemList. Leaving, either by the yes button or by
 * the back dialog's YES, sends an "ACTION_CLOSE" broadcast and then finishes this screen. Staying,
 * either by no or by NO, starts Main_Activity with FLAG_ACTIVITY_CLEAR_TOP and finishes this
 * screen. onCreate stores the font loaded from Helper.FontStyle in the shared Helper.txtface, and
 * every store, share and mail action reads its target strings from Helper's static fields.
 */
package com.games.guitarmusic;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class Exit_Activity extends AppCompatActivity
{
    Button rateButton,yesButton,noButton;
    private GridLayoutManager lLayout;
    /**
     * Returns true only when there is an active network and it is connected or connecting. With no
     * active network the null check fails and the second call is skipped, so the result is false.
     */
    public boolean isOnline()
    {
        ConnectivityManager cm;
        cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null
                && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }
    /**
     * Back does not close the screen directly, because super is never called. It opens a
     * confirmation dialog, and the activity stays until one of its two buttons is chosen.
     */
    public void onBackPressed()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do You Want to Exit ?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id)
            {
                // The broadcast carries only a bare action string, so it reaches any receiver
                // registered for "ACTION_CLOSE". It is sent before finish so receivers hear of the
                // exit while this screen closes.
                Intent i = new Intent("ACTION_CLOSE");
                sendBroadcast(i);
                finish();
                dialog.cancel();

            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent(Exit_Activity.this,
                        Main_Activity.class);
                // If Main_Activity is already in the task, CLEAR_TOP closes everything above it
                // and brings it back, rather than stacking a second copy above this screen.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                dialog.cancel();
            }
        });
        builder.show();
    }
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitactivity);
        // Stores the font in the shared Helper.txtface so other code reading that field gets a
        // loaded Typeface. It is reloaded each time this screen is created.
        Helper.txtface = Typeface.createFromAsset(getApplicationContext().getAssets(),Helper.FontStyle);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        myToolbar.setTitle(R.string.app_name);
        TextView toolbarTitle = (TextView) myToolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(Typeface.createFromAsset(getAssets(),Helper.FontStyle));
        setSupportActionBar(myToolbar);
        // Clears the action bar's built-in title so it does not show beside the custom
        // toolbar_title view.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        assert actionBar != null;
        actionBar.setDisplayHomeAsUpEnabled(false);
        if (Build.VERSION.SDK_INT >= 21) actionBar.setElevation(25.0f);
        rateButton = (Button) findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    // store_link holds a full https store URL, so ACTION_VIEW opens it in the
                    // store app or a browser.
                    Uri uri = Uri.parse(Helper.store_link);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try
                    {
                        startActivity(goToMarket);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Toast.makeText(getApplicationContext(),"unable to find market app", Toast.LENGTH_LONG).show();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
        yesButton = (Button) findViewById(R.id.yes);
        yesButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Follows the same exit path as the back dialog's YES: the broadcast goes out
                // first, then this screen finishes.
                Intent i = new Intent("ACTION_CLOSE");
                sendBroadcast(i);
                finish();
            }
        });
        noButton = (Button) findViewById(R.id.no);
        noButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent i = new Intent(Exit_Activity.this,
                        Main_Activity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
        List<MoreAppItemObject> photoItemList = Helper.GetPhotoItemList();
        // Uses three columns. With the 37 entries GetPhotoItemList returns, the grid fills 12 full
        // rows and puts one item in a 13th.
        lLayout = new GridLayoutManager(this, 3);
        RecyclerView rView = (RecyclerView)findViewById(R.id.EditPhotorecycler_view);
        // A fixed size tells the RecyclerView that its own bounds do not depend on adapter
        // contents, so item changes do not force a relayout of the view itself.
        rView.setHasFixedSize(true);
        rView.setLayoutManager(lLayout);
        MoreAppViewAdapter rcAdapter = new MoreAppViewAdapter(Exit_Activity.this, photoItemList);
        rView.setAdapter(rcAdapter);
    }
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each branch handles one menu id. Share falls through to the final super call, contact
        // returns true itself, and the more-apps and rate branches return super from inside the
        // else block.
        if (item.getItemId() == R.id.share)
        {
            // The shared text is share_string followed directly by store_link, with nothing added
            // between them.
            String str = Helper.share_string + Helper.store_link;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, str);
            startActivity(sendIntent);
        }
        else
        if (item.getItemId() == R.id.contact)
        {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            // EXTRA_EMAIL takes an array of addresses; here it holds only Helper.emailid. The
            // "message/rfc822" type limits the chooser to apps that handle mail messages.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] { Helper.emailid });
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            try
            {
                startActivity(Intent.createChooser(intent, "Send mail..."));
                return true;
            }
            catch (android.content.ActivityNotFoundException ex)
            {
                // If no app can send the mail, the item still counts as handled and nothing is
                // shown to the user.
                return true;
            }
        }
        else
        {
            if (item.getItemId() == R.id.moreapp)
            {
                Uri uri = Uri.parse(Helper.account_string);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try
                {
                    startActivity(goToMarket);
                }
                catch (ActivityNotFoundException e)
                {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
            else
                if (item.getItemId() == R.id.rate)
                {
                    Uri uri = Uri.parse(Helper.store_link);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                }
            return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }
}
