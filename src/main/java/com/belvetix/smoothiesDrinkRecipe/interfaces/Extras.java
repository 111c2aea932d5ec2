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
	 * SELECTION values, also taken by the helper's getNextItemId and getPrevItemId.
	 */
	int ALL_LIST = 0;
	int FAVOURITE_LIST = 1;

}
