package com.daltevik.shayari;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

/**
 * Lists categories and opens CategoryShayariScreen for the tapped one.
 */
public class Categories extends Activity {
	ListView listcategories;
	DBAdapter db;
	Cursor categoryCursor ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catagories);
        listcategories = (ListView)findViewById(R.id.listCategories);
        db=new DBAdapter(this);
        try
        {
	        db.open();
	        Cursor c=db.getAllCategory();
			// A second cursor over the same query stays open so the click handler can map a list
			// position to a category ID. c is closed once the labels are built, categoryCursor in
			// onDestroy.
			categoryCursor=db.getAllCategory();
        	
	        if(c.getCount() > 0)
	        {
	        int i=0;
	        String[] labels= new String[c.getCount()];
	        if (c.moveToFirst()) {
	            do {
	            	
	            	// Column 1 is Cat_Name. Each label reads " <name> Shayari".
	            	labels[i++]=" "+c.getString(1)+" Shayari";
	            	
	                
	            } while (c.moveToNext());
	        }
	    	CustomCategoriesAdapter adapter = new CustomCategoriesAdapter(getBaseContext(), R.layout.custom_categories, labels);     
	        listcategories.setAdapter(adapter);
	    	}
	        else
	        Toast.makeText(getBaseContext(), "No Records !!", Toast.LENGTH_LONG).show();
	        c.deactivate();
			c.close();
		// An empty list sends the user to HomeScreen, but this activity is not finished.
		if(listcategories.getCount()<1)
		{
			Toast.makeText(getBaseContext(), "No Categories !!", Toast.LENGTH_LONG).show();
			  Intent i=new Intent();
  		 	  i.setClass(this, HomeScreen.class);
  		      startActivity(i);
		}
			 	
        }
        catch(Exception ex)
        {
        	Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
		final Context categories=this;
        listcategories.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
        	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
        	{
        		// Position indexes categoryCursor directly, so list order must match the query order.
        		categoryCursor.moveToPosition(position);
        		try
            	{ 
            		Intent i=new Intent();
            		
            		i.setClass(categories, CategoryShayariScreen.class);
            		Bundle extras=new Bundle();
            		// The ID is passed as a string, and CategoryShayariScreen parses it back with
            		// Integer.parseInt.
            		extras.putString("CategoryID",Integer.toString(categoryCursor.getInt(0)));
	        		i.putExtras(extras);
	        		startActivityForResult(i,1);
            	}
            	catch(Exception ex)
            	{
            		Toast.makeText(getBaseContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
            	}
        	}
        	
        });
	
    }
    
    @Override
    protected void onDestroy() {
        if (categoryCursor != null) {
            categoryCursor.close();
        }
        db.close();
        super.onDestroy();
    }

}
