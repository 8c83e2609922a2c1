/*
 * Holds settings in memory that screens share through one lazily created instance. Nothing is
 * saved, so values last only while the process lives. Until they are set, the ints read 0 and the
 * Boolean and String read null.
 */
package com.daltevik.shayari;

public class MemPreference {

    private String sharetext;
	private int favtips;
	/**
	 * Used by the shayari screens as their text size; it reads 0 until setFontsize is called.
	 */
	private int Fontsize;
	private Boolean IsCategory;
	
    private static MemPreference instance = null;
    /**
     * Protected, so outside this package and its subclasses getInstance is the only way to get the
     * instance.
     */
    protected MemPreference() {
        // Exists only to defeat instantiation.
    	
    }
    /**
     * Creates the instance on the first call and returns that same one after, so every screen sees
     * the same values.
     */
    public static MemPreference getInstance() {
        if(instance == null) {
            instance = new MemPreference();
        }
        return instance;
    }
    
    public void setIsCategory(Boolean value) {
    	IsCategory =value;
    }
    public Boolean getIsCategory() {
    	return IsCategory;
    }
    
    public void setFontsize(int value) {
    	Fontsize =value;
    }
    public int getFontsize() {
    	return Fontsize;
    }
    
    public void setfavtips(int value) {
    	favtips =value;
    }

    public int getfavtips() {
        return favtips;
    }
    
    public void setsharetext(String value) {
        sharetext=value;
    }

    public String getsharetext() {
        return sharetext;
    }

}
