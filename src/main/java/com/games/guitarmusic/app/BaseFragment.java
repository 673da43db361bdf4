package com.games.guitarmusic.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen of BaseActivity: its view is the layout getLayoutId() names, handed to initViews.
 */
public abstract class BaseFragment extends Fragment {
    public abstract int getLayoutId();

    public abstract void initViews(View view);

    /** Called by BaseActivity when Back is pressed while this fragment is shown. */
    public abstract void onBackPressed();

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Runs each time the view is created, before the view is attached.
        initViews(view);
        return view;
    }
}
