/*
 * Replays calls against one host context, printing each call, its answer and any activities it
 * started.
 */
package com.elsarix.extension.facebookapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The example: runs a calls file (-Dcalls=FILE; example/calls.txt by default), one call a line: a function name, then a JSON array of its arguments. */
@RunWith(RobolectricTestRunner.class)
public class Example extends Host
{
	@Test
	public void run() throws Exception
	{
		for (String line : Files.readAllLines( Paths.get( System.getProperty( "calls", "example/calls.txt" ) ) ))
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith( "#" )) continue;
			int space = line.indexOf( ' ' );
			// Everything up to the first space is the name; a line with no space, such as
			// graphAPI_isSupported alone, gets the empty argument array.
			String name = space < 0 ? line : line.substring( 0, space );
			System.out.println( "> " + line );
			String result = call( context, name, space < 0 ? "[]" : line.substring( space + 1 ) );
			// Allows half a second for callbacks and events before the answer is printed.
			settle( 500 );
			System.out.println( "< " + result );
			for (String started; (started = nextStartedActivity()) != null;) System.out.println( "started " + started );
		}
	}
}
