package com.belvetix.smoothiesDrinkRecipe.interfaces;

/**
 * Intent extra keys for the detail screen.
 */
public interface Extras {
	/**
	 * Intent extra keys and list selection values
	 * */
	String DATA = "id";
	String SELECTION = "from";
	
	/**
	 * SELECTION values. FAVOURITE_LIST equals the helper's mode 1.
	 */
	int ALL_LIST = 0;
	int FAVOURITE_LIST = 1;

}
