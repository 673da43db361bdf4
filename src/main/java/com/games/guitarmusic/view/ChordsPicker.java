/*
 * Shows a grid of chord buttons and lets the user pick one, reporting each choice to a
 * ChordChangeListener. init builds 14 buttons once, and setBtns binds a chord list to them by
 * index, so button n always stands for chords.get(n). Each button's background is tagged with its
 * index and reports taps to onChecked. onChecked unchecks every other button, so at most one stays
 * checked. When nothing is left checked, it reports the "OPEN" chord from CHORDS. setBtns must run
 * before any selection, since the tags and the tap listener are set only there.
 */
package com.games.guitarmusic.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.games.guitarmusic.InteractiveImageView;
import com.games.guitarmusic.R;
import com.games.guitarmusic.model.CHORDS;
import com.games.guitarmusic.model.Chord;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the checked listener so that every bound button background calls back into onChecked.
 */
@SuppressLint("WrongConstant")
public class ChordsPicker extends LinearLayout implements InteractiveImageView.OnCheckedListener{

	/**
	 * Receives the chord chosen on this picker, or the "OPEN" entry when no button ends up
	 * checked.
	 */
	public interface ChordChangeListener{
		void onChordChange(Chord chord);
	}
	/**
	 * Filled once by init in row order, so row r holds indexes 2r and 2r+1, and index n here pairs
	 * with index n in chords.
	 */
	private List<ChordBtn> btns=new ArrayList<ChordBtn>();
	/**
	 * Replaced by setBtns with the caller's own list reference, so the in-place edits in
	 * changeCurrentChord also change the caller's list.
	 */
	private List<Chord> chords=new ArrayList<Chord>();
	private ChordChangeListener chordChangeListener;
	/**
	 * When true, tapping the checked button again does not uncheck it.
	 */
	private boolean inSelectMode=false;
	
	public ChordsPicker(Context context) {
		super(context);
		init(context);
	}

