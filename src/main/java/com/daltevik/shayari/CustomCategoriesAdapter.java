package com.daltevik.shayari;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One category label a row, in the row layout's textcategories.
 */
public class CustomCategoriesAdapter extends ArrayAdapter<String> {

	public CustomCategoriesAdapter(Context context, int rowLayout, String[] categories) {
		super(context, rowLayout, R.id.textcategories, categories);
	}
}
