package com.obdatro.imaster.im.group.contacts.beans;

import android.widget.SectionIndexer;

import com.obdatro.imaster.im.contacts.beans.SortKey;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.torvotra.utils.StringUtils;

import java.util.Arrays;

/**
 * <p>
 * 字母索引表对象
 */
public class AlphabetIndexer<E extends SortKey> implements SectionIndexer {
	/**
	 * Maps list positions to letter sections for the adapter's items. The items are expected to be
	 * ordered by sort key.
	 */
	private static final String TAG = "AlphabetIndexer";
	/**
	 * 排序显示数据
	 */
	private String[] mAlphabetArray = { "#" };
	/**
	 * ALPHABET is static and already set when instances are built, so this is 27: '#' plus A-Z.
	 */
	private int mAlphabetLength = ALPHABET.length();
	public static final String DEFAULT_ALPHABET = "#";
	public static final CharSequence ALPHABET = DEFAULT_ALPHABET + "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	private RecycleBaseAdapter<E> mAdapter;
	
	public AlphabetIndexer(RecycleBaseAdapter<E> adapter) {
		super();
		// Builds {"#", "A", ..., "Z"}. This order suits binarySearch because '#' sorts before 'A'.
		mAlphabetArray = new String[mAlphabetLength];
		for (int i = 0; i < mAlphabetLength; i++) {
			mAlphabetArray[i] = Character.toString(ALPHABET.charAt(i));
		}
		
		this.mAdapter = adapter;
	}

	
	/**
     * Sets the section array; a null or empty array is ignored.
     *
     * @param sections the section array
     */
    public void setSections(String[] sections) {
        // A replacement array must stay sorted, or binarySearch in getSectionForPosition gives
        // wrong sections.
        if (sections != null && sections.length >0) {
        	mAlphabetArray = sections;
        }
    }
	
	@Override
	public int getSectionForPosition(int position) {
		int count = mAdapter.getCount();
		if(count > 0){
			// Positions out of range are clamped to the first or last item.
			position = Math.max(0, Math.min(position, count-1));
			String targetLetter = StringUtils.getFirstLetter(mAdapter.getItem(position).getSortKey(), DEFAULT_ALPHABET);
			if(!StringUtils.isTrimEmpty(targetLetter)){
				// A letter missing from the array gives a negative index, which becomes section 0.
				return Math.max(0, Arrays.binarySearch(mAlphabetArray, targetLetter));
			}
		}
		return 0;
	}

	@Override
	public int getPositionForSection(int section) {
		// Sections out of range are clamped to the first or last entry.
		section = Math.max(0, Math.min(section, mAlphabetArray.length-1));
		char targtletter = mAlphabetArray[section].charAt(0);
		for(int i=0; i<mAdapter.getCount(); i++){
			char firstLetter = StringUtils.getFirstLetter(mAdapter.getItem(i).getSortKey(), DEFAULT_ALPHABET).charAt(0);
			// Returns the first item whose letter is at or after the section letter. This relies
			// on the items being sorted. If no item matches, it returns the last position.
			if(firstLetter >= targtletter){
				return i;
			}
		}
		return Math.max(0, mAdapter.getCount()-1);
	}

	@Override
	public Object[] getSections() {
		return mAlphabetArray;
	}

}
