// Stand-in for the AIR runtime's FREArray (FlashRuntimeExtensions.jar, which no registry serves).
package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds elements in a Java list that newArray fills with nulls.
 */
public class FREArray extends FREObject
{
	private final List<FREObject> items = new ArrayList<FREObject>();

	private FREArray()
	{
		super( null );
	}

	public static FREArray newArray( int length )
	{
		FREArray array = new FREArray();
		for (int i = 0; i < length; ++i) array.items.add( null );
		return array;
	}

	public long getLength()
	{
		return items.size();
	}

	public FREObject getObjectAt( long index )
	{
		return items.get( (int) index );
	}

	public void setObjectAt( long index, FREObject value )
	{
		items.set( (int) index, value );
	}

}
