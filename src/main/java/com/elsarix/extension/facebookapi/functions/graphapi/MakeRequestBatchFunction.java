/*
 * Converts the requests array of the first argument into GraphAPIRequest objects and sends them as
 * one batch through the controller, returning the response string. Elements are converted in index
 * order, so the list matches the ActionScript array: for an array of 3 objects, getObjectAt(0),
 * (1) and (2) become requests 0, 1 and 2.
 */
package com.elsarix.extension.facebookapi.functions.graphapi;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.facebookapi.FacebookAPIContext;
import com.elsarix.extension.facebookapi.controller.graphapi.GraphAPIRequest;
import com.elsarix.extension.facebookapi.utils.Errors;
import com.elsarix.extension.facebookapi.utils.FacebookAPIFREUtils;

import java.util.ArrayList;

public class MakeRequestBatchFunction implements FREFunction 
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		FREObject result = null;
		
		try
    	{
			FacebookAPIContext myContext = (FacebookAPIContext) context;
			// Stays empty when valid is false, so the caller gets "" rather than null.
			String response = "";
    		
    		if (myContext.valid)
			{
    			ArrayList<GraphAPIRequest> requests = new ArrayList<GraphAPIRequest>();
    			FREArray objectArray = (FREArray)(args[ 0 ].getProperty( "requests" ));
    			// There is no inner catch here: if any element fails to convert, nothing is sent
    			// and the outer handler leaves the result null.
    			for (long i=0; i < objectArray.getLength(); ++i)
    			{
    				requests.add( FacebookAPIFREUtils.objectToGraphAPIRequest( objectArray.getObjectAt( i ) ) );
    			}
    			
    			response = myContext.controller().graphAPI().makeRequestBatch( requests );
			}
    		
    		result = FREObject.newObject( response );
    	}
    	catch (Exception e)
    	{
    		Errors.handleException( e );
    	}
    	
    	return result;
	}
	
}
