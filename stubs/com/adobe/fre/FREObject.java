// Stand-in for the AIR runtime's FREObject (FlashRuntimeExtensions.jar, which no registry serves):
// holds a real string, number, boolean or object with properties.
package com.adobe.fre;

import java.util.HashMap;
import java.util.Map;

public class FREObject
{
	final Object value;
	private final Map<String, FREObject> properties = new HashMap<String, FREObject>();

	FREObject( Object value )
	{
		this.value = value;
	}

	public static FREObject newObject( String value )
	{
		return new FREObject( value );
	}

	public static FREObject newObject( double value )
	{
		return new FREObject( value );
	}

	public static FREObject newObject( boolean value )
	{
		return new FREObject( value );
	}

	/** An ActionScript object of the given class; only Object, with no arguments, is known here. */
	public static FREObject newObject( String className, FREObject[] args )
	{
		if (!"Object".equals( className )) throw new IllegalArgumentException( "unknown class " + className );
		return new FREObject( null );
	}

	private <T> T as( Class<T> type )
	{
		// Throws IllegalStateException on a type mismatch, where AIR throws its checked
		// FRETypeMismatchException.
		if (!type.isInstance( value )) throw new IllegalStateException( "type mismatch: not a " + type.getSimpleName() );
		return type.cast( value );
	}

	public String getAsString()
	{
		return as( String.class );
	}

	public double getAsDouble()
	{
		return as( Double.class );
	}

	public boolean getAsBool()
	{
		return as( Boolean.class );
	}

	/** A missing property is undefined: null. */
	public FREObject getProperty( String name )
	{
		return properties.get( name );
	}

	public void setProperty( String name, FREObject value )
	{
		properties.put( name, value );
	}

	public FREObject callMethod( String name, FREObject[] args )
	{
		// Only hasOwnProperty is answered here; AIR calls whatever ActionScript method is named.
		if (!"hasOwnProperty".equals( name )) throw new IllegalArgumentException( "no method " + name );
		return newObject( properties.containsKey( args[ 0 ].getAsString() ) );
	}

	@Override
	public String toString()
	{
		return value != null ? value.toString() : properties.toString();
	}
}
