/*
 * Holds one Graph API call's path, HTTP method name and parameters, fixed at construction, for
 * GraphAPIController to turn into a request.
 */
package com.elsarix.extension.facebookapi.controller.graphapi;

import android.os.Bundle;

public class GraphAPIRequest
{
	public final String path;
	public final String method;
	public final Bundle parameters;

	public GraphAPIRequest( String path, String method, Bundle parameters )
	{
		this.path = path;
		this.method = method;
		this.parameters = parameters;
	}
}
