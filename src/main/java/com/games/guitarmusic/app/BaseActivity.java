package com.games.guitarmusic.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.games.guitarmusic.Exit_Activity;

/**
 * Shows one BaseFragment at a time in the window's content view, starting with the first class of
 * getFragments(), and hands Back to the fragment shown.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private BaseFragment fragment;

    // Exit_Activity broadcasts "ACTION_CLOSE" when the user confirms leaving the app.
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    protected abstract Class[] getFragments();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered here and unregistered in onDestroy, so the exit screen can finish this
        // activity for as long as it exists.
        registerReceiver(closeReceiver, new IntentFilter("ACTION_CLOSE"));
        // getFragments() must hold at least one class. The first is shown with no arguments.
        setFragment(getFragments()[0], null);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    /** Puts a new fragment of the given class, with args as its arguments, in place of the one shown. */
    public void setFragment(Class fragmentClass, Bundle args) {
        try {
            // The class needs a public no-argument constructor; otherwise the cause is rethrown as
            // IllegalArgumentException.
            fragment = (BaseFragment) fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        fragment.setArguments(args);
        // The transaction is not added to the back stack, so Back goes to the fragment's
        // onBackPressed. commit is asynchronous, so the new view appears once the main thread's
        // queue runs.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    /** The drawable stays behind every fragment shown after it is set. */
    public void setBackground(int resId) {
        findViewById(android.R.id.content).setBackgroundResource(resId);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity by itself; what it does is up to the fragment shown.
        fragment.onBackPressed();
    }

    /** Opens the exit screen, from which the user confirms leaving the app. */
    public void closeActivity() {
        startActivity(new Intent(this, Exit_Activity.class));
    }
}
