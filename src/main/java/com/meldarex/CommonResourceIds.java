/*
 * Re-exports two button resource ids from R as named constants.
 */
package com.meldarex;

import com.belnevio.mobile.R;

public class CommonResourceIds
{
	public static final int BUTTON_MM = R.id.buttonMM;
	public static final int BUTTON_GPS = R.id.buttonGPS;
}
