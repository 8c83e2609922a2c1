package com.daltevik.shayari;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One top entry a row, in the row layout's texttop50list.
 */
public class CustomTop50Adapter extends ArrayAdapter<String> {

	public CustomTop50Adapter(Context context, int rowLayout, String[] entries) {
		super(context, rowLayout, R.id.texttop50list, entries);
	}
}
