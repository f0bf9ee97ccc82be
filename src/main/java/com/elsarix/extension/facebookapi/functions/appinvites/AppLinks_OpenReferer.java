/*
 * Parses the dataJSON string property of the first argument into a JSONObject and passes it to the
 * controller's openReferer when the context is valid, then answers false. A missing argument or
 * malformed JSON is reported through Errors.handleException and yields null.
 */
package com.elsarix.extension.facebookapi.functions.appinvites;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.utils.Errors;

import org.json.JSONObject;

public class AppLinks_OpenReferer implements FREFunction 
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
    		FacebookAPIContext myContext = (FacebookAPIContext) context;
			if (myContext.valid)
    		{
				JSONObject json = new JSONObject( args[ 0 ].getProperty( "dataJSON" ).getAsString() );
				
				myContext.controller().appInvite().openReferer( json );
    		}
    		
    		result = FREObject.newObject( false );
    	}
    	catch (Exception e)
    	{
    		Errors.handleException( e );
    	}
		
		return result;
	}

}
