/*
 * Checks graphAPI_ calls: support until the context is disposed, a POST read back by a GET, the
 * error JSON for a missing object, and the order of a batch's answers.
 */
package com.elsarix.extension.facebookapi;

import static org.junit.Assert.*;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphAPITest extends Host
{
	@Test
	public void isSupportedUntilTheContextIsDisposed() throws Exception
	{
		assertEquals( "true", call( context, "graphAPI_isSupported", "[]" ) );
		// After dispose, the same context must answer false.
		context.dispose();
		assertEquals( "false", call( context, "graphAPI_isSupported", "[]" ) );
	}

	@Test
	public void aPostIsReadBackByARequestWithoutMethodAndKeepsNumbersAsDoubles() throws Exception
	{
		JSONObject posted = new JSONObject( call( context, "graphAPI_makeRequest", "[{path:'me/notes',method:'POST',keys:['n','s'],values:[3,'3']}]" ) );
		// The number was sent as a double parameter, so it reads back as "3.0", while the string
		// stays "3".
		assertEquals( "3.0", posted.getString( "n" ) );
		assertEquals( "3", posted.getString( "s" ) );
		// A request with no method defaults to GET and must answer the same text that the POST
		// did.
		assertEquals( posted.toString(), call( context, "graphAPI_makeRequest", "[{path:'me/notes'}]" ) );
	}

	@Test
	public void aGetOfAMissingObjectAnswersTheErrorJSON() throws Exception
	{
		JSONObject error = new JSONObject( call( context, "graphAPI_makeRequest", "[{path:'me/missing',method:'GET'}]" ) ).getJSONObject( "error" );
		assertEquals( 100, error.getInt( "code" ) );
		assertEquals( "GraphMethodException", error.getString( "type" ) );
	}

	@Test
	public void aBatchAnswersInRequestOrder() throws Exception
	{
		// Create, read, delete, read: each answer sits at its request's index, and the last read
		// finds nothing.
		JSONArray answers = new JSONArray( call( context, "graphAPI_makeRequestBatch",
				"[{requests:[{path:'me/pages',method:'POST',keys:['name'],values:['p']},{path:'me/pages'},{path:'me/pages',method:'DELETE'},{path:'me/pages'}]}]" ) );
		assertEquals( 4, answers.length() );
		assertEquals( "p", answers.getJSONObject( 0 ).getString( "name" ) );
		assertEquals( answers.getJSONObject( 0 ).toString(), answers.getJSONObject( 1 ).toString() );
		assertTrue( answers.getJSONObject( 2 ).getBoolean( "success" ) );
		assertTrue( answers.getJSONObject( 3 ).has( "error" ) );
	}
}