	public ChordsPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Builds 7 horizontal rows of two buttons each; rows get height 0 and weight 1, so they share
	 * the picker's height equally.
	 */
	private void init(Context context){
		this.setOrientation(VERTICAL);
		ChordBtn tmpbtn;
		LinearLayout tmplayout;
		for(int n=0; n<7; n++)
		{
			try {
				tmplayout=new LinearLayout(context);
				tmplayout.setOrientation(HORIZONTAL);
				tmpbtn=new ChordBtn(context);
				// Width 0 with weight 1.0 splits each row evenly between its two buttons.
				tmplayout.addView(tmpbtn,new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
				btns.add(tmpbtn);
				tmpbtn=new ChordBtn(context);
				tmplayout.addView(tmpbtn,new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.FILL_PARENT, 1.0f));
				btns.add(tmpbtn);
				this.addView(tmplayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1.0f));
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e2) {
				e2.printStackTrace();
			} catch (ActivityNotFoundException e3) {
				e3.printStackTrace();
			} catch (Resources.NotFoundException e4) {
				e4.printStackTrace();
			} catch (NullPointerException e6) {
				e6.printStackTrace();
			} catch (StackOverflowError e7) {
				e7.printStackTrace();
			}
		}
	}
	/**
	 * Finds the checked button's index and swaps in the new chord there, along with its image and
	 * label; if no button is checked, nothing changes.
	 */
	public void changeCurrentChord(Chord chord){
		for(int n=0; n<btns.size(); n++)
		{
			try {
				if(btns.get(n).getBg().isChecked()){
					try {
						// Removing and then adding at the same index keeps the list length and the
						// positions of all other chords. For example, with button 3 checked, only
						// chords[3] is replaced.
						chords.remove(n);
						chords.add(n, chord);
						btns.get(n).getBg().setImageResource(chord.getBgResId());
						btns.get(n).getTextView().setText(chord.getName());
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e2) {
						e2.printStackTrace();
					} catch (ActivityNotFoundException e3) {
						e3.printStackTrace();
					} catch (Resources.NotFoundException e4) {
						e4.printStackTrace();
					} catch (NullPointerException e6) {
						e6.printStackTrace();
					} catch (StackOverflowError e7) {
						e7.printStackTrace();
					}
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e2) {
				e2.printStackTrace();
			} catch (ActivityNotFoundException e3) {
				e3.printStackTrace();
			} catch (Resources.NotFoundException e4) {
				e4.printStackTrace();
			} catch (NullPointerException e6) {
				e6.printStackTrace();
			} catch (StackOverflowError e7) {
				e7.printStackTrace();
			}
		}
	}
	/**
	 * Returns the chord at the first checked button's index, or the "OPEN" chord from the CHORDS
	 * map when none is checked.
	 */
	public Chord getCurrentChord(){
		for(int n=0; n<btns.size(); n++)
		{
			try {
				if(btns.get(n).getBg().isChecked()){
					return chords.get(n);
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e2) {
				e2.printStackTrace();
			} catch (ActivityNotFoundException e3) {
				e3.printStackTrace();
			} catch (Resources.NotFoundException e4) {
				e4.printStackTrace();
			} catch (NullPointerException e6) {
				e6.printStackTrace();
			} catch (StackOverflowError e7) {
				e7.printStackTrace();
			}
		}
		return CHORDS.CHORDS.get("OPEN");
	}

	public boolean isInSelectMode() {
		return inSelectMode;
	}

	@Override
	public void onChecked(View v, boolean isChecked) {
		boolean hasNoChecked=true;
		for(int n=0; n<btns.size(); n++)
		{
			try {	
				//点击选择器时
				if(isChecked && v.getTag().equals(n)){
					hasNoChecked=false;
					try {
						if(chordChangeListener!=null){
							try {
								chordChangeListener.onChordChange(chords.get(n));
							} catch (OutOfMemoryError e) {
								e.printStackTrace();
							} catch (ArrayIndexOutOfBoundsException e2) {
								e2.printStackTrace();
							} catch (ActivityNotFoundException e3) {
								e3.printStackTrace();
							} catch (Resources.NotFoundException e4) {
								e4.printStackTrace();
							} catch (NullPointerException e6) {
								e6.printStackTrace();
							} catch (StackOverflowError e7) {
								e7.printStackTrace();
							}
						}
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e2) {
						e2.printStackTrace();
					} catch (ActivityNotFoundException e3) {
						e3.printStackTrace();
					} catch (Resources.NotFoundException e4) {
						e4.printStackTrace();
					} catch (NullPointerException e6) {
						e6.printStackTrace();
					} catch (StackOverflowError e7) {
						e7.printStackTrace();
					}
				}
				//其它
				else{
					try {
						btns.get(n).getBg().setChecked(false, false);
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e2) {
						e2.printStackTrace();
					} catch (ActivityNotFoundException e3) {
						e3.printStackTrace();
					} catch (Resources.NotFoundException e4) {
						e4.printStackTrace();
					} catch (NullPointerException e6) {
						e6.printStackTrace();
					} catch (StackOverflowError e7) {
						e7.printStackTrace();
					}
				}
				//选择模式下，取消选中无效，重新选中
				if(inSelectMode){
					if(!isChecked && v.getTag().equals(n)){
						try {
							btns.get(n).getBg().setChecked(true, false);
							hasNoChecked=false;
							//通知当前乐曲和弦改变
							try {
								if(chordChangeListener!=null){
									try {
										chordChangeListener.onChordChange(chords.get(n));
									} catch (OutOfMemoryError e) {
										e.printStackTrace();
									} catch (ArrayIndexOutOfBoundsException e2) {
										e2.printStackTrace();
									} catch (ActivityNotFoundException e3) {
										e3.printStackTrace();
									} catch (Resources.NotFoundException e4) {
										e4.printStackTrace();
									} catch (NullPointerException e6) {
										e6.printStackTrace();
									} catch (StackOverflowError e7) {
										e7.printStackTrace();
									}
								}
							} catch (OutOfMemoryError e) {
								e.printStackTrace();
							} catch (ArrayIndexOutOfBoundsException e2) {
								e2.printStackTrace();
							} catch (ActivityNotFoundException e3) {
								e3.printStackTrace();
							} catch (Resources.NotFoundException e4) {
								e4.printStackTrace();
							} catch (NullPointerException e6) {
								e6.printStackTrace();
							} catch (StackOverflowError e7) {
								e7.printStackTrace();
							}
						} catch (OutOfMemoryError e) {
							e.printStackTrace();
						} catch (ArrayIndexOutOfBoundsException e2) {
							e2.printStackTrace();
						} catch (ActivityNotFoundException e3) {
							e3.printStackTrace();
						} catch (Resources.NotFoundException e4) {
							e4.printStackTrace();
						} catch (NullPointerException e6) {
							e6.printStackTrace();
						} catch (StackOverflowError e7) {
							e7.printStackTrace();
						}
					}
				} 
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e2) {
				e2.printStackTrace();
			} catch (ActivityNotFoundException e3) {
				e3.printStackTrace();
			} catch (Resources.NotFoundException e4) {
				e4.printStackTrace();
			} catch (NullPointerException e6) {
				e6.printStackTrace();
			} catch (StackOverflowError e7) {
				e7.printStackTrace();
			}
		}
		//如果没有选中任何，就通知默认的OPEN
		if(hasNoChecked && chordChangeListener!=null)
			try {
				chordChangeListener.onChordChange(CHORDS.CHORDS.get("OPEN"));
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e2) {
				e2.printStackTrace();
			} catch (ActivityNotFoundException e3) {
				e3.printStackTrace();
			} catch (Resources.NotFoundException e4) {
				e4.printStackTrace();
			} catch (NullPointerException e6) {
				e6.printStackTrace();
			} catch (StackOverflowError e7) {
				e7.printStackTrace();
			}
	}
	/**
	 * Binds the first min(chords.size(), 14) chords. For example, 5 chords make buttons 0 to 4
	 * visible with tags 0 to 4, and buttons 5 to 13 are hidden.
	 */
	public void setBtns(List<Chord> chords){
		this.chords=chords;
		ChordBtn tmpbtn;
		// Every button is hidden first, so slots past the end of chords stay hidden and untappable.
		for(ChordBtn b: btns){
			b.setVisibility(INVISIBLE);
		}
		for(int n=0; n<chords.size() && n<btns.size(); n++){
			try {
				tmpbtn=btns.get(n);
				// This index is what onChecked compares against the tapped view's tag.
				tmpbtn.getBg().setTag(n);
				tmpbtn.setVisibility(VISIBLE);//有些可能之前没显示
				((TextView)tmpbtn.findViewById(R.id.chord_text)).setText(chords.get(n).getName());
				((InteractiveImageView)tmpbtn.findViewById(R.id.chord_bg)).setImageResource(chords.get(n).getBgResId());
				((InteractiveImageView)tmpbtn.findViewById(R.id.chord_bg)).setOnCheckedListener(this);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e2) {
				e2.printStackTrace();
			} catch (ActivityNotFoundException e3) {
				e3.printStackTrace();
			} catch (Resources.NotFoundException e4) {
				e4.printStackTrace();
			} catch (NullPointerException e6) {
				e6.printStackTrace();
			} catch (StackOverflowError e7) {
				e7.printStackTrace();
			}
		}
	}

	public void setChordChangeListener(ChordChangeListener chordChangeListener) {
		this.chordChangeListener = chordChangeListener;
	}
	/**
	 * Entering select mode keeps an existing checked button; otherwise it checks button 0 and
	 * reports chords[0]. Leaving select mode only clears the flag and changes no check state.
	 */
	public void setInSelectMode(boolean inSelectMode) {
		this.inSelectMode = inSelectMode;
		if(inSelectMode){
			try {
				//有选中的，直接跳过
				for(int n=0; n<btns.size(); n++)
					try {
						// This return exits the whole method, so the default selection below is
						// skipped.
						if(btns.get(n).getBg().isChecked())
							return ;
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e2) {
						e2.printStackTrace();
					} catch (ActivityNotFoundException e3) {
						e3.printStackTrace();
					} catch (Resources.NotFoundException e4) {
						e4.printStackTrace();
					} catch (NullPointerException e6) {
						e6.printStackTrace();
					} catch (StackOverflowError e7) {
						e7.printStackTrace();
					}
				//否则选中第一个
				btns.get(0).getBg().setChecked(true, false);
				//通知当前和弦改变
				if(chordChangeListener!=null)
					chordChangeListener.onChordChange(chords.get(0));
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (ArrayIndexOutOfBoundsException e2) {
				e2.printStackTrace();
			} catch (ActivityNotFoundException e3) {
				e3.printStackTrace();
			} catch (Resources.NotFoundException e4) {
				e4.printStackTrace();
			} catch (NullPointerException e6) {
				e6.printStackTrace();
			} catch (StackOverflowError e7) {
				e7.printStackTrace();
			}
		}
	}
	
}
