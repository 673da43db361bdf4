/*
 * Shows two guitar images and lets the user pick one by tapping its touch area, with the first tap
 * winning and later taps ignored until initViews runs again. On a tap the chosen image is hidden
 * and the other shown, a shared fade animation starts on the chosen image, and one second later
 * the screen is replaced by SplashFragment with a "GUITAR" argument of "el" or "ac". The clicked
 * field is the only state the two listeners share. Back closes the whole activity.
 */
package com.games.guitarmusic.fragment;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.games.guitarmusic.R;
import com.games.guitarmusic.app.BaseFragment;

@SuppressLint("WrongConstant")
public class GuitarSelectFragment extends BaseFragment {
    private ImageView acGuitar;
    private ImageView elGuitar;
    /**
     * Set by whichever listener fires first, so a second tap on either area during the one-second
     * delay cannot queue a second fragment switch.
     */
    private boolean clicked = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_guitar_select;
    }

    @Override
    public void initViews(final View view) {
        // One Animation instance serves both listeners; setFillAfter(true) keeps the image at the
        // animation's end state once it finishes instead of snapping back.
        final Animation fadeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_anim);
        fadeAnim.setFillAfter(true);

        acGuitar = (ImageView) view.findViewById(R.id.ac_guit);
        elGuitar = (ImageView) view.findViewById(R.id.el_guit);

        // Reset here so taps work again each time the views are set up, since the field keeps its
        // value across calls on the same fragment instance.
        clicked = false;
        view.findViewById(R.id.el_guit_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clicked) {
                    try {
                        clicked = true;
                        acGuitar.setVisibility(View.VISIBLE);
                        elGuitar.setVisibility(View.INVISIBLE);
                        // The switch runs on the UI thread after 1000 ms, giving the fade time to
                        // play; "el" reaches SplashFragment under the key "GUITAR".
                        elGuitar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("GUITAR", "el");
                                getBaseActivity().setFragment(SplashFragment.class, bundle);
                            }
                        }, 1000);
                        elGuitar.startAnimation(fadeAnim);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }catch (NullPointerException e) {
                        e.printStackTrace();
                    }catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        view.findViewById(R.id.ac_guit_touch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clicked) {
                    try {
                        clicked = true;
                        elGuitar.setVisibility(View.VISIBLE);
                        acGuitar.setVisibility(View.INVISIBLE);
                        // Same one-second delayed switch as the other listener, but passing "ac",
                        // which is also the value SplashFragment falls back to when the key is
                        // absent.
                        acGuitar.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                bundle.putString("GUITAR", "ac");
                                getBaseActivity().setFragment(SplashFragment.class, bundle);

                            }
                        }, 1000);
                        acGuitar.startAnimation(fadeAnim);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }catch (NullPointerException e) {
                        e.printStackTrace();
                    }catch (StackOverflowError e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        getBaseActivity().closeActivity();
    }


}
