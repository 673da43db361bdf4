/*
 * Loading screen that fills a clipped image as sounds load, then switches to GuitarFragment. It
 * registers a finished listener on the SoundEngine singleton before calling init, and both
 * listener callbacks post their work to the image view so it runs on the UI thread whatever thread
 * calls them.
 */
package com.games.guitarmusic.fragment;

import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.ImageView;

import com.games.guitarmusic.OnSoundLoadingFinishedListener;
import com.games.guitarmusic.OnSoundLoadingProgressListener;
import com.games.guitarmusic.R;
import com.games.guitarmusic.SoundEngine;
import com.games.guitarmusic.app.BaseFragment;
import com.games.guitarmusic.model.CHORDS;

import java.util.Arrays;

public class SplashFragment extends BaseFragment {
    private ImageView img;
    private ClipDrawable mImageDrawable;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    public void initViews(View view) {
        getBaseActivity().setBackground(R.drawable.menu2);
        img = view.findViewById(R.id.imageView1);

        // The image's drawable must be a ClipDrawable or this cast throws; its level, out of
        // 10000, sets how much is shown, so level 5000 shows half.
        mImageDrawable = (ClipDrawable) img.getDrawable();
        SoundEngine.getInstance()
                .setLoadingListener(new OnSoundLoadingFinishedListener() {
                    @Override
                    public void onSoundLoadingFinished() {
                        img.post(new Runnable() {
                            @Override
                            public void run() {
                                // Passes the same arguments on, so the GUITAR choice carries
                                // through to GuitarFragment.
                                getBaseActivity().setFragment(GuitarFragment.class, getArguments());
                            }
                        });
                    }
                });
        // The last argument is true for "ac" and also when GUITAR is missing, and false for "el";
        // getArguments() must not be null by this point.
        SoundEngine.getInstance()
                .init(getActivity(), Arrays.asList(CHORDS.DEFAULT_NOTES),
                        new OnSoundLoadingProgressListener() {
                            @Override
                            public void onSoundLoadingProgressChanged(final int progress) {
                                img.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImageDrawable.setLevel(progress);
                                    }
                                });
                            }
                        }, getArguments().getString("GUITAR", "ac").equals("ac"));
    }

    @Override
    public void onBackPressed() {
        getBaseActivity().closeActivity();
    }

}
