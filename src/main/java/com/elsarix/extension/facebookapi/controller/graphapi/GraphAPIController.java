/*
 * Turns GraphAPIRequest values into SDK requests that carry the current access token, and runs
 * them synchronously, either alone or together as one batch. Both paths answer JSON text: the
 * response body, or the error's body when the request failed.
 */
package com.elsarix.extension.facebookapi.controller.graphapi;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import org.json.JSONArray;
import org.json.JSONTokener;

import java.util.List;

public class GraphAPIController
{
	public boolean isSupported()
	{
		return FacebookSdk.isInitialized();
	}

	/** With the current access token; with none the SDK sends the app's. */
	private GraphRequest toGraphRequest( GraphAPIRequest request )
	{
		// HttpMethod.valueOf needs the exact upper-case name, so "GET" works and "get" throws
		// IllegalArgumentException.
		return new GraphRequest( AccessToken.getCurrentAccessToken(), request.path, request.parameters, HttpMethod.valueOf( request.method ) );
	}

	/** The response's JSON text, or where there is none, the error's. */
	private String text( GraphResponse response )
	{
		if (response.getError() == null)
		{
			return response.getRawResponse();
		}
		return String.valueOf( response.getError().getRequestResultBody() );
	}

	public String makeRequest( GraphAPIRequest request )
	{
		// executeAndWait blocks the calling thread until the answer has arrived.
		return text( toGraphRequest( request ).executeAndWait() );
	}

	/** One batch; a JSON array of the responses, in request order. */
	public String makeRequestBatch( List<GraphAPIRequest> requests ) throws Exception
	{
		GraphRequestBatch batch = new GraphRequestBatch();
		for (GraphAPIRequest request : requests)
		{
			batch.add( toGraphRequest( request ) );
		}
		JSONArray responses = new JSONArray();
		for (GraphResponse response : batch.executeAndWait())
		{
			// Each text is parsed back into a JSON value so the array holds objects, not quoted
			// strings; text that is not JSON throws.
			responses.put( new JSONTokener( text( response ) ).nextValue() );
		}
		return responses.toString();
	}
}
